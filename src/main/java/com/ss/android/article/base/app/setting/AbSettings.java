/*
 * Holds server-driven feature switches and JSON configs and turns them into the boolean, int and
 * string answers other code asks for. The raw @SettingKey fields are filled by a subclass's
 * loadData and tryUpdateAppSetting; the versions here do nothing. Several answers are derived:
 * afterLoadAppSetting and afterUpdateAppSetting reparse the JSON configs into cached fields, so
 * those getters return defaults until one of the two has run. The video auto-play getters parse
 * their JSON string on first use. Many methods first offer the call to PatchProxy and return the
 * patch's result when one is registered.
 */
package com.ss.android.article.base.app.setting;

import android.content.SharedPreferences;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.bytedance.article.common.setting.ISettings;
import com.bytedance.article.common.setting.SettingKey;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.common.util.SettingsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements both settings interfaces, but its loadData, saveData and tryUpdateAppSetting are
 * empty; the real work for these is done in AbSettings$$Impl.
 */
@Keep
public class AbSettings implements ISettings, SettingsHelper.SettingsHolder {
    /**
     * Patch hook read by the PatchProxy.isSupport checks in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fallback header images used by parseMineHeaderConfig when there is no header config, or when
     * the config lacks the matching key.
     */
    private static final String HEADER_UNLOGIN_REDPACKET_IMAGE = "http://img-cdn.example/obj/header/" +
            "redpacket_unlogin_header.png";
    private static final String HEADER_UNLOGIN_IMAGE = "http://img-cdn.example/obj/header/" +
            "banner_unlogin.png";

    /**
     * Parsed form of mVideoAutoPlay, built by ensureVideoAutoPlayInited; while it is null, the
     * next auto-play getter tries the parse again. The three fields below keep these defaults
     * (false, false, -1) unless that parse finds their keys.
     */
    JSONObject mVideoAutoPlayJSONObj = null;
    boolean mDetailAutoPlayNext = false;
    boolean mFullScreenAutoPlayNext = false;
    int mVideoAutoPlayCount = -1;
    /**
     * Feed refresh flags derived by parseFeedExperimentSetting from mFeedRefreshSettingsJson. They
     * keep these initial values until that method runs with a non-null config.
     */
    protected boolean mFeedClearAllRefreshEnable = false;
    protected boolean mFeedLoadMoreNewData = false;
    protected boolean mFeedClearRefreshEnable = false;
    protected boolean mIsShowLastReadDocker = true;
    protected boolean mShowPlaceHolder = false;
    protected int mRefreshHistoryNotifyCount;
    @SettingKey
    protected int mWebSearchEnable;
    @SettingKey
    protected boolean mFeedPreDrawEnable;
    /**
     * Set only by parseMineHeaderConfig; both image fields are null until it runs.
     */
    private String mMineHeaderRedpacketImg;
    private String mMineHeaderDefaultImg;
    /**
     * Built by parseMainTabConfig; null until a non-null tab config has been parsed.
     */
    private List<String> mCustomTabList;


    @SettingKey
    int mIsGalleryFlat;
    @SettingKey
    int mIsShowWatermark;
    @SettingKey
    int mIsVideoMultiResolutionEnabled;
    @SettingKey
    int videoRecDetailAd;
    @SettingKey
    int mIsVideoDiagnosisEnabled;
    @SettingKey
    int mIsVideoRelatedButtonEnabled;
    @SettingKey
    int mIsVideoDetailRelatedBackStackEnabled;
    @SettingKey
    int mIsLoadImage4G;
    @SettingKey
    int mIsLoadImageAllNetwork;
    @SettingKey
    int mIsEnableImmeresedStatusBar;
    @SettingKey
    int mEnableArticleRecord;
    @SettingKey
    int mIsFeedBackWithVideoLog;
    @SettingKey
    int mTcpReadTimeOut;
    @SettingKey
    int mFixLoadMore;
    @SettingKey
    int mOpenVideoCdnStatistics; //视频播放数据统计开关
    @SettingKey
    int mOpenVideoCdnIpEnable; // 视频CDN IP开关
    @SettingKey
    int mIsTitleBold;
    @SettingKey
    int mVideoFixOnLineQuestionFlag;
    @SettingKey
    int mRefreshGuideInterval;
    @SettingKey
    int mUserRefreshGuideType;
    @SettingKey
    int mPersisitVivoMultiWindow;
    @SettingKey
    int mVideoUseIpUrl;
    @SettingKey
    int mVideoFinishNewUI;
    @SettingKey
    int mShareWay; //分享方式的位标记
    @SettingKey
    String mVideoAutoPlay;   //视频播放完毕自动播放
    @SettingKey
    int mUpdateJs; //为0时更新js
    @SettingKey
    int mApplogEvent; //applog上报方式的位标记

