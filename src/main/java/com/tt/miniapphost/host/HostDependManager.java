/*
 * Routes host-facing calls to one host implementation registered through setHostDepend, kept in a
 * single shared instance reached by getInst. Each forwarding method checks the registered host for
 * null and otherwise returns false, null or the base class default, which callers must read as not
 * handled. Two base-bundle methods skip the host and call AppbrandUtil directly. It also keeps two
 * lookup tables keyed by HostKey constants, string values and string resource ids, each built once
 * on first use, seeded with defaults and then offered to the host to amend.
 */
package com.tt.miniapphost.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.widget.ImageView;

import com.tt.miniapphost.NativeModule;
import com.tt.miniapphost.R;
import com.tt.miniapphost.entity.ChooseImageResultEntity;
import com.tt.miniapphost.entity.ChooseVideoResultEntity;
import com.tt.miniapphost.entity.ScanResultEntity;
import com.tt.miniapphost.entity.TmaShareContent;
import com.tt.miniapphost.image.ImageConfig;
import com.tt.miniapphost.permission.BrandPermissionUtils;

import java.util.List;

import ss.android.appbrand.AppbrandUtil;

/**
 * 宿主依赖注入管理类
 */
public class HostDependManager extends IHostDepend {

    /**
     * The registered host; null until setHostDepend runs, and every forwarding method checks it
     * before use.
     */
    private IHostDepend mHostDepend;
    /**
     * Resource ids keyed by HostKey resource keys, built on the first getHostResValue call and
     * never rebuilt.
     */
    private SparseIntArray hostResMap;
    /**
     * String values keyed by HostKey value keys such as META_URL, built on the first getHostValue
     * call and never rebuilt.
     */
    private SparseArray<String> hostValueMap;

    /**
     * sInstance is created when Holder is first initialized, which happens on the first getInst
     * call rather than when HostDependManager itself loads.
     */
    static class Holder {
        static HostDependManager sInstance = new HostDependManager();
    }

    public static HostDependManager getInst() {
        return Holder.sInstance;
    }

    /**
     * Private, so getInst is the only way to reach the instance.
     */
    private HostDependManager() {
    }

    /**
     * Replaces any earlier host, and null sends every method back to its fallback. Call it before
     * the first getHostValue or getHostResValue, since each map is built once and only at that
     * moment handed to the host for changes.
     */
    public void setHostDepend(IHostDepend hostDepend) {
        mHostDepend = hostDepend;
    }

    /**
     * Returns null when no host is registered, the same as the base default.
     */
    @Override
    public List<AppLaunchInfo> getAppLaunchInfo() {
        if (mHostDepend != null) {
            return mHostDepend.getAppLaunchInfo();
        }
        return null;
    }

    @Override
    public void jumpToWebView(Context context, String url) {
        if (mHostDepend != null) {
            mHostDepend.jumpToWebView(context, url);
        }
    }

    @Override
    public void jumpToWebView(Context context, String url, String title, boolean horizontal) {
        if (mHostDepend != null) {
            mHostDepend.jumpToWebView(context, url, title, horizontal);
        }
    }

    @Override
    public void loadImage(Context context, ImageView mIvIcon, Uri uri) {
        if (mHostDepend != null) {
            mHostDepend.loadImage(context, mIvIcon, uri);
        }
    }

    @Override
    public void loadImage(Context context, ImageView mIvIcon, Uri uri, ImageConfig config) {
        if (mHostDepend != null) {
            mHostDepend.loadImage(context, mIvIcon, uri, config);
        }
    }

    /**
     * Always answered by AppbrandUtil, so a host's own override of this method is never reached
     * through the manager.
     */
    @Override
    public boolean updateBaseBundle(Context context) {
        return AppbrandUtil.updateRemoteBaseBundle(context);
    }

    /**
     * Like updateBaseBundle, answered by AppbrandUtil alone, whatever host is registered.
     */
    @Override
    public boolean shouldUpdateBaseBundle(Context context) {
        return AppbrandUtil.shouldUpdateBaseBundle(context);
    }

    /**
     * Host first, then super, which is an empty hook; any puts the host makes land in the passed
     * map, so they overwrite the defaults seeded just before.
     */
    @Override
    protected void updateHostValueMap(SparseArray<String> valueMap) {
        if (mHostDepend != null) {
            mHostDepend.updateHostValueMap(valueMap);
        }
        super.updateHostValueMap(valueMap);
    }

    /**
     * Same order as updateHostValueMap: the host may replace the seeded resource ids in the passed
     * map, then the empty base hook runs.
     */
    @Override
    protected void updateResMap(SparseIntArray resMap) {
        if (mHostDepend != null) {
            mHostDepend.updateResMap(resMap);
        }
        super.updateResMap(resMap);
    }

