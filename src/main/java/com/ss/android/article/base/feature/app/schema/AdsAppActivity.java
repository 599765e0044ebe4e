/*
 * Turns an incoming schema link into an in-app Intent and starts it, also deciding which task the
 * new screen joins. startAppActivity first lets a "profile" host be handled by
 * startProfileIfNeeded. Otherwise it asks getAppIntent, which matches the host inherited from
 * BaseAppActivity against a series of blocks, each building one screen's Intent from the link's
 * query parameters, and then adds shared extras. When no Intent results, the app's launch intent
 * is used instead. isStayOriginTask and the third-party-task check then choose between keeping the
 * caller's task and adding FLAG_ACTIVITY_NEW_TASK, recorded in the stay_tt extra.
 */
package com.ss.android.article.base.feature.app.schema;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.bytedance.article.common.monitor.exception.ExceptionReporter;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.v2.AccountService;
import com.ss.android.article.base.app.AppDepend;
import com.ss.android.article.base.app.AppHelper;
import com.ss.android.article.base.app.DetailBundleHolder;
import com.ss.android.article.base.app.DetailLaunchTracker;
import com.ss.android.article.base.feature.app.DetailFlagUtils;
import com.ss.android.article.base.feature.detail2.DetailService;
import com.ss.android.article.base.feature.message.MessageTabActvity;
import com.ss.android.article.base.feature.pgc.PgcActivity;
import com.ss.android.article.base.feature.redpacket.ui.RedPacketLoginActivity;
import com.ss.android.article.base.feature.subscribe.activity.EntryGroupListActivity;
import com.ss.android.article.base.feature.update.activity.UpdateDetailActivity;
import com.ss.android.article.base.module.state.ProfileState;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.article.common.wenda.WendaHelper;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.event.EventReporter;
import com.ss.android.common.smallgame.SmallGameDepend;
import com.ss.android.common.util.LaunchUtils;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.common.util.json.JsonUtil;
import com.ss.android.newmedia.activity.BaseAppActivity;
import com.ss.android.smallgame.EventLogger;
import com.ss.android.smallgame.utils.SmallGameActivityTracker;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ads app外部应用跳转至App内页面Activity类
 */
public class AdsAppActivity extends BaseAppActivity {

