package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

/**
 * One entry of the vote history between two users (both_history answer).
 */
public class ImpressionHistory implements Serializable {
    private static final long serialVersionUID = 1L;
}
