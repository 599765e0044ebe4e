/*
 * Serializable like-data record holding a count, a liked flag, an anonymity flag and two lists of
 * likers: all likers and friends.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiggBean implements Serializable {
    private static final long serialVersionUID = 2494817338432998051L;

    public int digg_count;

    public int  has_digged;

    public boolean isAnonymous;

    /**
     * Starts as an empty list, so a record built without this data has no null list; an explicit
     * null from JSON still replaces it.
     */
    public List<UserBean> all = new ArrayList<UserBean>();

    public List<UserBean> friends = new ArrayList<UserBean>();

    @Expose(deserialize = false, serialize = false)
    public boolean hasUnfold = false;

    /**
     * 单个点赞者
     */
    public static class UserBean implements Serializable {
        private static final long serialVersionUID = -8785421951386445256L;

        public String name;

        public long uid;

        @SerializedName("is_anonymous")
        public int isAnonymous;

        public UserBean(String name, long uid) {
            this.name = name;
            this.uid = uid;
        }
    }

}
