// Stand-in for com.bytedance.router.interceptor.RouteInterceptor (the maker's scheme router): sees a
// route before it opens; when matches() and then intercept() return true, the route is consumed.
package com.bytedance.router.interceptor;

import android.content.Context;

import com.bytedance.router.RouteIntent;

public interface RouteInterceptor {
    boolean matches(RouteIntent routeIntent);

    boolean intercept(Context context, RouteIntent routeIntent);
}