    /**
     * Static, mutable set filled once by the static block below; isAllowedHost only tests
     * membership in it, so a host missing from this list is rejected there even if getAppIntent
     * has a branch for it.
     */
    static Set<String> allowedHosts = new HashSet<>();
    /**
     * Consulted by every PatchProxy call in this class; each method first asks PatchProxy whether
     * a redirect is registered here for its own constant and signature, and if so returns the
     * dispatched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // Hosts are stored exactly as they appear in a link, with case kept, because contains
        // compares with String.equals.
        allowedHosts.add("feedback");
        allowedHosts.add("webview");
        allowedHosts.add("home");
        allowedHosts.add("detail");
        allowedHosts.add("search");
        allowedHosts.add("more");
        allowedHosts.add("notification");
        allowedHosts.add("msg");
        allowedHosts.add("favorite");
        allowedHosts.add("add_entry");
        allowedHosts.add("media_account");
        allowedHosts.add("pgcprofile");
        allowedHosts.add("wenda_list");
        allowedHosts.add("wenda_list_more");
        allowedHosts.add("wenda_detail");
        allowedHosts.add("talk");
        allowedHosts.add("login");
        allowedHosts.add("main_feed");
        allowedHosts.add("sg_main");
        allowedHosts.add("sg_share");
        allowedHosts.add("im");
        allowedHosts.add("sg_unlock");
        allowedHosts.add("friend_notify");
        allowedHosts.add("friend_accept");
        allowedHosts.add("game_assistant");
        allowedHosts.add("checkin_dialog");
    }

    /**
     * Static check usable without an instance; null or empty hosts are rejected before the set
     * lookup, so contains never sees null.
     */
    public static boolean isAllowedHost(String host) {
        // When a redirect answers, its Boolean result is unboxed and returned and the set is never
        // read.
        if (PatchProxy.isSupport(new Object[]{host}, null, changeQuickRedirect, true, 9450, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{host}, null, changeQuickRedirect, true, 9450, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        return StringUtils.isEmpty(host) ? false : allowedHosts.contains(host);
    }

    /**
     * Entry point that launches the target screen; all failures after the profile check end in the
     * catch at the bottom, which only logs, so a bad link never crashes this activity.
     */
    @Override
    public void startAppActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9451, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9451, new Class[0], Void.TYPE);
            return;
        }
        if (Logger.debug()) {
            Logger.d("AdsAppActivity", "startAppActivity start");
        }
        // A "profile" host is fully consumed here, even when no profile Intent could be built, so
        // nothing else is started for it.
        if (startProfileIfNeeded()) {
            return;
        }
        // A null result means the host was unknown, required parameters were missing, or building
        // threw; in each case the app's normal launch intent opens instead.
        Intent intent = getAppIntent();
        if (intent == null) {
            intent = LaunchUtils.getLaunchIntent(this, getPackageName());
        }
        try {
            // fromNotification and notificationSource are inherited state set from the incoming
            // link before this method runs.
            if (fromNotification) {
                intent.putExtra("from_notification", true);
                if (!StringUtils.isEmpty(notificationSource)) {
                    intent.putExtra("notification_source", notificationSource);
                }
                // Marks this launch as coming from a notification for AppLog; the value is only
                // set here, never read in this class.
                AppLog.launchFrom = 2;
            }
            // Computed from the raw schema Uri before the branch below, so both the
            // third-party-task case and the own-task case use the same decision.
            boolean isStayOriginTask = isStayOriginTask(schemaUri);
            // forceStay skips the task logic entirely and only records stay_tt as 1, without
            // adding FLAG_ACTIVITY_NEW_TASK.
            if (!forceStay) {
                // Both sub-branches write stay_tt the same way; they differ only in that the
                // own-task case below also records the previous task.
                if (isActivityInThirdAppTask()) {
                    if (Logger.debug()) {
                        Logger.d("AdsAppActivity", "isActivityInThirdAppTask = " + true);
                    }
                    if (isStayOriginTask) {
                        if (Logger.debug()) {
                            Logger.d("AdsAppActivity", "stayOriginTask = " + true);
                        }
                        // Staying means no NEW_TASK flag, so the target opens on top of the
                        // caller's task; stay_tt 0 tells the target this happened.
                        intent.putExtra("stay_tt", 0);
                    } else {
                        if (Logger.debug()) {
                            Logger.d("AdsAppActivity", "stayOriginTask = " + false);
                        }
                        // Without staying, the target is moved into its own task, and stay_tt 1
                        // records that choice.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("stay_tt", 1);
                    }
                } else {
                    if (Logger.debug()) {
                        Logger.d("AdsAppActivity", "isActivityInThirdAppTask = " + false);
                    }
                    if (isStayOriginTask) {
                        if (Logger.debug()) {
                            Logger.d("AdsAppActivity", "stayOriginTask = " + true);
                        }
                        intent.putExtra("stay_tt", 0);


                        // Any failure here, such as the ActivityManager call being refused, is
                        // swallowed so the launch itself still goes ahead.
                        try {
                            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                            // Asking for two entries gives the current task first and the one
                            // before it second, skipping tasks that cannot be shown.
                            List<ActivityManager.RecentTaskInfo> recentTasks = am.getRecentTasks(2, ActivityManager.RECENT_IGNORE_UNAVAILABLE);
                            ActivityManager.RecentTaskInfo previousRecentTaskInfo = null;

                            // With one task or fewer there is no previous task, so the two extras
                            // below are simply left out.
                            if (recentTasks != null && recentTasks.size() > 1) {
                                previousRecentTaskInfo = recentTasks.get(1);
                            }

                            if (previousRecentTaskInfo != null && previousRecentTaskInfo.baseIntent != null) {
                                // Stores both the previous task id and its base intent as an
                                // intent-scheme URI string, so the target screen can identify or
                                // rebuild the task it was opened from.
                                intent.putExtra("previous_task_id", previousRecentTaskInfo.id);
                                intent.putExtra("previous_task_intent", previousRecentTaskInfo.baseIntent.toUri(Intent.URI_INTENT_SCHEME));
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        if (Logger.debug()) {
                            Logger.d("AdsAppActivity", "stayOriginTask = " + false);
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("stay_tt", 1);
                    }
                }
            } else {
                // Forced stays still report stay_tt 1 even though no task flag is added.
                intent.putExtra("stay_tt", 1);

            }
            startActivity(intent);
            if (Logger.debug()) {
                Logger.d("AdsAppActivity", "startAppActivity end");
            }
        } catch (Exception e) {
            // Catches failures both from building extras and from startActivity, for example when
            // no activity matches the Intent.
            Logger.e("ads app activity", "start error" + e.toString());
        }
    }

    // 解析数据获取Intent
    private Intent getAppIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9452, new Class[0], Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9452, new Class[0], Intent.class);
        }
        // The blocks below are separate if statements rather than else-ifs, but every host string
        // they compare is distinct, so at most one block runs; each leaves intent null when its
        // conditions fail, and the shared tail only runs for a non-null result.
        Intent intent = null;
        if (Logger.debug()) {
            Logger.d("AdsAppActivity", "getAppIntent start");
        }
        // Any exception in any block, including JSON errors and unchecked parsing errors, lands in
        // the catch at the end and turns the result into null.
        try {
            // 进入App首页（最基础）
            if ("home".equals(host)) {
                intent = getNewsIntent();
            }

            // 进入App内频道详情页面， 内部跳转id必传，其余信息若传入使用相应数据，负责默认
            if ("detail".equals(host)) {
                if (Logger.debug()) {
                    Logger.d("AdsAppActivity", "detail start");
                }
                // handle group_flags and item_flags

                int groupFlags = optIntParam("group_flags", 0);
                int articleType = optIntParam("article_type", -1);
                long itemFlags = optLongParam("flags", 0L);

                long groupId = getLongParam("groupid");
                long itemId = optLongParam("item_id", 0L);
                int aggrType = optIntParam("aggr_type", 0);
                long adId = getLongParam("ad_id");
                long fromGid = getLongParam("from_gid");
                int listTypeLockScreen = getIntParam("list_type_lock_screen");
                String category = getStringParam("category");

                // showcomment and no_hw are read straight from the Uri so that isTrue decides what
                // counts as a true value.
                boolean noHw = false,
                        showComment = false;

                if (schemaUri != null) {
                    showComment = isTrue(schemaUri.getQueryParameter("showcomment"));
                    noHw = isTrue(schemaUri.getQueryParameter("no_hw"));
                }

                // A detail link without a positive groupid builds nothing, so the caller falls
                // back to the launch intent.
                if (groupId > 0) {
                    String gdLabel = getStringParam("gd_label");
                    String articleUrl = getStringParam("article_url");
                    // detailIntent is only a holder for extras; its Bundle is handed to
                    // DetailService, which creates the real Intent.
                    Intent detailIntent = new Intent();
                    detailIntent.putExtra("view_single_id", true);
                    detailIntent.putExtra("group_id", groupId);
                    detailIntent.putExtra("item_id", itemId);
                    detailIntent.putExtra("aggr_type", aggrType);
                    detailIntent.putExtra("group_flags", groupFlags);
                    detailIntent.putExtra("article_type", articleType);
                    detailIntent.putExtra("flags", itemFlags);
                    detailIntent.putExtra("enter_from", getStringParam("enter_from"));
                    detailIntent.putExtra("from_gid", fromGid);
                    detailIntent.putExtra("list_type_lock_screen", listTypeLockScreen);
                    detailIntent.putExtra("category", category);
                    detailIntent.putExtra("extra_schema_uri", schemaUri);
                    // A non-empty gd_label wins; otherwise, for notification launches, type 1
                    // gives click_news_notify, type 2 gives click_news_alert, and any other type
                    // leaves detail_source unset.
                    if (!StringUtils.isEmpty(gdLabel)) {
                        detailIntent.putExtra("detail_source", gdLabel);
                    } else if (fromNotification) {
                        switch (notificationType) {
                            case 1:
                                detailIntent.putExtra("detail_source", "click_news_notify");
                                break;
                            case 2:
                                detailIntent.putExtra("detail_source", "click_news_alert");
                            default:
                                break;
                        }
                    }
                    // Ad-related extras are only attached when ad_id is positive, so article_url
                    // and the download extra are ignored for non-ad links.
                    if (adId > 0) {
                        detailIntent.putExtra("ad_id", adId);
                        if (!StringUtils.isEmpty(articleUrl)) {
                            detailIntent.putExtra("article_url", articleUrl);
                        }
                        if (!StringUtils.isEmpty(downloadAppExtra)) {
                            detailIntent.putExtra("bundle_download_app_extra", downloadAppExtra);
                        }
                    }
                    // These two booleans are only written when true, so the receiving screen sees
                    // an absent key rather than false.
                    if (noHw) {
                        detailIntent.putExtra("bundle_no_hw_acceleration", noHw);
                    }
                    if (showComment) {
                        detailIntent.putExtra("is_jump_comment", showComment);
                    }
                    if (Logger.debug()) {
                        Logger.d("AdsAppActivity", "detail end");
                    }

                    // If either the item flags or the group flags are marked special by
                    // DetailFlagUtils, the special detail screen is built; otherwise the normal
                    // one.
                    if (DetailFlagUtils.isSpecialItemFlags(itemFlags) || DetailFlagUtils.isSpecialGroupFlags(groupFlags )) {
                        intent = ServiceManager.getService(DetailService.class).createSpecialDetailIntent(this, detailIntent.getExtras());
                    } else {
                        intent = ServiceManager.getService(DetailService.class).createDetailIntent(this, detailIntent.getExtras());
                    }

                }
            }

            // 进入App内搜索页面
            if ("search".equals(host)) {
                intent = getSearchIntent();
            }

            // 进入App设置页面
            if ("more".equals(host)) {
                intent = new Intent();
                // Targets the settings screen by class name, so a renamed class fails only when
                // the Intent is started.
                intent.setClassName(this, "com.ss.android.mine.BaseSettingActivity");
                intent.putExtra("tag", "news");
            }

            // 进入App通知页面
            if ("notification".equals(host)) {
                // notification and msg open the same message screen and differ only in the tab
                // name passed.
                intent = MessageTabActvity.createIntent(this, false, "notify");
            }

            // 进入App回复页面
            if ("msg".equals(host)) {
                intent = MessageTabActvity.createIntent(this, false, "reply");
            }

            // 进入App收藏夹页面
            if ("favorite".equals(host)) {
                intent = getFavoriteIntent();
            }

            // 进入App订阅页页面
            if ("add_entry".equals(host)) {
                String enterFromStr = getStringParam("enter_from");
                // Only entries from a feed header or footer click log the subscription event, with
                // source card and the card_id parameter as its value.
                if ("feed_header_footer_click".equals(enterFromStr)) {
                    // 卡片入口埋点
                    JSONObject extJsonObj = new JSONObject();
                    extJsonObj.put("source", "card");
                    // JSONObject.put can throw JSONException here; it is caught by the outer
                    // catch, which would drop the Intent for this link.
                    EventReporter.onEventWithJson(this, "subscription", "enter", getLongParam("card_id"), 0L, extJsonObj);
                }
                intent = new Intent(this, EntryGroupListActivity.class);
            }

            // 打开指定频道
            if ("category_feed".equals(host)) {
                String category = getStringParam("category");
                String type = getStringParam("type");
                String name = getStringParam("name");
                // An empty category builds nothing, so category_feed without a category falls back
                // to the launch intent.
                if (!StringUtils.isEmpty(category)) {
                    intent = AppHelper.inst().getMainIntent();
                    // The main screen is restarted as the only activity in its task, so the
                    // requested category opens on a fresh main screen.
                    addTaskFlags(intent);
                    intent.putExtra("open_category_name", category);
                    // 传入param数据：open_category_type、open_category_title
                    if (!StringUtils.isEmpty(type)) {
                        intent.putExtra("open_category_type", type);
                    }
                    if (!StringUtils.isEmpty(name)) {
                        intent.putExtra("open_category_title", name);
                    }
                }
            }

            // PGC Profile页面
            if ("media_account".equals(host) || "pgcprofile".equals(host)) {
                intent = new Intent(this, PgcActivity.class);
                long entryId = getLongParam("entry_id");
                long mediaId = getLongParam("media_id");
                String gdExtJson = getStringParam("gd_ext_json");
                // -1 means media_id was absent, so the legacy mediaid name is tried; for example,
                // with only mediaid=42 in the link, the extra mediaid becomes 42.
                if (mediaId == -1) {
                    mediaId = getLongParam("mediaid");
                }
                // entry_id takes priority over either media id when positive; if none is positive,
                // no mediaid extra is set.
                if (entryId > 0) {
                    intent.putExtra("mediaid", entryId);
                } else if (mediaId > 0) {
                    intent.putExtra("mediaid", mediaId);
                }
                if (!StringUtils.isEmpty(gdExtJson)) {
                    intent.putExtra("gd_ext_json", gdExtJson);
                }
                // page_type is only parsed when the raw query value is non-empty, and only values
                // of zero or more are passed on.
                String pageType = schemaUri.getQueryParameter("page_type");
                int type = -1;
                if (!StringUtils.isEmpty(pageType)) {
                    type = getIntParam("page_type");
                }
                if (type > -1) {
                    intent.putExtra("page_type", type);
                }
                intent.putExtra("use_swipe", true);
            }

            // IM聊天
            if ("im".equals(host) && !isSmallGameActivity()) {
                getIntParam("message_type");
                String userId = getStringParam("user_id");
                // When the SmallGameDepend service cannot be found or loaded, the result is null
                // rather than a half-built Intent.
                SmallGameDepend service = ServiceLocator.getOrLoad(SmallGameDepend.class);
                if (service != null) {
                    intent = service.createChatActivityIntent(this, userId);
                } else {
                    intent = null;
                }
            }

            // 问答列表页
            if ("wenda_list".equals(host)) {
                // WendaHelper may return null, in which case none of the extras are added.
                intent = WendaHelper.inst().getListIntent(this);
                if (intent != null) {
                    String enterfromAnswerId = getStringParam("enterfrom_answerid");
                    String scope = getStringParam("scope");

                    // Starts from getGdExtJson and adds scope and ansid; because gd_ext_json is
                    // set here, the shared tail later will not overwrite it.
                    intent.putExtra("gd_ext_json", JsonUtil.putField(JsonUtil.putField(getGdExtJson(), "scope", scope),
                            "ansid", enterfromAnswerId));

                    intent.putExtra("qid", getStringParam("qid"));
                    intent = appendApiParam(intent);
                }
            }

            // 问答列表页
            if ("wenda_list_more".equals(host)) {
                intent = WendaHelper.inst().getListMoreIntent(this);
                if (intent != null) {
                    intent.putExtra("gd_ext_json", getGdExtJson());
                    intent.putExtra("qid", getStringParam("qid"));
                    intent = appendApiParam(intent);
                }
            }


            // 问答详情页，内部跳转id必传，其余信息若传入使用相应数据，默认不传
            if ("wenda_detail".equals(host)) {
                // Builds the same extras as the detail host, but ansid is preferred over groupid
                // as the id, and gd_ext_json carries the scope.
                int groupFlags = optIntParam("group_flags", 0);
                int articleType = optIntParam("article_type", -1);
                long itemFlags = optLongParam("flags", 0L);

                long groupId = getLongParam("ansid");
                // -1 means ansid was absent; for example, ansid missing and groupid=7 gives
                // group_id 7.
                if (groupId == -1) {
                    groupId = getLongParam("groupid");
                }

                long itemId = optLongParam("item_id", 0L);
                int aggrType = optIntParam("aggr_type", 0);
                long adId = getLongParam("ad_id");
                long fromGid = getLongParam("from_gid");

                boolean noHw = false,
                        showComment = false;

                if (schemaUri != null) {
                    showComment = isTrue(schemaUri.getQueryParameter("showcomment"));
                    noHw = isTrue(schemaUri.getQueryParameter("no_hw"));
                }

                if (groupId > 0) {
                    String gdLabel = getStringParam("gd_label");
                    String articleUrl = getStringParam("article_url");
                    Intent detailIntent = new Intent();
                    detailIntent.putExtra("view_single_id", true);
                    detailIntent.putExtra("group_id", groupId);
                    detailIntent.putExtra("item_id", itemId);
                    detailIntent.putExtra("aggr_type", aggrType);
                    detailIntent.putExtra("group_flags", groupFlags);
                    detailIntent.putExtra("article_type", articleType);
                    detailIntent.putExtra("flags", itemFlags);
                    detailIntent.putExtra("enter_from", getStringParam("enter_from"));
                    detailIntent.putExtra("from_gid", fromGid);
                    String scope = getStringParam("scope");
                    detailIntent.putExtra("gd_ext_json", JsonUtil.putField(getGdExtJson(), "scope", scope));
                    if (!StringUtils.isEmpty(gdLabel)) {
                        detailIntent.putExtra("detail_source", gdLabel);
                    } else if (fromNotification) {
                        switch (notificationType) {
                            case 1:
                                detailIntent.putExtra("detail_source", "click_news_notify");
                                break;
                            case 2:
                                detailIntent.putExtra("detail_source", "click_news_alert");
                            default:
                                break;
                        }
                    }
                    if (adId > 0) {
                        detailIntent.putExtra("ad_id", adId);
                        if (!StringUtils.isEmpty(articleUrl)) {
                            detailIntent.putExtra("article_url", articleUrl);
                        }
                        if (!StringUtils.isEmpty(downloadAppExtra)) {
                            detailIntent.putExtra("bundle_download_app_extra", downloadAppExtra);
                        }
                    }
                    if (noHw) {
                        detailIntent.putExtra("bundle_no_hw_acceleration", noHw);
                    }
                    if (showComment) {
                        detailIntent.putExtra("is_jump_comment", showComment);
                    }
                    // The Wenda detail Intent receives every extra gathered in detailIntent, then
                    // api_param via appendApiParam.
                    Intent wendaDetail = WendaHelper.inst().getDetailIntent(this, null);
                    wendaDetail.putExtras(detailIntent.getExtras());
                    intent = appendApiParam(wendaDetail);
                }
            }

            // 跳转动态详情页，内部跳转id必传，其余信息若传入使用相应数据，默认不传
            if ("talk".equals(host)) {
                intent = new Intent(this, UpdateDetailActivity.class);
                // A missing or non-numeric id throws here, outside the inner try, so the whole
                // result becomes null.
                long id = Long.valueOf(getStringParam("id"));
                intent.putExtra("id", id);
                // Only is_from_u11 and item_id are guarded: if either fails to parse, the Intent
                // still opens with just the id.
                try {
                    int isFromU11 = Integer.valueOf(getStringParam("is_from_u11"));
                    if (isFromU11 > 0) {
                        intent.putExtra("is_from_u11", isFromU11);
                        long itemId = Long.valueOf(getStringParam("item_id"));
                        intent.putExtra("item_id", itemId);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            if ("awemevideo".equals(host)) {
                // Without a network, the missing connection is reported and no Intent is built, so
                // the launch intent opens instead.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ExceptionReporter.report("AdsAppActivity : net work is not available");
                    intent = null;
                } else {
                    String enterType = getStringParam("enter_type");

                    String sourceFrom = getStringParam("source_from");
                    String categoryName = getStringParam("category_name");

                    String showCommentStr = getStringParam("show_comment");
                    String imageInfo = getStringParam("image_info");
                    String detailType = getStringParam("enter_detail_type");
                    // Boolean.parseBoolean gives true only for the text true, in any case, so a
                    // missing value means false.
                    boolean isOnHotsoonTab = Boolean.parseBoolean(getStringParam("is_on_hotsoon_tab"));
                    String hasMore = getStringParam("has_more");
                    // Profile sources reuse the shared detail Bundle and only set
                    // enter_detail_type: 2 for my_profile and 1 for other_profile.
                    if ("my_profile".equals(sourceFrom) || "other_profile".equals(sourceFrom)) {
                        intent = new Intent();
                        intent.setClassName(getPackageName(), "com.ss.android.ugc.detail.detail.ui.v2.view.TikTokDetailActivity");

                        Bundle bundle = DetailBundleHolder.inst().getBundle();
                        long detailType2 = ("my_profile".equals(sourceFrom)) ? 2 : 1;
                        bundle.putLong("enter_detail_type", detailType2);
                        // The shared Bundle must be put into the Intent before it is cleared
                        // below, or the extras would be lost.
                        intent.putExtras(bundle);
                        intent.putExtra("open_url", schemaUri.toString());
                        DetailBundleHolder.inst().getBundle().clear();
                    } else if ("video_feed".equals(sourceFrom) && !StringUtils.isEmpty(enterType)) {
                        intent = new Intent();
                        intent.setClassName(getPackageName(), "com.ss.android.ugc.detail.detail.ui.v2.view.TikTokDetailActivity");
                        intent.putExtras(DetailBundleHolder.inst().getBundle());
                        intent.putExtra("open_url", schemaUri.toString());
                        DetailBundleHolder.inst().getBundle().clear();
                        DetailLaunchTracker.onLaunch();
                    } else {
                        intent = new Intent();
                        intent.setClassName(getPackageName(), "com.ss.android.ugc.detail.detail.ui.v2.view.TikTokDetailActivity");

                        Bundle bundle = DetailBundleHolder.inst().getBundle();


                        // enter_detail_type is 9 for source_from activity, 1 when
                        // enter_detail_type is the text 1, and 3 otherwise.
                        if ("activity".equals(sourceFrom)) {
                            bundle.putLong("enter_detail_type", 9);
                        } else if (String.valueOf(1).equals(detailType)) {
                            bundle.putLong("enter_detail_type", 1);
                        } else {
                            bundle.putLong("enter_detail_type", 3);
                        }

                        // A non-numeric show_comment is only printed and leaves the key unset,
                        // while an empty value sets 0.
                        if(!TextUtils.isEmpty(showCommentStr)){
                            try{
                                bundle.putInt("show_comment",Integer.parseInt(showCommentStr.trim()));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else{
                            bundle.putInt("show_comment",0);
                        }

                        if(!TextUtils.isEmpty(imageInfo)){
                            bundle.putString("image_info",imageInfo);

                        }
                        bundle.putBoolean("is_on_hotsoon_tab", isOnHotsoonTab);

                        // has_more falls back to 0 both when empty and when it does not parse as
                        // an integer.
                        try{
                            if(!TextUtils.isEmpty(hasMore)){
                                bundle.putInt("has_more",  Integer.parseInt(hasMore));
                            }else{
                                bundle.putInt("has_more",0);
                            }
                        }catch (Exception e){
                            bundle.putInt("has_more",0);

                        }

                        intent.putExtras(bundle);
                        // Appends from_notification as 1 or 0 with an ampersand, so the link is
                        // expected to already carry a query.
                        intent.putExtra("open_url", schemaUri.toString()+ "&from_notification="+(fromNotification?1:0));
                        DetailBundleHolder.inst().getBundle().clear();
                        DetailLaunchTracker.onLaunch();
                    }
                    // Runs after every branch, so the shared holder is reset whichever screen was
                    // chosen.
                    DetailBundleHolder.inst().reset();
                }
            }

            // 登录
            if ("login".equals(host)) {
                intent = getLoginIntent();
            }

            if ("main_feed".equals(host)) {

                intent = new Intent();
                // CLEAR_TOP with SINGLE_TOP reuses an existing main screen and removes the screens
                // above it instead of stacking a new copy; the same pair is used for the small
                // game and chat targets below.
                intent.setComponent(new ComponentName(getPackageName(), "com.ss" + ".android.article.lite.activity.MainActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }

            if ("sg_main".equals(host)) {
                intent = new Intent();
                intent.setComponent(new ComponentName(getPackageName(), "com.ss.android.smallgame.main" + ".view.SmallGameMainActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }

            if ("sg_share".equals(host)) {
                // Each share parameter is copied under an sg_ prefix, including null values when
                // the parameter is absent.
                String shareType = getStringParam("share_type");
                String token = getStringParam("token");
                String gameId = getStringParam("game_id");
                String appId = getStringParam("app_id");
                String startPage = getStringParam("start_page");
                String startPageQuery = getStringParam("query");
                String startPageLaunchFrom = getStringParam("launch_from");

                intent = new Intent();
                intent.setComponent(new ComponentName(getPackageName(), "com.ss.android.smallgame.main" + ".view.SmallGameMainActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("sg_share_type", shareType);
                intent.putExtra("sg_game_id", gameId);
                intent.putExtra("sg_token", token);
                intent.putExtra("sg_app_id", appId);
                intent.putExtra("sg_start_page", startPage);
                intent.putExtra("sg_query", startPageQuery);
                intent.putExtra("sg_launch_from", startPageLaunchFrom);
            }

            if ("sg_unlock".equals(host)) {
                intent = new Intent();
                intent.setComponent(new ComponentName(getPackageName(), "com.ss.android.smallgame.main" + ".view.SmallGameMainActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // The unlock click is logged before the Intent is returned, even if starting it
                // later fails.
                EventLogger.logBundle("unlock_push_click", null);
            }

            // friend_notify, friend_accept and game_assistant, like im, are skipped while the game
            // screen is current.
            if ("friend_notify".equals(host) && !isSmallGameActivity()) {
                intent = new Intent();
                intent.setComponent(new ComponentName(getPackageName(), "com.ss.android.smallgame.friend.SGFriendActivity"));
                intent.putExtra("friend_extra_entry", 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }

            if ("friend_accept".equals(host) && !isSmallGameActivity()) {
                String fromUid = getStringParam("from_uid");

                intent = new Intent();
                intent.setComponent(new ComponentName(getPackageName(), "com.ss.android.im.chat.activity" + ".ChatActivity"));
                intent.putExtra("uid", fromUid);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }

            if ("game_assistant".equals(host) && !isSmallGameActivity()) {
                intent = new Intent();
                intent.setComponent(new ComponentName(getPackageName(), "com.ss.android.im.systemchat.SystemChatActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }

            // Sends a local broadcast and builds no Intent, so the caller still opens the launch
            // intent after the broadcast.
            if ("checkin_dialog".equals(host)) {
                Intent localIntent = new Intent("ss_global_push_message");
                localIntent.putExtra("open_url", "checkin_dialog");
                localIntent.putExtra("isCheckin", true);
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
            }

            // Shared tail applied to every built Intent: tracking extras are copied from the link,
            // and keys a block already set are left alone.
            if (intent != null) {
                String growthFrom = schemaUri.getQueryParameter("growth_from");
                if (!TextUtils.isEmpty(growthFrom)) {
                    intent.putExtra("growth_from", growthFrom);
                }

                String categoryId = getStringParam("category_id");
                if (!StringUtils.isEmpty(categoryId)) {
                    intent.putExtra("category_id", categoryId);
                }
                String categoryName = getStringParam("from_category");
                if (!StringUtils.isEmpty(categoryName)) {
                    intent.putExtra("from_category", categoryName);
                }
                String gdExtJson = getStringParam("gd_ext_json");
                String currentGdExtJson = intent.getExtras() != null ? intent.getExtras().getString("gd_ext_json") :
                        null;

                // The link's gd_ext_json is only used when the block above did not set one, so
                // composed values such as the Wenda ones take precedence.
                if (!StringUtils.isEmpty(gdExtJson) && StringUtils.isEmpty(currentGdExtJson)) {
                    intent.putExtra("gd_ext_json", gdExtJson);
                }

                int listType = getIntParam("list_type");
                // -1 is treated as an absent list_type, so it is not forwarded.
                if (listType != -1) {
                    intent.putExtra("list_type", listType);
                }

                intent.putExtra("swipe_mode", 2);
                // Runs last so that schema extras are added after all the host-specific ones.
                appendSchemaExtras(intent, schemaUri);
            }
        } catch (Exception e) {
            e.printStackTrace();
            intent = null;
        }

        return intent;
    }

    /**
     * Returns the raw gd_ext_json parameter when present; otherwise a JSON object containing only
     * enter_from, or an empty object when enter_from is also missing.
     */
    private String getGdExtJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9453, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9453, new Class[0], String.class);
        }
        String gdExtJson = getStringParam("gd_ext_json");
        if (TextUtils.isEmpty(gdExtJson)) {
            JSONObject jsonGdExtObj = new JSONObject();
            String enterfrom = getStringParam("enter_from");
            if (TextUtils.isEmpty(enterfrom)) {
                return jsonGdExtObj.toString();
            } else {
                try {
                    // A failed put is only printed, and the object is still returned, possibly
                    // without the field.
                    jsonGdExtObj.put("enter_from", enterfrom);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return jsonGdExtObj.toString();
            }

        }
        return gdExtJson;
    }

    /**
     * Copies api_param onto the given Intent when non-empty and returns the same Intent, so
     * callers can reassign without changing it.
     */
    private Intent appendApiParam(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 9454, new Class[]{Intent.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 9454, new Class[]{Intent.class}, Intent.class);
        }
        String api_param = getStringParam("api_param");
        if (!TextUtils.isEmpty(api_param)) {
            intent.putExtra("api_param", api_param);
        }
        return intent;
    }

    private Intent getSearchIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9455, new Class[0], Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9455, new Class[0], Intent.class);
        }
        // Without a schema Uri nothing can be read, so null is returned and the caller uses the
        // launch intent.
        if (schemaUri == null) {
            return null;
        }

        Intent intent = new Intent();
        // The alias class name is chosen only when this activity is the root of its task;
        // otherwise the plain search activity is used.
        intent.setClassName(this, isTaskRoot() ? "com.ss.android.article.base.feature.search.SearchActivityAlias"
                : "com.ss.android.article.base.feature.search.SearchActivity");
        // keyword and from are passed as read, so absent parameters become null extras.
        intent.putExtra("keyword", schemaUri.getQueryParameter("keyword"));
        intent.putExtra("from", schemaUri.getQueryParameter("from"));
        return intent;
    }

    private Intent getFavoriteIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9456, new Class[0], Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9456, new Class[0], Intent.class);
        }
        Intent intent = new Intent();
        intent.setClassName(this, "com.ss.android.article.base.feature.favorite.FavoriteActivity");
        // REORDER_TO_FRONT brings an existing favorites screen forward instead of creating a
        // second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    /**
     * Builds the main-screen Intent for the home host from the path: /news, /activity or
     * /category; any other path returns null.
     */
    private Intent getNewsIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9457, new Class[0], Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9457, new Class[0], Intent.class);
        }
        Intent intent = null;
        if ("/news".equals(path)) {
            intent = AppHelper.inst().getMainIntent();
            String defaultTab = schemaUri.getQueryParameter("default_tab");
            if (TextUtils.isEmpty(defaultTab)) {
                // Without default_tab the all category opens; otherwise the tab name is prefixed,
                // for example default_tab=video gives tab tab_video.
                intent.putExtra("open_category_name", "__all__");
            } else {
                String categoryName = "tab_" + defaultTab;
                intent.putExtra("tab", categoryName);
            }
        }
        if ("/activity".equals(path)) {
            intent = AppHelper.inst().getMainIntent();
            intent.putExtra("view_update", true);
        }
        if ("/category".equals(path)) {
            intent = AppHelper.inst().getMainIntent();
            intent.putExtra("view_category", true);
        }
        // 指定启动task为默认task
        addTaskFlags(intent);
        // growth_from is reported as a launch event, whether or not a path matched.
        String growthFrom = schemaUri == null ? "" : schemaUri.getQueryParameter("growth_from");
        if (!StringUtils.isEmpty(growthFrom)) {
            EventReporter.onEvent(this, "launch", growthFrom);
        }
        return intent;
    }

    /**
     * Returns true whenever the host is profile, even if no Intent was built, so startAppActivity
     * stops there.
     */
    private boolean startProfileIfNeeded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9458, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9458, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (!"profile".equals(this.host)) {
            return false;
        }
        Intent intent = getProfileIntent();
        // The ProfileState flag is cleared before any start, whether or not an Intent was built.
        ProfileState.inst().setFlag(false);
        if (intent != null) {
            startActivity(intent);
        }
        return true;
    }

    private Intent getProfileIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9459, new Class[0], Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9459, new Class[0], Intent.class);
        }
        if (schemaUri == null) {
            return null;
        }
        // Only the uid decides whether a profile opens; the other parameters are copied as extras
        // and may be null.
        long uid = getLongParam("uid");
        String source = getStringParam("source");
        String refer = getStringParam("refer");
        String profileUserId = getStringParam("profile_user_id");
        String groupId = getStringParam("group_id");
        String fromPage = getStringParam("from_page");
        String categoryName = getStringParam("category_name");
        Intent intent = null;
        // A profile opens only for a positive uid that is not the logged-in user's own id; for
        // example, uid 5 when logged in as 5 gives null and nothing starts.
        if (uid > 0 && (!accountData.isLogin() || uid != accountData.getUserId())) {
            // A null source is passed as an empty string.
            intent = AppDepend.inst().getProfileIntent(this, uid, "", "", source == null ? "" : source);
        }
        if (intent != null) {
            intent.putExtra("refer", refer);
            intent.putExtra("profile_user_id", profileUserId);
            intent.putExtra("group_id", groupId);
            intent.putExtra("from_page", fromPage);
            intent.putExtra("category_name", categoryName);
            appendSchemaExtras(intent, schemaUri);
        }
        return intent;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void addTaskFlags(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 9460, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 9460, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        // Null is allowed because getNewsIntent may pass null for an unknown path.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
    }

    private Intent getLoginIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9461, new Class[0], Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9461, new Class[0], Intent.class);
        }
        Intent intent = null;
        // The platform is normalized first, so qq links are treated as qzone_sns below.
        String platform = getStringParam("platform");
        platform = normalizePlatform(platform);
        String titleType = schemaUri.getQueryParameter("title_type");
        String loginSource = schemaUri.getQueryParameter("login_source");
        AccountService accountService = ServiceManager.getService(AccountService.class);
        // The red-packet login source wins over any platform and always opens the red-packet login
        // screen.
        if ("redpacket_feed_card".equals(loginSource)) {
            intent = new Intent(this, RedPacketLoginActivity.class);
            intent.putExtra("key_hide_redpacket", true);
        } else if ("mobile".equals(platform)) {
            // Mobile login is only offered to logged-out users; when logged in, null is returned
            // and the caller opens the launch intent.
            if (!accountData.isLogin()) {
                intent = accountService.createLoginIntent(this, platform);
                intent.putExtras(com.ss.android.article.base.app.account.LoginDialogExtras.createLoginBundle(titleType, loginSource));
            } else {
                return null;
            }
        } else if ("weixin".equals(platform) || "qzone_sns".equals(platform)) {
            intent = accountService.createLoginIntent(this, platform);
            intent.putExtras(com.ss.android.article.base.app.account.LoginDialogExtras.createLoginBundle(titleType, loginSource));
        }
        return intent;
    }

