/*
 * Holds a user as shown in lists: uid, name, school, avatar and yinxiang, plus reasons, friend
 * flags and fields for an accept button and an @-mention range. The STATUS_FRIEND_* constants name
 * relation_status values and the STATUS_TYPE_* constants name acceptStatus values. isCommonFriend
 * turns the is_comm_friend number into a flag.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class User implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = -3209382241744534457L;

    public static final int STATUS_FRIEND_NOT_FRIEND = 0;
    public static final int STATUS_FRIEND = 1;
    public static final int STATUS_FRIEND_ADDED_BY_OTHER = 2;
    public static final int STATUS_FRIEND_ADD = 3;
    /**
     * Values 4 and 5 are assigned the opposite way round from UserInfo's constants of the same
     * names, so compare a field only against the constants of its own class.
     */
    public static final int STATUS_NOT_REGISTERED_NOT_INVITE = 4;
    public static final int STATUS_NOT_REGISTERED_HAS_INVITE = 5;
    public static final int STATUS_SELF = 6;


    /**
     * uid : 21
     * yinxiang : 性感火辣
     * school : 天津大学
     * avatar : /images/defaultavatar.png
     */

    public long uid;
    public String name;
    public String school;
    public String avatar;
    public String yinxiang;

    public String reason;
    public String reason_on_list;

    //acceptStatus  添加/接受 按钮状态
    public static final int STATUS_TYPE_NONE = 0;
    public static final int STATUS_TYPE_ACCEPT = 1;
    public static final int STATUS_TYPE_IGONRE = 2;
    public static final int STATUS_TYPE_ADD = 3;

    //relation_status 是否是朋友（还是问题答案）
    public int relation_status; //0: not friend, 1: friend, 2: acceptable, 3: requestable

    //是否是好友的好友
    public int is_comm_friend;

    public int school_id;//School.Id


    public String desc;
    /**
     * This field and the two @-mention fields below are marked to be neither serialized nor
     * deserialized.
     */
    @Expose(deserialize = false, serialize = false)
    public int acceptStatus;

    @Expose(deserialize = false, serialize = false)
    public int atStartIndex;
    @Expose(deserialize = false, serialize = false)
    public int atLength;


    public boolean isCommonFriend() {
        // Any positive value counts as a common friend; 0 and negative values give false.
        return is_comm_friend > 0 ? true : false;
    }

}
