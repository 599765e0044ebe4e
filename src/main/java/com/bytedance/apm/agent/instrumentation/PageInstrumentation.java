/*
 * Turns page visibility changes and named actions into page-action events sent through
 * EventReporter. Both methods first ask PatchProxy, with ids 28 and 29, whether a patch handles
 * the call, and return right after dispatching if so. For show or hide, the page name is the
 * object's runtime class name, and a "label" entry is added when the object provides one.
 */
package com.bytedance.apm.agent.instrumentation;

import android.support.annotation.Keep;

import com.bytedance.apm.agent.page.PageLabelProvider;
import com.bytedance.apm.agent.report.EventReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * PageInstrumentation
 */
public class PageInstrumentation {
    public static ChangeQuickRedirect redirect;

    @Keep
    public static void onPageShowHideAction(Object object, boolean isShow) {
            // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object
            // argument array.
            if (PatchProxy.isSupport(new Object[]{object, new Byte(isShow ? (byte) 1 : (byte) 0)}, null, redirect, true, 28,
                    new Class[]{Object.class, boolean.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{object, new Byte(isShow ? (byte) 1 : (byte) 0)}, null, redirect, true, 28,
                        new Class[]{Object.class, boolean.class}, void.class);
                return;
            }
            // object must not be null, because getClass() is called on it.
            String name = object.getClass().getName();
            JSONObject category = new JSONObject();
            // Any exception from getLabel() or put() is swallowed, so the event is still sent,
            // just without a label.
            try {
                if (object instanceof PageLabelProvider) {
                    category.put("label", ((PageLabelProvider) object).getLabel());
                }
            } catch (Exception ignore) {
            }
            // For example, isShow true gives "page_show" and false gives "page_hide".
            String actionType = isShow ? "page_show" : "page_hide";
            EventReporter.logPageAction(actionType, name, category);
    }

    @Keep
    public static void onAction(String pageName, String action) {
            if (PatchProxy.isSupport(new Object[]{pageName, action}, null, redirect, true, 29,
                    new Class[]{String.class, String.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{pageName, action}, null, redirect, true, 29,
                        new Class[]{String.class, String.class}, void.class);
                return;
            }
            // Sends no category; the action goes first and the page name second, matching
            // logPageAction's parameter order.
            EventReporter.logPageAction(action, pageName, null);
    }

}
