package com.ss.android.article.base.feature.app.constant;

/** The article base's default server addresses (the app's placeholder host api.example). */
public final class DefaultUrls {
    private DefaultUrls() {
    }

    public static final String API_HOST = "http://api.example/";

    /** A media's profile page; %s is the media id. */
    public static final String PGC_PROFILE_URL = API_HOST + "2/pgc/profile/?media_id=%s";
    public static final String UPDATE_COMMENT_LIST_URL = API_HOST + "2/update/comment/list/";
    public static final String REPORT_URL = API_HOST + "2/feedback/report/";
    public static final String DISCOVER_URL = API_HOST + "2/discover/";
    /** Search page; %1$s is where the search starts from, %2$s the keyword. */
    public static final String DEFAULT_SEARCH_TEMPLATE = buildUrl("search/?from=%1$s&keyword=%2$s");

    /** A page of the app's server: path (with query) under the API host. */
    public static String buildUrl(String path) {
        if (path == null) {
            return API_HOST;
        }
        return path.startsWith("/") ? API_HOST + path.substring(1) : API_HOST + path;
    }
}
