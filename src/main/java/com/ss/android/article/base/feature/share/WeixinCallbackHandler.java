/*
 * Receives Weixin SDK callbacks in the activity that BaseWXEntryActivity provides and turns share
 * results into analytics events. onResp looks up the share in progress from ShareStateHolder and
 * handles only type 2 responses. For those it adds the item ids to the share's log extras, then
 * logs success or failure through reportShareEvent or sendEvent depending on the log settings. It
 * notifies ReadAwardManager on success and then clears the pending share state. The helper methods
 * map the share's shareSourceType to the source tag, target id and group id used in the events.
 */
package com.ss.android.article.base.feature.share;

import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.activity.BaseWXEntryActivity;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.redpacket.api.ReadAwardManager;
import com.ss.android.article.common.share.data.ShareData;
import com.ss.android.article.common.share.helper.ShareStateHolder;
import com.ss.android.article.share.data.ShareSession;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.event.EventReporter;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinCallbackHandler extends BaseWXEntryActivity {
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public void onReq(BaseReq paramBaseReq) {
    // When PatchProxy reports a redirect the call is forwarded and the body is skipped, as in
    // every method here except the two id mappers and handleShowMessage.
    if(PatchProxy.isSupport(new Object[]{paramBaseReq}, this, patchRedirect, false, 10541, new Class[]{BaseReq.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{paramBaseReq}, this, patchRedirect, false, 10541, new Class[]{BaseReq.class}, Void.TYPE);
    } else {
      // A null request is dropped before super.onReq; only request type 4 is cast to
      // ShowMessageFromWX.Req and passed to handleShowMessage.
      if(paramBaseReq == null) {
        return;
      } else {
        super.onReq(paramBaseReq);
        switch(paramBaseReq.getType()) {
          case 4:
            handleShowMessage((ShowMessageFromWX.Req) paramBaseReq);
        }
      }
    }
  }

  @Override
  public void onResp(BaseResp paramBaseResp) {
    if(PatchProxy.isSupport(new Object[]{paramBaseResp}, this, patchRedirect, false, 10542, new Class[]{BaseResp.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{paramBaseResp}, this, patchRedirect, false, 10542, new Class[]{BaseResp.class}, Void.TYPE);
    } else {
      if(paramBaseResp == null) {
        return;
      } else {
        super.onResp(paramBaseResp);
        int type = paramBaseResp.getType();
        ShareData shareData = ShareStateHolder.getCurrentShareData();
        // With no share in progress, or a response type other than 2, nothing is logged and no
        // shared state is cleared.
        if(shareData != null) {
          if(type == 2) {
            JSONObject log = null;
            boolean share;
            try {
              // logExtra is created on demand and filled on the shared ShareData itself, so the
              // ids stay on it; the error code goes only into a copy made from its string form.
              if(shareData.logExtra == null) {
                shareData.logExtra = new JSONObject();
              }
              shareData.logExtra.put("group_id", shareData.groupId);
              shareData.logExtra.put("title", shareData.title);
              shareData.logExtra.put("gtype", shareData.groupType);
              shareData.logExtra.put("item_id", shareData.itemId);
              log = new JSONObject(shareData.logExtra.toString());
              log.put("weixin_share_error_code", paramBaseResp.errCode);
            } catch (JSONException e) {
              e.printStackTrace();
            }
            // errCode 0 counts as success and every other code as failure.
            share = paramBaseResp.errCode == 0;
            boolean isShareAppLogNew = AppContext.getInstance().isShareExtendLogEnabled();
            // weixinShareType 0 logs the chat events and any other value logs the moments events.
            // When the extend log setting is on, only the extend event is sent; otherwise the old
            // and new log settings are checked one after the other, so both, one or neither event
            // may fire.
            if(shareData.weixinShareType == 0) {
              if(isShareAppLogNew) {
                this.reportShareEvent(shareData, share ? "share_weixin_extend_done" : "share_weixin_extend_fail", log);
              } else {
                if(AppContext.getInstance().getLogConfig().isAppLogOld()) {
                  this.reportShareEvent(shareData, share ? "share_weixin_done" : "share_weixin_fail", log);
                }

                if(AppContext.getInstance().getLogConfig().isAppLogNew()) {
                  this.sendEvent(share ? "share_to_platform_success" : "share_to_platform_fail", "weixin", log);
                }
              }
            } else if(isShareAppLogNew) {
              this.reportShareEvent(shareData, share ? "share_weixin_moment_extend_done" : "share_weixin_moment_extend_fail", log);
            } else {
              if(AppContext.getInstance().getLogConfig().isAppLogOld()) {
                this.reportShareEvent(shareData, share ? "share_weixin_moment_done" : "share_weixin_moment_fail", log);
              }

              if(AppContext.getInstance().getLogConfig().isAppLogNew()) {
                this.sendEvent(share ? "share_to_platform_success" : "share_to_platform_fail", "weixin_moments", log);
              }
            }

            // The pending entries are cleared on success and on failure alike, and the current
            // share data is cleared last, after ReadAwardManager has seen it.
            WeixinShareHelper.shareEntry = null;
            ShareSession.pendingEntry = null;
            if(share) {
              ReadAwardManager.getInstance().onShareSuccess(shareData);
            }

            ShareStateHolder.clearCurrentShareData();
          }
        }
      }
    }
  }

  private void sendEvent(String event, String platform, JSONObject extJson) {
    if(PatchProxy.isSupport(new Object[]{event, platform, extJson}, this, patchRedirect, false, 10543, new Class[]{String.class, String.class, JSONObject.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{event, platform, extJson}, this, patchRedirect, false, 10543, new Class[]{String.class, String.class, JSONObject.class}, Void.TYPE);
    } else {
      if(StringUtils.isEmpty(event)) {
        return;
      } else {
        // optString gives "" for a missing key, so enter_from is click_headline when source is
        // headline, and click_category when source equals category_name, including when both are
        // missing. Otherwise it is click_ plus source; for example, source search with
        // category_name news gives click_search.
        String source = extJson.optString("source"), categoryName = extJson.optString("category_name");
        String enterFrom = TextUtils.equals(source, "headline") ? "click_headline" : (TextUtils.equals(source, categoryName) ? "click_category" : ("click_" + source));
        try {
          // The JSON passed in is changed in place: source is replaced by enter_from, and
          // share_platform and category_name are written back.
          extJson.remove("source");
          extJson.put("share_platform", platform);
          extJson.put("enter_from", enterFrom);
          extJson.put("category_name", categoryName);
          if(AppContext.getInstance().getLogConfig().isApplogStaging()) {
            extJson.put("_staging_flag", 1);
          }
        } catch (JSONException e) {
        }
        EventReporter.report(event, extJson);
      }
    }
  }

  private void reportShareEvent(ShareData shareData, String event, JSONObject extJson) {
    if(PatchProxy.isSupport(new Object[]{shareData, event, extJson}, this, patchRedirect, false, 10544, new Class[]{ShareData.class, String.class, JSONObject.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{shareData, event, extJson}, this, patchRedirect, false, 10544, new Class[]{ShareData.class, String.class, JSONObject.class}, Void.TYPE);
    } else {
      // Skips a null share or an empty event name; otherwise passes the derived source tag, target
      // id and group id to EventLogger.
      if(shareData == null || TextUtils.isEmpty(event)) {
        return;
      } else {
        EventLogger.onEvent(this, getShareSource(shareData), event, getShareTargetId(shareData), getShareGroupId(shareData), extJson);
      }
    }
  }

  private String getShareSource(ShareData shareData) {
    if(PatchProxy.isSupport(new Object[]{shareData}, this, patchRedirect, false, 10545, new Class[]{ShareData.class}, String.class)) {
      return (String) PatchProxy.accessDispatch(new Object[]{shareData}, this, patchRedirect, false, 10545, new Class[]{ShareData.class}, String.class);
    } else {
      String source = null;
      if(shareData != null) {
        // A non-empty explicit source takes precedence; otherwise the tag comes from
        // shareSourceType, so 208 gives detail_share, and types not listed, such as 206 or 210,
        // give an empty string. A null ShareData returns null.
        if(!TextUtils.isEmpty(shareData.source)) {
          source = shareData.source;
        } else {
          source = "";
          switch(shareData.shareSourceType) {
            case 199:
              source = "detail_mid_share";
              break;
            case 200:
            case 208:
              source = "detail_share";
              break;
            case 201:
            case 213:
              source = "list_share";
              break;
            case 202:
              source = "share_topic";
              break;
            case 203:
              source = "share_update_post";
              break;
            case 204:
            case 207:
              source = "share_topic_post";
              break;
            case 205:
              source = "pgc_profile";
              break;
            case 209:
              source = "share_concern";
              break;
            case 211:
              source = "share_answer_list";
              break;
            case 212:
              source = "share_live_chat";
          }
        }
      }
      return source;
    }
  }

  private long getShareTargetId(ShareData shareData) {
    long targetId = 0;
    if(shareData != null) {
      // The type picks which id is the target: the group id for 199 to 201 and 213, the post id
      // for 203 and 204, and the media, concern, answer list or live id for 205, 209, 211 and 212.
      // Other types, including 202, 207 and 208, give 0.
      switch(shareData.shareSourceType) {
        case 199:
        case 200:
        case 201:
        case 213:
          targetId = shareData.groupId;
          break;
        case 203:
        case 204:
          targetId = shareData.postId;
          break;
        case 205:
          targetId = shareData.mediaId;
          break;
        case 209:
          targetId = shareData.concernId;
          break;
        case 211:
          targetId = shareData.answerListId;
          break;
        case 212:
          targetId = shareData.liveId;
      }
    }
    return targetId;
  }

  private long getShareGroupId(ShareData shareData) {
    long groupId = 0;
    if(shareData != null) {
      // Only types 199 to 201 report a group id, taken from extraId; every other type, and a null
      // share, give 0.
      switch(shareData.shareSourceType) {
        case 199:
        case 200:
        case 201:
          groupId = shareData.extraId;
          break;
      }
    }
    return groupId;
  }


  private void handleShowMessage(ShowMessageFromWX.Req paramReq) {
    if(paramReq.message.mediaObject instanceof WXAppExtendObject) {
    }
  }
}
