/*
 * Serializable holder for two lists, schools and users, whose elements the code types only as
 * Object.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;
import java.util.List;

public class SearchSchoolUserBean implements Serializable {

    private static final long serialVersionUID = -9129095043517601209L;

    public List<Object> schools;
    public List<Object> users;

}
