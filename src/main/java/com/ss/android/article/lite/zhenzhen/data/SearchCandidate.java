package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

/**
 * A user offered by the vote-user search.
 */
public class SearchCandidate implements Serializable {
    private static final long serialVersionUID = 1L;
}
