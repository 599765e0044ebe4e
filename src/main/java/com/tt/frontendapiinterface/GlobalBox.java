/*
 * Keeps process-wide state in a single instance: a list of registered ApiHandler objects and a
 * string-keyed memory cache that currently holds the open session. Holder builds the instance when
 * getInst first loads it, and every caller then shares the same list and cache.
 */
package com.tt.frontendapiinterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalBox {

    /**
     * Entries stay in registration order, and duplicates are allowed because add does not check
     * for them.
     */
    List<ApiHandler> activityResultApiHandler = new ArrayList<>();

    private Map<String, Object> memoryCache = new HashMap<>();

    private GlobalBox() {

    }

    public static GlobalBox getInst() {
        return Holder.globalBox;
    }

    public void registerActivityResultApiHandler(ApiHandler apiHandler) {
        if (apiHandler != null) {
            activityResultApiHandler.add(apiHandler);
        }
    }

    public void unRegisterActivityResultAllHandler() {
        activityResultApiHandler.clear();
    }

    public void unregisterActivityResultApiHandler(ApiHandler apiHandler) {
        activityResultApiHandler.remove(apiHandler);
    }

    public List<ApiHandler> getActivityResultApiHandler() {
        // Returns the live list, so changes callers make to it also change the registrations.
        return activityResultApiHandler;
    }

    public void setOpenSession(String openSession) {
        memoryCache.put("session", openSession);
    }

    public String getOpenSession() {
        Object session = memoryCache.get("session");
        // Yields null when no session was set or the stored value is not a String.
        return session instanceof String ? (String) session : null;
    }

    static class Holder {
        static GlobalBox globalBox = new GlobalBox();
    }
}
