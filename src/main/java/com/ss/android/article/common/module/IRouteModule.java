package com.ss.android.article.common.module;

import android.content.Context;

/**
 * Opens the app's in-app routes ("//host/path") with typed options.
 */
public interface IRouteModule {

    RouteBuilder buildRoute(Context context, String url);

    /**
     * Options of one route, then open.
     */
    interface RouteBuilder {
        /**
         * Media chooser: at most maxCount items, in the given chooser mode.
         */
        RouteBuilder withMediaCount(int maxCount, int mode);

        /**
         * Media chooser: the largest video accepted.
         */
        RouteBuilder withVideoSizeLimit(int limit);

        RouteBuilder withParam(String key, String value);

        boolean open();

        /**
         * Opens the route for a result; the context must be an Activity.
         */
        boolean openForResult(int requestCode);
    }
}
