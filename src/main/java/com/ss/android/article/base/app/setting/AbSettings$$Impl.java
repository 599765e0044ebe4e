/*
 * Keeps a fixed set of settings fields from AbSettings in sync with SharedPreferences and with
 * server JSON. loadData reads each field under a per-key default. saveData writes the same keys
 * back with the same types. tryUpdateAppSetting copies the keys present in an incoming JSON object
 * and reports whether any value actually changed. The three methods share one key list, so a key
 * renamed or retyped in one must be changed in all of them. JSON-valued settings are persisted as
 * their string form, with "" standing for null, and jsonEquals decides whether an incoming object
 * differs from the one held.
 */
package com.ss.android.article.base.app.setting;

import android.content.SharedPreferences;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds only persistence and merging for the fields declared in AbSettings; every getter and every
 * derived value still comes from the superclass.
 */
@Keep
public class AbSettings$$Impl extends AbSettings {
    /**
     * Patch hook read by each PatchProxy.isSupport check below; when a patch is registered for a
     * method, accessDispatch runs it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void loadData(SharedPreferences prefs) {
        // On the patched path the early return skips everything, including super.loadData, so a
        // patch must do the whole load itself.
        if (PatchProxy.isSupport(new Object[]{prefs}, this, changeQuickRedirect, false, 9052, new Class[]{SharedPreferences.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{prefs}, this, changeQuickRedirect, false, 9052, new Class[]{SharedPreferences.class}, Void.TYPE);
            return;
        }
        // The AbSettings version is empty, so this call reads nothing; the keys below are the
        // whole load.
        super.loadData(prefs);
        // Each default here is what the field holds when the key has never been saved. Most are 0,
        // which makes the matching AbSettings flag getter false on a fresh install; for example
        // isGalleryFlat() is false. A value stored under the same key with another type makes
        // getInt throw ClassCastException.
        mIsGalleryFlat = prefs.getInt("is_gallery_laied_flat", 0);
        mIsShowWatermark = prefs.getInt("is_show_watermark", 0);
        mIsVideoMultiResolutionEnabled = prefs.getInt("video_multi_resolution_enabled", 0);
        mIsVideoDiagnosisEnabled = prefs.getInt("video_play_diagnosis_enabled", 0);
        mIsVideoRelatedButtonEnabled = prefs.getInt("video_detail_comment_button_new", 0);
        mIsVideoDetailRelatedBackStackEnabled = prefs.getInt("video_detail_related_back_stack", 0);
        videoRecDetailAd = prefs.getInt("video_rec_detail_ad", 0);
        // Default 1, so isLoadImage4G() is true until some other value is saved; every key read
        // below with default 1 behaves the same way.
        mIsLoadImage4G = prefs.getInt("is_show_big_image_4g", 1);
        mIsLoadImageAllNetwork = prefs.getInt("tt_aikan_is_show_big_image_all_network", 0);
        mEnableArticleRecord = prefs.getInt("article_read_position_enable", 1);
        mIsEnableImmeresedStatusBar = prefs.getInt("enable_lite_immersed_status_bar", 1);
        mIsFeedBackWithVideoLog = prefs.getInt("feed_back_with_video_log", 0);
        // Raw int with default 0; getTcpReadTimeOut passes it through unchanged.
        mTcpReadTimeOut = prefs.getInt("tcp_read_time_out", 0);
        mOpenVideoCdnStatistics = prefs.getInt("video_cdn_statistics", 0);
        mOpenVideoCdnIpEnable = prefs.getInt("video_cdn_module_enable", 0);
        mIsTitleBold = prefs.getInt("bold_font_flag", 0);
        mVideoFixOnLineQuestionFlag = prefs.getInt("open_video_fix_online_question", 1);
        mFixLoadMore = prefs.getInt("fix_load_more", 1);
        mRefreshGuideInterval = prefs.getInt("user_refresh_guide_interval", 0);
        mUserRefreshGuideType = prefs.getInt("user_refresh_guide_type", 0);
        mVideoFinishNewUI = prefs.getInt("video_finish_new_ui", 1);
        mPersisitVivoMultiWindow = prefs.getInt("persist_vivo_multi_window", 1);
        mVideoUseIpUrl = prefs.getInt("video_use_ip_url", 0);
        // Kept as raw JSON text and not parsed here; AbSettings.ensureVideoAutoPlayInited parses
        // it on first use. The default "{}" parses to an empty object, which leaves detail and
        // fullscreen auto-play false and the count at -1.
        mVideoAutoPlay = prefs.getString("tt_lite_video_auto_play", "{}");
        mUpdateJs = prefs.getInt("tt_lite_update_js", 0);
        // Default 3 sets both low bits, so isAppLogOld, isAppLogNew and isApplogStaging all return
        // true until another value is saved.
        mApplogEvent = prefs.getInt("tt_lite_applog_event", 3);
        mShareWay = prefs.getInt("tt_lite_share_way", 0);
        mSwipeBackEnabled = prefs.getInt("is_gallery_up_return", 1);
        mLoadImageWhenFling = prefs.getInt("tt_lite_fling_load_image", 0);
        mEnableLoginTipWhenFirstFavor = prefs.getInt("tt_lite_first_favor_unlogin", 1);
        // JSON settings are stored as strings, and "" means nothing was saved, because saveData
        // writes "" for null. If the text is empty or throws JSONException, the field keeps
        // whatever it held before, so a corrupt stored value never clears an object already in
        // memory.
        String mainBackpressedRefreshStr = prefs.getString("tt_main_back_pressed_refresh_setting", "");
        if (!TextUtils.isEmpty(mainBackpressedRefreshStr)) {
            try {
                mMainBackPressedRefreshSettings = new JSONObject(mainBackpressedRefreshStr);
            } catch (JSONException e) {
            }
        }
        // Same empty-or-invalid rule as above. The derived feed flags only see this object after
        // parseFeedExperimentSetting runs through afterLoadAppSetting.
        String feedRefreshSettings = prefs.getString("tt_feed_refresh_settings", "");
        if (!TextUtils.isEmpty(feedRefreshSettings)) {
            try {
                mFeedRefreshSettingsJson = new JSONObject(feedRefreshSettings);
            } catch (JSONException e) {
            }
        }
        mSSLoadingViewStyle = prefs.getInt("tt_lite_refresh_loading_view_style", 0);
        mLaunchOptFlag = prefs.getInt("tt_lite_launch_opt_flag", 0);
        String silence_refresh = prefs.getString("tt_lite_silence_refresh", "");
        if (!TextUtils.isEmpty(silence_refresh)) {
            try {
                mSilenceRefreshSettings = new JSONObject(silence_refresh);
            } catch (JSONException e) {
            }
        }
        // This is the only boolean preference. Both methods must keep using getBoolean and
        // putBoolean for it, because reading it with getInt would throw ClassCastException.
        mFeedPreDrawEnable = prefs.getBoolean("tt_lite_feed_righttitle_predraw_enable", false);
        mWebSearchEnable = prefs.getInt("tt_lite_web_search_enable", 0);
        String searchRecommend = prefs.getString("tt_lite_search_recommend_enable", "");
        if (!TextUtils.isEmpty(searchRecommend)) {
            try {
                mSearchRecommendSettings = new JSONObject(searchRecommend);
            } catch (JSONException e) {
            }
        }
        mVideoTextureViewSwitch = prefs.getInt("tt_lite_video_textureview", 0);
        String mineHeaderConfigStr = prefs.getString("tt_lite_mine_header_config", "");
        if (!TextUtils.isEmpty(mineHeaderConfigStr)) {
            try {
                mMineHeaderConfig = new JSONObject(mineHeaderConfigStr);
            } catch (JSONException je) {
            }
        }

        String mainTabConfigStr = prefs.getString("tt_lite_tab_list_config", "");
        if (!TextUtils.isEmpty(mainTabConfigStr)) {
            try {
                mMainTabConfig = new JSONObject(mainTabConfigStr);
            } catch (JSONException je) {
            }
        }
        // These three ints are persisted and merged like the others. The AbSettings getter for
        // launch auto-refresh returns a fixed value and does not read
        // mTTHuoshanTabLaunchAutoRefreshEnable.
        mHuoshanEnable = prefs.getInt("tt_lite_huoshan_enable", 0);
        mHuoshanShareEnable = prefs.getInt("tt_lite_huoshan_share_enable", 0);
        mTTHuoshanTabLaunchAutoRefreshEnable = prefs.getInt("tt_huoshan_tab_launch_auto_refresh_enable", 0);
        String h5OfflineConfigSettings = prefs.getString("tt_h5_offline_config", "");
        if (!TextUtils.isEmpty(h5OfflineConfigSettings)) {
            try {
                mH5OfflineConfig = new JSONObject(h5OfflineConfigSettings);
            } catch (JSONException e) {
            }
        }
        String logSettings = prefs.getString("tt_log_settings", "");
        if (!TextUtils.isEmpty(logSettings)) {
            try {
                mLogSettingsConfig = new JSONObject(logSettings);
            } catch (JSONException e) {
            }
        }
        String guideConfig = prefs.getString("tt_aikan_new_user_guide_config", "");
        if (!TextUtils.isEmpty(guideConfig)) {
            try {
                mNewUserGuideConfig = new JSONObject(guideConfig);
            } catch (JSONException e) {
            }
        }
        // Default 1, so isRedPacketGuideEnable() is true until some other value is saved.
        mRedPacketGuideEnable = prefs.getInt("tt_aikan_redpacket_guide_enable", 1);
    }

    @Override
    public void saveData(SharedPreferences.Editor editor) {
        // Same patch hook as in loadData; a patched call returns before any key is written.
        if (PatchProxy.isSupport(new Object[]{editor}, this, changeQuickRedirect, false, 9053, new Class[]{SharedPreferences.Editor.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{editor}, this, changeQuickRedirect, false, 9053, new Class[]{SharedPreferences.Editor.class}, Void.TYPE);
            return;
        }
        // Keys and value types here must match loadData one for one. A key put with a different
        // type from the one loadData reads breaks the next load with ClassCastException.
        super.saveData(editor);
        // Values are only staged on the editor; nothing is persisted until the caller commits or
        // applies it.
        editor.putInt("is_gallery_laied_flat", mIsGalleryFlat);
        editor.putInt("is_show_watermark", mIsShowWatermark);
        editor.putInt("video_multi_resolution_enabled", mIsVideoMultiResolutionEnabled);
        editor.putInt("video_play_diagnosis_enabled", mIsVideoDiagnosisEnabled);
        editor.putInt("video_detail_comment_button_new", mIsVideoRelatedButtonEnabled);
        editor.putInt("video_detail_related_back_stack", mIsVideoDetailRelatedBackStackEnabled);
        editor.putInt("video_rec_detail_ad", videoRecDetailAd);
        editor.putInt("is_show_big_image_4g", mIsLoadImage4G);
        editor.putInt("tt_aikan_is_show_big_image_all_network", mIsLoadImageAllNetwork);
        editor.putInt("article_read_position_enable", mEnableArticleRecord);
        editor.putInt("enable_lite_immersed_status_bar", mIsEnableImmeresedStatusBar);
        editor.putInt("feed_back_with_video_log", mIsFeedBackWithVideoLog);
        editor.putInt("tcp_read_time_out", mTcpReadTimeOut);
        editor.putInt("video_cdn_statistics", mOpenVideoCdnStatistics);
        editor.putInt("video_cdn_module_enable", mOpenVideoCdnIpEnable);
        editor.putInt("bold_font_flag", mIsTitleBold);
        editor.putInt("open_video_fix_online_question", mVideoFixOnLineQuestionFlag);
        editor.putInt("fix_load_more", mFixLoadMore);
        editor.putInt("user_refresh_guide_interval", mRefreshGuideInterval);
        editor.putInt("user_refresh_guide_type", mUserRefreshGuideType);
        editor.putInt("video_finish_new_ui", mVideoFinishNewUI);
        editor.putInt("persist_vivo_multi_window", mPersisitVivoMultiWindow);
        editor.putInt("video_use_ip_url", mVideoUseIpUrl);
        // The raw auto-play text is written back exactly as it was loaded or merged.
        editor.putString("tt_lite_video_auto_play", mVideoAutoPlay);
        editor.putInt("tt_lite_update_js", mUpdateJs);
        editor.putInt("tt_lite_applog_event", mApplogEvent);
        editor.putInt("tt_lite_share_way", mShareWay);
        editor.putInt("is_gallery_up_return", mSwipeBackEnabled);
        editor.putInt("tt_lite_fling_load_image", mLoadImageWhenFling);
        editor.putInt("tt_lite_first_favor_unlogin", mEnableLoginTipWhenFirstFavor);
        // A null object is written as "", which loadData treats as absent, so the field is still
        // null after a save-and-load round trip. A non-null object round-trips through its
        // toString() text.
        editor.putString("tt_main_back_pressed_refresh_setting", (mMainBackPressedRefreshSettings == null) ? "" : mMainBackPressedRefreshSettings.toString());
        editor.putString("tt_feed_refresh_settings", (mFeedRefreshSettingsJson == null) ? "" : mFeedRefreshSettingsJson.toString());
        editor.putInt("tt_lite_refresh_loading_view_style", mSSLoadingViewStyle);
        editor.putInt("tt_lite_launch_opt_flag", mLaunchOptFlag);
        editor.putString("tt_lite_silence_refresh", (mSilenceRefreshSettings == null) ? "" : mSilenceRefreshSettings.toString());
        // Boolean key; it must stay putBoolean to match the getBoolean read in loadData.
        editor.putBoolean("tt_lite_feed_righttitle_predraw_enable", mFeedPreDrawEnable);
        editor.putInt("tt_lite_web_search_enable", mWebSearchEnable);
        editor.putString("tt_lite_search_recommend_enable", (mSearchRecommendSettings == null) ? "" : mSearchRecommendSettings.toString());
        editor.putInt("tt_lite_video_textureview", mVideoTextureViewSwitch);
        editor.putString("tt_lite_mine_header_config", (mMineHeaderConfig == null) ? "" : mMineHeaderConfig.toString());
        editor.putString("tt_lite_tab_list_config", (mMainTabConfig == null) ? "" : mMainTabConfig.toString());
        editor.putInt("tt_lite_huoshan_enable", mHuoshanEnable);
        editor.putInt("tt_lite_huoshan_share_enable", mHuoshanShareEnable);
        editor.putInt("tt_huoshan_tab_launch_auto_refresh_enable", mTTHuoshanTabLaunchAutoRefreshEnable);
        editor.putString("tt_h5_offline_config", (mH5OfflineConfig == null) ? "" : mH5OfflineConfig.toString());
        editor.putString("tt_log_settings", (mLogSettingsConfig == null) ? "" : mLogSettingsConfig.toString());
        editor.putString("tt_aikan_new_user_guide_config", (mNewUserGuideConfig == null) ? "" : mNewUserGuideConfig.toString());
        editor.putInt("tt_aikan_redpacket_guide_enable", mRedPacketGuideEnable);
    }

    @Override
    public boolean tryUpdateAppSetting(JSONObject json) {
        // On the patched path the patch's boolean is returned and no merge happens here.
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 9054, new Class[]{JSONObject.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 9054, new Class[]{JSONObject.class}, Boolean.TYPE);
        }
        // Starts from the base result, which is always false in AbSettings, so a change found at
        // either level is reported.
        boolean update = super.tryUpdateAppSetting(json);
        // Keys missing from json are skipped, so a partial update leaves all other fields
        // untouched. optInt yields 0 for a present value it can't read as a number, so
        // {"is_gallery_laied_flat": "x"} sets the field to 0. json must not be null, because has()
        // is called on it.
        if (json.has("is_gallery_laied_flat")) {
            int temp = json.optInt("is_gallery_laied_flat");
            // A field is assigned and flagged only on a real change. Example: stored 1 and
            // incoming 1 leaves update as it was; incoming 0 sets the field to 0 and update to
            // true.
            if (temp != mIsGalleryFlat) {
                mIsGalleryFlat = temp;
                update = true;
            }
        }
        if (json.has("is_show_watermark")) {
            int temp = json.optInt("is_show_watermark");
            if (temp != mIsShowWatermark) {
                mIsShowWatermark = temp;
                update = true;
            }
        }
        if (json.has("video_multi_resolution_enabled")) {
            int temp = json.optInt("video_multi_resolution_enabled");
            if (temp != mIsVideoMultiResolutionEnabled) {
                mIsVideoMultiResolutionEnabled = temp;
                update = true;
            }
        }
        if (json.has("video_play_diagnosis_enabled")) {
            int temp = json.optInt("video_play_diagnosis_enabled");
            if (temp != mIsVideoDiagnosisEnabled) {
                mIsVideoDiagnosisEnabled = temp;
                update = true;
            }
        }
        if (json.has("video_detail_comment_button_new")) {
            int temp = json.optInt("video_detail_comment_button_new");
            if (temp != mIsVideoRelatedButtonEnabled) {
                mIsVideoRelatedButtonEnabled = temp;
                update = true;
            }
        }
        if (json.has("video_detail_related_back_stack")) {
            int temp = json.optInt("video_detail_related_back_stack");
            if (temp != mIsVideoDetailRelatedBackStackEnabled) {
                mIsVideoDetailRelatedBackStackEnabled = temp;
                update = true;
            }
        }
        if (json.has("video_rec_detail_ad")) {
            int temp = json.optInt("video_rec_detail_ad");
            if (temp != videoRecDetailAd) {
                videoRecDetailAd = temp;
                update = true;
            }
        }
        if (json.has("is_show_big_image_4g")) {
            int temp = json.optInt("is_show_big_image_4g");
            if (temp != mIsLoadImage4G) {
                mIsLoadImage4G = temp;
                update = true;
            }
        }
        if (json.has("tt_aikan_is_show_big_image_all_network")) {
            int temp = json.optInt("tt_aikan_is_show_big_image_all_network");
            if (temp != mIsLoadImageAllNetwork) {
                mIsLoadImageAllNetwork = temp;
                update = true;
            }
        }
        if (json.has("article_read_position_enable")) {
            int temp = json.optInt("article_read_position_enable");
            if (temp != mEnableArticleRecord) {
                mEnableArticleRecord = temp;
                update = true;
            }
        }
        if (json.has("enable_lite_immersed_status_bar")) {
            int temp = json.optInt("enable_lite_immersed_status_bar");
            if (temp != mIsEnableImmeresedStatusBar) {
                mIsEnableImmeresedStatusBar = temp;
                update = true;
            }
        }
        if (json.has("feed_back_with_video_log")) {
            int temp = json.optInt("feed_back_with_video_log");
            if (temp != mIsFeedBackWithVideoLog) {
                mIsFeedBackWithVideoLog = temp;
                update = true;
            }
        }
        // Any int the server sends is accepted, including 0 or negative values; nothing here
        // checks the range.
        if (json.has("tcp_read_time_out")) {
            int temp = json.optInt("tcp_read_time_out");
            if (temp != mTcpReadTimeOut) {
                mTcpReadTimeOut = temp;
                update = true;
            }
        }
        if (json.has("video_cdn_statistics")) {
            int temp = json.optInt("video_cdn_statistics");
            if (temp != mOpenVideoCdnStatistics) {
                mOpenVideoCdnStatistics = temp;
                update = true;
            }
        }
        if (json.has("video_cdn_module_enable")) {
            int temp = json.optInt("video_cdn_module_enable");
            if (temp != mOpenVideoCdnIpEnable) {
                mOpenVideoCdnIpEnable = temp;
                update = true;
            }
        }
        if (json.has("bold_font_flag")) {
            int temp = json.optInt("bold_font_flag");
            if (temp != mIsTitleBold) {
                mIsTitleBold = temp;
                update = true;
            }
        }
        if (json.has("open_video_fix_online_question")) {
            int temp = json.optInt("open_video_fix_online_question");
            if (temp != mVideoFixOnLineQuestionFlag) {
                mVideoFixOnLineQuestionFlag = temp;
                update = true;
            }
        }
        if (json.has("fix_load_more")) {
            int temp = json.optInt("fix_load_more");
            if (temp != mFixLoadMore) {
                mFixLoadMore = temp;
                update = true;
            }
        }
        if (json.has("user_refresh_guide_interval")) {
            int temp = json.optInt("user_refresh_guide_interval");
            if (temp != mRefreshGuideInterval) {
                mRefreshGuideInterval = temp;
                update = true;
            }
        }
        if (json.has("user_refresh_guide_type")) {
            int temp = json.optInt("user_refresh_guide_type");
            if (temp != mUserRefreshGuideType) {
                mUserRefreshGuideType = temp;
                update = true;
            }
        }
        if (json.has("video_finish_new_ui")) {
            int temp = json.optInt("video_finish_new_ui");
            if (temp != mVideoFinishNewUI) {
                mVideoFinishNewUI = temp;
                update = true;
            }
        }
        if (json.has("persist_vivo_multi_window")) {
            int temp = json.optInt("persist_vivo_multi_window");
            if (temp != mPersisitVivoMultiWindow) {
                mPersisitVivoMultiWindow = temp;
                update = true;
            }
        }
        if (json.has("video_use_ip_url")) {
            int temp = json.optInt("video_use_ip_url");
            if (temp != mVideoUseIpUrl) {
                mVideoUseIpUrl = temp;
                update = true;
            }
        }
        // optString never returns null for a present key, so equals() can't throw here even when
        // mVideoAutoPlay is null. The comparison is textual, so {"a":1} and { "a": 1 } count as
        // different.
        if (json.has("tt_lite_video_auto_play")) {
            String temp = json.optString("tt_lite_video_auto_play");
            if (!temp.equals(mVideoAutoPlay)) {
                mVideoAutoPlay = temp;
                update = true;
            }
        }
        if (json.has("tt_lite_update_js")) {
            int temp = json.optInt("tt_lite_update_js");
            if (temp != mUpdateJs) {
                mUpdateJs = temp;
                update = true;
            }
        }

        if (json.has("tt_lite_applog_event")) {
            int temp = json.optInt("tt_lite_applog_event");
            if (temp != mApplogEvent) {
                mApplogEvent = temp;
                update = true;
            }
        }
        if (json.has("tt_lite_share_way")) {
            int temp = json.optInt("tt_lite_share_way");
            if (temp != mShareWay) {
                mShareWay = temp;
                update = true;
            }
        }
        if (json.has("is_gallery_up_return")) {
            int temp = json.optInt("is_gallery_up_return");
            if (temp != mSwipeBackEnabled) {
                mSwipeBackEnabled = temp;
                update = true;
            }
        }
        if (json.has("tt_lite_fling_load_image")) {
            int temp = json.optInt("tt_lite_fling_load_image");
            if (temp != mLoadImageWhenFling) {
                mLoadImageWhenFling = temp;
                update = true;
            }
        }
        if (json.has("tt_lite_first_favor_unlogin")) {
            int temp = json.optInt("tt_lite_first_favor_unlogin");
            if (temp != mEnableLoginTipWhenFirstFavor) {
                mEnableLoginTipWhenFirstFavor = temp;
                update = true;
            }
        }
        // optJSONObject returns null when the value is not a JSON object. Example: the field holds
        // an object and the server sends "abc"; temp is null, jsonEquals gives false, the field
        // becomes null and update becomes true.
        if (json.has("tt_main_back_pressed_refresh_setting")) {
            JSONObject temp = json.optJSONObject("tt_main_back_pressed_refresh_setting");
            // Objects are compared through jsonEquals by their toString() text, not by reference,
            // because a freshly parsed object never shares identity with the held one.
            if(!jsonEquals(temp, mMainBackPressedRefreshSettings)) {
                mMainBackPressedRefreshSettings = temp;
                update = true;
            }
        }
        if (json.has("tt_feed_refresh_settings")) {
            JSONObject temp = json.optJSONObject("tt_feed_refresh_settings");
            if (!jsonEquals(temp, mFeedRefreshSettingsJson)) {
                mFeedRefreshSettingsJson = temp;
                update = true;
            }
        }
        if (json.has("tt_lite_refresh_loading_view_style")) {
            int temp = json.optInt("tt_lite_refresh_loading_view_style");
            if (temp != mSSLoadingViewStyle) {
                mSSLoadingViewStyle = temp;
                update = true;
            }
        }
        if (json.has("tt_lite_launch_opt_flag")) {
            int temp = json.optInt("tt_lite_launch_opt_flag");
            if (temp != mLaunchOptFlag) {
                mLaunchOptFlag = temp;
                update = true;
            }
        }
        if (json.has("tt_lite_silence_refresh")) {
            JSONObject temp = json.optJSONObject("tt_lite_silence_refresh");
            if (!jsonEquals(temp, mSilenceRefreshSettings)) {
                mSilenceRefreshSettings = temp;
                update = true;
            }
        }
        // optBoolean is true only for boolean true or the string "true" in any letter case; any
        // other present value reads false.
        if (json.has("tt_lite_feed_righttitle_predraw_enable")) {
            boolean temp = json.optBoolean("tt_lite_feed_righttitle_predraw_enable");
            if (temp != mFeedPreDrawEnable) {
                mFeedPreDrawEnable = temp;
                update = true;
            }
        }
        if (json.has("tt_lite_web_search_enable")) {
            int temp = json.optInt("tt_lite_web_search_enable");
            if (temp != mWebSearchEnable) {
                mWebSearchEnable = temp;
                update = true;
            }
        }

        // Stored and compared as an object even though its key ends in "_enable";
        // parseSearchRecommendSettings reads a count from it.
        if (json.has("tt_lite_search_recommend_enable")) {
            JSONObject temp = json.optJSONObject("tt_lite_search_recommend_enable");
            if (!jsonEquals(temp, mSearchRecommendSettings)) {
                mSearchRecommendSettings = temp;
                update = true;
            }
        }

        if (json.has("tt_lite_video_textureview")) {
            int temp = json.optInt("tt_lite_video_textureview");
            if (temp != mVideoTextureViewSwitch) {
                mVideoTextureViewSwitch = temp;
                update = true;
            }
        }

        if (json.has("tt_lite_mine_header_config")) {
            JSONObject temp = json.optJSONObject("tt_lite_mine_header_config");
            if (!jsonEquals(temp, mMineHeaderConfig)) {
                mMineHeaderConfig = temp;
                update = true;
            }
        }
        if (json.has("tt_lite_tab_list_config")) {
            JSONObject temp = json.optJSONObject("tt_lite_tab_list_config");
            if (!jsonEquals(temp, mMainTabConfig)) {
                mMainTabConfig = temp;
                update = true;
            }
        }
        if (json.has("tt_lite_huoshan_enable")) {
            int temp = json.optInt("tt_lite_huoshan_enable");
            if (temp != mHuoshanEnable) {
                mHuoshanEnable = temp;
                update = true;
            }
        }
        if (json.has("tt_lite_huoshan_share_enable")) {
            int temp = json.optInt("tt_lite_huoshan_share_enable");
            if (temp != mHuoshanShareEnable) {
                mHuoshanShareEnable = temp;
                update = true;
            }
        }

        if (json.has("tt_huoshan_tab_launch_auto_refresh_enable")) {
            int temp = json.optInt("tt_huoshan_tab_launch_auto_refresh_enable");
            if (temp != mTTHuoshanTabLaunchAutoRefreshEnable) {
                mTTHuoshanTabLaunchAutoRefreshEnable = temp;
                update = true;
            }
        }
        if (json.has("tt_h5_offline_config")) {
            JSONObject temp = json.optJSONObject("tt_h5_offline_config");
            if (!jsonEquals(temp, mH5OfflineConfig)) {
                mH5OfflineConfig = temp;
                update = true;
            }
        }
        if (json.has("tt_log_settings")) {
            JSONObject temp = json.optJSONObject("tt_log_settings");
            if (!jsonEquals(temp, mLogSettingsConfig)) {
                mLogSettingsConfig = temp;
                update = true;
            }
        }
        if (json.has("tt_aikan_new_user_guide_config")) {
            JSONObject temp = json.optJSONObject("tt_aikan_new_user_guide_config");
            if (!jsonEquals(temp, mNewUserGuideConfig)) {
                mNewUserGuideConfig = temp;
                update = true;
            }
        }
        if (json.has("tt_aikan_redpacket_guide_enable")) {
            int temp = json.optInt("tt_aikan_redpacket_guide_enable");
            if (temp != mRedPacketGuideEnable) {
                mRedPacketGuideEnable = temp;
                update = true;
            }
        }
        // True when at least one field here, or anything in the base merge, changed.
        return update;
    }

    /**
     * Null-aware equality by string form. The same reference or two nulls give true, exactly one
     * null gives false, and otherwise the two toString() texts are compared. For example, two
     * separately parsed {"a":1} objects give true.
     */
    private boolean jsonEquals(Object o1, Object o2) {
        if (PatchProxy.isSupport(new Object[]{o1, o2}, this, changeQuickRedirect, false, 9055, new Class[]{Object.class, Object.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{o1, o2}, this, changeQuickRedirect, false, 9055, new Class[]{Object.class, Object.class}, Boolean.TYPE);
        }
        if (o1 == o2) {
            return true;
        }
        // The XOR is true when exactly one argument is null; that case returns false before
        // toString() could be called on null.
        return (o1 == null) ^ (o2 == null) ? false : (o1.toString().equals(o2.toString()));
    }
}
