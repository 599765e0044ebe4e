package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

/**
 * Answer of the school-user search (search_school_user).
 */
public class FriendsTabBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