    @SettingKey
    int mLoadImageWhenFling;
    @SettingKey
    int mEnableLoginTipWhenFirstFavor; //游客收藏是否提示需要登录

    @SettingKey
    JSONObject mMainBackPressedRefreshSettings; //主界面返回刷新相关字段
    @SettingKey
    JSONObject mFeedRefreshSettingsJson;
    @SettingKey
    int mSSLoadingViewStyle;
    @SettingKey
    int mLaunchOptFlag;
    @SettingKey
    JSONObject mSilenceRefreshSettings;
    @SettingKey
    JSONObject mSearchRecommendSettings;
    @SettingKey
    int mSwipeBackEnabled;
    @SettingKey
    int mRedPacketGuideEnable;
    @SettingKey
    JSONObject mMineHeaderConfig;
    @SettingKey
    JSONObject mMainTabConfig;
    @SettingKey
    int mHuoshanEnable;
    @SettingKey
    int mHuoshanShareEnable;
    @SettingKey
    JSONObject mH5OfflineConfig;
    @SettingKey
    int mTTHuoshanTabLaunchAutoRefreshEnable;
    @SettingKey
    JSONObject mLogSettingsConfig;
    @SettingKey
    JSONObject mNewUserGuideConfig;

    /**
     * Derived from mLogSettingsConfig and mMainTabConfig by their parse methods. Each stays false
     * until its config is parsed, and keeps its last value if the config later becomes null.
     */
    private boolean coverLogSettings;
    private boolean useNewUi;
    private boolean mShowMainTab;

    /**
     * Any positive value enables this; 0 and negative values read as off.
     */
    public boolean videoRecForDetailAd() {
        return videoRecDetailAd > 0;
    }

    /**
     * Any nonzero value, including a negative one, reads as false.
     */
    public boolean isUpdateJs() {
        return mUpdateJs == 0;
    }

    public int getApplogEvent() {
        return mApplogEvent;
    }

    /**
     * Tests bit 0 of mApplogEvent. For example, 1 gives old only, 2 gives new only, and 3 gives
     * both plus staging.
     */
    public boolean isAppLogOld() {
        return (mApplogEvent & 1) == 1;
    }

    public boolean isAppLogNew() {
        return (mApplogEvent & 2) == 2;
    }

    /**
     * Needs both low bits, so it is true exactly when isAppLogOld and isAppLogNew are both true;
     * the values 1 and 2 give false.
     */
    public boolean isApplogStaging() {
        return (mApplogEvent & 3) == 3;
    }

    /**
     * Compares the whole value, not one bit. It is true only when no share bit is set, so it is
     * false whenever any of the share getters below is true.
     */
    public boolean isNormalShare() {
        return mShareWay == 0;
    }

    /**
     * Each share getter tests a single bit. For example, mShareWay 5 (1|4) makes isTopShare and
     * isVideoListShare true and the rest false.
     */
    public boolean isTopShare() {
        return (mShareWay & 1) == 1;
    }

    public boolean isBottomShare() {
        return (mShareWay & 2) == 2;
    }

    public boolean isVideoListShare() {
        return (mShareWay & 4) == 4;
    }

    public boolean isVideoPlayerShare() {
        return (mShareWay & 8) == 8;
    }

    public boolean isVideoFragmentShare() {
        return (mShareWay & 0x10) == 0x10;
    }

    public boolean isQQTopShare() {
        return (mShareWay & 0x20) == 0x20;
    }

    public int getShareWay() {
        return mShareWay;
    }

    /**
     * The flags here use different truth tests: some use != 0, some use > 0, and some use == 1. A
     * stored 2 passes the first two tests but fails == 1 getters such as isSwipeBackEnabled, and a
     * negative value passes only != 0.
     */
    public boolean isPersistVivoMultiWindow() {
        return mPersisitVivoMultiWindow != 0;
    }

    public boolean isUseVideoFinishNewUI() {return mVideoFinishNewUI != 0;}

