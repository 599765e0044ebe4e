/*
 * Serializable page of impression entries plus an int has_more flag. ImpressionEntry and
 * ImpressionEntryDetail declare no fields; only the innermost ImpressionEntryInfo holds data, a
 * timestamp, a title and content.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;
import java.util.List;

/**
 * Description:人物印象首页
 */

public class ImpressionItem implements Serializable {

    public List<ImpressionEntry> impression_list;
    public int has_more;

    public static class ImpressionEntry implements Serializable {

        public static class ImpressionEntryDetail{

            public static class ImpressionEntryInfo {
                public long timestamp;
                public String title;
                public String content;
            }
        }
        }
}
