package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

/**
 * The comments of a post (DongtaiBean.comment_data, comment_list answer); CommentsBean is one
 * comment (comment_page answer), with the links of its text.
 */
public class ZZComments implements Serializable {
    private static final long serialVersionUID = 1L;

    public static class CommentsBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public static class Links implements Serializable {
            private static final long serialVersionUID = 1L;
        }
    }
}