    @Override
    public void loadData(SharedPreferences prefs) {

    }

    @Override
    public void saveData(SharedPreferences.Editor editor) {

    }

    public boolean isGalleryFlat() { return mIsGalleryFlat != 0; }

    public boolean isVideoMultiResolutionEnabled() {
        return mIsVideoMultiResolutionEnabled > 0;
    }

    public boolean isVideoDiagnosisEnabled() {
        return mIsVideoDiagnosisEnabled > 0;
    }

    public boolean isVideoDetailRelatedButtonEnabled() {
        return mIsVideoRelatedButtonEnabled > 0;
    }

    public boolean isTitleBold() {
        return mIsTitleBold > 0;
    }

    public boolean isLoadImage4G() {
        return mIsLoadImage4G > 0;
    }

    public boolean isLoadImageAllNetwork() {
        return mIsLoadImageAllNetwork > 0;
    }

    @Override
    public boolean isEnableImmersedStatusBar() {
        return mIsEnableImmeresedStatusBar > 0;
    }

    public int getRefreshGuideInterval() {
        return mRefreshGuideInterval;
    }

    /**
     * Uses == 1, so 2 reads as disabled even though the load default is 1.
     */
    public boolean isSwipeBackEnabled() {
        return mSwipeBackEnabled == 1;
    }

    public boolean isVideoDetailRelatedBackStackEnabled() {
        return mIsVideoDetailRelatedBackStackEnabled > 0;
    }

    public boolean isEnableArticleRecord() {
        return mEnableArticleRecord != 0;
    }


    public boolean isEnableFeedBackWithVideoLog() {
        return mIsFeedBackWithVideoLog > 0;
    }

    public int getTcpReadTimeOut() {
        return mTcpReadTimeOut;
    }

    public int getVideoFixONLineQuestionFlage() {
        return mVideoFixOnLineQuestionFlag;
    }

    public boolean isFixLoadMore() {
        return mFixLoadMore == 1;
    }

    public int getUserRefreshGuideType() {
        return mUserRefreshGuideType;
    }

    public boolean isOpenVideoCdnStatistics() {
        return mOpenVideoCdnStatistics != 0;
    }

    public boolean isOpenVideoIpEnable() {
        return mOpenVideoCdnIpEnable != 0;
    }

    public boolean isVideoUseIpUrl() {
        return mVideoUseIpUrl != 0;
    }

    public boolean isShowWaterMark() {
        return mIsShowWatermark == 1;
    }

