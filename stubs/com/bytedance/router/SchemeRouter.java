// Stand-in for com.bytedance.router.SchemeRouter (the maker's scheme router). Urls look like
// "//host/path?k=v", "sslocal://host?k=v" or "<scheme>://host/path?k=v"; the scheme is ignored
// for the lookup. A url opens, in this order: the first registered RouteInterceptor whose
// matches() and intercept() return true consumes it; else a custom BaseRoute registered for its
// host (forScheme(s).register(host, Route.class)); else the class annotated
// @RouteUri("//host/path") or @RouteUri("//host") is started with an Intent carrying the url's
// query parameters and the builder's params as extras.
package com.bytedance.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.router.interceptor.RouteInterceptor;
import com.bytedance.router.route.BaseRoute;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SchemeRouter {
    private static final String TAG = "SchemeRouter";
    /** Extra set on intents processIntent has handled. */
    public static final String EXTRA_PROCESSED = "__scheme_router_processed";

    private static final RouteTable sTable = new RouteTable();
    private static final List<RouteInterceptor> sInterceptors = new CopyOnWriteArrayList<>();
    /** host (lower case) -> custom route; key "scheme|host". */
    private static final Map<String, Class<? extends BaseRoute>> sCustomRoutes = new ConcurrentHashMap<>();
    private static volatile Context sAppContext;

    private SchemeRouter() {
    }

    public static void init(Context context) {
        if (context != null) {
            sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static SchemeConfig forScheme(String scheme) {
        return new SchemeConfig(scheme);
    }

    public static void register(RouteInterceptor interceptor) {
        if (interceptor != null && !sInterceptors.contains(interceptor)) {
            sInterceptors.add(interceptor);
        }
    }

    public static SmartRoute buildRoute(Context context, String url) {
        return new SmartRoute(context, url);
    }

    public static boolean isProcessed(Intent intent) {
        return intent == null || intent.getBooleanExtra(EXTRA_PROCESSED, false);
    }

    /**
     * Copies the query parameters of the intent's data url into extras (existing extras win) and
     * marks the intent processed. Returns the same intent.
     */
    public static Intent processIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        try {
            Uri data = intent.getData();
            if (data != null && data.isHierarchical()) {
                for (String key : data.getQueryParameterNames()) {
                    if (!intent.hasExtra(key)) {
                        intent.putExtra(key, data.getQueryParameter(key));
                    }
                }
            }
        } catch (Throwable t) {
            Log.w(TAG, "processIntent", t);
        }
        intent.putExtra(EXTRA_PROCESSED, true);
        return intent;
    }

    // ---- used by SmartRoute ----

    static Intent buildIntent(Context context, String url, Intent params, int flags) {
        Context ctx = context != null ? context : sAppContext;
        if (ctx == null || TextUtils.isEmpty(url)) {
            return null;
        }
        String target = sTable.find(ctx, url);
        if (target == null) {
            return null;
        }
        Intent intent = baseIntent(url, params, flags);
        intent.setClassName(ctx, target);
        return intent;
    }

    static boolean open(Context context, String url, Intent params, int flags, int requestCode) {
        Context ctx = context != null ? context : sAppContext;
        if (ctx == null || TextUtils.isEmpty(url)) {
            Log.w(TAG, "cannot open " + url + ": no context");
            return false;
        }
        Intent intent = baseIntent(url, params, flags);
        RouteIntent routeIntent = new RouteIntent(url, intent);
        for (RouteInterceptor interceptor : sInterceptors) {
            try {
                if (interceptor.matches(routeIntent) && interceptor.intercept(ctx, routeIntent)) {
                    return true;
                }
            } catch (Throwable t) {
                Log.w(TAG, "interceptor failed for " + url, t);
            }
        }
        String target = sTable.find(ctx, url);
        Class<? extends BaseRoute> custom = customRoute(url);
        if (custom != null) {
            try {
                BaseRoute route = custom.newInstance();
                route.init(routeIntent, target);
                route.open(ctx);
                return true;
            } catch (Throwable t) {
                Log.w(TAG, "route " + custom.getName() + " failed for " + url, t);
                return false;
            }
        }
        if (target == null) {
            Log.w(TAG, "no route for " + url);
            return false;
        }
        intent.setClassName(ctx, target);
        try {
            Class<?> c = Class.forName(target, false, ctx.getClassLoader());
            if (!Activity.class.isAssignableFrom(c)) {
                Log.w(TAG, target + " is not a screen: " + url);
                return false;
            }
        } catch (Throwable ignored) {
        }
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (requestCode >= 0 && ctx instanceof Activity) {
            ((Activity) ctx).startActivityForResult(intent, requestCode);
        } else {
            ctx.startActivity(intent);
        }
        return true;
    }

    private static Intent baseIntent(String url, Intent params, int flags) {
        Intent intent = new Intent();
        try {
            Uri uri = Uri.parse(url.startsWith("//") ? "sslocal:" + url : url);
            intent.setData(uri);
            if (uri.isHierarchical()) {
                for (String key : uri.getQueryParameterNames()) {
                    intent.putExtra(key, uri.getQueryParameter(key));
                }
            }
        } catch (Throwable t) {
            Log.w(TAG, "bad url " + url, t);
        }
        if (params != null && params.getExtras() != null) {
            intent.putExtras(params.getExtras());
        }
        if (flags != 0) {
            intent.addFlags(flags);
        }
        intent.putExtra(EXTRA_PROCESSED, true);
        return intent;
    }

    private static Class<? extends BaseRoute> customRoute(String url) {
        String scheme = null;
        String rest = url;
        int idx = url.indexOf("://");
        if (idx > 0) {
            scheme = url.substring(0, idx).toLowerCase();
            rest = url.substring(idx + 1);
        }
        String path = RouteTable.normalizePath(rest);
        if (path == null) {
            return null;
        }
        int slash = path.indexOf('/', 2);
        String host = slash > 0 ? path.substring(2, slash) : path.substring(2);
        for (Map.Entry<String, Class<? extends BaseRoute>> e : sCustomRoutes.entrySet()) {
            String[] key = e.getKey().split("\\|", 2);
            if (key[1].equals(host) && (scheme == null || "sslocal".equals(scheme) || key[0].equals(scheme))) {
                return e.getValue();
            }
        }
        return null;
    }

    /** Registration of custom routes for one scheme. */
    public static final class SchemeConfig {
        private final String scheme;

        SchemeConfig(String scheme) {
            this.scheme = scheme == null ? "" : scheme.toLowerCase();
        }

        public SchemeConfig register(String host, Class<? extends BaseRoute> routeClass) {
            if (host != null && routeClass != null) {
                sCustomRoutes.put(scheme + "|" + host.toLowerCase(), routeClass);
            }
            return this;
        }
    }
}
