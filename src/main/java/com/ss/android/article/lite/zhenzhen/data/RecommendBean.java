package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

/**
 * A recommended or searched user (contacts, recommendation and user-search answers).
 */
public class RecommendBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