    /**
     * Runs its body only while the map is null: seeds the meta key file name and the meta URL,
     * then hands the map to updateHostValueMap for the host to replace or add entries.
     */
    private void checkHostValueMap() {
        if (hostValueMap == null) {
            hostValueMap = new SparseArray<>();
            hostValueMap.put(HostKey.META_KEY_FILE_NAME, "public1024.der");
            hostValueMap.put(HostKey.META_URL, "https://developer.example/api/apps/meta");
            updateHostValueMap(hostValueMap);
        }
    }

    /**
     * One-time build for resource ids: seeds the complete and simple app-name strings, then lets
     * the host override them through updateResMap.
     */
    private void checkResValueMap() {
        if (hostResMap == null) {
            hostResMap = new SparseIntArray();
            hostResMap.put(HostKey.RES_APP_NAME, R.string.tma_brand_app_complete_name);
            hostResMap.put(HostKey.RES_APP_SIMPLE_NAME, R.string.tma_brand_app_simple_name);
            updateResMap(hostResMap);
        }
    }

    /**
     * Returns the string under key, or null when neither the defaults nor the host stored one;
     * getHostValue(HostKey.META_URL) looks up 1001 and yields the seeded URL unless the host
     * replaced it.
     */
    public String getHostValue(int key) {
        checkHostValueMap();
        return hostValueMap.get(key);
    }

    /**
     * A key missing from the map gives id 0, which getString cannot resolve, so it throws
     * Resources.NotFoundException. For example, RES_APP_NAME (101) resolves to
     * tma_brand_app_complete_name unless the host remapped it.
     */
    public String getHostResValue(Context context, int key) {
        checkResValueMap();
        return context.getString(hostResMap.get(key));
    }

    @Override
    public void syncWebViewLoginCookie(String url) {
        if (mHostDepend != null) {
            mHostDepend.syncWebViewLoginCookie(url);
        }
    }

    /**
     * With no host nothing happens and listener is never called.
     */
    @Override
    public void showShareDialog(@NonNull Activity activity, OnShareDialogEventListener listener) {
        if (mHostDepend != null) {
            mHostDepend.showShareDialog(activity, listener);
        }
    }

    /**
     * With no host the share is dropped and callback gets none of its three calls.
     */
    @Override
    public void shareDirectly(@NonNull Activity activity, @NonNull TmaShareContent content, ShareCallback callback) {
        if (mHostDepend != null) {
            mHostDepend.shareDirectly(activity, content, callback);
        }
    }

    /**
     * False means no host showed the toast, so the caller needs its own fallback.
     */
    @Override
    public boolean showToast(@NonNull Context activity, @Nullable String title, String icon, long duration, String image) {
        if (mHostDepend != null) {
            return mHostDepend.showToast(activity, title, icon, duration, image);
        }
        return false;
    }

    @Override
    public boolean hideToast() {
        if (mHostDepend != null) {
            return mHostDepend.hideToast();
        }
        return false;
    }

    @Override
    public boolean showActionSheet(@NonNull Context activity, @Nullable String title, @Nullable String[] itemList,
            @NonNull NativeModule.NativeModuleCallback<Integer> callback) {
        if (mHostDepend != null) {
            return mHostDepend.showActionSheet(activity, title, itemList, callback);
        }
        return false;
    }

    /**
     * Returns false without touching callback when no host is set, so the caller must finish the
     * request itself.
     */
    @Override
    public boolean showModal(@NonNull Context activity,
            @Nullable String title, @Nullable String content,
            @Nullable String confirmText, boolean showCancel,
            @Nullable String cancelText, @Nullable String cancelColor, @Nullable String confirmColor, @Nullable String confirmBackgroundColor,
            @NonNull NativeModule.NativeModuleCallback<Integer> callback) {
        if (mHostDepend != null) {
            return mHostDepend.showModal(activity, title, content, confirmText, showCancel, cancelText, cancelColor, confirmColor, confirmBackgroundColor, callback);
        }
        return false;
    }

    /**
     * Like showModal, returns false and leaves callBack uncalled when no host is set.
     */
    @Override
    public boolean showPickerView(@NonNull Activity activity, @Nullable String title, int currentSelectedIndex,
            @NonNull List<String> itemTitles,
            @NonNull ExtendNormalPickerCallBack<String> callBack) {
        if (mHostDepend != null) {
            return mHostDepend.showPickerView(activity, title, currentSelectedIndex, itemTitles, callBack);
        }
        return false;
    }

    @Override
    public boolean showTimePickerView(@NonNull Activity activity, @Nullable String title, int startHour, int startMinute,
            int startSecond, int endHour,
            int endMinute, int endSecond, @NonNull ExtendTimePickerCallBack<String> callBack) {
        if (mHostDepend != null) {
            return mHostDepend.showTimePickerView(activity, title, startHour, startMinute, startSecond, endHour, endMinute, endSecond, callBack);
        }
        return false;
    }

