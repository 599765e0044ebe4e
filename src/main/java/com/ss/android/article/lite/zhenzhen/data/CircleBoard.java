package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

/**
 * A square board (circle) a post belongs to (DongtaiBean.board_list, board list answer).
 */
public class CircleBoard implements Serializable {
    private static final long serialVersionUID = 1L;
}
