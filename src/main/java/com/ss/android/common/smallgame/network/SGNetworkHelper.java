/*
 * Builds game service calls on a shared Retrofit client and starts them asynchronously, handing
 * each reply to one of the callback classes in this package. getApi caches one client for one base
 * URL under a lock and rebuilds it when a different URL is requested. fetchMainInfo may point it
 * at a debug URL taken from settings and split by UrlSplitter. uploadRecord creates its own
 * service instead of using the cache, and isNetworkAvailable is a separate connectivity check.
 */
package com.ss.android.common.smallgame.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.GameJsonFactory;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.newmedia.util.NetworkUtils2;
import com.ss.android.prefs.SettingsStore;

import java.lang.ref.WeakReference;

public class SGNetworkHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile as well as guarded by retrofitLock in getApi.
     */
    private static volatile Retrofit retrofit = null;
    /**
     * Base URL the cached client was built for; it is read and written only inside retrofitLock.
     */
    private static String retrofitUrl = null;
    private static final Object retrofitLock = new Object();

    /**
     * MainInfoCallback reports failures with code 1 and an empty message; PlayedGamesCallback
     * calls only onComplete.
     */
    public interface ResultCallback<T> {
        void onComplete(T data);

        void onFailed(int code, String msg);
    }

    private static ISGNetworkApi getApi(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 14992, new Class[]{String.class}, ISGNetworkApi.class)) {
            return (ISGNetworkApi) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 14992, new Class[]{String.class}, ISGNetworkApi.class);
        }
        // The shared instance is rebuilt when a different base URL is asked for.
        Retrofit instance;
        synchronized (retrofitLock) {
            // Requests that alternate between two base URLs, such as the debug host and then the
            // default host, rebuild the client on every switch.
            if (retrofit == null || !TextUtils.equals(url, retrofitUrl)) {
                retrofit = RetrofitUtils.createSsRetrofit(url, null, getCallAdapterFactory());
                retrofitUrl = url;
            }
            // The instance is copied while the lock is held, so create() below runs unlocked yet
            // on the client built for url, even if another thread rebuilds the field meanwhile.
            instance = retrofit;
        }
        return instance.create(ISGNetworkApi.class);
    }

    private static com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory getCallAdapterFactory() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 14993, new Class[0], com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory.class)) {
            return (com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 14993, new Class[0], com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory.class);
        }
        // Converter factory from GameJsonFactory, given to createSsRetrofit as its third argument.
        return GameJsonFactory.createEngine();
    }

    public static void fetchMainInfo(ResultCallback<MainInfoBean> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 14994, new Class[]{ResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 14994, new Class[]{ResultCallback.class}, Void.TYPE);
            return;
        }
        Call<SGNetworkResponse<MainInfoBean>> call = null;
        // In debug mode a configured game list URL replaces the default endpoint.
        if (NetworkUtils2.isDebugMode()) {
            Pair<String, String> urls = UrlSplitter.splitUrl(SettingsStore.getInstance().getString("key_game_list_url", ""));
            // Both parts must be non-empty; otherwise call stays null and the default endpoint
            // below is used.
            if (!(urls == null || TextUtils.isEmpty((CharSequence) urls.first) || TextUtils.isEmpty((CharSequence) urls.second))) {
                ISGNetworkApi api = getApi(urls.first);
                if (api != null) {
                    call = api.getMainActivityInfoDebugMode(urls.second);
                }
            }
        }
        if (call == null) {
            call = getApi("http://games.example/").getMainActivityInfo();
        }
        call.enqueue(new MainInfoCallback(callback));
    }

    public static void uploadRecord(String body) {
        if (PatchProxy.isSupport(new Object[]{body}, null, changeQuickRedirect, true, 14995, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{body}, null, changeQuickRedirect, true, 14995, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Uses a service created for this call instead of the cached client, and
        // UploadRecordCallback ignores the outcome, so the caller gets no result.
        RetrofitUtils.createSsService("http://games.example/", ISGNetworkApi.class).uploadAloneGameRecord(body).enqueue(new UploadRecordCallback());
    }

    public static void fetchUserPlayedGames(ResultCallback<MainInfoBean> callback, String userId) {
        if (PatchProxy.isSupport(new Object[]{callback, userId}, null, changeQuickRedirect, true, 14996, new Class[]{ResultCallback.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback, userId}, null, changeQuickRedirect, true, 14996, new Class[]{ResultCallback.class, String.class}, Void.TYPE);
            return;
        }
        // The callback is held only weakly, so the caller must keep its own reference until the
        // reply arrives or the result is dropped.
        getApi("http://games.example/").getUserPlayedGames(userId).enqueue(new PlayedGamesCallback(new WeakReference(callback)));
    }

    public static boolean isNetworkAvailable(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 14997, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 14997, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as available.
        if (info == null || !info.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }
}
