/*
 * Defines what a host app supplies for mini-app features: webviews, image loading, sharing,
 * toasts, dialogs, pickers, maps, code scanning and media choosing. The webview, image loading and
 * sharing methods are abstract and must be implemented. The rest are overridable, with defaults
 * that return false, null or a fresh result entity, where false means the host declined. The
 * handleActivity methods take onActivityResult arguments and by default return non-null entities
 * with shouldHandle false. Nested callback interfaces carry picker, scan and share outcomes back,
 * and the nested constants name the keys and string values some methods accept.
 */
package com.tt.miniapphost.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringDef;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.widget.ImageView;

import com.tt.miniapphost.NativeModule;
import com.tt.miniapphost.entity.ChooseImageResultEntity;
import com.tt.miniapphost.entity.ChooseVideoResultEntity;
import com.tt.miniapphost.entity.ScanResultEntity;
import com.tt.miniapphost.entity.TmaShareContent;
import com.tt.miniapphost.image.ImageConfig;
import com.tt.miniapphost.permission.BrandPermissionUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * TMA相关宿主依赖
 */
public abstract class IHostDepend {

    /**
     * 获取应用启动信息
     */
    public List<AppLaunchInfo> getAppLaunchInfo() {
        // A host that does not override this makes HostDependManager return null too, so callers
        // must handle null.
        return null;
    }

    /**
     * 跳转内部webview
     */
    public abstract void jumpToWebView(Context context, String url);

    /**
     * 跳转内部webview，可指定标题及显示选项
     */
    public abstract void jumpToWebView(Context context, String url, String title, boolean showTitle);

    /**
     * 加载imageview
     */
    public abstract void loadImage(Context context, ImageView imageView, Uri uri);

    /**
     * 加载imageview
     *
     * @param config    image 配置类
     */
    public abstract void loadImage(Context context, ImageView imageView, Uri uri, ImageConfig config);

    /**
     * 更新基础库
     */
    @Deprecated
    public boolean updateBaseBundle(Context context) {
        // Default false; HostDependManager never delegates here, so a host override is not reached
        // through the manager.
        return false;
    }

    /**
     * 是否应该更新基础库
     */
    @Deprecated
    public boolean shouldUpdateBaseBundle(Context context) {
        // Same as updateBaseBundle: the manager answers this through AppbrandUtil, not through the
        // host.
        return false;
    }

    /**
     * 更新Host KV 数据
     */
    @Deprecated
    protected void updateHostValueMap(SparseArray<String> valueMap) {

    }

    /**
     * 更新Host resource数据
     */
    @Deprecated
    protected void updateResMap(SparseIntArray resMap) {
    }

    /**
     * Integer keys for HostDependManager's lookups: 1001 and 1002 index the string value map, 101
     * and 102 index the resource id map. The two maps are separate, so a value key and a resource
     * key could share a number without clashing.
     */
    public static class HostKey {
        public static final int META_URL = 1001;
        public static final int META_KEY_FILE_NAME = 1002;
        public static final int RES_APP_NAME = 101;
        public static final int RES_APP_SIMPLE_NAME = 102;
    }

    /**
     * Empty by default; HostDependManager forwards the URL to the host's override only when a host
     * is set.
     */
    @Deprecated
    protected void syncWebViewLoginCookie(String hostUrl) {
    }

    /**
     * 分享功能
     */

    /**
     * 分享的回调
     */
    public interface ShareCallback {
        /**
         * Share outcome hooks passed to shareDirectly; the manager only passes them on and never
         * calls them itself.
         */
        void onSuccess();

        void onCancel();

        void onFail();
    }

    /**
     * 展示分享对话框
     */
    public abstract void showShareDialog(@NonNull Activity activity, OnShareDialogEventListener listener);

    /**
     * 直接分享行为
     */
    public abstract void shareDirectly(@NonNull Activity activity, @NonNull TmaShareContent shareContent, ShareCallback shareCallback);

