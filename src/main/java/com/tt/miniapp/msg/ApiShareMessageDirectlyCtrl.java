/*
 * Implements the shareAppMessageDirectly call. act reads path, title, imageUrl, desc and query,
 * records where the share was clicked, and shows the host's channel dialog on the UI thread.
 * Picking a channel posts the share data to a server, either as a form carrying the image URL or
 * as a multipart upload of a local ttfile image. doRequest wraps that call in a cancellable
 * loading dialog with a three-second timeout. A response with errNo 0 goes to doShare on the main
 * handler, which shares through the host at once or, while the app is hidden, caches it for the
 * lifecycle observer to replay on the next onShow. Results go through answer, which replies at
 * most once and unregisters the observer.
 */
package com.tt.miniapp.msg;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.entity.ShareResp;
import com.tt.miniapp.net.NetBus;
import com.tt.miniapp.storage.filestorge.FileManager;
import com.tt.miniapp.toast.ToastManager;
import com.tt.miniapp.util.AppbrandEventUtils;
import com.tt.miniapp.util.JsonBuilder;
import com.tt.miniapp.view.dialog.LoadingDialog;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppInfo;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.TmaShareContent;
import com.tt.miniapphost.host.HostDependManager;
import com.tt.miniapphost.host.IHostDepend;
import com.tt.miniapphost.host.OnShareDialogEventListener;
import com.tt.miniapphost.util.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * shareAppMessageDirectly方法
 */
public class ApiShareMessageDirectlyCtrl extends ApiHandler {
    private static final String TAG = "tma_ApiShareMessageDirectlyCtrl";
    /**
     * Action name returned by getActionName and passed to buildErrorMsg in answer, so every errMsg
     * starts with it.
     */
    private static final String API = "shareAppMessageDirectly";
    /**
     * 分享超时时间3S，如果在3S内，没有拉取到分享数据，则取消掉请求，出现分享超时的提示
     */
    private static final long LOADING_LIMIT = 3000L;
    /**
     * Values of the static sClickPosition: act maps POSITION_TOP to VALUE_POSITION_TOP, and any
     * value other than POSITION_DEFAULT is reset once read.
     */
    public static final int POSITION_DEFAULT = 0;
    public static final int POSITION_TOP =  1;
    public static final String VALUE_POSITION_INSIDE = "inside";
    /**
     * Toast texts: SHARE_FAIL is shown for network, HTTP or errNo failures and for a user cancel
     * of the loading dialog, and SHARE_OVER_TIME is shown when the LOADING_LIMIT timeout fires.
     */
    private static final String SHARE_FAIL = "分享失败";
    private static final String SHARE_OVER_TIME = "分享超时，请重试";
    public static final String VALUE_POSITION_TOP = "top";

    /**
     * 标示当前哪个地方发起了分享事件
     * 不传时默认为inside（如miniapp组建内的分享试图）
     * 值：inside(默认）/top(右上角)
     */
    String mSharePosition = VALUE_POSITION_INSIDE;

    /**
     * ShareBtn 的点击位置
     * 默认小程序组建内,右上角为 POSITION_TOP
     */
    private static int sClickPosition = POSITION_DEFAULT;

    /**
     * 标示是否在前台
     */
    boolean isForeground = true;

    /**
     * Set by doShare when a good response arrives while hidden, together with mResp,
     * mShareChannel, mQuery and mDesc. onShow clears it and replays those cached values.
     */
    boolean mNeedShare = false;

    /**
     * 分享 Resp，缓存
     */
    ShareResp mResp;
    /**
     * 渠道
     */
    String mShareChannel;
    /**
     * queryString
     */
    String mQuery;
    /**
     * 描述，自定义分享消息内容
     */
    String mDesc;

    /**
     * 加载弹窗显示的时间
     */
    long mStartShowTime;

