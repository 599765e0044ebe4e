package com.ss.android.event.stats;

import com.ss.android.model.ItemModel;

import org.json.JSONObject;

/**
 * Entry of the event statistics: the host's listener fills the parameters of each event.
 */
public class EventStats {
    private static volatile EventStats instance;
    private volatile EventListener eventListener;

    /** Fills event JSON: item fields, single parameters and item extras. */
    public interface EventListener {
        void onPackItem(JSONObject json, ItemModel item);

        void onPutParam(JSONObject json, String key, Object value);

        void onPackItemExtra(JSONObject json, ItemModel item);
    }

    public static EventStats getInstance() {
        if (instance == null) {
            synchronized (EventStats.class) {
                if (instance == null) {
                    instance = new EventStats();
                }
            }
        }
        return instance;
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }
}
