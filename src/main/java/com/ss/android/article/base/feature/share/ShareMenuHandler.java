/*
 * Shows the share sheet for a parsed update item and carries out the chosen share. create parses
 * the update JSON into an UpdateInfo and builds a handler. showDialog opens a BaseActionDialog
 * with this object as the click listener, and onShareItemClick routes each chosen action to the
 * Weixin helper, QQ or QZone. The dialog, the share helpers and the logged events all get the same
 * extraJson and are logged against the update item's id.
 */
package com.ss.android.article.base.feature.share;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.update.model.UpdateInfo;
import com.ss.android.article.base.ui.BaseActionDialog;
import com.ss.android.article.common.share.helper.QQShareProvider;
import com.ss.android.article.common.share.helper.QZoneShareProvider;
import com.ss.android.article.common.share.helper.ShareStateHolder;
import com.ss.android.article.share.entity.ShareMenuItem;
import com.ss.android.article.share.listener.OnShareItemClickListener;
import com.ss.android.article.share.menu.MenuAction;
import com.ss.android.common.util.EventLogger;

import org.json.JSONObject;

import com.bytedance.common.utility.StringUtils;

public class ShareMenuHandler implements OnShareItemClickListener {
  public static ChangeQuickRedirect patchRedirect;
  private Activity activity;
  private AccountManager2 accountManager;
  private AppContext appManager;
  private UpdateInfo updateItem;
  private int userType;
  private int fromSelf;
  private String enterFrom;
  private int shareSource;
  private JSONObject extraJson;

  public static final ShareMenuHandler create(Activity activity, JSONObject updateJson, long userId, String enterFrom, boolean fromSelf) {
    // Each method first asks PatchProxy whether a redirect is installed; if so the call is
    // forwarded with its arguments, with booleans boxed as bytes, and the normal body is skipped.
    if(PatchProxy.isSupport(new Object[]{activity, updateJson, new Long(userId), enterFrom, new Byte(fromSelf ? (byte)1 : 0)}, (Object)null, patchRedirect, true, 10558, new Class[]{Activity.class, JSONObject.class, Long.TYPE, String.class, Boolean.TYPE}, ShareMenuHandler.class)) {
      return (ShareMenuHandler)PatchProxy.accessDispatch(new Object[]{activity, updateJson, new Long(userId), enterFrom, new Byte(fromSelf ? (byte)1 : (byte)0)}, (Object)null, patchRedirect, true, 10558, new Class[]{Activity.class, JSONObject.class, Long.TYPE, String.class, Boolean.TYPE}, ShareMenuHandler.class);
    } else if(updateJson == null) {
      return null;
    } else {
      long id = updateJson.optLong("id");
      if(id <= 0L) {
        return null;
      } else {
        UpdateInfo updateItem = new UpdateInfo(id);
        if(!updateItem.parse(updateJson)) {
          return null;
        } else {
          // userType is 1 when the given user id is the logged-in account's id and 2 otherwise;
          // every handler built here uses share source 203.
          int userType = AccountManager2.getInstance().getUserId() == userId?1:2;
          return new ShareMenuHandler(activity, updateItem, userType, fromSelf ? 1:0, 203, enterFrom);
        }
      }
    }
  }

  public ShareMenuHandler(Activity activity, UpdateInfo updateItem, int userType, int fromSelf, int shareSource, String enterFrom) {
    this.activity = activity;
    this.accountManager = AccountManager2.getInstance();
    this.appManager = AppContext.getInstance();
    this.updateItem = updateItem;
    this.userType = userType;
    this.fromSelf = fromSelf;
    this.enterFrom = enterFrom;
    this.shareSource = shareSource;
  }

