package com.ss.android.article.common.share.util;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.article.common.share.model.ParamShareModel;
import com.ss.android.article.common.share.model.ShareModel;
import com.ss.android.article.share.entity.ShareAction;
import com.ss.android.article.share.handler.ShareBuilder;
import com.ss.android.common.event.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Share helpers: sends a model to a target and reads title, link and id off the app's content
 * items (articles, updates, entries), whose classes name these members differently.
 */
public class ShareUtils {

    /**
     * Sends the model to the action's target; on success reports "share_done" with the source,
     * position and extra fields. Returns false for a null action or model.
     */
    public static boolean share(Context context, ShareAction action, String source, ShareModel model, int position, JSONObject extra) {
        if (context == null || action == null || model == null) {
            return false;
        }
        String text = null;
        if (model instanceof ParamShareModel) {
            text = ((ParamShareModel) model).getText();
        }
        ShareBuilder builder = new ShareBuilder(context).setAction(action)
                .setTitle(model.getShareTitle()).setUrl(model.getShareUrl());
        if (action == ShareAction.copy_link) {
            builder.setText(model.getShareUrl());
        } else {
            builder.setText(text);
        }
        boolean done = builder.share();
        if (done) {
            JSONObject params = new JSONObject();
            try {
                if (extra != null) {
                    params = new JSONObject(extra.toString());
                }
                params.put("share_platform", action.name());
                params.put("source", source != null ? source : "");
                params.put("position", position);
            } catch (JSONException e) {
            }
            EventReporter.report("share_done", params);
        }
        return done;
    }

    /**
     * The item's title: getShareTitle(), getTitle(), getName() or a field of those names (with or
     * without the m prefix); null when it has none.
     */
    public static String getTitle(Object item) {
        return readString(item, "shareTitle", "title", "name", "content");
    }

    /**
     * The item's share link: getShareUrl(), getUrl() or a field of those names.
     */
    public static String getShareUrl(Object item) {
        return readString(item, "shareUrl", "url", "openUrl", "schema");
    }

    /**
     * The item's id (getId(), id, mId, groupId ...), 0 when it has none.
     */
    public static long getId(Object item) {
        Object value = read(item, "id", "groupId", "itemId");
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong((String) value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    private static String readString(Object item, String... names) {
        Object value = read(item, names);
        return value != null ? String.valueOf(value) : null;
    }

    private static Object read(Object item, String... names) {
        if (item == null) {
            return null;
        }
        for (String name : names) {
            String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
            Object value = invoke(item, "get" + cap);
            if (isSet(value)) {
                return value;
            }
            value = field(item, name);
            if (isSet(value)) {
                return value;
            }
            value = field(item, "m" + cap);
            if (isSet(value)) {
                return value;
            }
        }
        return null;
    }

    private static boolean isSet(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof String) {
            return !TextUtils.isEmpty((String) value);
        }
        if (value instanceof Number) {
            return ((Number) value).longValue() != 0;
        }
        return true;
    }

    private static Object invoke(Object item, String method) {
        try {
            Method m = item.getClass().getMethod(method);
            return m.invoke(item);
        } catch (Throwable t) {
            return null;
        }
    }

    private static Object field(Object item, String name) {
        for (Class<?> c = item.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(item);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Throwable t) {
                return null;
            }
        }
        return null;
    }
}
