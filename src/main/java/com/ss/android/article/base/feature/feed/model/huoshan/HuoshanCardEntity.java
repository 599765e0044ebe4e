/*
 * Parses one feed card from a JSON object into public fields, building the video list as
 * UGCVideoEntity items and reading show_more through Gson. extractFields fills this instance in
 * place, so any key absent from the JSON leaves the old field value. It returns false when an item
 * has open_url or an exception is thrown, and fields set before that point stay set.
 */
package com.ss.android.article.base.feature.feed.model.huoshan;

import com.bytedance.article.adapter.GsonManager;
import com.bytedance.article.common.monitor.eventqueue.EventQueue;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.feature.feed.model.aweme.UGCVideoEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HuoshanCardEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<UGCVideoEntity> data;
    public int cell_type;
    public int multi_pic_type;
    public String card_title;
    public int id;
    public int prefetch_type;
    public int card_type;
    public ShowMore show_more;
    public String mBottomTitleStr;

    public boolean extractFields(JSONObject extract) {
        // When PatchProxy reports a patch for this method, the patched result is returned and none
        // of the parsing below runs.
        if (PatchProxy.isSupport(new Object[]{extract}, this, changeQuickRedirect, false, 9982, new Class[]{JSONObject.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{extract}, this, changeQuickRedirect, false, 9982, new Class[]{JSONObject.class}, Boolean.TYPE)).booleanValue();
        } else if (EventQueue.check(extract != null)) {
            // Parsing runs only when EventQueue.check returns true for the non-null test;
            // otherwise control falls through to the final return.
            try {
                if (extract.has("id")) {
                    this.id = extract.getInt("id");
                }
                if (extract.has("cell_type")) {
                    this.cell_type = extract.getInt("cell_type");
                }
                if (extract.has("card_title")) {
                    this.card_title = extract.getString("card_title");
                }
                if (extract.has("card_type")) {
                    this.card_type = extract.getInt("card_type");
                }
                if (extract.has("prefetch_type")) {
                    this.prefetch_type = extract.getInt("prefetch_type");
                }
                if (extract.has("show_more")) {
                    GsonManager gsonManager = GsonManager.getInstance();
                    this.show_more = new ShowMore();
                    this.show_more = gsonManager.fromJson(extract.getString("show_more"), ShowMore.class);
                }
                if (extract.has("multi_pic_type")) {
                    // optInt yields 0 for a value that is not a number, whereas the getInt calls
                    // above throw and end in the catch.
                    this.multi_pic_type = extract.optInt("multi_pic_type");
                }
                if (extract.has("data")) {
                    // The list is replaced, not appended to, so items from an earlier call are
                    // dropped.
                    this.data = new ArrayList();
                    JSONArray aweme = extract.getJSONArray("data");
                    for (int i = 0; i < aweme.length(); i++) {
                        JSONObject videoObj = aweme.getJSONObject(i);
                        // An item with open_url ends the whole parse with false, so data keeps
                        // only the items accepted before it; with items [A, B(open_url), C], data
                        // ends as [A].
                        if (!videoObj.has("open_url")) {
                            if (videoObj.has("id")) {
                                long aweme_id = videoObj.getLong("id");
                                // Items with no id, or an id of 0 or below, are skipped without
                                // failing the card.
                                if (aweme_id > 0) {
                                    UGCVideoEntity video = new UGCVideoEntity(aweme_id);
                                    video.extractFields(videoObj);
                                    this.data.add(video);
                                }
                            }
                        } else {
                            return false;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                EventQueue.report(e);
                return false;
            }
        }
        // A rejected object is skipped, not reported as a failure
        return true;
    }

    /**
     * Target type for the Gson read of show_more, filled from the keys url and title.
     */
    public static class ShowMore implements Serializable {
        public String url;
        public String title;
    }
}