    /**
     * Parses mVideoAutoPlay only while the cached object is null, then copies up to three keys
     * into fields. Any exception is swallowed. If the parse itself fails, the object stays null
     * and the next getter call tries again. If a key has the wrong type, the object is already
     * set, so later calls never retry and the remaining fields keep their defaults.
     */
    private void ensureVideoAutoPlayInited() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9027, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9027, new Class[0], Void.TYPE);
            return;
        }
        try {
            if (mVideoAutoPlayJSONObj == null) {
                mVideoAutoPlayJSONObj =   new JSONObject(mVideoAutoPlay);
                if (mVideoAutoPlayJSONObj.has("detail_auto_play_next")) {
                    mDetailAutoPlayNext = mVideoAutoPlayJSONObj.getBoolean("detail_auto_play_next");
                }
                if (mVideoAutoPlayJSONObj.has("fullscreen_auto_play_next")) {
                    mFullScreenAutoPlayNext = mVideoAutoPlayJSONObj.getBoolean("fullscreen_auto_play_next");
                }
                if (mVideoAutoPlayJSONObj.has("video_auto_play_count")) {
                    mVideoAutoPlayCount = mVideoAutoPlayJSONObj.getInt("video_auto_play_count");
                }
            }
        } catch (Exception ignore) {
        }

    }
    /**
     * Each of the three auto-play getters runs the lazy parse first; reading the backing field
     * without it would return the initial default.
     */
    public boolean isDetailAutoPlayNext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9028, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9028, new Class[0], Boolean.TYPE);
        }
        ensureVideoAutoPlayInited();
        return mDetailAutoPlayNext;
    }

    public boolean isFullScreenAutoPlayNext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9029, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9029, new Class[0], Boolean.TYPE);
        }
        ensureVideoAutoPlayInited();
        return mFullScreenAutoPlayNext;
    }

    public int getVideoAutoPlayCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9030, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9030, new Class[0], Integer.TYPE);
        }
        ensureVideoAutoPlayInited();
        return mVideoAutoPlayCount;
    }

    public boolean shouldLoadImageWhenFling() {
        return mLoadImageWhenFling != 0;
    }

    public boolean shouldShowLoginTipWhenFirstFavor() { return mEnableLoginTipWhenFirstFavor == 1; }

    //返回键刷新是否开启：需服务端开启且本地允许
    public boolean isBackPressedRefreshEnable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9031, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9031, new Class[0], Boolean.TYPE);
        }
        boolean result = false;
        if (isBackPressedRefreshEnableFromServer()) {
            // Short-circuit: AppContext is asked only when the server flag is on, so the result is
            // false whenever the server has it off.
            result = AppContext.instance().isBackPressedRefreshAllowed();
        }

        return result;
    }

    /**
     * Reads is_enable from the back-pressed config; a missing config and a missing key both give
     * false.
     */
    public boolean isBackPressedRefreshEnableFromServer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9032, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9032, new Class[0], Boolean.TYPE);
        }
        boolean result = false;
        if (mMainBackPressedRefreshSettings != null) {
            result = mMainBackPressedRefreshSettings.optInt("is_enable") != 0;
        }
        return result;
    }

    /**
     * Falls back to 2000 both when the config is null and when it lacks back_pressed_interval.
     */
    public int getBackPressedRefreshInterval() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9033, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9033, new Class[0], Integer.TYPE);
        }
        return (mMainBackPressedRefreshSettings != null) ?
                (mMainBackPressedRefreshSettings.optInt("back_pressed_interval", 2000)) : 2000;
    }

    /**
     * Strategy 1, which is also the default when the key is missing, selects this one; any other
     * value selects isBackPressedMoveStrategy. Both return false while back-press refresh is
     * disabled, for example when is_enable is 0.
     */
    public boolean isBackPressedIntervalStrategy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9034, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9034, new Class[0], Boolean.TYPE);
        }
        boolean result = false;
        if (mMainBackPressedRefreshSettings != null && isBackPressedRefreshEnable()) {
            result = (mMainBackPressedRefreshSettings.optInt("back_pressed_strategy", 1)) == 1;
        }
        return result;
    }

    public boolean isBackPressedMoveStrategy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9035, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9035, new Class[0], Boolean.TYPE);
        }
        boolean result = false;
        if (mMainBackPressedRefreshSettings != null && isBackPressedRefreshEnable()) {
            result = (mMainBackPressedRefreshSettings.optInt("back_pressed_strategy", 1)) != 1;
        }
        return result;
    }

    /**
     * Does not check is_enable, so it can be true while back-press refresh itself is off.
     */
    public boolean isBackRefreshInCategoryAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9036, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9036, new Class[0], Boolean.TYPE);
        }
        boolean result = false;
        if (mMainBackPressedRefreshSettings != null) {
            result = mMainBackPressedRefreshSettings.optInt("back_pressed_category_all") != 0;
        }
        return result;
    }

    /**
     * The base merge changes nothing; AbSettings$$Impl calls it first and then adds its own
     * changes.
     */
    @Override
    public boolean tryUpdateAppSetting(JSONObject json) {
        return false;
    }

    /**
     * Recomputes every derived field from the current JSON configs; afterUpdateAppSetting runs the
     * same parses. A config changed by a load or an update is not reflected in the derived getters
     * until one of the two runs.
     */
    public void afterLoadAppSetting() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9037, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9037, new Class[0], Void.TYPE);
            return;
        }
        parseFeedExperimentSetting();
        parseSearchRecommendSettings();
        parseMineHeaderConfig();
        parseMainTabConfig();
        parseLogSettingsConfig();
    }

    public void afterUpdateAppSetting() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9038, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9038, new Class[0], Void.TYPE);
            return;
        }
        parseFeedExperimentSetting();
        parseSearchRecommendSettings();
        parseMineHeaderConfig();
        parseMainTabConfig();
        parseLogSettingsConfig();
    }

    /**
     * Does work only when the feed config is present; with a null config the six derived values
     * keep their previous values rather than resetting.
     */
    private void parseFeedExperimentSetting() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9039, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9039, new Class[0], Void.TYPE);
            return;
        }
        //刷新样式相关参数解析
        if (mFeedRefreshSettingsJson != null) {
            mFeedLoadMoreNewData = (mFeedRefreshSettingsJson.optInt("load_more_new_data", 0) == 1);
            mFeedClearRefreshEnable = (mFeedRefreshSettingsJson.optInt("refresh_clear_enable", 0) == 1);
            // Unlike the other flags, this one defaults to 1, so the docker shows unless the
            // config sets it to something other than 1.
            mIsShowLastReadDocker = (mFeedRefreshSettingsJson.optInt("is_show_last_read_docker", 1) == 1);
            mFeedClearAllRefreshEnable = (mFeedRefreshSettingsJson.optInt("refresh_clear_all_enable", 0) == 1);
            mRefreshHistoryNotifyCount = mFeedRefreshSettingsJson.optInt("refresh_history_notify_count", 0);
            mShowPlaceHolder = (mFeedRefreshSettingsJson.optInt("is_place_holder_show", 0) == 1);
        }
    }

    public boolean isFeedLoadMoreNewData() {
        return mFeedLoadMoreNewData;
    }

    public boolean isFeedClearRefreshEnable() {
        return mFeedClearRefreshEnable;
    }

    public boolean isFeedClearAllRefreshEnable() {
        return mFeedClearAllRefreshEnable;
    }

    public boolean isFeedShowLastReadDocker() {
        return mIsShowLastReadDocker;
    }

    public int getRefreshHistoryNotifyCount() {
        return mRefreshHistoryNotifyCount;
    }

    public boolean isShowPlaceHolder() {
        return mShowPlaceHolder;
    }

    /**
     * Only style 1 counts as new; every other value, including the load default 0, is the old
     * style.
     */
    public boolean isSSLoadingViewNewStyle() {
        return mSSLoadingViewStyle == 1;
    }

    //是否开启静默刷新
    public boolean isSilenceRefreshOpen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9040, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9040, new Class[0], Boolean.TYPE);
        }
        boolean result = false;
        if (mSilenceRefreshSettings != null) {
            result = (mSilenceRefreshSettings.optInt("tt_lite_silence_refresh_open", 0) == 1);
        }
        return result;
    }

    //静默刷新的间隔
    public int getSilenceInterval() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9041, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9041, new Class[0], Integer.TYPE);
        }
        // Caches the value it reads in mSilenceInterval, so if the config later becomes null the
        // previous interval is returned instead of 0.
        if (mSilenceRefreshSettings != null) {
            mSilenceInterval = mSilenceRefreshSettings.optInt("tt_lite_silence_interval", 0);
        }
        return mSilenceInterval;
    }

    int mSilenceInterval = 0;

    public boolean isFeedPreDrawEnable() {
        return mFeedPreDrawEnable;
    }

    public boolean isWebSearchEnable() {
        return mWebSearchEnable == 1;
    }

    private void parseSearchRecommendSettings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9042, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9042, new Class[0], Void.TYPE);
            return;
        }
        // The default of 3 applies only when the config exists but lacks the key; with no config,
        // mSearchRecommendNum stays at 0.
        if (mSearchRecommendSettings != null) {
            mSearchRecommendNum = mSearchRecommendSettings.optInt("search_recommend_text_count", 3);
        }

    }

    protected int mSearchRecommendNum;

    public int getSearchRecommendNum() {
        return mSearchRecommendNum;
    }

    @SettingKey
    protected int mVideoTextureViewSwitch = 0;
    /**
     * True for the default 0; any nonzero switch makes this return false.
     */
    public boolean isUseVideoTextureView() {
        return mVideoTextureViewSwitch == 0;
    }

    public boolean isRedPacketGuideEnable() {
        return mRedPacketGuideEnable == 1;
    }

    private void parseMineHeaderConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9043, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9043, new Class[0], Void.TYPE);
            return;
        }
        // Each image falls back on its own, so a config with only redpacket_image still gets the
        // default banner as its second image.
        if (mMineHeaderConfig != null) {
            mMineHeaderRedpacketImg = mMineHeaderConfig.optString("redpacket_image", HEADER_UNLOGIN_REDPACKET_IMAGE);
            mMineHeaderDefaultImg = mMineHeaderConfig.optString("default_image", HEADER_UNLOGIN_IMAGE);
        } else {
            mMineHeaderRedpacketImg = HEADER_UNLOGIN_REDPACKET_IMAGE;
            mMineHeaderDefaultImg = HEADER_UNLOGIN_IMAGE;
        }
    }

    public String getMineHeaderImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9044, new Class[0], String.class)) {
            return  (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9044, new Class[0], String.class);
        }
        // The choice follows RedPacketFeature's state at call time, so it can change without a
        // reparse. Before parseMineHeaderConfig runs, both candidates are null.
        return RedPacketFeature.getInstance().isRedPacketEnabled() ? mMineHeaderRedpacketImg : mMineHeaderDefaultImg;
    }

    public List<String> getCustomTabList() {
        return mCustomTabList;
    }

    public boolean isShowMainTab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9045, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9045, new Class[0], Boolean.TYPE);
        }
        // True whenever the main tab type differs from the default, even if show_tab is false or
        // the config was never parsed.
        return (AppContext.instance().getMainTabType() != AppContext.instance().getDefaultMainTabType()) || mShowMainTab;
    }

    private void parseMainTabConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9046, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9046, new Class[0], Void.TYPE);
            return;
        }
        // A non-null config replaces the list with a new one built from tab_list, skipping empty
        // entries; for example, ["home", "", "video"] gives [home, video]. A missing tab_list
        // leaves an empty list. A null config leaves both the previous list and mShowMainTab
        // unchanged.
        if (mMainTabConfig != null) {
            mCustomTabList = new ArrayList<>();
            JSONArray arr = mMainTabConfig.optJSONArray("tab_list");
            if (arr != null && arr.length() > 0) {
                for (int i = 0; i < arr.length(); i++) {
                    String tabName = arr.optString(i);
                    if (!TextUtils.isEmpty(tabName)) {
                        mCustomTabList.add(tabName);
                    }
                }
            }
            mShowMainTab = mMainTabConfig.optBoolean("show_tab", false);
        }
    }

    /**
     * These getters return fixed values and read no field.
     */
    public boolean isTTHuoshanTabLaunchAutoRefreshEnable() {
        return true;
    }

    public int getTTHuoshanChannelDecoupleStategy() {
        return 0;
    }

    public int getHuoshanFirstFrame() {
        return 0;
    }

    public String getHuoshanDetailDownloadGuideConfig() {
        return "";
    }

    public int getTtHuoShanPushLaunchConfig() {
        return 0;
    }

    public int getHuoshanDetailControlUIType() {
        return 1;
    }

    public boolean isForceSmallPhone() {
        return false;
    }

    public boolean isShortVideoPerformanceOptEnable() {
        return false;
    }

    public int getHuoshanDetailDownloadLogoSwitch() {
        return 0;
    }

    /**
     * Returns a new empty object on each call, so changes a caller makes to it don't carry over to
     * later calls.
     */
    public JSONObject getShortVideoShareIconAppearTiming() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9047, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9047, new Class[0], JSONObject.class);
        }
        return new JSONObject();
    }

    public JSONObject getTTHuoshanSwipeStrongPrompt() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9048, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9048, new Class[0], JSONObject.class);
        }
        return new JSONObject();
    }

    public JSONObject getH5OfflineConfig() {
        return mH5OfflineConfig;
    }

    private void parseLogSettingsConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9049, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9049, new Class[0], Void.TYPE);
            return;
        }
        // A null config leaves both flags at their previous values.
        if (mLogSettingsConfig != null) {
            coverLogSettings = mLogSettingsConfig.optBoolean("cover_log_settings", false);
            useNewUi = mLogSettingsConfig.optBoolean("use_new_ui", false);
        }
    }

    public boolean CoverLogSettings() {
        return coverLogSettings;
    }

    public boolean useNewUi() {
        return useNewUi;
    }

    /**
     * A missing config or a missing key reads as false; the same rule holds for
     * isNewUserGuideUseDialog.
     */
    public boolean isNewUserGuideArticleEnable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9050, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9050, new Class[0], Boolean.TYPE);
        }
        boolean result = false;
        if (mNewUserGuideConfig != null) {
            result = mNewUserGuideConfig.optBoolean("new_user_guide_article_enable", false);
        }
        return result;
    }

    public boolean isNewUserGuideUseDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9051, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9051, new Class[0], Boolean.TYPE);
        }
        boolean result = false;
        if (mNewUserGuideConfig != null) {
            result = mNewUserGuideConfig.optBoolean("new_user_guide_use_dialog", false);
        }
        return result;
    }

}
