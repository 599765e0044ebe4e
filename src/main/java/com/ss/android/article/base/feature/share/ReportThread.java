/*
 * Sends a user report about a feed item to the server and tells a Handler how it went. run builds
 * a JSON body from the item ids, the report type and the ad id, plus optional content, HTML and
 * video id, and posts it gzipped. It sends message 1034 when the reply is accepted, or message
 * 1035 with an error code in arg1 otherwise.
 */
package com.ss.android.article.base.feature.share;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bytedance.article.common.utils.TtCommonUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.BaseApiRequest;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.model.ItemIdInfo;
import com.ss.android.newmedia.ApiConstants;

import org.json.JSONObject;

public class ReportThread extends BaseApiRequest {
  private final Context context;
  private final Handler handler;
  private int reportType;
  private String reportContent;
  private ItemIdInfo feedItem;
  private String html;
  private long adId;
  private String videoId;
  public static ChangeQuickRedirect patchRedirect;

  public ReportThread(Context context, Handler handler, int reportType, String reportContent, ItemIdInfo feedItem, String html, long adId, String videoId) {
    // Only the application context is kept, so a pending report holds no Activity; it is used only
    // to map a thrown error to a code.
    this.context = context != null?context.getApplicationContext():null;
    this.handler = handler;
    this.reportType = reportType;
    this.reportContent = reportContent;
    this.feedItem = feedItem;
    this.html = html;
    this.adId = adId;
    this.videoId = videoId;
  }

  @Override
  public void run() {
    // When PatchProxy reports a redirect for this method, the call is forwarded and the body below
    // is skipped.
    if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10556, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 10556, new Class[0], Void.TYPE);
    } else {
      // error code handed back in arg1 of the failure message
      int code = 18;

      try {
        // Without a feed item that has a positive group id nothing is posted and the code stays
        // 18, so the handler still gets message 1035 with arg1 18.
        if(this.feedItem != null && this.feedItem.mGroupId > 0L) {
          JSONObject e = new JSONObject();
          e.put("group_id", this.feedItem.mGroupId);
          e.put("item_id", this.feedItem.mItemId);
          e.put("aggr_type", this.feedItem.mAggrType);
          e.put("report_type", this.reportType);
          e.put("ad_id", this.adId);
          if(!StringUtils.isEmpty(this.reportContent)) {
            e.put("report_content", this.reportContent);
          }

          if(!StringUtils.isEmpty(this.html)) {
            e.put("html", this.html);
          }

          String url = ApiConstants.REPORT_URL;
          // A non-empty video id both adds video_id to the body and switches the post to the video
          // report endpoint.
          if(!StringUtils.isEmpty(this.videoId)) {
            e.put("video_id", this.videoId);
            url = ApiConstants.VIDEO_REPORT_URL;
          }

          String responseData = NetworkUtils.executePost(-1, url, e.toString().getBytes(), NetworkUtils.CompressType.GZIP, "application/json; charset=utf-8");
          // An empty reply and a reply that isApiSuccess rejects both end as code 17.
          if(StringUtils.isEmpty(responseData)) {
            code = 17;
          } else {
            JSONObject response = new JSONObject(responseData);
            if(!this.isApiSuccess(response)) {
              Logger.d("ReportThread", "report error " + responseData);
              code = 17;
            } else if(this.handler != null) {
              this.handler.sendEmptyMessage(1034);
              return;
            }
          }
        }
      } catch (Throwable t) {
        // A failure while building, posting or parsing replaces the code with the one
        // TtCommonUtils derives from the throwable.
        code = TtCommonUtils.getErrorCode(this.context, t);
      }

      if(this.handler != null) {
        Message msg = this.handler.obtainMessage(1035);
        msg.arg1 = code;
        this.handler.sendMessage(msg);
      }

    }
  }
}