    public ApiShareMessageDirectlyCtrl(String arg, int callBackId, ApiHandlerCallback apiHandlerCallback) {
        super(arg, callBackId, apiHandlerCallback);
        // Registers for show/hide events so a share finished in the background can be replayed.
        // Answering the call or a completed foreground doShare unregisters it.
        AppbrandApplication.getInst().registerLifecycleObserver(mLifecycleObserver);
    }

    @Override
    public void act() {
        JSONObject jsonObject = new JsonBuilder(mArgs).build();
        final String path = jsonObject.optString("path");
        final String title = jsonObject.optString("title");
        final String imageUrl = jsonObject.optString("imageUrl");
        final String desc = jsonObject.optString("desc");
        final String query = jsonObject.optString("query");

        final Activity activity = AppbrandContext.getInst().getCurrentActivity();
        if (activity != null) {
            // sClickPosition is static and shared by all instances, so it is consumed here and
            // reset. Example: setClickPosition(1) followed by act reports "top", and the next act
            // with no new setClickPosition reports "inside".
            if (sClickPosition != POSITION_DEFAULT) {
                if (ApiShareMessageDirectlyCtrl.sClickPosition == POSITION_TOP) {
                    mSharePosition = VALUE_POSITION_TOP;
                }
                sClickPosition = POSITION_DEFAULT;
            }
            // The click event is logged with the resolved position before the channel dialog
            // appears, so it is recorded even if the user then cancels.
            AppbrandEventUtils.mpShareClickEvent(mSharePosition);

            final OnShareDialogEventListener listener = new OnShareDialogEventListener() {
                @Override
                public void onItemClick(final String shareChannel) {
                    String pathOrQuery;
                    // Games send their query string and other apps send their page path. Either
                    // way the value goes out in the "query" field and is later passed to doShare.
                    if (AppbrandApplication.getInst().getAppInfo().isGame()) {
                        pathOrQuery = query;
                    } else {
                        pathOrQuery = path;
                    }
                    // http(s) URLs go to the outer endpoint as a form field, and so does an empty
                    // imageUrl. ttfile paths are uploaded as a file. Any other non-http path
                    // starts no request and fails the call.
                    if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http") && !imageUrl.startsWith("https")) {
                        if (imageUrl.startsWith("ttfile")) {
                            getShareInfoLocal(pathOrQuery, title, imageUrl, shareChannel, desc);
                        } else {
                            answer("fail");
                        }
                    } else {
                        getShareInfoOuter(pathOrQuery, title, imageUrl, shareChannel, desc);
                    }
                }

                @Override
                public void onCancel() {
                    // Closing the host's channel dialog without choosing answers "fail cancel". No
                    // request is made.
                    answer("fail cancel");
                }
            };
            // act() runs on the API's thread; the host's dialog is shown on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HostDependManager.getInst().showShareDialog(activity, listener);
                }
            });
        }
    }

    final void getShareInfoLocal(String path, String title, String url, String shareChannel, String desc) {

        String realPath = FileManager.inst().getRealFilePath(url);

        File file = new File(realPath);

        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", "", body)
                .addFormDataPart("host_id", getHostId())
                .addFormDataPart("app_id", AppbrandApplication.getInst().getAppInfo().appId)
                .addFormDataPart("query", path)
                .addFormDataPart("title", title)
                .addFormDataPart("share_channel", shareChannel);
        int index = url.lastIndexOf("/");
        if (index > 0) {
            String name = url.substring(index + 1);
            if (!TextUtils.isEmpty(name)) {
                requestBodyBuilder.addFormDataPart("name", name);
            }
        }
        StringBuilder urlBuilder = new StringBuilder("https://share-api.example/api/apps/share/local");

        String session = StorageUtil.getSessionByAppid(
                AppbrandContext.getInst().getApplicationContext(),
                AppbrandApplication.getInst().getAppInfo().appId);

        // The session stored for this app id is appended as the only query parameter. With no
        // session the URL has no query string.
        if (!TextUtils.isEmpty(session)) {
            urlBuilder.append("?session=").append(session);
        }
        Request request = new Request.Builder().url(urlBuilder.toString()).post(requestBodyBuilder.build()).build();

        // The call is only created here. doRequest enqueues it once it has a loading dialog.
        Call call = NetBus.okHttpClient.newCall(request);
        doRequest(shareChannel, call, path, desc);
    }


    /**
     * Sends the image URL as a plain form field. act routes http(s) URLs and an empty imageUrl
     * here, and an empty one makes the "url" field empty.
     */
    final void getShareInfoOuter(String path, String title, String url, String shareChannel, String desc) {
        FormBody.Builder formBodyBuilder = new FormBody.Builder()
                .add("url", url)
                .add("host_id", getHostId())
                .add("app_id", AppbrandApplication.getInst().getAppInfo().appId)
                .add("query", path)
                .add("title", title)
                .add("share_channel", shareChannel);
        // Same name rule as the local upload: a URL ending in "/pic.jpg" adds "pic.jpg".
        int index = url.lastIndexOf("/");
        if (index > 0) {
            String name = url.substring(index + 1);
            if (!TextUtils.isEmpty(name)) {
                formBodyBuilder.add("name", name);
            }
        }
        StringBuilder urlBuilder = new StringBuilder("https://share-api.example/api/apps/share/outer");

        String session = StorageUtil.getSessionByAppid(
                AppbrandContext.getInst().getApplicationContext(),
                AppbrandApplication.getInst().getAppInfo().appId);

        if (!TextUtils.isEmpty(session)) {
            urlBuilder.append("?session=").append(session);
        }
        FormBody formBody = formBodyBuilder.build();
        Request request = new Request.Builder().url(urlBuilder.toString()).post(formBody).build();

        Call call = NetBus.okHttpClient.newCall(request);
        doRequest(shareChannel, call, path, desc);
    }

    /**
     * Three paths compete to finish one call: ShareCallback with the response, a user cancel of
     * the loading dialog, and a timeout posted LOADING_LIMIT ms later on the main handler. The
     * cancel and timeout paths check call.isCanceled so only the first of them cancels and
     * answers. answer also drops any second result.
     */
    private void doRequest(final String shareChannel, final Call call, String query, String desc) {
        final Dialog loadingDialog = getLoadingDialog();
        if (loadingDialog != null) {
            call.enqueue(new ShareCallback(shareChannel, loadingDialog, query, desc));
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling marks the call first, so the OkHttp onFailure that follows
                    // returns early and this listener supplies the toast and the answer.
                    if (!call.isCanceled()) {
                        call.cancel();
                        showToast(SHARE_FAIL);
                        answer("fail");
                    }
                    AppbrandEventUtils.mpShareWindow(shareChannel, mSharePosition, mStartShowTime, "cancel");
                }
            });
            loadingDialog.show();
            // Taken after show() so window events measure from when the dialog appeared.
            // ShareCallback.hideDialog and the cancel listener read the same field.
            mStartShowTime = System.currentTimeMillis();
            AppbrandContext.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If hideDialog or a user cancel has already closed the dialog, the timeout
                    // does nothing. Otherwise it dismisses the dialog, logs "fail" and toasts, and
                    // it cancels and answers only if the call is still live.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        AppbrandEventUtils.mpShareWindow(shareChannel, mSharePosition, mStartShowTime, "fail");
                        showToast(SHARE_OVER_TIME);
                        if (!call.isCanceled()) {
                            call.cancel();
                            answer("fail");
                        }
                    }
                }
            }, LOADING_LIMIT);
        }
    }

    /**
     * Prefers the host's loading dialog and falls back to LoadingDialog. Back press can cancel it,
     * which fires the cancel listener set in doRequest, but a touch outside cannot. Returns null
     * when there is no current activity.
     */
    private Dialog getLoadingDialog() {
        Dialog dialog;
        Activity activity = AppbrandContext.getInst().getCurrentActivity();
        if (activity != null) {
            dialog = HostDependManager.getInst().getLoadingDialog(activity);
            if (dialog == null) {
                dialog = new LoadingDialog(activity);
            }
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dialog = null;
        }
        return dialog;
    }

    /**
     * Receives the OkHttp result on OkHttp's callback thread. The dialog is held through a
     * WeakReference, so the pending call does not keep it reachable, and hideDialog skips it once
     * it is collected or dismissed.
     */
    class ShareCallback implements Callback {

        private WeakReference<Dialog> dialogRef;

        String shareChannel;
        String query;
        String desc;

        ShareCallback(String shareChannel, Dialog dialog, String query, String desc) {
            this.shareChannel = shareChannel;
            this.dialogRef = new WeakReference<>(dialog);
            this.query = query;
            this.desc = desc;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Cancellation comes only from the dialog cancel or timeout paths, which toast and
            // answer themselves, so this returns silently.
            if (call.isCanceled()) {
                return;
            }
            hideDialog("fail");
            showToast(SHARE_FAIL);
            answer("fail");
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Success needs a 2xx status and a body. The body is parsed into ShareResp, and only
            // errNo 0 leads on to sharing.
            if (response.isSuccessful() && response.body() != null) {
                final ShareResp resp = ShareResp.newShareResp(response.body().string());
                if (resp.errNo != 0) {
                    hideDialog("fail");
                    showToast(SHARE_FAIL);
                    answer("fail");
                } else {
                    hideDialog("success");
                    // doShare is posted to the main handler instead of running on the OkHttp
                    // thread. The dialog is hidden first so the host share UI is not covered.
                    AppbrandContext.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            doShare(resp, shareChannel, query, desc);
                        }
                    });
                }

            } else {
                if (response.body() != null) {
                    // The failed response's body is closed here. On the success path string()
                    // reads the body and closes it.
                    response.body().close();
                }
                hideDialog("fail");
                showToast(SHARE_FAIL);
                answer("fail");
            }
        }

        /**
         * Logs the window result only when it actually dismisses, so a dialog already closed by
         * the timeout or the user is not reported a second time.
         */
        private void hideDialog(String result) {
            Dialog dialog = dialogRef.get();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                AppbrandEventUtils.mpShareWindow(shareChannel, mSharePosition, mStartShowTime, result);
            }
        }
    }

    /**
     * Called on the main thread from ShareCallback or from onShow's replay. While hidden it only
     * stores its arguments. In the foreground it builds TmaShareContent from the response and
     * AppInfo and hands it to the host, whose callback logs the result and answers "ok", "fail
     * cancel" or "fail".
     */
    public void doShare(final ShareResp resp, final String shareChannel, String query, String desc) {
        // A response without data is logged and the call fails. Nothing is shared.
        if (resp.data == null) {
            AppBrandLogger.e(TAG, "data == null");
            answer("fail");
        } else if (!isForeground) {
            mNeedShare = true;
            this.mResp = resp;
            this.mShareChannel = shareChannel;
            this.mQuery = query;
            this.mDesc = desc;
        } else {
            TmaShareContent content = new TmaShareContent();
            content.title = resp.data.title;
            content.imageUrl = resp.data.imageUrl;
            content.miniImageUrl = resp.data.miniImageUrl;
            content.token = resp.data.token;
            content.ugUrl = resp.data.ugUrl;
            content.shareChannel = shareChannel;
            AppInfo appInfo = AppbrandApplication.getInst().getAppInfo();
            content.isGame = appInfo.type == 2;
            content.appId = appInfo.appId;
            content.appName = appInfo.appName;
            content.ttId = appInfo.ttId;
            content.query = query;
            content.desc = desc;
            // Orientation stays 0 unless the app config's screenOrientation equals "landscape",
            // which makes it 1. A missing config counts as "portrait".
            content.orientation = 0;
            String screenOrientation = "portrait";
            if (AppbrandApplicationImpl.getInst().getAppConfig() != null) {
                screenOrientation = AppbrandApplicationImpl.getInst().getAppConfig().screenOrientation;
            }
            if (TextUtils.equals(screenOrientation, "landscape")) {
                content.orientation = 1;
            }
            content.ttId = appInfo.ttId;
            Activity activity = AppbrandContext.getInst().getCurrentActivity();
            // The share-to-platform event and the observer removal below run whether or not an
            // activity was found.
            if (activity != null) {
                HostDependManager.getInst()
                        .shareDirectly(activity, content, new IHostDepend.ShareCallback() {
                            @Override
                            public void onSuccess() {
                                AppbrandEventUtils.mpShareResult(shareChannel, mSharePosition, "success");
                                answer("ok");
                            }

                            @Override
                            public void onCancel() {
                                AppbrandEventUtils.mpShareResult(shareChannel, mSharePosition, "cancel");
                                answer("fail cancel");
                            }

                            @Override
                            public void onFail() {
                                AppbrandEventUtils.mpShareResult(shareChannel, mSharePosition, "fail");
                                answer("fail");
                            }
                        });
            }
            AppbrandEventUtils.mpShareToPlatform(shareChannel, mSharePosition);
            // The share is now with the host, so no replay is needed and the observer is removed
            // without waiting for the host callback.
            AppbrandApplication.getInst().ungisterLifecycleObserver(mLifecycleObserver);
        }
    }

    @Override
    public String getActionName() {
        return API;
    }

    /**
     * Read and written only inside the synchronized answer. It is set by the first result, so
     * later ones from the timeout, a cancel, the network or the host are dropped.
     */
    private boolean mAnswered;

    /** Answers the JS call once ("ok", "fail", "fail cancel") and stops listening to show/hide. */
    final synchronized void answer(String result) {
        if (mAnswered) {
            return;
        }
        mAnswered = true;
        AppbrandApplication.getInst().ungisterLifecycleObserver(mLifecycleObserver);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("errMsg", buildErrorMsg(API, result));
            mApiHandlerCallback.callback(mCallBackId, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The host's app id from the init params, sent as host_id. It is separate from the mini app's
     * id, which is sent as app_id.
     */
    private String getHostId() {
        return AppbrandContext.getInst().getInitParams().getAppId();
    }


    /**
     * mLifecycleObserver 页面看到、看不到的回调
     */
    private AppbrandApplication.ILifecycleObserver mLifecycleObserver = new AppbrandApplication.ILifecycleObserver() {

        @Override
        public void onShow() {
            // Replays a share cached while hidden, 200 ms after the page shows. mNeedShare is
            // cleared before posting so repeated onShow calls queue only one replay, and doShare
            // rechecks isForeground when it runs.
            isForeground = true;
            if (mNeedShare && mResp != null) {
                mNeedShare = false;
                AppbrandContext.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doShare(mResp, mShareChannel, mQuery, mDesc);
                    }
                }, 200);
            }
        }

        @Override
        public void onHide() {
            // From now until the next onShow, doShare caches its arguments instead of sharing.
            isForeground = false;
        }
    };

    /**
     * Gives the host the first chance to show the toast from a title and duration JSON.
     * ToastManager shows the text for 1000 ms only when the host returns false.
     */
    final void showToast(String toast) {
        Activity activity = AppbrandContext.getInst().getCurrentActivity();
        JSONObject jsonObj = new JsonBuilder()
                .put("title", toast)
                .put("duration", 1500)
                .build();

        if (!HostDependManager.getInst().showToast(activity, jsonObj.toString(), toast, 1000L, null)) {
            ToastManager.showToast(activity, toast, 1000L, null);
        }
    }

    /**
     * 记录被点击的分享按钮位置
     */
    public static void setClickPosition(int clickPosition) {
        // The value is static, so the next instance's act reads it, uses it and resets it.
        ApiShareMessageDirectlyCtrl.sClickPosition = clickPosition;
    }
}
