package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

/**
 * Answer of adding the user's school (user/school/add).
 */
public class AddSchoolResult implements Serializable {
    private static final long serialVersionUID = 1L;
}
