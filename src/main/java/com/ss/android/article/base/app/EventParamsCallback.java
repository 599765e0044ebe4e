/*
 * Event listener that EventStats calls while it builds event params: onPutParam writes each key
 * and value into the JSON, turning local news channel names into a fixed name plus a city field,
 * while the two item hooks leave the params unchanged. BaseApplication.onCreate installs it.
 */
package com.ss.android.article.base.app;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.event.stats.EventStats;
import com.ss.android.model.ItemModel;

import org.json.JSONObject;

public class EventParamsCallback implements EventStats.EventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BaseApplication app;

    EventParamsCallback(BaseApplication baseApplication) {
        this.app = baseApplication;
    }

    @Override
    public void onPackItem(JSONObject params, ItemModel item) {
    }

    // Local news channels ("news_local_<city>") are reported as "news_local" plus a separate city.
    @Override
    public void onPutParam(JSONObject params, String key, Object value) {
        if (PatchProxy.isSupport(new Object[]{params, key, value}, this, changeQuickRedirect, false, 8904,
                new Class[]{JSONObject.class, String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{params, key, value}, this, changeQuickRedirect, false, 8904,
                    new Class[]{JSONObject.class, String.class, Object.class}, Void.TYPE);
        } else if (params != null && !StringUtils.isEmpty(key) && value != null) {
            try {
                if ("key_name".equals(key) && (value instanceof String) && ((String) value).startsWith("news_local_")) {
                    // Example: "news_local_abc" puts city "abc" and key_name "news_local"; the
                    // bare prefix "news_local_" writes no city but is still stored as
                    // "news_local".
                    int length = "news_local_".length();
                    String keyName = (String) value;
                    if (keyName.length() > length) {
                        params.put("city", keyName.substring(length));
                    }
                    params.put(key, "news_local");
                    // Returning here skips the generic put below, which would replace the
                    // rewritten name with the raw value.
                    return;
                }
                params.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPackItemExtra(JSONObject params, ItemModel item) {
    }
}
