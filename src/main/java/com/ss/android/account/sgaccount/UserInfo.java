/*
 * Plain profile record that SgAccountManager converts to and from JSON with Gson for its stored
 * user_info and user_info_temp values; it is also Serializable. The fields are public, and their
 * names are what a default Gson setup uses as JSON keys. Most accessors read or write a single
 * field, while the friend and registration flags are kept as ints and exposed as booleans.
 */
package com.ss.android.account.sgaccount;

import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class UserInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String alias_name;
    public String contact_name;
    public String desc;
    public String school;
    public String hometown;
    public String constellation;

    public int count;
    public int sex;
    public int age;
    /**
     * 1 means friend and 0 not; isFriend checks for exactly 1, so any other stored value, such as
     * 2, reads as false.
     */
    public int is_friend = 0;
    /**
     * Uses the same 1/0 encoding as is_friend and is read by isRegistered and written by
     * setIsRegistered.
     */
    public int is_registered = 0;
    public int love_status;
    /**
     * 关系状态
     */
    public int relation_status;
    public long school_id;

    public double birthdate;

    @Expose(deserialize = false, serialize = false)
    private int school_type;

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
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return this.age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public long getSchool_id() {
        return school_id;
    }

    public void setSchool_id(long school_id) {
        this.school_id = school_id;
    }

    public boolean isFriend() {
        return is_friend == 1;
    }

    public boolean isRegistered() {
        return is_registered == 1;
    }

    public void setIsFriend(boolean isFriend) {
        // true stores 1 and false stores 0, matching the exact check in isFriend.
        this.is_friend = (isFriend ? 1 : 0);
    }

    public void setIsRegistered(boolean isRegistered) {
        this.is_registered = (isRegistered ? 1 : 0);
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

    /**
     * 设置学校的类型
     */
    public void setSchoolType(int schoolType) {
        this.school_type = schoolType;
    }

    /**
     * 获得学校的类型
     */
    public int getSchoolType() {
        return this.school_type;
    }

    public int getLove_status() {
        return this.love_status;
    }

    public void setLove_status(int love_status) {
        this.love_status = love_status;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHometown() {
        return this.hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public int getRelation_status() {
        return this.relation_status;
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

}
