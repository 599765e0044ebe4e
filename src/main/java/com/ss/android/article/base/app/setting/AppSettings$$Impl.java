/*
 * Maps each settings field of AppSettings to one SharedPreferences key and one key in the server
 * settings JSON, and does the per-field work that the base class leaves to it. loadData fills each
 * field from preferences with its own default. saveData writes the same fields back under the same
 * keys and types. tryUpdateAppSetting copies values from a new settings JSON object and returns
 * whether any field actually changed. JSON-valued fields are kept parsed in memory, travel through
 * preferences as their string form, and are compared with jsonEquals. Each method first offers its
 * call to a Robust patch through PatchProxy and runs its own body only when no patch takes it.
 */
package com.ss.android.article.base.app.setting;

import android.content.SharedPreferences;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AppSettings$$Impl extends AppSettings {
    /**
     * While this stays null, no patch is active and each isSupport check below falls through to
     * the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void loadData(SharedPreferences sp) {
        // If a Robust patch claims this method, accessDispatch runs the patch in place of the
        // body, and loading stops here.
        if (PatchProxy.isSupport(new Object[]{sp}, this, changeQuickRedirect, false, 9071, new Class[]{SharedPreferences.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{sp}, this, changeQuickRedirect, false, 9071, new Class[]{SharedPreferences.class}, void.class);
            return;
        }
        // The base loadData has an empty body, so every field is read only by this method.
        super.loadData(sp);
        // Defaults apply only when a key was never saved. Here 1 means the refresh button is
        // shown, because isShowRefreshButton tests for exactly 1.
        mShowRefreshButton = sp.getInt("is_refresh_button_shown", 1);
        mWapMonitorSeconds = sp.getInt("wap_blank_monitor_seconds", 0);
        mDisableDetailWebViewAnimation = sp.getInt("disable_detail_web_view_animation", 0);
        mDisableDetailFragmentPreload = sp.getInt("disable_detail_fragment_preload", 0);
        // saveData stores this key with putLong. SharedPreferences throws ClassCastException when
        // a key holds another type, so the get and put types for each key must stay matched.
        mUploadContactControl = sp.getLong("contacts_collect_version", 0);
        mRequestMobileDelay = sp.getInt("get_mobile_delay", 0);
        // JSON fields are stored as text, and "" stands for absent. In that case
        // mThirdPartyLoginConfig is not touched and keeps whatever value it already had.
        String tpl = sp.getString("login_entry_list", "");
        if (!TextUtils.isEmpty(tpl)) {
            try {
                // Malformed text is dropped by the empty catch and the field keeps its previous
                // value, so one bad entry does not stop the rest of the load.
                this.mThirdPartyLoginConfig = new JSONArray(tpl);
            } catch (JSONException e) {
            }
        }
        mDisableDelayFinish = sp.getInt("disable_delay_finish", 0);
        mDisableDetail302Check = sp.getInt("disable_detail_302_check", 0);
        mLargeImageDialogController = sp.getInt("large_image_dialog_repeat_enabled", 1);
        this.mH5Settings = sp.getString("h5_settings", "");
        mAntiSpamOpen = sp.getInt("tt_antispam_open", 1);
        mPlayVideoInFeed = sp.getInt("tt_lite_play_video_in_feed", 0);
        mSingleImageGravityChange = sp.getInt("tt_lite_single_image_gravity", 0);
        mFeedCellSpacingChange = sp.getInt("tt_lite_feed_cell_spacing", 1);
        mVideoCellChange = sp.getInt("tt_lite_video_cell_spacing", 1);
        mSubChannelItem = sp.getInt("tt_lite_sub_channel", 0);
        mPreloadFeed = sp.getInt("preload_feed", 1);
        mLaunchDelayTime = sp.getLong("tt_launch_delay_time", 0);
        mSafeDomainListString = sp.getString("tt_safe_domain_list", "");
        mTTEngineEnable = sp.getInt("tt_lite_ttengine_enable", 1);
        mTTPlayerEnable = sp.getInt("tt_lite_ttplayer_enable", 1);
        mTTPlayerIPEnable = sp.getInt("tt_lite_ttplayer_inter_process_enable", 0);
        // The fallback is the named constant REFRESH_STRATEGY_STICKY_2000MS, which is 0.
        mRefreshStrategy = sp.getInt("tt_lite_refresh_strategy", REFRESH_STRATEGY_STICKY_2000MS);
        String tmpSchemeArray = sp.getString("tt_landing_page_scheme_white_list", "");
        if (!TextUtils.isEmpty(tmpSchemeArray)) {
            try {
                // Same rule as the login list: an empty string or unparsable text leaves
                // mAllowedSchemeArray as it was.
                mAllowedSchemeArray = new JSONArray(tmpSchemeArray);
            } catch (JSONException e) {
            }
        }
        mLockScreenEnable = sp.getInt("tt_lite_lockscreen_enable", 1);
        mLockScreenCardType = sp.getInt("tt_lite_lockscreen_sdk_card_type", 1);
        mRedPacketEnable = sp.getInt("tt_lite_redpacket_config", 1);
        mClickMonitor = sp.getInt("click_monitor", 1);
        mDefaultCategory = sp.getString("tt_lite_default_category", "");
        mDefaultTab = sp.getString("tt_lite_default_tab", "");
        mRecommendCategoryName = sp.getString("tt_lite_recommend_category_name", "");
        mNoHistoryCategoriesJson = sp.getString("tt_lite_no_history_category", "");
        mEmojiUrl = sp.getString("ttgame_font_fix_emoji", "");
        mSGGameConfig = sp.getString("ttgame_settings_default", "");
        mIconAliasEnable = sp.getInt("tt_lite_icon_alias_enable", 0);
        // This is the only boolean setting. It defaults to true, so
        // canDemotionToAndroidMediaPlayer answers true until a saved or server value says
        // otherwise.
        demotionToAndroidPlayer = sp.getBoolean("tt_tiktok_demotion_to_android_player", true);
        String tmpAdLandingPageConfig = sp.getString("tt_ad_landing_page_config", "");
        if (!TextUtils.isEmpty(tmpAdLandingPageConfig)) {
            try {
                // An object is expected here, not an array. Text that parses as anything else, or
                // not at all, leaves the field unchanged.
                mAdLandingPageConfig = new JSONObject(tmpAdLandingPageConfig);
            } catch (JSONException e) {
            }
        }
        mLandingPageProgressBarVisible = sp.getInt("tt_landing_page_progressbar_visible", 0);
        String tmpTemplateRoute = sp.getString("tt_fe_template_route", "");
        if (!TextUtils.isEmpty(tmpTemplateRoute)) {
            try {
                // Parsed the same way as the ad landing page config; getSearchTemplate reads the
                // "search" entry of this object.
                mTemplateRouteJson = new JSONObject(tmpTemplateRoute);
            } catch (JSONException e) {
            }
        }
        mWebOfflineEnable = sp.getInt("tt_weboffline_enable", 0);
        mUseSingleCategory = sp.getInt("tt_aikan_use_single_category", 0);
    }

    @Override
    public void saveData(SharedPreferences.Editor editor) {
        // Same patch check as loadData; a patched saveData writes nothing from this body.
        if (PatchProxy.isSupport(new Object[]{editor}, this, changeQuickRedirect, false, 9072, new Class[]{SharedPreferences.Editor.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{editor}, this, changeQuickRedirect, false, 9072, new Class[]{SharedPreferences.Editor.class}, void.class);
            return;
        }
        // The base saveData is empty, so only the puts below reach the editor. Committing or
        // applying the editor is left to the caller.
        super.saveData(editor);
        // Every field that loadData reads is written here under the same key and type, so a save
        // followed by a load returns the same values.
        editor.putInt("is_refresh_button_shown", mShowRefreshButton);
        editor.putInt("wap_blank_monitor_seconds", mWapMonitorSeconds);
        editor.putInt("disable_detail_web_view_animation", mDisableDetailWebViewAnimation);
        editor.putInt("disable_detail_fragment_preload", mDisableDetailFragmentPreload);
        editor.putLong("contacts_collect_version", mUploadContactControl);
        editor.putInt("get_mobile_delay", mRequestMobileDelay);
        // A null array is saved as "", which loadData treats as absent and does not parse. That
        // keeps a null field null across a restart.
        editor.putString("login_entry_list", this.mThirdPartyLoginConfig == null ? "" : this.mThirdPartyLoginConfig.toString());
        editor.putInt("disable_delay_finish", mDisableDelayFinish);
        editor.putInt("disable_detail_302_check", mDisableDetail302Check);
        editor.putInt("large_image_dialog_repeat_enabled", mLargeImageDialogController);
        editor.putString("h5_settings", this.mH5Settings);
        editor.putInt("tt_antispam_open", mAntiSpamOpen);
        editor.putInt("tt_lite_play_video_in_feed", mPlayVideoInFeed);
        editor.putInt("tt_lite_single_image_gravity", mSingleImageGravityChange);
        editor.putInt("tt_lite_feed_cell_spacing", mFeedCellSpacingChange);
        editor.putInt("tt_lite_video_cell_spacing", mVideoCellChange);
        editor.putInt("tt_lite_sub_channel", mSubChannelItem);
        editor.putInt("preload_feed", mPreloadFeed);
        editor.putLong("tt_launch_delay_time", mLaunchDelayTime);
        editor.putString("tt_safe_domain_list", mSafeDomainListString);
        editor.putInt("tt_lite_ttengine_enable", mTTEngineEnable);
        editor.putInt("tt_lite_ttplayer_enable", mTTPlayerEnable);
        editor.putInt("tt_lite_ttplayer_inter_process_enable", mTTPlayerIPEnable);
        editor.putInt("tt_lite_refresh_strategy", mRefreshStrategy);
        // Null is again stored as "", matching the empty check in loadData.
        editor.putString("tt_landing_page_scheme_white_list", mAllowedSchemeArray == null ? "" : mAllowedSchemeArray.toString());
        editor.putInt("tt_lite_lockscreen_enable", mLockScreenEnable);
        editor.putInt("tt_lite_lockscreen_sdk_card_type", mLockScreenCardType);
        editor.putInt("tt_lite_redpacket_config", mRedPacketEnable);
        editor.putInt("click_monitor", mClickMonitor);
        editor.putString("tt_lite_default_category", mDefaultCategory);
        editor.putString("tt_lite_default_tab", mDefaultTab);
        editor.putString("tt_lite_recommend_category_name", mRecommendCategoryName);
        editor.putString("tt_lite_no_history_category", mNoHistoryCategoriesJson);
        editor.putString("ttgame_font_fix_emoji", mEmojiUrl);
        editor.putString("ttgame_settings_default", mSGGameConfig);
        editor.putInt("tt_lite_icon_alias_enable", mIconAliasEnable);
        // Stored with putBoolean to match the getBoolean read in loadData.
        editor.putBoolean("tt_tiktok_demotion_to_android_player", demotionToAndroidPlayer);
        // Both JSONObject fields are serialized with toString, and null becomes "", which loadData
        // skips.
        editor.putString("tt_ad_landing_page_config", mAdLandingPageConfig == null ? "" : mAdLandingPageConfig.toString());
        editor.putInt("tt_landing_page_progressbar_visible", mLandingPageProgressBarVisible);
        editor.putString("tt_fe_template_route", mTemplateRouteJson == null ? "" : mTemplateRouteJson.toString());
        editor.putInt("tt_weboffline_enable", mWebOfflineEnable);
        editor.putInt("tt_aikan_use_single_category", mUseSingleCategory);
    }

    @Override
    public boolean tryUpdateAppSetting(JSONObject newSetting) {
        // Same patch check; a patched version's Boolean result is returned directly.
        if (PatchProxy.isSupport(new Object[]{newSetting}, this, changeQuickRedirect, false, 9073, new Class[]{JSONObject.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{newSetting}, this, changeQuickRedirect, false, 9073, new Class[]{JSONObject.class}, boolean.class);
        }
        // The base version resets the JSON-derived caches and the signature flag, and its body
        // returns false. The flag therefore becomes true only when a field below changes.
        boolean result2 = super.tryUpdateAppSetting(newSetting);
        // Every block follows one pattern. A key is looked at only when newSetting has it, and the
        // field is overwritten, and the flag set, only when the value differs. Example: with
        // mShowRefreshButton 1 and JSON {"is_refresh_button_shown":0}, the field becomes 0 and the
        // method returns true. A present key whose value is not numeric reads as 0 through optInt.
        if (newSetting.has("is_refresh_button_shown")) {
            int show = newSetting.optInt("is_refresh_button_shown");
            if (show != mShowRefreshButton) {
                mShowRefreshButton = show;
                result2 = true;
            }
        }
        if (newSetting.has("wap_blank_monitor_seconds")) {
            int monitor = newSetting.optInt("wap_blank_monitor_seconds");
            if (monitor != mWapMonitorSeconds) {
                mWapMonitorSeconds = monitor;
                result2 = true;
            }
        }
        // result3 through result7 each start from the previous flag, so a true set by an earlier
        // block is carried to the end.
        boolean result3 = result2;
        if (newSetting.has("disable_detail_web_view_animation")) {
            int disable = newSetting.optInt("disable_detail_web_view_animation");
            if (disable != mDisableDetailWebViewAnimation) {
                mDisableDetailWebViewAnimation = disable;
                result3 = true;
            }
        }
        if (newSetting.has("disable_detail_fragment_preload")) {
            int disable = newSetting.optInt("disable_detail_fragment_preload");
            if (disable != mDisableDetailFragmentPreload) {
                mDisableDetailFragmentPreload = disable;
                result3 = true;
            }
        }
        if (newSetting.has("contacts_collect_version")) {
            long version = newSetting.optLong("contacts_collect_version");
            if (version != mUploadContactControl) {
                mUploadContactControl = version;
                result3 = true;
            }
        }
        if (newSetting.has("get_mobile_delay")) {
            int delay = newSetting.optInt("get_mobile_delay");
            if (delay != mRequestMobileDelay) {
                mRequestMobileDelay = delay;
                result3 = true;
            }
        }
        // optJSONArray gives null when the value is not an array. jsonEquals counts null against a
        // stored array as different, so such a value replaces the stored config with null.
        if (newSetting.has("login_entry_list")) {
            JSONArray thirdPartyLoginJsonArray = newSetting.optJSONArray("login_entry_list");
            if (!jsonEquals(thirdPartyLoginJsonArray, this.mThirdPartyLoginConfig)) {
                this.mThirdPartyLoginConfig = thirdPartyLoginJsonArray;
                result3 = true;
            }
        }
        if (newSetting.has("disable_delay_finish")) {
            int disable = newSetting.optInt("disable_delay_finish");
            if (disable != mDisableDelayFinish) {
                mDisableDelayFinish = disable;
                result3 = true;
            }
        }
        if (newSetting.has("disable_detail_302_check")) {
            int disable = newSetting.optInt("disable_detail_302_check");
            if (disable != mDisableDetail302Check) {
                mDisableDetail302Check = disable;
                result3 = true;
            }
        }
        if (newSetting.has("large_image_dialog_repeat_enabled")) {
            int enable = newSetting.optInt("large_image_dialog_repeat_enabled");
            if (enable != mLargeImageDialogController) {
                mLargeImageDialogController = enable;
                result3 = true;
            }
        }
        // mFirstRefreshTips and mFirstRefreshTipsInterval are marked @Transient and are absent
        // from loadData and saveData. Values taken here last only as long as this object.
        if (newSetting.has("first_refresh_tips")) {
            int first_refresh_tips = newSetting.optInt("first_refresh_tips");
            if (first_refresh_tips != mFirstRefreshTips) {
                mFirstRefreshTips = first_refresh_tips;
                result3 = true;
            }
        }
        if (newSetting.has("first_refresh_tips_interval")) {
            int first_refresh_tips_interval = newSetting.optInt("first_refresh_tips_interval");
            if (first_refresh_tips_interval != mFirstRefreshTipsInterval) {
                mFirstRefreshTipsInterval = first_refresh_tips_interval;
                result3 = true;
            }
        }
        if (newSetting.has("h5_settings")) {
            // optString never returns null; it falls back to "". That makes calling equals on tmp
            // safe even when mH5Settings is null.
            String tmp = newSetting.optString("h5_settings");
            if (!tmp.equals(this.mH5Settings)) {
                this.mH5Settings = tmp;
                result3 = true;
            }
        }
        if (newSetting.has("tt_antispam_open")) {
            int setting = newSetting.optInt("tt_antispam_open");
            if (setting != mAntiSpamOpen) {
                mAntiSpamOpen = setting;
                result3 = true;
            }
        }
        boolean result4 = result3;
        if (newSetting.has("tt_lite_play_video_in_feed")) {
            int setting = newSetting.optInt("tt_lite_play_video_in_feed");
            if (setting != mPlayVideoInFeed) {
                mPlayVideoInFeed = setting;
                result4 = true;
            }
        }
        if (newSetting.has("tt_lite_single_image_gravity")) {
            int setting = newSetting.optInt("tt_lite_single_image_gravity");
            if (setting != mSingleImageGravityChange) {
                mSingleImageGravityChange = setting;
                result4 = true;
            }
        }
        if (newSetting.has("tt_lite_feed_cell_spacing")) {
            int setting = newSetting.optInt("tt_lite_feed_cell_spacing");
            if (setting != mFeedCellSpacingChange) {
                mFeedCellSpacingChange = setting;
                result4 = true;
            }
        }
        if (newSetting.has("tt_lite_video_cell_spacing")) {
            int setting = newSetting.optInt("tt_lite_video_cell_spacing");
            if (setting != mVideoCellChange) {
                mVideoCellChange = setting;
                result4 = true;
            }
        }
        if (newSetting.has("tt_lite_sub_channel")) {
            int setting = newSetting.optInt("tt_lite_sub_channel");
            if (setting != mSubChannelItem) {
                mSubChannelItem = setting;
                result4 = true;
            }
        }
        if (newSetting.has("preload_feed")) {
            int setting = newSetting.optInt("preload_feed");
            if (setting != mPreloadFeed) {
                mPreloadFeed = setting;
                result4 = true;
            }
        }
        boolean result5 = result4;
        // Read with optLong because the field is a long. A large value is not cut to int range.
        if (newSetting.has("tt_launch_delay_time")) {
            long setting = newSetting.optLong("tt_launch_delay_time");
            if (setting != mLaunchDelayTime) {
                mLaunchDelayTime = setting;
                result5 = true;
            }
        }
        if (newSetting.has("tt_safe_domain_list")) {
            String tmp = newSetting.optString("tt_safe_domain_list");
            if (!tmp.equals(mSafeDomainListString)) {
                mSafeDomainListString = tmp;
                result5 = true;
            }
        }
        if (newSetting.has("tt_lite_ttengine_enable")) {
            int setting = newSetting.optInt("tt_lite_ttengine_enable");
            if (setting != mTTEngineEnable) {
                mTTEngineEnable = setting;
                result5 = true;
            }
        }
        if (newSetting.has("tt_lite_ttplayer_enable")) {
            int setting = newSetting.optInt("tt_lite_ttplayer_enable");
            if (setting != mTTPlayerEnable) {
                mTTPlayerEnable = setting;
                result5 = true;
            }
        }
        if (newSetting.has("tt_lite_ttplayer_inter_process_enable")) {
            int setting = newSetting.optInt("tt_lite_ttplayer_inter_process_enable");
            if (setting != mTTPlayerIPEnable) {
                mTTPlayerIPEnable = setting;
                result5 = true;
            }
        }
        // Any int is accepted here, not only the two REFRESH_STRATEGY constants.
        if (newSetting.has("tt_lite_refresh_strategy")) {
            int setting = newSetting.optInt("tt_lite_refresh_strategy");
            if (setting != mRefreshStrategy) {
                mRefreshStrategy = setting;
                result5 = true;
            }
        }
        if (newSetting.has("tt_landing_page_scheme_white_list")) {
            // Compared by serialized text through jsonEquals, so an array with the same content
            // but a new instance does not count as a change.
            JSONArray tmpSchemeArray = newSetting.optJSONArray("tt_landing_page_scheme_white_list");
            if (!jsonEquals(tmpSchemeArray, mAllowedSchemeArray)) {
                mAllowedSchemeArray = tmpSchemeArray;
                result5 = true;
            }
        }
        if (newSetting.has("tt_lite_lockscreen_enable")) {
            int setting = newSetting.optInt("tt_lite_lockscreen_enable");
            if (setting != mLockScreenEnable) {
                mLockScreenEnable = setting;
                result5 = true;
            }
        }
        if (newSetting.has("tt_lite_lockscreen_sdk_card_type")) {
            int setting = newSetting.optInt("tt_lite_lockscreen_sdk_card_type");
            if (setting != mLockScreenCardType) {
                mLockScreenCardType = setting;
                result5 = true;
            }
        }
        if (newSetting.has("tt_lite_redpacket_config")) {
            int setting = newSetting.optInt("tt_lite_redpacket_config");
            if (setting != mRedPacketEnable) {
                mRedPacketEnable = setting;
                result5 = true;
            }
        }
        boolean result6 = result5;
        if (newSetting.has("click_monitor")) {
            int setting = newSetting.optInt("click_monitor");
            if (setting != mClickMonitor) {
                mClickMonitor = setting;
                result6 = true;
            }
        }
        if (newSetting.has("tt_lite_default_category")) {
            // As with h5_settings, an empty string from the server is a real value and replaces a
            // non-empty stored category.
            String defaultCategory = newSetting.optString("tt_lite_default_category");
            if (!defaultCategory.equals(mDefaultCategory)) {
                mDefaultCategory = defaultCategory;
                result6 = true;
            }
        }
        if (newSetting.has("tt_lite_default_tab")) {
            String defaultTab = newSetting.optString("tt_lite_default_tab");
            if (!defaultTab.equals(mDefaultTab)) {
                mDefaultTab = defaultTab;
                result6 = true;
            }
        }
        if (newSetting.has("tt_lite_recommend_category_name")) {
            String recommendName = newSetting.optString("tt_lite_recommend_category_name");
            if (!recommendName.equals(mRecommendCategoryName)) {
                mRecommendCategoryName = recommendName;
                result6 = true;
            }
        }
        if (newSetting.has("tt_lite_no_history_category")) {
            String nohistoryStrs = newSetting.optString("tt_lite_no_history_category");
            if (!nohistoryStrs.equals(mNoHistoryCategoriesJson)) {
                mNoHistoryCategoriesJson = nohistoryStrs;
                result6 = true;
            }
        }
        boolean result7 = result6;
        if (newSetting.has("ttgame_font_fix_emoji")) {
            String emojiUrl = newSetting.optString("ttgame_font_fix_emoji");
            if (!emojiUrl.equals(mEmojiUrl)) {
                mEmojiUrl = emojiUrl;
                result7 = true;
            }
        }
        if (newSetting.has("ttgame_settings_default")) {
            String SGGameConfig = newSetting.optString("ttgame_settings_default");
            if (!SGGameConfig.equals(mSGGameConfig)) {
                mSGGameConfig = SGGameConfig;
                result7 = true;
            }
        }
        if (newSetting.has("tt_lite_icon_alias_enable")) {
            int setting = newSetting.optInt("tt_lite_icon_alias_enable");
            if (setting != mIconAliasEnable) {
                mIconAliasEnable = setting;
                result7 = true;
            }
        }
        if (newSetting.has("tt_tiktok_demotion_to_android_player")) {
            // optBoolean gives false for a value that is not a boolean, so such a value turns the
            // fallback off.
            boolean setting = newSetting.optBoolean("tt_tiktok_demotion_to_android_player");
            if (setting != demotionToAndroidPlayer) {
                demotionToAndroidPlayer = setting;
                result7 = true;
            }
        }
        if (newSetting.has("tt_ad_landing_page_config")) {
            // A value that is not an object yields null, and if a config was stored, that null
            // replaces it and counts as a change.
            JSONObject tmpAdLandingPageConfig = newSetting.optJSONObject("tt_ad_landing_page_config");
            if (!jsonEquals(tmpAdLandingPageConfig, mAdLandingPageConfig)) {
                mAdLandingPageConfig = tmpAdLandingPageConfig;
                result7 = true;
            }
        }
        if (newSetting.has("tt_landing_page_progressbar_visible")) {
            int setting = newSetting.optInt("tt_landing_page_progressbar_visible");
            if (setting != mLandingPageProgressBarVisible) {
                mLandingPageProgressBarVisible = setting;
                result7 = true;
            }
        }
        if (newSetting.has("tt_fe_template_route")) {
            // Same object handling as the ad config. A null result makes getSearchTemplate fall
            // back to its default URL.
            JSONObject tmpTemplateRoute = newSetting.optJSONObject("tt_fe_template_route");
            if (!jsonEquals(tmpTemplateRoute, mTemplateRouteJson)) {
                mTemplateRouteJson = tmpTemplateRoute;
                result7 = true;
            }
        }
        if (newSetting.has("tt_weboffline_enable")) {
            int setting = newSetting.optInt("tt_weboffline_enable");
            if (setting != mWebOfflineEnable) {
                mWebOfflineEnable = setting;
                result7 = true;
            }
        }
        if (newSetting.has("tt_aikan_use_single_category")) {
            int setting = newSetting.optInt("tt_aikan_use_single_category");
            if (setting != mUseSingleCategory) {
                mUseSingleCategory = setting;
                // The last block returns true at once. Otherwise result7 is returned, which gives
                // the same outcome as setting the flag.
                return true;
            }
        }
        return result7;
    }

    // 按toString结果比较两个json值, 两者都为null时视为相等
    private boolean jsonEquals(Object a, Object b) {
        // Same patch check as the other methods, with both arguments passed to the patch.
        if (PatchProxy.isSupport(new Object[]{a, b}, this, changeQuickRedirect, false, 9074, new Class[]{Object.class, Object.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{a, b}, this, changeQuickRedirect, false, 9074, new Class[]{Object.class, Object.class}, boolean.class);
        }
        // The same reference, null included, ends the check before any serialization.
        if (a == b) {
            return true;
        }
        // The XOR is true when exactly one side is null. Past this line both are non-null, so the
        // toString calls cannot fail on null.
        if ((a == null) ^ (b == null)) {
            return false;
        }
        // The serialized text is compared, so values match only when they print identically. For
        // example, ["a","b"] and ["b","a"] are different.
        return a.toString().equals(b.toString());
    }
}
