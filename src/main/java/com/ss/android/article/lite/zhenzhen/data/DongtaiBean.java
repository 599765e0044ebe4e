/*
 * Serializable feed-entry model holding an entry id, type and cursor, like and comment data, share
 * and open links, and a DongtaiDataBean payload with the post content, its users, media, task
 * result and recommended users. getSexDesc and getheHerDesc map vote_sex (1 male, 2 female) to
 * display words, falling back to an empty string or "ta". The recommended-user types are
 * Parcelable: RecommendUsersBean writes its nested UserBean through writeParcelable, and each
 * writeToParcel must keep the same field order as its Parcel constructor. Each writeToParcel
 * checks PatchProxy first and skips its own body when a patch handles the call.
 */
package com.ss.android.article.lite.zhenzhen.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class DongtaiBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed version id, so Java deserialization keeps accepting stored instances after compatible
     * class edits; changing it makes old instances unreadable.
     */
    private static final long serialVersionUID = -8816130773943015730L;

    public List<CircleBoard> board_list;
    public int dongtai_type;
    public long cursor;
    public long vote_id;
    public DongtaiDataBean dongtai_data;
    public ZZComments comment_data;
    public String share_url;
    public long dongtai_id;
    public int digg_count;
    public int has_digged;
    public DiggBean digg_data;
    public int vote_sex;//投票者性别
    public int is_friend;
    public String noshare_reason;
    public boolean isShouldCircle;//圆圈是否显示
    public int privacy_status;

    public String open_url;
    /**
     * Reuses the link type nested in ZZComments.
     */
    public ZZComments.CommentsBean.Links links;


    /**
     * vote_sex 1 gives 男 (male) and 2 gives 女 (female); 0 or any other value gives an empty
     * string.
     */
    public String getSexDesc() {
        String sex = "";
        if (vote_sex == 1) {
        sex = "男";
        } else if (vote_sex == 2) {
        sex = "女";
        }
        return sex;
    }

    /**
     * The same mapping as pronouns: 1 gives 他 (he), 2 gives 她 (she), and anything else gives the
     * neutral romanized ta.
     */
    public String getheHerDesc() {
        String sex = "ta";
        if (vote_sex == 1) {
            sex = "他";
        } else if (vote_sex == 2) {
            sex = "她";
        }
        return sex;
    }

    /**
     * Entry payload. Its UserBean is the serializable user type, which is a different class from
     * the Parcelable UserBean nested in RecommendUsersBean even though both have the same simple
     * name.
     */
    public static class DongtaiDataBean implements Serializable {
        private static final long serialVersionUID = 655754983708924178L;
        public String talk_id;//话题id
        public long vote_uid;
        public long talk_status;
        public int is_friend;
        public TaskBean task_result;//个人动态显示任务数据结构
        public long create_time;
        public String content;
        public UserBean user;
        public long task_id;
        public UserBean to_user;
        public int task_type;
        public List<ImageListBean> image_list;
        public String recommend_desc;

        public VideoBean video;

        /**
         * Maps the JSON key content_rich_span to a camel-case field; the other fields here use
         * their own names as keys.
         */
        @SerializedName("content_rich_span")
        public String contentRichSpan;

        public String desc;
        public YinxiangBean yinxiang;

        public String header;
        public String more;

        public List<RecommendUsersBean> recommend_users;

        public static class TaskBean implements Serializable{
            public String text;
            public List<ImageListBean> image_list;
        }

        public static class VideoBean implements Serializable {
            private static final long serialVersionUID = -4267652605936306098L;

            public String video_id;
            public String video_play_url;
            public String local_video_play_url;
            public String poster_url;
            public int width;
            public int height;
            public int duration;
        }

        public static class UserBean implements Serializable {
            private static final long serialVersionUID = -1081484183737571924L;
            public long uid;
            public String name;
            public String avatar;
            public int relation_status;
            /**
             * Two fields share one line here: the school name and its id.
             */
            public String school;public long school_id;
        }

        public static class ImageListBean implements Serializable {
            private static final long serialVersionUID = 2222558109537628926L;
            public int width;
            public int image_type;
            public String uri;
            public String url;
            public int height;
        }

        /**
         * 易信预设词
         */
        public static class YinxiangBean implements Serializable {
            private static final long serialVersionUID = -6855599589068872096L;

            public long yinxiang_id;
            public String yinxiang_text;
            public String yinxiang_emoji_url;
        }

        /**
         * Parcelable recommended user made of a reason string, the Parcelable user and a relation
         * status, written and read in that order.
         */
        public static class RecommendUsersBean implements Parcelable {

            public static ChangeQuickRedirect changeQuickRedirect;

            public String reason;
            /**
             * This resolves to the Parcelable UserBean nested below, not DongtaiDataBean.UserBean,
             * because the nearer member class shadows the outer one; that is why writeParcelable
             * accepts it.
             */
            public UserBean user;
            public int relation_status;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12770, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12770, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                dest.writeString(this.reason);
                // A null user is written as a null marker, and readParcelable returns null for it.
                dest.writeParcelable(this.user, flags);
                dest.writeInt(this.relation_status);
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public int getRelation_status() {
                return relation_status;
            }

            public void setRelation_status(int relation_status) {
                this.relation_status = relation_status;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public RecommendUsersBean() {
            }

            public RecommendUsersBean(Parcel in) {
                this.reason = in.readString();
                // The nested UserBean class loader resolves the class name that writeParcelable
                // wrote.
                this.user = in.readParcelable(UserBean.class.getClassLoader());
                this.relation_status = in.readInt();
            }

            /**
             * Creator the platform uses to rebuild instances from a Parcel.
             */
            public static final Parcelable.Creator<RecommendUsersBean> CREATOR = new RecommendUsersBeanCreator();

            /**
             * Parcelable user for recommendations. Its seven fields are written in the order uid,
             * name, reason, avatar, relation_status, desc, school_id.
             */
            public static class UserBean implements Parcelable {

                public static ChangeQuickRedirect changeQuickRedirect;

                public long uid;
                public String name;
                public String reason;
                public String avatar;
                public int relation_status;
                public String desc;
                public long school_id;

                public long getUid() {
                    return uid;
                }

                public void setUid(long uid) {
                    this.uid = uid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getReason() {
                    return reason;
                }

                public void setReason(String reason) {
                    this.reason = reason;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public int getRelation_status() {
                    return relation_status;
                }

                public void setRelation_status(int relation_status) {
                    this.relation_status = relation_status;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public UserBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12772, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12772, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    dest.writeLong(this.uid);
                    dest.writeString(this.name);
                    dest.writeString(this.reason);
                    dest.writeString(this.avatar);
                    dest.writeInt(this.relation_status);
                    dest.writeString(this.desc);
                    dest.writeLong(this.school_id);
                }

                /**
                 * Reads back in the same order writeToParcel wrote, so a new field must be added
                 * at the same position in both methods.
                 */
                public UserBean(Parcel in) {
                    this.uid = in.readLong();
                    this.name = in.readString();
                    this.reason = in.readString();
                    this.avatar = in.readString();
                    this.relation_status = in.readInt();
                    this.desc = in.readString();
                    this.school_id = in.readLong();
                }

                /**
                 * Creator for rebuilding from a Parcel, including when RecommendUsersBean calls
                 * readParcelable.
                 */
                public static final Parcelable.Creator<UserBean> CREATOR = new RecommendUserBeanCreator();
            }
        }
    }


}
