// Stand-in for com.bytedance.router.route.BaseRoute (the maker's scheme router): a custom route
// registered for one host with SchemeRouter.forScheme(scheme).register(host, RouteClass.class).
// It gets the RouteIntent and the class name the url maps to through @RouteUri (null if none).
package com.bytedance.router.route;

import android.content.Context;

import com.bytedance.router.RouteIntent;

public abstract class BaseRoute {
    private RouteIntent routeIntent;
    private String targetClassName;

    public void init(RouteIntent routeIntent, String targetClassName) {
        this.routeIntent = routeIntent;
        this.targetClassName = targetClassName;
    }

    public RouteIntent getRouteIntent() {
        return routeIntent;
    }

    public String getTargetClassName() {
        return targetClassName;
    }

    public abstract void open(Context context);
}
