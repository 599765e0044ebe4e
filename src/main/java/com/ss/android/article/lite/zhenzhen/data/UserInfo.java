/*
 * Holds a user profile mapped by Gson. The nested User carries uid, name, avatar, yinxiang and
 * anonymous id, while this class adds counts, sex, age, relation and love status, hometown,
 * birthdate, school entries and yinxiang tallies. Avatar and name are read and written through the
 * nested user, and their setters create it when it is absent. School entries are read through
 * getSchool_list, which creates an empty list on first use. getSchoolBean picks one entry by
 * stage, and isSchoolInfoEmpty checks whether any entry holds a school. equals and hashCode use
 * the same set of fields.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Values 0 to 3 line up with the 0 to 3 meanings listed on relation_status below.
     */
    public static final int STATUS_FRIEND_NOT_FRIEND = 0;
    public static final int STATUS_FRIEND = 1;
    public static final int STATUS_FRIEND_ADDED_BY_OTHER = 2;
    public static final int STATUS_FRIEND_ADD = 3;

    //非好友邀请了
    public static final int STATUS_NOT_REGISTERED_HAS_INVITE = 4;
    //非好友还没邀请
    public static final int STATUS_NOT_REGISTERED_NOT_INVITE = 5;
    //自己
    public static final int STATUS_SELF = 6;
    //契约关系
    public static final int LoveStatuNone = -1;//真心话
    public static final int LoveStatuUnKnown = 0;//未知
    public static final int LoveStatuSingle = 11;//单身狗
    public static final int LoveStatusPleaseLoveMe = 12;//快来爱我
    public static final int LoveStatusLoseMyLove = 13;//易变的心
    public static final int LoveStatusLostMyLoveForever = 14;//念念不忘
    public static final int LoveStatusAmbiguities = 21;//暧昧不明
    public static final int LoveStatusBeInLove = 22;//恋爱中
    public static final int LoveStatusMarried = 23;//已婚

    public static final int GENDER_MALE = 1;//男
    public static final int GENDER_FEMALE = 2;//女

    /**
     * user : {"uid":21,"yinxiang":"性感火辣","school":"天津大学","msg_cnt":0}
     * alias_name :
     * contact_name: 我的好基友
     * count : 0
     * school : 天津大学
     * sex : 1
     * age : 10
     * relation_status: 1 请求的用户是朋友（还是问题答案）0: not friend, 1: friend, 2: acceptable, 3: requestable 4: 非好友非注册用户未添加，5：注册用户，非好友
     * is_registered:  是否已注册
     * yinxiangs : [{"count":0,"yinxiang":{"uid":9,"yinxiang":"学问家"}},{"count":0,"yinxiang":{"uid":12,"yinxiang":"踩坑字典"}},{"count":0,"yinxiang":{"uid":2,"yinxiang":"资深不愿透露姓名"}}]
     * school_list : [{"college_id":0,"edu_stage":1,"class_num":1,"school":"天庭大学","college":"","enroll_year":0,"school_id":1},{"college_id":10000,"edu_stage":2,"class_num":1,"school":"广寒宫","college":"计算机学院","enroll_year":2008,"school_id":1001},{"college_id":10002,"edu_stage":3,"class_num":1,"school":"广寒宫","college":"计算机学院","enroll_year":2016,"school_id":1001},{"college_id":30000,"edu_stage":4,"class_num":1,"school":"illiterate", "college":"illiterate", "enroll_year":2020,"school_id":3000}]
     * love_status: 1 契约关系
     * hometown: 籍贯
     * birthdate: 生日
     * desc: 简介
     * back_img_url: 个人详情的背景图
     */

    public User user;
    public int count;
    public String school;
    public long school_id;
    public int sex;
    public int age;
    public List<YinxiangsBean> yinxiangs;
    /**
     * is_friend and is_registered are ints from JSON; only the value 1 counts as true in isFriend
     * and isRegistered, and their setters store 1 or 0.
     */
    public int is_friend = 0;
    public int is_registered = 0;
    public int relation_status; //0: not friend, 1: friend, 2: acceptable, 3: requestable 4: 非好友非注册用户未添加，5：注册用户，非好友
    public String alias_name;
    public String contact_name;
    public String hometown;
    public String constellation;
    public int love_status;
    public double birthdate;
    public String desc;
    /**
     * Callers read this list through getSchool_list, which replaces null with an empty list;
     * isSchoolInfoEmpty reads the field directly and treats null as empty.
     */
    public List<SchoolnfoBean> school_list;
    public String back_img_url;
    public int is_contact_uploaded;

    /**
     * Not part of the JSON mapping; it is set only through setSchoolType, yet it takes part in
     * equals and hashCode.
     */
    @Expose(deserialize = false, serialize = false)
    private int school_type;


    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public List<YinxiangsBean> getYinxiangs() {
        return yinxiangs;
    }

    public long getSchool_id() {
        return school_id;
    }

    public void setSchool_id(long school_id) {
        this.school_id = school_id;
    }

    /**
     * Returns null when there is no nested user, whereas getUsername returns "" in that case; a
     * nested user that exists may still have a null name or avatar.
     */
    public String getAvatar_url() {
        return user == null ? null : user.avatar;
    }

    // 是否是朋友
    public boolean isFriend() {
        return this.is_friend == 1;
    }

    // 是否已注册
    public boolean isRegistered() {
        return this.is_registered == 1;
    }

    public void setIsFriend(boolean value) {
        this.is_friend = value ? 1 : 0;
    }

    public void setIsRegistered(boolean value) {
        this.is_registered = value ? 1 : 0;
    }

    public String getAlias_name() {
        return alias_name;
    }

    public void setAlias_name(String alias_name) {
        this.alias_name = alias_name;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public void setAvatar_url(String avatar_url) {
        // As in the other methods here that check PatchProxy.isSupport, a reported patch takes
        // over the call through accessDispatch and the body is skipped.
        if (PatchProxy.isSupport(new Object[]{avatar_url}, this, changeQuickRedirect, false, 12783, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{avatar_url}, this, changeQuickRedirect, false, 12783, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Creating the nested User on demand lets avatar and name be set on an info that arrived
        // without one. User is an inner class, so the new object is bound to this UserInfo.
        if (user == null) {
            user = new User();
        }
        user.avatar = avatar_url;
    }


    public String getUsername() {
        return user == null ? "" : user.name;
    }

    public void setYinxiangs(List<YinxiangsBean> yinxiangs) {
        this.yinxiangs = yinxiangs;
    }

    public void setUsername(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 12784, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 12784, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Same lazy creation as in setAvatar_url, so whichever setter runs first creates the user
        // and the other reuses it.
        if (user == null) {
            user = new User();
        }
        user.name = name;
    }

    public void setSchoolType(int school_type) {
        this.school_type = school_type;
    }

    public int getSchoolType() {
        return school_type;
    }

    public int getLove_status() {
        return love_status;
    }

    public void setLove_status(int love_status) {
        this.love_status = love_status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public int getRelation_status() {
        return relation_status;
    }

    public void setRelation_status(int relation_status) {
        this.relation_status = relation_status;
    }

    public double getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(double birthdate) {
        this.birthdate = birthdate;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    /**
     * Pairs a YinxiangBean with a count; equals and hashCode both use just these two fields.
     */
    public static class YinxiangsBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * count : 0
         * yinxiang : {"uid":9,"yinxiang":"学问家"}
         */

        public int count;
        public YinxiangBean yinxiang;

        public YinxiangBean getYinxiang() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12790, new Class[0], YinxiangBean.class)) {
                return (YinxiangBean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12790, new Class[0], YinxiangBean.class);
            }
            // When yinxiang is null, every call returns a new YinxiangBean that is never stored,
            // so changes made to it are lost and the field stays null.
            return this.yinxiang != null ? this.yinxiang : new YinxiangBean();
        }

        public void setYinxiang(YinxiangBean yinxiang) {
            this.yinxiang = yinxiang;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        @Override
        public boolean equals(Object o) {
            if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 12791, new Class[]{Object.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 12791, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
            } else if (this == o) {
                return true;
            } else {
                if (o != null && getClass() == o.getClass()) {
                    YinxiangsBean yinxiangsBean = (YinxiangsBean) o;
                    if (this.count == yinxiangsBean.count) {
                        // With equal counts, equality depends on YinxiangBean.equals; two null
                        // yinxiangs count as equal.
                        return this.yinxiang != null ? this.yinxiang.equals(yinxiangsBean.yinxiang) : yinxiangsBean.yinxiang == null;
                    }
                    return false;
                }
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12792, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12792, new Class[0], Integer.TYPE)).intValue();
            } else {
                int result;
                if (this.yinxiang != null) {
                    result = this.yinxiang.hashCode();
                } else {
                    result = 0;
                }
                // Example: a null yinxiang with count 3 hashes to 0 * 31 + 3 = 3.
                return (result * 31) + this.count;
            }
        }
    }

    /**
     * This class is inner, not static, and it shadows the top-level data.User, so inside UserInfo
     * the name User means this class. Serializing it also writes the enclosing UserInfo it is
     * bound to. It has no equals or hashCode of its own, so UserInfo compares users by identity.
     */
    public class User implements Serializable {
        /**
         * uid : 21
         * yinxiang : 性感火辣
         * school : 天津大学
         * avatar : /images/defaultavatar.png
         * anonymous_id: 100001
         */

        public static final int STATUS_TYPE_NONE = 0;
        public static final int STATUS_TYPE_ACCEPT = 1;
        public static final int STATUS_TYPE_IGONRE = 2;
        public static final int STATUS_TYPE_ADD = 3;

        public long uid;
        public String yinxiang;
        public String name;
        public String avatar;
        @SerializedName("anonymous_id")
        public long anonymousId;
    }

    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 12788, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 12788, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (this == o) {
            return true;
        } else {
            // The classes must match exactly, so an instance of a subclass never equals a plain
            // UserInfo.
            if (o != null && getClass() == o.getClass()) {
                UserInfo userInfo = (UserInfo) o;
                // Two infos whose nested users are separate objects with equal fields are still
                // unequal, because User keeps Object's identity equals. Double.compare treats NaN
                // as equal to itself and 0.0 as different from -0.0, which matches the
                // doubleToLongBits hash. school, school_id, yinxiangs and school_list are not
                // compared, so infos that differ only there are equal.
                if (this.count == userInfo.count && this.sex == userInfo.sex && this.age == userInfo.age && this.is_friend == userInfo.is_friend && this.is_registered == userInfo.is_registered && this.relation_status == userInfo.relation_status && this.love_status == userInfo.love_status && this.is_contact_uploaded == userInfo.is_contact_uploaded && Double.compare(userInfo.birthdate, this.birthdate) == 0 && this.school_type == userInfo.school_type && (this.user != null ? this.user.equals(userInfo.user) : userInfo.user == null)) {
                    if (this.alias_name != null ? this.alias_name.equals(userInfo.alias_name) : userInfo.alias_name == null) {
                        if (this.contact_name != null ? this.contact_name.equals(userInfo.contact_name) : userInfo.contact_name == null) {
                            if (this.hometown != null ? this.hometown.equals(userInfo.hometown) : userInfo.hometown == null) {
                                if (this.constellation != null ? this.constellation.equals(userInfo.constellation) : userInfo.constellation == null) {
                                    if (this.desc != null ? this.desc.equals(userInfo.desc) : userInfo.desc == null) {
                                        return this.back_img_url != null ? this.back_img_url.equals(userInfo.back_img_url) : userInfo.back_img_url == null;
                                    }
                                    return false;
                                }
                                return false;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12789, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12789, new Class[0], Integer.TYPE)).intValue();
        }
        // Folds the same fields as equals using the multiplier 31, starting from the user's
        // identity hash or 0. For example, with a null user, count 2 and sex 1, the value becomes
        // 0 * 31 + 2 = 2 and then 2 * 31 + 1 = 63; int overflow simply wraps.
        int result;
        if (this.user != null) {
            result = this.user.hashCode();
        } else {
            result = 0;
        }
        result = (result * 31) + this.count;
        result = (result * 31) + this.sex;
        result = (result * 31) + this.age;
        result = (result * 31) + this.is_friend;
        result = (result * 31) + this.is_registered;
        result = (result * 31) + (this.alias_name != null ? this.alias_name.hashCode() : 0);
        result = (result * 31) + (this.contact_name != null ? this.contact_name.hashCode() : 0);
        result = (result * 31) + (this.hometown != null ? this.hometown.hashCode() : 0);
        result = (result * 31) + (this.constellation != null ? this.constellation.hashCode() : 0);
        result = (result * 31) + this.relation_status;
        result = (result * 31) + this.love_status;
        result = (result * 31) + this.is_contact_uploaded;
        result = (result * 31) + (this.desc != null ? this.desc.hashCode() : 0);
        // birthdate is folded as its 64-bit pattern with the high half XORed into the low half,
        // the same way Double.hashCode does, so values equal under Double.compare hash alike.
        long bits = Double.doubleToLongBits(this.birthdate);
        result = (result * 31) + (int) (bits ^ (bits >>> 32));
        result = (result * 31) + (this.back_img_url != null ? this.back_img_url.hashCode() : 0);
        return (result * 31) + this.school_type;
    }

    public SchoolnfoBean getSchoolBean(int edu_stage) {
        if (PatchProxy.isSupport(new Object[]{new Integer(edu_stage)}, this, changeQuickRedirect, false, 12786, new Class[]{Integer.TYPE}, SchoolnfoBean.class)) {
            return (SchoolnfoBean) PatchProxy.accessDispatch(new Object[]{new Integer(edu_stage)}, this, changeQuickRedirect, false, 12786, new Class[]{Integer.TYPE}, SchoolnfoBean.class);
        }
        // Going through getSchool_list first replaces a null list with an empty one stored on the
        // field. The first entry with a matching stage is returned as the live object, so edits to
        // it change the list.
        for (SchoolnfoBean bean : getSchool_list()) {
            if (bean.getEdu_stage() == edu_stage) {
                return bean;
            }
        }
        // With no match, it returns a placeholder holding only the stage and does not add it to
        // the list. For example, asking for stage 4 when the list has stages 1 to 3 gives a new
        // bean whose isEmpty is true.
        return new SchoolnfoBean(edu_stage);
    }

    public List<SchoolnfoBean> getSchool_list() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12785, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12785, new Class[0], List.class);
        }
        // Replaces null with an empty ArrayList so callers can iterate or add without a null
        // check; the list returned is the field itself, not a copy.
        if (school_list == null) {
            school_list = new ArrayList<>();
        }
        return school_list;
    }

    public void setSchool_list(List<SchoolnfoBean> school_list) {
        this.school_list = school_list;
    }

    public boolean isSchoolInfoEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12787, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12787, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (school_list == null) {
            return true;
        } else {
            // Returns false as soon as one entry has a positive school id or a non-empty name. An
            // empty list, or one whose every entry isEmpty, gives true; for example, a single
            // entry with school_id 0 and school "" yields true.
            for (SchoolnfoBean schoolInfo : school_list) {
                if (!schoolInfo.isEmpty()) {
                    return false;
                }
            }
            return true;
        }
    }
}
