/*
 * Runs an HTTP call on the longIO scheduler, parses the response body as a JSONObject and delivers
 * it to the given subscriber on the ui scheduler. doRequest goes through
 * RequestManager.getInst().request with a method and data type, and postForm goes through
 * RequestManager.postForm with form data.
 */
package com.tt.miniapp.address;

import android.text.TextUtils;

import com.storage.async.Function;
import com.storage.async.Observable;
import com.storage.async.Schedulers;
import com.storage.async.Subscriber;
import com.tt.miniapp.net.RequestManager;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONObject;

public class NetworkHelper {

    private static final String TAG = "tma_NetworkHelper";

    public static void doRequest(final String url, final String data, final String method, final String dataType, Subscriber.ResultableSubscriber<JSONObject> subscriber) {
        Observable.create(new Function<JSONObject>() {
            @Override
            public JSONObject fun() {
                try {
                    RequestManager.RequestResult result = RequestManager.getInst().request(-1, url, data, "", method, dataType, "");
                    // A null result or an empty body gives null rather than an empty object.
                    if (result != null && !TextUtils.isEmpty(result.data)) {
                        if (AppBrandLogger.debug()) {
                            AppBrandLogger.i(TAG, "doRequest response:" + result.data);
                        }
                        return new JSONObject(result.data);
                    }
                } catch (Exception e) {
                    // Request and JSON parse failures are both logged and turned into a null
                    // result, so the subscriber must handle null.
                    AppBrandLogger.e(TAG, "doRequest error:", e);
                }
                return null;
            }
        }).schudleOn(Schedulers.longIO()).observeOn(Schedulers.ui()).subscribe(subscriber);
    }

    public static void postForm(final String url, final String formData, Subscriber.ResultableSubscriber<JSONObject> subscriber) {
        Observable.create(new Function<JSONObject>() {
            @Override
            public JSONObject fun() {
                try {
                    String response = RequestManager.postForm(url, formData);
                    // Same contract as doRequest: an empty response or any exception yields null,
                    // delivered on the ui scheduler.
                    if (!TextUtils.isEmpty(response)) {
                        if (AppBrandLogger.debug()) {
                            AppBrandLogger.i(TAG, "postForm response:" + response);
                        }
                        return new JSONObject(response);
                    }
                } catch (Exception e) {
                    AppBrandLogger.e(TAG, "postForm error:", e);
                }
                return null;
            }
        }).schudleOn(Schedulers.longIO()).observeOn(Schedulers.ui()).subscribe(subscriber);

    }

}
