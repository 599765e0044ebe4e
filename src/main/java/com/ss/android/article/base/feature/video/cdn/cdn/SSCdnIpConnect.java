/*
 * Keeps one process-wide cache of CDN measurement results and uses it to reorder a video's
 * candidate URLs. The private constructor runs init, which creates a fresh cache item and posts a
 * delayed start message to a main-looper handler. When that message fires, startTachometerCdnList
 * reads the Wi-Fi SSID as a network identifier, clears the cache if the network changed and
 * launches an SSCdnTachometerTask with this object as callback. onTachometerFinish then clears the
 * in-progress flag and stores the outcome. When scoreVideoInfoUrls or getIpUrl find the cache
 * expired, they ask reSetTachometerCdnList for another run, and it posts the start message only
 * when none is pending.
 */
package com.ss.android.article.base.feature.video.cdn.cdn;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.ArticleApp;
import com.ss.android.article.base.feature.video.cdn.cdnOptimize.ISSCdnTachometerCallback;
import com.ss.android.article.base.feature.video.cdn.cdnOptimize.SSCdnTachometerTask;
import com.ss.android.article.base.feature.video.cdn.data.SSCdnCacheItem;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.newmedia.MediaApp;
import com.ss.ttvideoengine.model.VideoUrlInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SSCdnIpConnect implements ISSCdnTachometerCallback {

    private static final String TAG = "CdnTachometer";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked locking in inst() never hands another thread a reference
     * to a partly constructed instance.
     */
    private static volatile SSCdnIpConnect instance = null;

    /**
     * Taken from MediaApp in init and used for the network-availability and Wi-Fi checks.
     */
    private Context applicationContext = null;
    /**
     * Replaced wholesale by resetCacheItem rather than cleared, so after a reset this field and
     * the object earlier passed to SSCdnTachometerTask are different objects.
     */
    private SSCdnCacheItem cacheItem = null;

    public static SSCdnIpConnect inst() {
        // When PatchProxy reports a redirect for this method, the call is handed to
        // PatchProxy.accessDispatch and the rest of the body does not run; the other methods below
        // with the same guard behave alike.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 10586, new Class[0], SSCdnIpConnect.class)) {
            return (SSCdnIpConnect) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 10586, new Class[0], SSCdnIpConnect.class);
        }
        // The unsynchronized check skips the lock once the instance exists; the second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (null == instance) {
            synchronized (SSCdnIpConnect.class) {
                if (null == instance) {
                    instance = new SSCdnIpConnect();
                }
            }
        }
        return instance;
    }

    private SSCdnIpConnect() {
        // Because init runs here, constructing the singleton already schedules the first
        // measurement run.
        this.init();
    }

    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10587, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10587, new Class[0], Void.TYPE);
            return;
        }
        resetCacheItem();
        applicationContext = MediaApp.getInstance().getApplicationContext();
        // The handler field is initialized before this constructor body runs, so it is usable
        // here. Unlike reSetTachometerCdnList, this post does not check for a pending message, so
        // a second call to init can queue a second start and also replaces the cache item.
        handler.sendEmptyMessageDelayed(CDN_URL_TEST_START, CDN_URL_TEST_START_TIME);
    }

    public void scoreVideoInfoUrls(VideoUrlInfo item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 10588, new Class[]{VideoUrlInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 10588, new Class[]{VideoUrlInfo.class}, Void.TYPE);
            return;
        }
        // Nothing is reordered when the video-IP option is off, when item is null, when the device
        // is offline or when the cache cannot score URLs.
        if (!ArticleApp.getInstance().getVideoConfig().isOpenVideoIpEnable() || item == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
            return;
        }
        if (null == cacheItem || !cacheItem.canSocreUrls()) {
            return;
        }
        // An expired cache only schedules a new measurement, and the URL order stays as it came
        // in.
        if (cacheItem.isLossEfficacy()) {
            this.reSetTachometerCdnList();
            return;
        }
        String url;
        int rank;
        ArrayList<SortItem> sortList = new ArrayList<SortItem>();
        // URLs are taken in the order url1 to url4, and collection stops at the first empty one,
        // so url3 is ignored when url2 is empty. With only url1 set nothing is rewritten, and with
        // n URLs only the first n slots are overwritten.
        if (!TextUtils.isEmpty(item.url1)) {
            url = item.url1;
            rank = cacheItem.scoreUrl(url);
            sortList.add(new SortItem(url, rank));
            if (!TextUtils.isEmpty(item.url2)) {
                url = item.url2;
                rank = cacheItem.scoreUrl(item.url2);
                sortList.add(new SortItem(url, rank));
                if (!TextUtils.isEmpty(item.url3)) {
                    url = item.url3;
                    rank = cacheItem.scoreUrl(url);
                    sortList.add(new SortItem(url, rank));
                    if (!TextUtils.isEmpty(item.url4)) {
                        url = item.url4;
                        rank = cacheItem.scoreUrl(url);
                        sortList.add(new SortItem(url, rank));
                        // Example: ranks 3, 1, 2, 1 for url1 to url4 sort to url2, url4, url3,
                        // url1. The sort is ascending and stable, which keeps url2 ahead of url4
                        // on their tie.
                        sortList(sortList);
                        item.url1 = sortList.get(0).url;
                        item.url2 = sortList.get(1).url;
                        item.url3 = sortList.get(2).url;
                        item.url4 = sortList.get(3).url;
                    } else {
                        sortList(sortList);
                        item.url1 = sortList.get(0).url;
                        item.url2 = sortList.get(1).url;
                        item.url3 = sortList.get(2).url;
                    }
                } else {
                    sortList(sortList);
                    item.url1 = sortList.get(0).url;
                    item.url2 = sortList.get(1).url;
                }
            }
        }

    }

    /**
     * Pairs a URL with its score from cacheItem.scoreUrl, so the list can be sorted by score while
     * keeping the URL.
     */
    static class SortItem {
        public int rank;
        public String url;

        public SortItem(String url, int rank) {
            this.url = url;
            this.rank = rank;
        }
    }

    private void sortList(ArrayList<SortItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 10589, new Class[]{ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 10589, new Class[]{ArrayList.class}, Void.TYPE);
            return;
        }
        // Null or single-item lists are left as they are; Collections.sort is stable, so items
        // with equal rank keep their url1 to url4 order.
        if (null == list || list.size() <= 1) {
            return;
        }
        Collections.sort(list, new Comparator<SortItem>() {
            @Override
            public int compare(SortItem sortItem, SortItem t1)
            {
                // Ascending order: the lowest rank comes first, and that URL ends up in url1.
                return sortItem.rank - t1.rank;
            }
        });
    }

    public String getIpUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 10590, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 10590, new Class[]{String.class}, String.class);
        } else if (null == cacheItem || !cacheItem.canSocreUrls()) {
            return null;
        } else if (cacheItem.isLossEfficacy()) {
            reSetTachometerCdnList();
            return null;
        } else {
            return "";
        }
    }

    private void reSetTachometerCdnList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10591, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10591, new Class[0], Void.TYPE);
            return;
        }
        // The pending-message check collapses repeated calls into one scheduled start; for
        // example, ten calls within 10 s still lead to a single startTachometerCdnList run.
        if (!handler.hasMessages(CDN_URL_TEST_START)) {
            handler.sendEmptyMessageDelayed(CDN_URL_TEST_START, CDN_URL_TEST_START_TIME);
        }
    }

    public void startTachometerCdnList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10592, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10592, new Class[0], Void.TYPE);
            return;
        }
        // isTachometering is set just before a task starts and cleared in onTachometerFinish, so a
        // run already in progress blocks a second one.
        if (null == cacheItem || cacheItem.isTachometering) {
            return;
        }
        Logger.debug(TAG, "startTachometerCdnList()");
        long currentTime = System.currentTimeMillis();

        boolean networkChanged = false;
        String newIdentifier = getNetIdentifier(applicationContext);
        // A change is counted only when both the stored and the new SSID are non-null, so leaving
        // Wi-Fi, which gives a null identifier, never counts as a change. The reset comes before
        // the availability check, so the cache is cleared even if the device is now offline.
        if (null != cacheItem.identifier && null != newIdentifier && !cacheItem.identifier.equals(newIdentifier)) {
            networkChanged = true;
            resetCacheItem();
        }

        if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
            return;
        }
        // A run starts only after a network change, when no run has been recorded
        // (lastTachometerTime is 0) or when the cache has expired; otherwise the existing results
        // are kept.
        if (networkChanged || 0 == cacheItem.lastTachometerTime || cacheItem.isLossEfficacy()) {
            cacheItem.lastTachometerTime = currentTime;
            cacheItem.identifier = newIdentifier;
            // Set before execute so that a start triggered while the task runs returns at the
            // guard above.
            cacheItem.isTachometering = true;
            SSCdnTachometerTask task = new SSCdnTachometerTask(this, cacheItem);
            task.execute();
        }
    }

    public void resetCacheItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10593, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10593, new Class[0], Void.TYPE);
        } else {
            // extractFields(null) is called on the fresh item before anything else uses it; the
            // previous item is simply dropped from this field.
            cacheItem = new SSCdnCacheItem();
            cacheItem.extractFields(null);
        }
    }

    @Override
    public void onTachometerFinish(boolean isSuccess) {
        // Updates whichever cacheItem is current when the task reports, which after resetCacheItem
        // is the new object rather than the one the task was given.
        if (cacheItem != null) {
            cacheItem.isTachometering = false;
            cacheItem.isSuccess = isSuccess;
        }
    }

    /**
     * Message code for a scheduled measurement start, checked by handleMessage and by
     * reSetTachometerCdnList through hasMessages.
     */
    private static final int CDN_URL_TEST_START = 10001;
    /**
     * sendEmptyMessageDelayed reads this as a delay in milliseconds from the time the message is
     * queued.
     */
    private static final int CDN_URL_TEST_START_TIME = 10000;
    /**
     * Bound to the main looper, so a scheduled startTachometerCdnList runs on the main thread
     * whichever thread posted the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 10595, new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 10595, new Class[]{Message.class}, Void.TYPE);
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case CDN_URL_TEST_START:
                    // Reaches the singleton through inst(); any other message code is ignored.
                    SSCdnIpConnect.inst().startTachometerCdnList();
                    return;
            }
        }
    };

    // The Wi-Fi SSID identifies the current network, so a change of network can be detected
    private static String getNetIdentifier(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 10594, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 10594, new Class[]{Context.class}, String.class);
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            return null;
        }
        try {
            // Any Exception or Error from the Wi-Fi service, including one from a null manager or
            // null connection info, becomes a null identifier.
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // If Wi-Fi is off, no identifier is read and null is returned.
            if (!wifiManager.isWifiEnabled()) {
                return null;
            }
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // The SSID is returned as the system gives it and compared with String.equals, so any
            // difference in its text counts as a network change.
            String ssid = wifiInfo.getSSID();
            return ssid;
        } catch (Exception e) {
            return null;
        } catch (Error e) {
            return null;
        }
    }
}