    @Override
    public boolean showDatePickerView(@NonNull Activity activity, @Nullable String title, String pickerType,
            int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay,
            int currentYear, int currentMonth, int currentDay,
            @NonNull ExtendDatePickerCallBack<String> callBack) {
        if (mHostDepend != null) {
            return mHostDepend.showDatePickerView(
                    activity, title, pickerType,
                    startYear, startMonth, startDay,
                    endYear, endMonth, endDay,
                    currentYear, currentMonth, currentDay,
                    callBack);
        }
        return false;
    }

    @Override
    public boolean showMultiPickerView(@NonNull Activity activity, @Nullable String title,
            @Nullable List<List<String>> itemTitles,
            @Nullable int[] currentSelectedIndexes, @NonNull ExtendMultiPickerCallBack callBack) {
        if (mHostDepend != null) {
            return mHostDepend.showMultiPickerView(activity, title, itemTitles, currentSelectedIndexes, callBack);
        }
        return false;
    }

    /**
     * Returns null with no host, and permissionsResultAction is not called in that case.
     */
    @Override
    public Dialog showPermissionDialog(@NonNull Activity activity, @NonNull String permission,
            @NonNull BrandPermissionUtils.PermissionsResultAction permissionsResultAction) {
        if (mHostDepend != null) {
            return mHostDepend.showPermissionDialog(activity, permission, permissionsResultAction);
        }
        return null;
    }

    /**
     * Passes sourceType as the host's second argument and index as its fourth, unchanged.
     */
    @Override
    public boolean startImagePreviewActivity(@NonNull Activity activity, @Nullable String sourceType,
            @Nullable List<String> urls, int index) {
        if (mHostDepend != null) {
            return mHostDepend.startImagePreviewActivity(activity, sourceType, urls, index);
        }
        return false;
    }

    @Override
    public Dialog getLoadingDialog(@NonNull Activity activity) {
        if (mHostDepend != null) {
            return mHostDepend.getLoadingDialog(activity);
        }
        return null;
    }

    @Override
    public boolean openLocation(@NonNull Activity activity, @Nullable String name, @Nullable String address, double latitude,
            double longitude, int scale, @Nullable String infoUrl) {
        if (mHostDepend != null) {
            return mHostDepend.openLocation(activity, name, address, latitude, longitude, scale, infoUrl);
        }
        return false;
    }

    /**
     * Returns false and never calls callBack when no host is set.
     */
    @Override
    public boolean scanCode(@NonNull Activity activity, @NonNull ExtendScanCodeCallBack callBack) {
        if (mHostDepend != null) {
            return mHostDepend.scanCode(activity, callBack);
        }
        return false;
    }

    /**
     * Never null: with no host the base class supplies a new ScanResultEntity whose shouldHandle
     * is false.
     */
    @Override
    @NonNull
    public ScanResultEntity handleActivityScanResult(int requestCode, int resultCode, Intent data) {
        if (mHostDepend != null) {
            return mHostDepend.handleActivityScanResult(requestCode, resultCode, data);
        }
        return super.handleActivityScanResult(requestCode, resultCode, data);
    }

    /**
     * count, compressed, showCamera and sourceType go through unchecked; any limit is left to the
     * host.
     */
    @Override
    public boolean chooseImage(@NonNull Activity activity, int count, boolean compressed, boolean showCamera,
            @Nullable String sourceType) {
        if (mHostDepend != null) {
            return mHostDepend.chooseImage(activity, count, compressed, showCamera, sourceType);
        }
        return false;
    }

    @Override
    public boolean chooseVideo(@NonNull Activity activity, int count, boolean compressed, boolean showCamera,
            @Nullable String sourceType) {
        if (mHostDepend != null) {
            return mHostDepend.chooseVideo(activity, count, compressed, showCamera, sourceType);
        }
        return false;
    }

    /**
     * Never null: falls back to a new ChooseImageResultEntity with shouldHandle false and a null
     * media list.
     */
    @Override
    @NonNull
    public ChooseImageResultEntity handleActivityImageResult(final int requestCode, final int resultCode, final Intent data) {
        if (mHostDepend != null) {
            return mHostDepend.handleActivityImageResult(requestCode, resultCode, data);
        }
        return super.handleActivityImageResult(requestCode, resultCode, data);
    }

    /**
     * Same fallback as the image variant: a new ChooseVideoResultEntity with shouldHandle false
     * and a null URL list.
     */
    @Override
    @NonNull
    public ChooseVideoResultEntity handleActivityVideoResult(int requestCode, int resultCode, Intent data) {
        if (mHostDepend != null) {
            return mHostDepend.handleActivityVideoResult(requestCode, resultCode, data);
        }
        return super.handleActivityVideoResult(requestCode, resultCode, data);
    }
}
