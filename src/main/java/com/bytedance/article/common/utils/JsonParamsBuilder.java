/*
 * Wraps one JSONObject for chained building. put and putAll write into it and return the builder.
 * A JSONException is logged instead of thrown, so a chain keeps going past a bad entry. getJson
 * hands out the wrapped object itself.
 */
package com.bytedance.article.common.utils;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建jsonobject的对象
 * 
 */
public class JsonParamsBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private JSONObject json;

    public JsonParamsBuilder() {
        // The field is always null at this point, so every builder starts with its own empty
        // JSONObject.
        if (json == null) {
            this.json = new JSONObject();
        }
    }

    public JsonParamsBuilder put(String name, Object value) {
        if (PatchProxy.isSupport(new Object[]{name, value}, this, changeQuickRedirect, false, 612,
                new Class[]{String.class, Object.class}, JsonParamsBuilder.class)) {
            return (JsonParamsBuilder) PatchProxy.accessDispatch(new Object[]{name, value}, this, changeQuickRedirect,
                    false, 612, new Class[]{String.class, Object.class}, JsonParamsBuilder.class);
        }
        try {
            // org.json rejects, for example, a null name or a NaN number. That entry is skipped
            // and logged, and the builder is still returned.
            json.put(name, value);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return this;
    }

    public JSONObject getJson() {
        return this.json;
    }

    /**
     * The parameter shadows the field, so this.json is the target. A null argument is ignored, and
     * keys already present are overwritten by the argument's values.
     */
    public JsonParamsBuilder putAll(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 613,
                new Class[]{JSONObject.class}, JsonParamsBuilder.class)) {
            return (JsonParamsBuilder) PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect,
                    false, 613, new Class[]{JSONObject.class}, JsonParamsBuilder.class);
        }
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key;
                // A failing key is logged and the loop moves on to the next key.
                try {
                    key = keys.next();
                    Object val = json.get(key);
                    this.json.put(key, val);
                } catch (JSONException e) {
                    Logger.logException(e);
                }
            }
        }
        return this;
    }

}
