/*
 * Holds the app's server-driven settings as fields tagged @SettingKey, with getters that turn
 * stored ints into booleans or apply fallbacks. AppSettings$$Impl loads, saves and updates these
 * fields. Here loadData and saveData are empty, and tryUpdateAppSetting only sets
 * UpdateSettings.checkSignature and drops the caches built from JSON strings. Two such caches, the
 * safe domain list and the no-history category set, are parsed on first use and rebuilt after each
 * update clears them. Several getters return fixed values, and the ad landing page getters read
 * named keys from one JSON object with per-key defaults.
 */
package com.ss.android.article.base.app.setting;

import android.content.SharedPreferences;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.bytedance.article.common.setting.ISettings;
import com.bytedance.article.common.setting.SettingKey;
import com.bytedance.article.common.setting.Transient;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.AppResourceIds;
import com.ss.android.article.base.app.AppData;
import com.ss.android.article.base.feature.app.constant.DefaultUrls;
import com.ss.android.common.app.AppContext;
import com.ss.android.newmedia.NewMediaApplication;
import com.ss.android.update.UpdateSettings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AppSettings implements ISettings {
    /**
     * Stays null unless a Robust patch is loaded; while null, each PatchProxy check falls through
     * to the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //刷新策略
    public static final int REFRESH_STRATEGY_STICKY_2000MS = 0;
    /**
     * REFRESH_STRATEGY_NONE works out to 1, one above the sticky strategy's 0.
     */
    public static final int REFRESH_STRATEGY_NONE = (REFRESH_STRATEGY_STICKY_2000MS + 1);
    //是否显示刷新按钮
    @SettingKey
    int mShowRefreshButton;
    //Wap监控秒数
    @SettingKey
    int mWapMonitorSeconds;
    //是否关闭文章详情页动画
    @SettingKey
    int mDisableDetailWebViewAnimation;
    //是否关闭文章详情页预加载
    @SettingKey
    int mDisableDetailFragmentPreload;
    //联系人上传的版本控制
    @SettingKey
    long mUploadContactControl;
    //接口调用延时
    @SettingKey
    int mRequestMobileDelay;
    /**
     * This key is read only from the update JSON in tryUpdateAppSetting and is never stored in
     * preferences.
     */
    private static final String KEY_CHECK_SIGNATURE = "check_signature";
    //第三方登录入口的配置数组
    @SettingKey
    JSONArray mThirdPartyLoginConfig;
    //是否关闭delay finish的检测
    @SettingKey
    int mDisableDelayFinish;
    //是否关闭详情页302的检测
    @SettingKey
    int mDisableDetail302Check;
    //是否允许大图dialog重复弹出
    @SettingKey
    int mLargeImageDialogController;
    //是否展示首次刷新提示
    @Transient
    @SettingKey
    int mFirstRefreshTips;
    //首次刷新提示的间隔
    @Transient
    @SettingKey
    int mFirstRefreshTipsInterval;
    //内置H5页面的设置
    @SettingKey
    String mH5Settings;
    /**
     * Returns a fixed true; no field affects it.
     */
    public boolean getHuoshanDetailControl(){
        return true;
    }
    public boolean isAntiSpamOpen() {
        // Any positive value counts as on, so 2 is on while 0 and negative values are off.
        // loadData defaults the field to 1.
        return mAntiSpamOpen > 0;
    }
    //是否开启防采集功能
    @SettingKey
    int mAntiSpamOpen;
    /**
     * 获取 内置H5页面设置的 Json串
     */
    public String getH5Settings() {
        return mH5Settings;
    }

    public boolean isFirstRefreshTips() {
        // Only exactly 1 counts. Because the field is @Transient, it is 0 after each load until an
        // update or setFirstRefreshTips changes it.
        return  mFirstRefreshTips == 1;
    }

    public void setFirstRefreshTips(boolean isFirst) {
        // Stores 1 or 0 so isFirstRefreshTips reads the value back. saveData does not persist it.
        mFirstRefreshTips = isFirst?1:0;
    }

    public int getFirstRefreshTipsInterval() {
        return mFirstRefreshTipsInterval;
    }

    //是否在feed中播放视频
    @SettingKey
    public int mPlayVideoInFeed;
    //是否开启单图样式改造
    @SettingKey
    int mSingleImageGravityChange;
    //是否开启feed cell间距改造
    @SettingKey
    public int mFeedCellSpacingChange;
    //是否开启视频通栏样式改造
    @SettingKey
    int mVideoCellChange;
    //是否展示二级频道
    @SettingKey
    int mSubChannelItem;
    //是否预加载feed
    @SettingKey
    int mPreloadFeed;
    //emoji字体修复地址
    @SettingKey
    public String mEmojiUrl;
    @SettingKey
    public String mSGGameConfig;
    //是否改造feed cell间距
    public boolean isFeedCellSpacingChange(){
        // Any nonzero value passes here, while isMaxCellSpacingChange also needs the value to be
        // exactly 1.
        return mFeedCellSpacingChange != 0;
    }

    @SettingKey
    long mLaunchDelayTime;
    /**
     * Raw JSON array text; getSafeDomainList parses it into mSafeDomainList.
     */
    @SettingKey
    String mSafeDomainListString;
    /**
     * Parsed cache of mSafeDomainListString. Null means not yet parsed, and tryUpdateAppSetting
     * sets it back to null.
     */
    private List<String> mSafeDomainList;
    @SettingKey
    int mIconAliasEnable;
    //是否使用TTEngine
    @SettingKey
    int mTTEngineEnable;
    //是否使用TTPlayer
    @SettingKey
    int mTTPlayerEnable;
    //是否开启TTPlayer跨进程模式
    @SettingKey
    int mTTPlayerIPEnable;

    //feed页面下拉刷新策略
    @SettingKey
    int mRefreshStrategy;
    //落地页允许的scheme白名单
    @SettingKey
    JSONArray mAllowedSchemeArray;
    public boolean isShowRefreshButton() {
        return mShowRefreshButton == 1;
    }
    //单大图样式是否改造
    public boolean isSingleImageGravityChange() {
        return mSingleImageGravityChange == 1;
    }
    //cell间距是否改造
    public boolean isMaxCellSpacingChange() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9057, new Class[0], boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9057, new Class[0], boolean.class);
        }
        // Both tests must pass. For a value of 2 the first test is true and the second false, so
        // only 1 gives true.
        return isFeedCellSpacingChange() && mFeedCellSpacingChange == 1;
    }
    //视频通栏样式改造
    public boolean isVideoCellChange() {
        return mVideoCellChange == 1;
    }
    //是否展示二级频道
    public boolean isShowSubChannel() {
        return mSubChannelItem == 1;
    }

    public boolean shouldPreloadFeed() {
        return mPreloadFeed == 1;
    }

    //是否使用TTEngine
    public boolean isTTEngineEnable() {return mTTEngineEnable != 0;}

    //是否使用TTPlayer
    public boolean isTTPlayerEnable() {return mTTPlayerEnable != 0;}

    //是否开启TTPlayer跨进程模式
    public boolean isTTPlayerIPEnable() {
        return mTTPlayerIPEnable != 0;
    }

    /**
     * 获取feed页面刷新策略
     */
    public int getRefreshStrategy() {
        return mRefreshStrategy;
    }

    public JSONArray getAllowedSchemeArray() {
        return mAllowedSchemeArray;
    }
    //安全域名列表, 首次调用时从json串解析
    public List<String> getSafeDomainList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9058, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9058, new Class[0], List.class);
        }
        // Parses only while the cache is null. After that, every call returns the same list object
        // until tryUpdateAppSetting clears it.
        if (mSafeDomainList == null) {
            mSafeDomainList = new ArrayList<>();
            try {
                // An empty or malformed string throws JSONException. The list is then left empty
                // but non-null, so the parse is not retried until the next update.
                JSONArray jsonArray = new JSONArray(mSafeDomainListString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Blank entries are skipped; for ["a",""] the list holds only "a".
                    if (!TextUtils.isEmpty(jsonArray.optString(i))) {
                        mSafeDomainList.add(jsonArray.optString(i));
                    }
                }
            } catch (JSONException e) {
                Logger.handleException(e);
            }
        }
        // The cache itself is returned, so a caller that changes it changes what every later
        // caller sees.
        return mSafeDomainList;
    }

    //lockscreen是否开启
    @SettingKey
    int mLockScreenEnable;
    //lockscreen sdk 卡片类型
    @SettingKey
    int mLockScreenCardType;
    public boolean isLockScreenEnable() {
        return mLockScreenEnable == 1;
    }

    /**
     * 锁屏SDK卡片类型
     */
    public int getLockScreenCardType() {
        return mLockScreenCardType;
    }

    //红包是否开启
    @SettingKey
    int mRedPacketEnable;
    public boolean isRedPacketEnable() {
        return mRedPacketEnable == 1;
    }

    //是否开启点击监控
    @SettingKey
    int mClickMonitor;
    @SettingKey
    String mDefaultCategory;
    @SettingKey
    String mDefaultTab;
    @SettingKey
    String mRecommendCategoryName;
    public boolean isClickMonitor() {
        return mClickMonitor == 1;
    }


    public String getDefaultCategory() {
        return mDefaultCategory;
    }

    public String getDefaultTab() {
        return mDefaultTab;
    }

    public String getRecommendCategoryName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9059, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9059, new Class[0], String.class);
        }
        if (TextUtils.isEmpty(mRecommendCategoryName)) {
            // An empty value is replaced by the bundled string resource and stored back in the
            // field, so a later saveData writes that text under the preference key.
            mRecommendCategoryName = AppContext.getInst().getResources().getString(AppResourceIds.ArticleStringRes.default_recommend_category_name);
        }
        return mRecommendCategoryName;
    }

    @SettingKey
    String mNoHistoryCategoriesJson;
    /**
     * Filled lazily from mNoHistoryCategoriesJson. It is final, so it is cleared in place and
     * never replaced.
     */
    final Set<String> mNoHistoryCategories = new HashSet<>();
    private Set<String> getNoHistoryCategories() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9060, new Class[0], Set.class)) {
            return (Set) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9060, new Class[0], Set.class);
        }
        // Parses only when JSON text exists and the set is empty. An array with no entries
        // therefore leaves the set empty, and it is parsed again on the next call.
        if (!TextUtils.isEmpty(mNoHistoryCategoriesJson) && mNoHistoryCategories.isEmpty()) {
            try {
                JSONArray nohistoryJson = new JSONArray(mNoHistoryCategoriesJson);
                mNoHistoryCategories.clear();
                for (int i = 0; i < nohistoryJson.length(); i++) {
                    // Any failure, whether in parsing or on an element, is swallowed by the catch,
                    // and entries added before the failure stay in the set.
                    mNoHistoryCategories.add(nohistoryJson.getString(i));
                }
            } catch (Exception e) {
            }
        }
        return mNoHistoryCategories;
    }

    public boolean clearCategoryHistory(String category) {
        if (PatchProxy.isSupport(new Object[]{category}, this, changeQuickRedirect, false, 9061, new Class[]{String.class}, boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{category}, this, changeQuickRedirect, false, 9061, new Class[]{String.class}, boolean.class)).booleanValue();
        }
        // An "ALL_CATEGORY" entry matches every category. Otherwise only listed names match: with
        // ["news"], "news" returns true and "video" returns false.
        if (getNoHistoryCategories().contains("ALL_CATEGORY")) {
            return true;
        }
        if (getNoHistoryCategories().contains(category)) {
            return true;
        }
        return false;
    }

    public boolean isIconAliasEnable() {
        return mIconAliasEnable != 0;
    }

    //是否启用视频降级到系统播放器的策略
    public boolean canDemotionToAndroidMediaPlayer() {
        return demotionToAndroidPlayer;
    }
    /**
     * Defaults to true in loadData and is changed only by tryUpdateAppSetting.
     */
    @SettingKey
    boolean demotionToAndroidPlayer;

    /**
     * Empty here; AppSettings$$Impl overrides it to read every field.
     */
    @Override
    public void loadData(SharedPreferences sp) {
    }

    public int getHuoShanVideoIndexForSwipeGuide() {
        // Fixed value; no setting feeds this getter or getDetailLoadMoreOption below.
        return 5;
    }

    public int getDetailLoadMoreOption(){
        return 1;
    }

    /**
     * Empty here; AppSettings$$Impl overrides it to write every field.
     */
    @Override
    public void saveData(SharedPreferences.Editor editor) {
    }

    @Override
    public boolean tryUpdateAppSetting(JSONObject newSetting) {
        // Set before the patch check, but it is returned only after the cache reset below, always
        // as false.
        boolean result = false;
        if (PatchProxy.isSupport(new Object[]{newSetting}, this, changeQuickRedirect, false, 9056, new Class[]{JSONObject.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{newSetting}, this, changeQuickRedirect, false, 9056, new Class[]{JSONObject.class}, boolean.class);
        }
        // checkSignature becomes false only when the key is present with value 0. A missing key
        // reads as -1, which leaves the check on.
        UpdateSettings.checkSignature = newSetting.optInt(KEY_CHECK_SIGNATURE, -1) != 0;
        // 设置更新后清空由json串解析出的缓存
        mSafeDomainList = null;
        // Cleared in place so the next getNoHistoryCategories call parses again. AppSettings$$Impl
        // calls this method before assigning the new JSON strings, so the rebuilt caches see the
        // new text.
        mNoHistoryCategories.clear();
        return result;
    }

    public int getWapMonitorSeconds() {
        return mWapMonitorSeconds;
    }

    //是否禁用文章详情页WebView的渲染动画
    public boolean disableDetailWebViewAnimation() {
        return mDisableDetailWebViewAnimation != 0;
    }

    //是否禁用文章详情页fragment的预加载
    public boolean disableDetailFragmentPreload() {
        return mDisableDetailFragmentPreload != 0;
    }

    /**
     * 联系人上传的版本号
     */
    public long getUploadContactControl() {
        return mUploadContactControl;
    }

    /**
     * 获取手机号接口的调用延时
     */
    public int getRequestMobileDelay() {
        return mRequestMobileDelay;
    }

    /**
     * 获取第三方登录入口的配置数组
     */
    public JSONArray getThirdPartyLoginConfig() {
        return mThirdPartyLoginConfig;
    }

    /**
     * 是否禁用article detail的delay finish检测.
     */
    public boolean disabledDelayFinish() {
        return mDisableDelayFinish != 0;
    }

    //是否允许大图dialog重复弹出
    public boolean isLargeImageDialogRepeatEnabled(){
        return mLargeImageDialogController != 0;
    }

    //是否禁用详情页302跳转的检测
    public boolean disableDetail302Check() {
        return mDisableDetail302Check != 0;
    }

    public int getShortVideoDensityControl() {
        // These getters return fixed values that no setting can change.
        return 2;
    }

    //是否开启详情页视频缓存
    public boolean isTTDetailVideoCacheEnable() {
        return false;
    }

    public int getDetailSwipeUpOption() {
        return 0;
    }

    public String getUGCVideoDownloadInfo() {
        return "";
    }

    public int getPostBottomLayoutStyle() {
        return 1;
    }

    public String getFeedCellIconName() {
        // Returns a fixed label string rather than reading any setting.
        return "转发";
    }

    @SettingKey
    JSONObject mAdLandingPageConfig;

    //是否开启广告落地页自动跳转的流控
    public boolean isEnableControlAdLandingPageAutoJump() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9062, new Class[0], boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9062, new Class[0], boolean.class);
        }
        // Off unless a config exists and its key equals 1; when the key is absent it reads as 0.
        if (mAdLandingPageConfig != null && mAdLandingPageConfig.optInt("tt_ad_landing_page_auto_jump_control_enabled", 0) == 1) {
            return true;
        }
        return false;
    }

    //广告落地页自动跳转的白名单, 即可以自动跳转的scheme列表
    public JSONArray getAdAutoJumpAllowedSchemeList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9063, new Class[0], JSONArray.class)) {
            return (JSONArray) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9063, new Class[0], JSONArray.class);
        }
        // Null when there is no config or when the key is missing or not an array.
        return mAdLandingPageConfig != null ? mAdLandingPageConfig.optJSONArray("tt_ad_landing_page_auto_jump_allow_list") : null;
    }

    //是否开启广告落地页点击跳转的流控
    public boolean isEnableControlAdLandingPageClickJump() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9064, new Class[0], boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9064, new Class[0], boolean.class);
        }
        // Unlike auto jump, this key defaults to 1, so a config without it turns click control on.
        // With no config at all, the result stays false.
        if (mAdLandingPageConfig != null && mAdLandingPageConfig.optInt("tt_ad_landing_page_click_jump_control_enabled", 1) == 1) {
            return true;
        }
        return false;
    }

    //广告落地页点击跳转黑名单, 即需要拦截的scheme列表
    public JSONArray getAdClickJumpInterceptSchemeList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9065, new Class[0], JSONArray.class)) {
            return (JSONArray) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9065, new Class[0], JSONArray.class);
        }
        // Null when there is no config or when the key is missing or not an array.
        return mAdLandingPageConfig != null ? mAdLandingPageConfig.optJSONArray("tt_ad_landing_page_click_jump_intercept_list") : null;
    }

    public long getAdClickJumpAllowedInterval() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9066, new Class[0], long.class)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9066, new Class[0], long.class)).longValue();
        }
        // A config without the interval key gives 1000, while no config at all gives 0.
        return mAdLandingPageConfig != null?mAdLandingPageConfig.optLong("tt_ad_landing_page_click_jump_interval", 1000l):0l;
    }

    public String getAdClickJumpInterceptTips() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9067, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9067, new Class[0], String.class);
        }
        // Starts from the bundled resource text. The config's value replaces it only when the key
        // is present, because optString keeps the given fallback otherwise.
        String mAdClickJumpInterceptTips = NewMediaApplication.getInst().getResources().getString(AppResourceIds.ArticleStringRes.ad_click_jump_intercept_tips);
        if (mAdLandingPageConfig != null) {
            mAdClickJumpInterceptTips = mAdLandingPageConfig.optString("tt_ad_landing_page_click_jump_intercept_tips", mAdClickJumpInterceptTips);
        }
        return  mAdClickJumpInterceptTips;
    }

    public boolean shouldInterceptAdJump() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9068, new Class[0], boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9068, new Class[0], boolean.class);
        }
        // True only when a config exists and the key is exactly 1; an absent key reads as 0.
        if (mAdLandingPageConfig != null && mAdLandingPageConfig.optInt("tt_should_intercept_ad_jump", 0) == 1) {
            return true;
        }

        return false;
    }
    //落地页是否显示进度条
    @SettingKey
    int mLandingPageProgressBarVisible;
    public boolean isLandingPageProgressBarVisible() {
        // Only exactly 1 shows the bar; loadData defaults the field to 0.
        return mLandingPageProgressBarVisible == 1;
    }

    @SettingKey
    JSONObject mTemplateRouteJson;

    public  String getSearchTemplate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9069, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9069, new Class[0], String.class);
        }
        String searchTemplateName;
        // Used only when the "search" entry is non-empty. A name "s" becomes
        // DefaultUrls.buildUrl("s?from=%1$s&keyword=%2$s"), with two positional slots for the
        // source and the keyword.
        if (mTemplateRouteJson != null && !TextUtils.isEmpty(searchTemplateName = mTemplateRouteJson.optString("search", ""))) {
            return DefaultUrls.buildUrl(searchTemplateName + "?from=%1$s&keyword=%2$s");
        }

        // Also reached when mTemplateRouteJson is null, for example after an update sent a value
        // that was not an object.
        return DefaultUrls.DEFAULT_SEARCH_TEMPLATE;
    }
    //是否开启离线包功能
    @SettingKey
    int mWebOfflineEnable;

    public boolean isWebOfflineEnable() {
        // Any nonzero value turns the feature on; the default is 0.
        return mWebOfflineEnable != 0;
    }
    //单一频道模式开关
    @SettingKey
    int mUseSingleCategory;
    public boolean isUseSingleCategory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9070, new Class[0], boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9070, new Class[0], boolean.class);
        }
        // True only when the app mode equals the single-category mode and the server value is 0. A
        // server value of 1 makes this false even in that mode.
        if (AppData.getInstance().getAppMode() == AppData.getInstance().getSingleCategoryMode() && mUseSingleCategory == 0) {
            return true;
        }
        return false;
    }
}
