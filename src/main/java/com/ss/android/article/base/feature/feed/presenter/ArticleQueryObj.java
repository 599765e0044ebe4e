/*
 * Carries the state of one feed query: request flags, timing marks, paging positions, item lists
 * and per-request network statistics, all as public fields that callers read and write.
 * containsCtrlFlag tests membership in ctrlFlags and treats a missing set or flag as absent.
 * NetworkStat records one request attempt and turns it into a JSON object with snake_case keys.
 * NetworkStatList collects these in insertion order and wraps them as a stat_list array for
 * reporting.
 */
package com.ss.android.article.base.feature.feed.presenter;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ad.model.AdInfo;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.article.common.module.LinkItem;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleQueryObj {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int requestType;
    public long behotTime;
    public long cacheTime;
    /**
     * May be null; read it through containsCtrlFlag, which treats null as an empty set.
     */
    public EnumSet<CtrlFlag> ctrlFlags;
    public long dbTime;
    public AdInfo adInfo;
    public int errorCount;
    public String extraParams;
    public int fromType;
    public long maxBehotTime;
    public boolean isStale;
    public boolean isSilent;
    public boolean isRetry;
    public boolean isRefresh;
    public boolean isPrefetch;
    public boolean isNetworkPending;
    public boolean isLoading;
    public boolean isFromPush;
    public boolean isFirstPage;
    public boolean isBlocked;
    public boolean isAutoRefresh;
    public boolean isCached;
    public boolean isCacheOnly;
    public boolean hasMore;
    public long firstLoadTime;
    public long lastRefreshTime;
    public long lastLoadTime;
    public long lastClickTime;
    public long lastReadTime;
    public boolean isPreload;
    public List<FeedItem> items;
    public List<FeedItem> cachedItems;
    public List<FeedItem> pendingItems;
    public int listCount;
    public long minBehotTime;
    public int loadCount;
    public List<LinkItem> moduleItems;
    public String categoryId;
    public long networkTime;
    public long parseTime;
    public String pushId;
    public long pushTime;
    public String queryUrl;
    public long renderTime;
    public String refreshReason;
    public long requestEndTime;
    public long requestStartTime;
    public int resultCode;
    public long tipTime;
    public long totalTime;
    public int tipCount;
    public String tag;
    public long startTime;
    public long endTime;
    public int sortOrder;
    public int position;
    public String listId;
    public int pageIndex;
    public int pageCount;

    public int feedType;

    public String categoryName;
    public String sourceTag;
    public String listType;
    public String userId;
    public NetworkStatList statList;
    /**
     * Returns false for a null flag or a null set, so callers need no null checks; with ctrlFlags
     * = {onVideoTab}, asking for onTopAweme gives false and onVideoTab gives true.
     */
    public boolean containsCtrlFlag(CtrlFlag ctrlFlag) {
        // When PatchProxy reports a patch, the call goes to it and the body is skipped; every
        // method in this file opens with the same guard.
        if (PatchProxy.isSupport(new Object[]{ctrlFlag}, this, changeQuickRedirect, false, 9994, new Class[]{CtrlFlag.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ctrlFlag}, this, changeQuickRedirect, false, 9994, new Class[]{CtrlFlag.class}, Boolean.TYPE)).booleanValue();
        } else if (ctrlFlag == null || this.ctrlFlags == null || !this.ctrlFlags.contains(ctrlFlag)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Options a query can carry in ctrlFlags, tested through containsCtrlFlag.
     */
    public enum CtrlFlag {
        onVideoTab,
        onTopHotSoon,
        onTopAweme,
        onHotSoonVideoTab,
        onMoreShortVideo;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Network facts about one request attempt, set field by field and serialized by toJson;
     * contentHijack starts false and the other fields take Java defaults.
     */
    public static class NetworkStat {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean bodyIsJson;
        public boolean contentHijack = false;
        public long decodeTime;
        public String exception;
        public String exceptionMsg;
        public boolean https2http;
        public int httpQuestTime;
        public int httpsFailTimes;
        public boolean httpRetry;
        public boolean is2g;
        public boolean isStrict;
        public String localSign;
        public String rawSign;
        public boolean showHijack;
        public String remoteIp;
        public long reqTime;
        public String ssSign;
        public int status;
        public boolean usingHttps;

        /**
         * Builds a new object on each call. Booleans and numbers are always written, while a null
         * string such as remoteIp drops out, because org.json's put removes the key for a null
         * value.
         */
        JSONObject toJson() throws JSONException {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10000, new Class[0], JSONObject.class)) {
                return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10000, new Class[0], JSONObject.class);
            }
            JSONObject json = new JSONObject();
            json.put("using_https", this.usingHttps);
            json.put("status", this.status);
            json.put("remote_ip", this.remoteIp);
            json.put("req_time", this.reqTime);
            json.put("content_hijack", this.contentHijack);
            json.put("ss_sign", this.ssSign);
            json.put("local_sign", this.localSign);
            json.put("raw_sign", this.rawSign);
            json.put("is_2g", this.is2g);
            json.put("https_fail_times", this.httpsFailTimes);
            json.put("https2http", this.https2http);
            json.put("http_quest_time", this.httpQuestTime);
            json.put("http_retry", this.httpRetry);
            json.put("show_hijack", this.showHijack);
            json.put("is_strict", this.isStrict);
            json.put("body_is_json", this.bodyIsJson);
            json.put("decode_time", this.decodeTime);
            // The two exception keys are written only when non-empty, so a request with no error
            // yields neither exception nor exception_msg.
            if (!StringUtils.isEmpty(this.exception)) {
                json.put("exception", this.exception);
            }
            if (!StringUtils.isEmpty(this.exceptionMsg)) {
                json.put("exception_msg", this.exceptionMsg);
            }
            return json;
        }
    }

    /**
     * Ordered log of NetworkStat entries for one query, appended by add and read back by last or
     * toJson.
     */
    public static class NetworkStatList {
        public static ChangeQuickRedirect changeQuickRedirect;
        private LinkedList<NetworkStat> stats = new LinkedList<>();

        public void add(NetworkStat stat) {
            if (!PatchProxy.isSupport(new Object[]{stat}, this, changeQuickRedirect, false, 9997, new Class[]{NetworkStat.class}, Void.TYPE)) {
                this.stats.add(stat);
            } else {
                PatchProxy.accessDispatch(new Object[]{stat}, this, changeQuickRedirect, false, 9997, new Class[]{NetworkStat.class}, Void.TYPE);
            }
        }

        /**
         * Returns the most recently added stat; LinkedList.getLast throws NoSuchElementException
         * when none has been added yet.
         */
        public NetworkStat last() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9998, new Class[0], NetworkStat.class)) {
                return (NetworkStat) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9998, new Class[0], NetworkStat.class);
            } else {
                return this.stats.getLast();
            }
        }

        /**
         * Serializes every stat in insertion order under stat_list, so two stats give
         * {"stat_list":[{...},{...}]}.
         */
        public JSONObject toJson() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9999, new Class[0], JSONObject.class)) {
                return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9999, new Class[0], JSONObject.class);
            } else if (this.stats == null) {
                return null;
            } else {
                JSONObject rst = new JSONObject();
                JSONArray list = new JSONArray();
                // A throw inside the loop skips the put of stat_list, so the result is then an
                // empty object rather than a partial list.
                try {
                    Iterator<NetworkStat> it = this.stats.iterator();
                    while (it.hasNext()) {
                        list.put(it.next().toJson());
                    }
                    rst.put("stat_list", list);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return rst;
            }
        }
    }
}
