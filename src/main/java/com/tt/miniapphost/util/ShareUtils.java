/*
 * Resolves a share token into share info by fetching a decode endpoint on a long-IO background
 * scheduler and handing the parsed response to a caller's callback. An empty or null token does
 * nothing, and the callback is then never called.
 */
package com.tt.miniapphost.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.storage.async.Function;
import com.storage.async.Observable;
import com.storage.async.Schedulers;
import com.storage.async.Subscriber;
import com.tt.miniapphost.dynamic.NetManager;

public class ShareUtils {
    public static void getShareInfo(final String token, final ShareInfoCallback callback) {
        if (!TextUtils.isEmpty(token)) {
            final String url = "https://developer.miniapp.example/api/apps/share/decode_token?token=" + token;
            Observable.create(new Function<ShareInfoResp>() {
                @Override
                public ShareInfoResp fun() {
                    // Runs on the long-IO scheduler; the raw response body is parsed into a
                    // ShareInfoResp.
                    String resp = NetManager.getInst().get(url);
                    return ShareInfoResp.parse(resp);
                }
            }).schudleOn(Schedulers.longIO()).subscribe(new Subscriber.ResultableSubscriber<ShareInfoResp>() {
                @Override
                public void onSuccess(@Nullable final ShareInfoResp result) {
                    // A null parse result or any nonzero errNo counts as failure, so the callback
                    // sees only onError without a reason.
                    if (result == null || result.errNo != 0) {
                        if (callback != null) {
                            callback.onError();
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(result.data);
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable error) {
                    // Exceptions from the request or parsing also end here; a null callback is
                    // allowed and simply skipped.
                    if (callback != null) {
                        callback.onError();
                    }
                }
            });
        }
    }

    public interface ShareInfoCallback {
        void onSuccess(ShareInfoResp.Data data);

        void onError();
    }
}