    /**
     * Toast图标类型
     */
    @StringDef({TOAST_ICON_TYPE_SUCCESS, TOAST_ICON_TYPE_LOADING, TOAST_ICON_TYPE_OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TOAST_ICON_TYPE {

    }

    /**
     * Values listed by the TOAST_ICON_TYPE annotation; it has source retention, so nothing checks
     * them at runtime and showToast takes any nullable String.
     */
    public static final String TOAST_ICON_TYPE_SUCCESS = "success";
    public static final String TOAST_ICON_TYPE_LOADING = "loading";
    public static final String TOAST_ICON_TYPE_OTHER = "other";


    /**
     * 宿主展示toast 的标准实现
     *
     * @param context  上下文
     * @param title    提示的标题，可为null
     * @param icon     图标类型，参考 {@link IHostDepend#TOAST_ICON_TYPE}
     * @param duration 显示多长时间
     * @param image    图片地址
     * @return true : 宿主自己处理了这个事件; false: 宿主拒绝处理
     */
    public boolean showToast(@NonNull Context context, @Nullable String title, @Nullable String icon, long duration, @Nullable String image) {
        // Default false means declined; HostDependManager returns the same false when no host is
        // registered.
        return false;
    }

    /**
     * 宿主隐藏Toast的标准实现
     *
     * @return true : 宿主自己处理了这个事件; false: 宿主拒绝处理
     */
    public boolean hideToast() {
        // Default false, meaning the host hid no toast.
        return false;
    }

    /**
     * 宿主展示ActionSheet提示框的标准实现
     *
     * @param context  上下文
     * @param title    提示的标题，可为null
     * @return true : 宿主自己处理了这个事件; false: 宿主拒绝处理
     */
    public boolean showActionSheet(@NonNull Context context, @Nullable String title, @Nullable String[] itemList,
                                   @NonNull NativeModule.NativeModuleCallback<Integer> callback) {
        // The default leaves callback uncalled, so after a false return the caller must do its own
        // handling.
        return false;
    }

    /**
     * 宿主展示showModal提示框的标准实现
     *
     * @param context  上下文
     * @param title    提示的标题，可为null
     * @return true : 宿主自己处理了这个事件; false: 宿主拒绝处理
     */
    public boolean showModal(@NonNull Context context, @Nullable String title,
                             @Nullable String content,
                             @Nullable String confirmText,
                             boolean showCancel,
                             @Nullable String cancelText,
                             @Nullable String cancelColor,
                             @Nullable String confirmColor,
                             @Nullable String confirmBackgroundColor,
                             @NonNull NativeModule.NativeModuleCallback<Integer> callback) {
        // Color arguments are plain strings and no format is checked here; the default declines
        // and leaves callback uncalled.
        return false;
    }

    /**
     * 打开地图，查看位置
     *
     * @param name      位置名称
     * @param address   地址详情说明
     * @param latitude  纬度
     * @param longitude 经度
     * @param scale     地图缩放级别
     * @param infoUrl   查看位置界面显示的超链接
     * @return true : 宿主自己处理了这个事件; false: 宿主拒绝处理
     */
    public boolean openLocation(@NonNull Activity activity, @Nullable String name, @Nullable String address,
                                double latitude,
                                double longitude, int scale, @Nullable String infoUrl) {
        // latitude, longitude and scale are passed with no range checks; the default declines with
        // false.
        return false;
    }

    /**
     * Shared end states for the normal, time, date and multi picker callbacks: cancel, dismiss,
     * and failure with an optional message.
     */
    public interface ExtendPickerBaseCallBack {
        void onCancel();

        void onDismiss();

        void onFailure(@Nullable String infoMsg);
    }

    /**
     * 日期选择器的类型
     */
    @StringDef({DATE_PICKER_TYPE_DAY, DATE_PICKER_TYPE_MONTH, DATE_PICKER_TYPE_YEAR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DATE_PICKER_TYPE {

    }

    /**
     * Allowed pickerType values listed by DATE_PICKER_TYPE; the annotation is source-retained, and
     * HostDependManager's override declares a plain String, so nothing checks the value at
     * runtime.
     */
    public static final String DATE_PICKER_TYPE_DAY = "day";
    public static final String DATE_PICKER_TYPE_MONTH = "month";
    public static final String DATE_PICKER_TYPE_YEAR = "year";

    /**
     * 普通选择器的回调
     */
    public interface ExtendNormalPickerCallBack<T> extends ExtendPickerBaseCallBack {
        /**
         * showPickerView fixes T to String, so item arrives as a String.
         */
        void onItemPicked(int index, T item);
    }

    /**
     * 时间选择器的回调
     */
    public interface ExtendTimePickerCallBack<T> extends ExtendPickerBaseCallBack {
        /**
         * Reports hour and minute only, each as T, which showTimePickerView fixes to String.
         */
        void onTimePicked(T hour, T minute);
    }

    /**
     * 日期选择器的回调
     */
    public interface ExtendDatePickerCallBack<T> extends ExtendPickerBaseCallBack {
        /**
         * Year, month and day each arrive as T, which is String in showDatePickerView.
         */
        void onDatePicked(T year, T month, T day);
    }

    /**
     * 宿主展示选择器的标准实现
     *
     * @return true : 宿主自己处理了这个事件; false: 宿主拒绝处理
     */
    public boolean showPickerView(@NonNull Activity activity, @Nullable String title, final int currentSelectedIndex,
                                  @NonNull final List<String> itemTitles,
                                  @NonNull final ExtendNormalPickerCallBack<String> callBack) {
        // Default false; currentSelectedIndex is not checked against the size of itemTitles here.
        return false;
    }

    /**
     * 宿主展示时间选择器的标准实现
     *
     * @return true : 宿主自己处理了这个事件; false: 宿主拒绝处理
     */
    public boolean showTimePickerView(@NonNull Activity activity, @Nullable String title,
                                      final int startHour,
                                      final int startMinute,
                                      final int startSecond,
                                      final int endHour,
                                      final int endMinute,
                                      final int endSecond,
                                      @NonNull final ExtendTimePickerCallBack<String> callBack) {
        // Bounds arrive as separate hour, minute and second ints, while the callback reports hour
        // and minute only; the default declines.
        return false;
    }

    /**
     * 宿主展示日期选择器的标准实现
     * <p>
     * 传入type 的类型是年月日中的一个
     *
     * @return true : 宿主自己处理了这个事件; false: 宿主拒绝处理
     */
    public boolean showDatePickerView(@NonNull Activity activity, @Nullable String title,
                                      @DATE_PICKER_TYPE String pickerType,
                                      final int startYear,
                                      final int startMonth,
                                      final int startDay,
                                      final int endYear,
                                      final int endMonth,
                                      final int endDay,
                                      final int currentYear,
                                      final int currentMonth,
                                      final int currentDay,
                                      @NonNull final ExtendDatePickerCallBack<String> callBack) {
        // No order among the start, current and end dates is checked here; the default declines
        // with false.
        return false;
    }

    /**
     * 扫描码识别的返回
     */
    public interface ExtendScanCodeCallBack {
        /**
         * Either value may be null, so a receiver must check each one.
         */
        void onScanResult(@Nullable String resultStr, @Nullable String scanType);
    }

    /**
     * 直接打开二维码识别功能
     *
     * @return true : 宿主自己处理了这个事件; false: 宿主拒绝处理
     */
    public boolean scanCode(@NonNull Activity activity, @NonNull ExtendScanCodeCallBack callBack) {
        // Default false, and callBack is never invoked.
        return false;
    }

    /**
     * 处理Activity onActivityResult 中的扫码结果
     */
    @NonNull
    public ScanResultEntity handleActivityScanResult(int requestCode, int resultCode, Intent data) {
        // The default entity has shouldHandle false and a null result, so callers can see nothing
        // was handled without a null check on the entity.
        return new ScanResultEntity();
    }

    /**
     * 多项选择器的回调
     */
    public interface ExtendMultiPickerCallBack extends ExtendPickerBaseCallBack {
        void onConfirm(int[] itemIds);

        /**
         * columnItemTitle is typed Object, so a receiver must cast it to use it as text.
         */
        void onWheeled(int column, int columnItemIndex, Object columnItemTitle);
    }

    /**
     * 展示多项选择器
     *
     * @param itemTitles             多项基本信息
     * @param currentSelectedIndexes 每项初始位置
     * @param callBack               回调
     */
    public boolean showMultiPickerView(@NonNull Activity activity, @Nullable String title,
                                       @Nullable List<List<String>> itemTitles,
                                       @Nullable int[] currentSelectedIndexes, @NonNull ExtendMultiPickerCallBack callBack) {
        // itemTitles and currentSelectedIndexes may both be null; the default declines with false.
        return false;
    }

    /**
     * 弹出自定义权限对话框
     */
    public Dialog showPermissionDialog(@NonNull Activity activity, @NonNull String permission, @NonNull BrandPermissionUtils
            .PermissionsResultAction
            permissionsResultAction) {
        // Null means no custom dialog; HostDependManager returns the same null when no host is
        // set.
        return null;
    }

    /**
     * 展示图片，预览图片
     */
    public boolean startImagePreviewActivity(@NonNull Activity activity, @Nullable String currentUrl,
                                             @Nullable List<String> sourceUrls, int currentIndex) {
        // Default false; both the current URL and the URL list may be null.
        return false;
    }

    /**
     * 宿主想自己处理LoadingDialog，可以自己实现
     */
    public Dialog getLoadingDialog(@NonNull Activity activity) {
        // Default null, which HostDependManager also returns when no host is set.
        return null;
    }


    /* --------------------------------------------------------------------- 选择图片 ----------------------------------------------------------------------------------------------------------------------*/

    /**
     * @param count      最多能选择多少项媒体
     * @param compressed 照片是否压缩
     * @param showCamera 是否打开相机
     * @param sourceType 来源，拍照还是相册
     * @return true : 宿主自己处理了这个事件; false: 宿主拒绝处理
     */
    public boolean chooseImage(@NonNull Activity activity, int count, boolean compressed, boolean showCamera,
                               @Nullable String sourceType) {
        // Default false; count is not checked here, so any limit is the host's to enforce.
        return false;
    }

    /**
     * 处理Activity onActivityResult 中的选择图片结果
     *
     * @param requestCode 自定义的请求码
     */
    @NonNull
    public ChooseImageResultEntity handleActivityImageResult(final int requestCode, final int resultCode, final Intent data) {
        // The default entity has shouldHandle false and a null media list.
        return new ChooseImageResultEntity();
    }

    /* --------------------------------------------------------------------- 选择视频 ----------------------------------------------------------------------------------------------------------------------*/

    /**
     * @param count      最多可以选择的视频数
     * @param compressed 是否压缩
     * @param showCamera 照片墙是否显示拍照按钮
     * @param sourceType 来源，拍照还是相册
     * @return true : 宿主自己处理了这个事件; false: 宿主拒绝处理
     */
    public boolean chooseVideo(@NonNull Activity activity, int count, boolean compressed, boolean showCamera,
                               @Nullable String sourceType) {
        // Default false, the same value HostDependManager returns when no host is set.
        return false;
    }


    /**
     * 处理Activity onActivityResult 中的选择视频结果
     *
     * @param requestCode 自定义的请求码
     */
    @NonNull
    public ChooseVideoResultEntity handleActivityVideoResult(int requestCode, int resultCode, Intent data) {
        // The default entity has shouldHandle false and a null URL list.
        return new ChooseVideoResultEntity();
    }

}