    /**
     * Maps qq to qzone_sns and returns every other value, including null and empty, unchanged.
     */
    private String normalizePlatform(String platform) {
        if (PatchProxy.isSupport(new Object[]{platform}, this, changeQuickRedirect, false, 9462, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{platform}, this, changeQuickRedirect, false, 9462, new Class[]{String.class}, String.class);
        }
        if (!TextUtils.isEmpty(platform)) {
            switch (platform) {
                case "mobile":
                case "weixin":
                    break;
                case "qq":
                    platform = "qzone_sns";
                    break;
                default:
                    break;
            }
        }
        return platform;
    }

    /**
     * Tells whether the link asks to stay in the caller's task; only detail links can, either
     * through one of two gd_label values or with stay_tt set to 0.
     */
    @Override
    public boolean isStayOriginTask(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, 9463, new Class[]{Uri.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, 9463, new Class[]{Uri.class}, Boolean.TYPE)).booleanValue();
        }
        if (uri != null) {
            String gdLabel = uri.getQueryParameter("gd_label");
            // The host is read from the passed Uri, not from the inherited host field, so the
            // answer depends only on the argument.
            String host = uri.getHost();
            if ("detail".equals(host)) {
                if ("baidu_inapp".equals(gdLabel)) {
                    return true;
                }
                if ("toutiao_yy".equals(gdLabel)) {
                    return true;
                }
                try {
                    // Only the exact text 0 counts; values such as false or an empty string keep
                    // the default of leaving the task.
                    if ("0".equals(uri.getQueryParameter("stay_tt"))) {
                        return true;
                    }
                } catch (Exception e) {
                }
            }
        }
        return false;
    }

    /**
     * Reads the current_activity setting and compares it with the game activity's class name, with
     * an empty string as default when it was never set.
     */
    private boolean isSmallGameActivity() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9464, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9464, new Class[0], Boolean.TYPE)).booleanValue() : com.ss.android.prefs.SettingsStore.getInstance().getString("current_activity", "").equals("com.ss.android.smallgame.game" + ".SGGameActivity");
    }
}