  public void showDialog() {
    if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10559, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 10559, new Class[0], Void.TYPE);
    } else {
      // The handler passes itself as the dialog's item-click listener, so taps on the sheet come
      // back to onShareItemClick.
      BaseActionDialog dialog = new BaseActionDialog(this.activity, this, this.shareSource, this.enterFrom, BaseActionDialog.DisplayMode.UPDATE_SHARE, null);
      // Set before show.
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      dialog.show();
      // adId is the update item's id, or 0 when there is no item; the share_button event is logged
      // with that value either way.
      long adId = 0L;
      if(this.updateItem != null) {
        adId = this.updateItem.id;
        dialog.setShareId(adId);
      }

      dialog.setExtraJson(this.getExtra());
      EventLogger.onEvent(this.activity, this.enterFrom, "share_button", adId, 0L, this.getExtra());
    }
  }

  @Override
  public boolean onShareItemClick(ShareMenuItem item, View clickView, MenuAction menuAction) {
    if(PatchProxy.isSupport(new Object[]{item, clickView, menuAction}, this, patchRedirect, false, 10560, new Class[]{ShareMenuItem.class, View.class, MenuAction.class}, Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[]{item, clickView, menuAction}, this, patchRedirect, false, 10560, new Class[]{ShareMenuItem.class, View.class, MenuAction.class}, Boolean.TYPE)).booleanValue();
    } else if(item == null) {
      return false;
    } else {
      // actionId 1 calls shareWithHelper(1), logged as share_weixin_moments, and actionId 2 calls
      // shareWithHelper(0), logged as share_weixin; 3 and 4 go to QQ and QZone. Any other id
      // returns false, marking the tap unhandled.
      switch (item.actionId) {
        case 1:
          this.shareWithHelper(1);
          return true;
        case 2:
          this.shareWithHelper(0);
          return true;
        case 3:
          this.shareToQQ();
          return true;
        case 4:
          this.shareToQZone();
          return true;
        default:
          return false;
      }
    }
  }

  private void reportShareClick(String event) {
    if(PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, 10561, new Class[]{String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, 10561, new Class[]{String.class}, Void.TYPE);
    } else if(this.updateItem != null && !StringUtils.isEmpty(event)) {
      EventLogger.onEvent(this.activity, this.enterFrom, event, this.updateItem.id, 0L, this.getExtra());
    }
  }

  private JSONObject getExtra() {
    // Returns the field as it is; this same object goes to the dialog, the share helpers and each
    // event.
    return this.extraJson;
  }

  private void shareWithHelper(int type) {
    if(PatchProxy.isSupport(new Object[]{new Integer(type)}, this, patchRedirect, false, 10562, new Class[]{Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, patchRedirect, false, 10562, new Class[]{Integer.TYPE}, Void.TYPE);
    } else {
      // The click is logged before the share starts, whereas the QQ and QZone paths log after
      // calling share.
      this.reportShareClick(WeixinShareHelper.getWeixinShareName(type));
      // A new ShareStateHolder is made for each click, created with the same type that picked the
      // event name.
      ShareStateHolder shareHelper = ShareStateHolder.create(this.activity, this.appManager, type);
      shareHelper.prepare();
      shareHelper.setExtraJson(this.getExtra());
      shareHelper.share(this.updateItem, new Object[0]);
    }
  }

  private void shareToQQ() {
    if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10563, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 10563, new Class[0], Void.TYPE);
    } else {
      QQShareProvider shareHelper;
      shareHelper = new QQShareProvider(this.activity);
      shareHelper.setExtraJson(this.getExtra());
      shareHelper.share(this.updateItem, new Object[0]);
      this.reportShareClick("share_qq");
    }
  }

  private void shareToQZone() {
    if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10564, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 10564, new Class[0], Void.TYPE);
    } else {
      QQShareProvider shareHelper;
      // QZoneShareProvider is held as a QQShareProvider, so the QZone path makes the same calls as
      // shareToQQ and differs only in the provider and the event name.
      shareHelper = new QZoneShareProvider(this.activity);
      shareHelper.setExtraJson(this.getExtra());
      shareHelper.share(this.updateItem, new Object[0]);
      this.reportShareClick("share_qzone");
    }
  }
}
