package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

/**
 * Answer of the home module request (home/module).
 */
public class GameInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
