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
    public void onPackItem(JSONObject jSONObject, ItemModel item) {
    }

    // Local news channels ("news_local_<city>") are reported as "news_local" plus a separate city.
    @Override
    public void onPutParam(JSONObject jSONObject, String str, Object obj) {
        if (PatchProxy.isSupport(new Object[]{jSONObject, str, obj}, this, changeQuickRedirect, false, 8904,
                new Class[]{JSONObject.class, String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jSONObject, str, obj}, this, changeQuickRedirect, false, 8904,
                    new Class[]{JSONObject.class, String.class, Object.class}, Void.TYPE);
        } else if (jSONObject != null && !StringUtils.isEmpty(str) && obj != null) {
            // A null object, an empty key or a null value is dropped without writing anything.
            try {
                if ("key_name".equals(str) && (obj instanceof String) && ((String) obj).startsWith("news_local_")) {
                    // Example: "news_local_beijing" writes city "beijing" and key_name
                    // "news_local".
                    int length = "news_local_".length();
                    String str2 = (String) obj;
                    // A bare "news_local_" has no city part, so only key_name is written.
                    if (str2.length() > length) {
                        jSONObject.put("city", str2.substring(length));
                    }
                    jSONObject.put(str, "news_local");
                    return;
                }
                jSONObject.put(str, obj);
            } catch (Exception e) {
                // If a put fails, it is logged and the parameter is lost.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPackItemExtra(JSONObject jSONObject, ItemModel item) {
    }
}
