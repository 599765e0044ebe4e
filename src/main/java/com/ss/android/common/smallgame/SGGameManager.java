/*
 * Process-wide holder of the main info: it hands out the in-memory copy if one was saved,
 * otherwise the JSON cached in shared preferences, otherwise a bundled mock asset, and records
 * which of these sources was used. Only saveMainInfo sets the in-memory copy; loadMainInfo never
 * stores its result, so until a save happens each load parses again. Writes to preferences are
 * throttled to at most one per minute.
 */
package com.ss.android.common.smallgame;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AppContext;

public class SGGameManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile SGGameManager instance = null;

    private SGGameManager() {
    }

    public static SGGameManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 14949, new Class[0], SGGameManager.class)) {
            return (SGGameManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 14949, new Class[0], SGGameManager.class);
        } else {
            if (instance == null) {
                synchronized (SGGameManager.class) {
                    // This second null check inside the lock stops two threads that both saw null
                    // from creating two instances.
                    if (instance == null) {
                        instance = new SGGameManager();
                    }
                }
            }
            return instance;
        }
    }

    private MainInfoBean mainInfo;
    /**
     * Resolved once, when the singleton is constructed.
     */
    private SharedPreferences sharedPreferences = AppContext.getInstance().getSharedPreferences("main_activity_info", Context.MODE_PRIVATE);
    private State state;
    /**
     * Starts at 0, so the first non-null save always writes to preferences.
     */
    private long lastSaveTime;


    public MainInfoBean loadMainInfo(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 14950, new Class[]{Context.class}, MainInfoBean.class)) {
            return (MainInfoBean) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 14950, new Class[]{Context.class}, MainInfoBean.class);
        } else if (mainInfo != null) {
            return mainInfo;
        } else if (sharedPreferences != null) {
            String mainInfoString = sharedPreferences.getString("main_game_info", null);
            MainInfoBean ret = null;
            // A cached string wins over the mock asset, so mock data is used only while nothing
            // has been persisted yet.
            if (mainInfoString != null) {
                state = State.CacheData;
                ret = GameJsonFactory.getGson().fromJson(mainInfoString, MainInfoBean.class);
            } else {
                state = State.MockData;
                ret = loadMockData(context);
            }
            return ret;
        }
        return null;
    }

    public void saveMainInfo(MainInfoBean mainInfo) {
        if (PatchProxy.isSupport(new Object[]{mainInfo}, this, changeQuickRedirect, false, 14952, new Class[]{MainInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mainInfo}, this, changeQuickRedirect, false, 14952, new Class[]{MainInfoBean.class}, Void.TYPE);
            return;
        }
        this.mainInfo = mainInfo;
        // The source becomes NetWorkData even when mainInfo is null, and the in-memory copy is
        // replaced on every call regardless of the throttle below.
        state = State.NetWorkData;
        if (mainInfo != null) {
            long currentTimeStamp = System.currentTimeMillis();
            // With saves at t=0 and t=30s, the second one only updates memory and is not persisted
            // unless another save arrives at t=60s or later, so the preferences copy can lag
            // behind the in-memory one.
            if (currentTimeStamp >= lastSaveTime + 60 * 1000) {
                lastSaveTime = currentTimeStamp;
                String mainInfoString = GameJsonFactory.getGson().toJson(mainInfo);
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putString("main_game_info", mainInfoString).apply();
                }
            }
        }
    }


    public boolean isDataCached() {
        // True only after a load has served cache or mock data and before any save; false when
        // nothing has been loaded yet.
        return state != null && state != State.NetWorkData;
    }

    private MainInfoBean loadMockData(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 14953, new Class[]{Context.class}, MainInfoBean.class)) {
            return (MainInfoBean) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 14953, new Class[]{Context.class}, MainInfoBean.class);
        }
        String mockJson = AssetReader.readAsset(context, "sg_mock_main_info_bean.json", "UTF-8");
        // If the asset cannot be read, readAsset returns null and Gson returns null for a null
        // string, so the load yields null.
        return GameJsonFactory.getGson().fromJson(mockJson, MainInfoBean.class);
    }

    //数据来源：本地模拟数据，缓存数据，网络数据
    enum State {
        MockData, CacheData, NetWorkData;
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
