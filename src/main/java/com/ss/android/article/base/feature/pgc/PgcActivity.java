/*
 * Shows a media account's profile as a web page inside the browser screen it extends, and adds
 * sharing and a home-screen shortcut for that account. init reads the launching intent into fields
 * and finishes at once when the media id is not positive. Otherwise it builds an https profile URL
 * carrying page_type, client_dialog_show, common parameters and a day/night fragment, runs the
 * base init and reports an entry event. It then starts LoadProfileTask, whose result becomes
 * entryItem on the main thread. The share dialog, share actions, shortcut creation and share
 * reports all read entryItem; while it is null, showShareDialog, shareTo and addShortcut do
 * nothing and reportShare reports id 0. onNewIntent re-runs init only when the media id changes.
 */
package com.ss.android.article.base.feature.pgc;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.R;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.app.constant.DefaultUrls;
import com.ss.android.article.base.feature.app.image.AvatarLoader;
import com.ss.android.article.base.feature.share.QQShareHelper;
import com.ss.android.article.base.feature.share.WeixinShareHelper;
import com.ss.android.article.base.feature.subscribe.api.EntryApi;
import com.ss.android.article.base.feature.subscribe.model.EntryItem;
import com.ss.android.article.base.ui.BaseActionDialog;
import com.ss.android.article.common.share.helper.ShareStateHolder;
import com.ss.android.article.common.share.manager.ShareManager;
import com.ss.android.article.share.data.ShareParams;
import com.ss.android.article.share.entity.ShareAction;
import com.ss.android.article.share.entity.ShareMenuItem;
import com.ss.android.article.share.listener.ShareItemClickListener;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.event.EventReporter;
import com.ss.android.common.util.ImmersedStatusBarHelper;
import com.ss.android.common.util.LaunchUtils;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.image.model.ImageInfo;
import com.ss.android.newmedia.activity.browser.BrowserActivity;
import com.ss.android.newmedia.util.UrlUtils;

import java.util.EnumSet;

import org.json.JSONException;
import org.json.JSONObject;

public class PgcActivity extends BrowserActivity implements ShareItemClickListener {

  /**
   * Every method first asks PatchProxy whether this hook redirects it, by its own numeric id. If
   * it does, accessDispatch runs in its place and the method's own body is skipped; static methods
   * pass null as the target and true as the static flag.
   */
  public static ChangeQuickRedirect changeRedirect;
  private WeixinShareHelper shareChannelHelper;
  /**
   * Profile fetched for mediaId. init clears it and only bindProfile sets it, after checking that
   * the fetched id still equals mediaId.
   */
  EntryItem entryItem;
  private QQShareHelper pgcHelper;
  private AppContext appConfig;
  private AccountManager2 accountManager;
  /**
   * Read from the list_type extra, -1 when absent; getClickEvent maps it to the action of the
   * fallback enter report.
   */
  private int listType;
  private String enterFrom;
  private String fromCategory;
  private JSONObject gdExtJson;
  /**
   * A value of -1 means no page_type query parameter; only values above -1 are appended to the
   * profile URL.
   */
  private int pageType = -1;

  /**
   * True when the logged-in user's id equals mediaId; it switches the event source to the
   * own-profile name.
   */
  private boolean isOwnProfile = false;
  /**
   * Zero or negative makes init finish the screen. It is also compared against new intents,
   * fetched profiles and showShareDialog's argument.
   */
  private long mediaId = 0;
  /**
   * Added as item_id to the enter report only when nonzero.
   */
  private long itemId = 0;
  private String friendType;
  /**
   * Event name used for enter, share-button and dialog reports; init changes it to my_pgc_profile
   * for the user's own profile.
   */
  private String source = "pgc_profile";

  /**
   * Builds the launch intent with swipe enabled; mediaId drives the page and itemId goes into the
   * enter report when nonzero.
   */
  public static void start(Context context, long mediaId, long itemId, String enterFrom,
      int pageType) {
    if (PatchProxy.isSupport(new Object[]{context, mediaId, itemId, enterFrom, pageType}, null,
        changeRedirect, true, 10336, new Class[]{Context.class, long.class, long.class, String.class,
            int.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{context, mediaId, itemId, enterFrom, pageType}, null,
          changeRedirect, true, 10336, new Class[]{Context.class, long.class, long.class,
              String.class, int.class}, Void.TYPE);
      return;
    }
    Intent intent = new Intent(context, PgcActivity.class);
    intent.putExtra("mediaid", mediaId);
    intent.putExtra("itemid", itemId);
    intent.putExtra("use_swipe", true);
    intent.putExtra("enter_from", enterFrom);
    intent.putExtra("page_type", pageType);
    context.startActivity(intent);
  }

  /**
   * A pageType of -1 keeps page_type out of the profile URL.
   */
  public static void start(Context context, long mediaId, String enterFrom) {
    if (PatchProxy
        .isSupport(new Object[]{context, mediaId, enterFrom}, null, changeRedirect, true, 10337,
            new Class[]{Context.class, long.class, String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{context, mediaId, enterFrom}, null, changeRedirect,
          true, 10337, new Class[]{Context.class, long.class, String.class}, Void.TYPE);
      return;
    }
    start(context, mediaId, enterFrom, -1);
  }

  /**
   * An itemId of 0 keeps item_id out of the enter report.
   */
  public static void start(Context context, long mediaId, String enterFrom, int pageType) {
    if (PatchProxy
        .isSupport(new Object[]{context, mediaId, enterFrom, pageType}, null, changeRedirect, true,
            10338, new Class[]{Context.class, long.class, String.class, int.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{context, mediaId, enterFrom, pageType}, null,
          changeRedirect, true, 10338, new Class[]{Context.class, long.class, String.class,
              int.class}, Void.TYPE);
      return;
    }
    start(context, mediaId, 0, enterFrom, pageType);
  }

  @Override
  public ImmersedStatusBarHelper.ImmersedStatusBarConfig getImmersedStatusBarConfig() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 10340,
        new Class[0], ImmersedStatusBarHelper.ImmersedStatusBarConfig.class)) {
      return (ImmersedStatusBarHelper.ImmersedStatusBarConfig) PatchProxy.accessDispatch(
          new Object[0], this, changeRedirect, false, 10340,
          new Class[0], ImmersedStatusBarHelper.ImmersedStatusBarConfig.class);
    }
    // The status bar is immersed, as isStatusBarImmersed reports, and tinted with this color.
    return new ImmersedStatusBarHelper.ImmersedStatusBarConfig()
        .setStatusBarColor(R.color.ssxinmian7);
  }

  @Override
  public boolean isStatusBarImmersed() {
    return true;
  }

  /**
   * Returns null when there is no profile or no icon URL. Otherwise it asks AvatarLoader for the
   * icon's key at a 48 dp square, for example 144 px at a density of 3.
   */
  private Bitmap createIconBitmap() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 10341,
        new Class[0], Bitmap.class)) {
      return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 10341,
          new Class[0], Bitmap.class);
    }

    Bitmap bitmap = null;
    if (entryItem != null && !StringUtils.isEmpty(entryItem.mIconUrl)) {
      ImageInfo imageInfo = new ImageInfo(entryItem.mIconUrl, null);
      AvatarLoader loader = new AvatarLoader(this);
      int size = (int) UIUtils2.dip2Px(this, 48.0F);
      bitmap = loader.loadBitmap(imageInfo.mKey, size, size);
    }

    return bitmap;
  }

  /**
   * Callers must have a non-null entryItem, which addShortcut checks first.
   */
  private Intent createShortcutIntent() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 10342,
        new Class[0], Intent.class)) {
      return (Intent) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 10342,
          new Class[0], Intent.class);
    }

    // This inner intent is what the shortcut relaunches. Its enter_from of desktop is what
    // onBackBtnClick checks, and page_type -1 keeps the parameter out of the URL.
    Intent shortcutToIntent = new Intent();
    shortcutToIntent.setClass(this, PgcActivity.class);
    shortcutToIntent.setAction(Intent.ACTION_MAIN);
    shortcutToIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    shortcutToIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    shortcutToIntent.putExtra("mediaid", entryItem.mId);
    shortcutToIntent.putExtra("use_swipe", true);
    shortcutToIntent.putExtra("enter_from", "desktop");
    shortcutToIntent.putExtra("page_type", -1);

    // Uses the launcher's INSTALL_SHORTCUT broadcast; the duplicate extra set to false asks the
    // launcher not to add a second icon with the same name.
    Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
    shortcutIntent.putExtra("duplicate", false);
    shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, entryItem.mName);
    shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, createIconBitmap());
    shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutToIntent);

    return shortcutIntent;
  }

  /**
   * Reuses the screen when the same media id arrives again, updating only itemId and enterFrom and
   * reporting a new entry. Any other id reloads the whole page.
   */
  @Override
  public void onNewIntent(Intent intent) {
    if (PatchProxy.isSupport(new Object[]{intent}, this, changeRedirect, false, 10343,
        new Class[]{Intent.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{intent}, this, changeRedirect, false, 10343,
          new Class[]{Intent.class}, Void.TYPE);
      return;
    }

    super.onNewIntent(intent);

    if (intent != null) {
      // Defaults to 0 when the extra is missing, so a missing id on a running profile goes down
      // the reload branch, and init then finishes the screen.
      long newAccountId = intent.getLongExtra("mediaid", 0);
      if (newAccountId == mediaId) {
        itemId = intent.getLongExtra("itemid", 0);
        enterFrom = getEnterFrom(intent);
        // No enter report is sent for a repeat visit that carries no entry source.
        if (!StringUtils.isEmpty(enterFrom)) {
          reportEnter(source, enterFrom);
        }
      } else {
        // Writes the parsed id, 0 when absent, back into the intent before it becomes the
        // activity's intent that init reads.
        intent.putExtra("mediaid", newAccountId);
        setIntent(intent);
        init();
      }
    }
  }

  /**
   * Does nothing without a profile name. Otherwise it reports add_entrance and shows the
   * confirmation toast even when a shortcut with that title already exists and no broadcast is
   * sent.
   */
  private void addShortcut() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 10344,
        new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 10344,
          new Class[0], Void.TYPE);
      return;
    }
    if (entryItem == null || StringUtils.isEmpty(entryItem.mName)) {
      return;
    }

    if (!isShortcutExists(entryItem.mName)) {
      sendBroadcast(createShortcutIntent());
    }
    EventReporter.onEvent(this, "pgc_profile", "add_entrance", entryItem.mId, 0);
    UIUtils2.displayToastWithIcon(this, R.drawable.close_popup_textpage, R.string.add_shortcut);
  }

  @Override
  public void init() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 10345,
        new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 10345,
          new Class[0], Void.TYPE);
      return;
    }

    // The share helpers and singletons are fetched again on each init, including the re-init from
    // onNewIntent.
    pgcHelper = new QQShareHelper(this);
    shareChannelHelper = WeixinShareHelper.getInstance(this);
    accountManager = AccountManager2.getInstance();
    appConfig = AppContext.getInstance();

    Intent intent = getIntent();
    if (intent != null) {
      mediaId = intent.getLongExtra("mediaid", 0);
      itemId = intent.getLongExtra("itemid", 0);
      listType = intent.getIntExtra("list_type", -1);
      fromCategory = intent.getStringExtra("from_category");
      // When the extra is absent or fails to parse, gdExtJson keeps the value from an earlier
      // init, or null on the first one.
      String gdExtJsonStr = intent.getStringExtra("gd_ext_json");
      String growthFrom = intent.getStringExtra("growth_from");
      if (!StringUtils.isEmpty(gdExtJsonStr)) {
        try {
          gdExtJson = new JSONObject(gdExtJsonStr);
        } catch (JSONException e) {
          Logger.e("PgcActivity", "exception in initView " + e.toString());
        }
      }
      // This growth report runs before the media id is checked, so it is sent even when the screen
      // is about to finish.
      if (!StringUtils.isEmpty(growthFrom)) {
        reportEvent("pgc_profile", growthFrom, gdExtJson);
      }

      enterFrom = getEnterFrom(intent);
      pageType = intent.getIntExtra("page_type", -1);
    }

    // With no valid media id, the base init still runs before the screen finishes; the URL,
    // reports and profile load are all skipped.
    if (mediaId <= 0) {
      super.init();
      if (!isFinishing()) {
        finish();
      }
      return;
    }

    if (intent != null) {
      // The URL template is filled with mediaId, passed through the network config's filterUrl,
      // and then forced to https whatever scheme it had.
      Uri.Builder uriBuilder = Uri.parse(
          com.bytedance.ttnet.config.AppConfig.getInstance(this)
              .filterUrl(String.format(DefaultUrls.PGC_PROFILE_URL, mediaId))).buildUpon();
      uriBuilder.scheme("https");
      if (pageType > -1) {
        uriBuilder.appendQueryParameter("page_type", String.valueOf(pageType));
      }
      uriBuilder.appendQueryParameter("client_dialog_show", "true");
      String url = uriBuilder.toString();
      // Common app parameters are appended after page_type and client_dialog_show, so those two
      // come first in the query.
      url = AppLog.addCommonParams(url, false);
      // The fragment is tt_daymode=0 in night mode and 1 otherwise. It is stored as the intent's
      // data before super.init runs below.
      intent.setData(
          Uri.parse(url).buildUpon()
              .encodedFragment("tt_daymode=" + (appConfig.isNightModeToggled() ? "0" : "1"))
              .build());
    }

    super.init();

    isOwnProfile = accountManager.getUserId() == mediaId;
    if (isOwnProfile) {
      source = "my_pgc_profile";
      // Inside this branch isOwnProfile is true, so friendType is always invite_friend here.
      friendType = isOwnProfile ? "invite_friend" : "recommend_friend";
    }

    // An explicit entry source gets an enter report with enter_from. Without one, the action is
    // derived from listType and the gd_ext_json extra goes along as extra data.
    if (enterFrom != null) {
      reportEnter(source, enterFrom);
    } else {
      reportEnterEvent(source, mediaId, 0, gdExtJson);
    }

    // Cleared so a profile from a previous media id is never shared. Without a network no load
    // starts, and entryItem stays null until a later init.
    entryItem = null;
    if (NetworkUtils.isNetworkAvailable(this)) {
      // The array itself is the varargs argument, so doInBackground receives a Long[].
      new LoadProfileTask().execute(new Long[]{mediaId});
    }
  }

  /**
   * Sends the event named by source with label enter, carrying enter_from and, when itemId is
   * nonzero, item_id. JSON errors drop the report silently.
   */
  private void reportEnter(String source, String enterFrom) {
    if (PatchProxy.isSupport(new Object[]{source, enterFrom}, this, changeRedirect, false, 10346,
        new Class[]{String.class, String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{source, enterFrom}, this, changeRedirect, false, 10346,
          new Class[]{String.class, String.class}, Void.TYPE);
      return;
    }
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("enter_from", enterFrom);
      if (itemId != 0) {
        jsonObject.put("item_id", itemId);
      }
      reportEvent(source, "enter", jsonObject);
    } catch (Exception e) {
    }
  }

  /**
   * Every event sent this way carries mediaId as its value and 0 as its second id.
   */
  private void reportEvent(String event, String label, JSONObject extra) {
    if (PatchProxy
        .isSupport(new Object[]{event, label, extra}, this, changeRedirect, false, 10347,
            new Class[]{String.class, String.class, JSONObject.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{event, label, extra}, this, changeRedirect, false,
          10347, new Class[]{String.class, String.class, JSONObject.class}, Void.TYPE);
      return;
    }
    EventReporter.onEvent(this, event, label, mediaId, 0, extra);
  }

  /**
   * The action comes from getClickEvent and falls back to enter when that is empty. Nothing is
   * sent for an empty tag.
   */
  public void reportEnterEvent(String eventTag, long authorId, long itemId, JSONObject eventExtra) {
    if (PatchProxy.isSupport(
        new Object[]{eventTag, new Long(authorId), new Long(itemId), eventExtra}, this,
        changeRedirect, false, 10348,
        new Class[]{String.class, long.class, long.class, JSONObject.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{eventTag, authorId, itemId, eventExtra}, this,
          changeRedirect, false, 10348,
          new Class[]{String.class, long.class, long.class, JSONObject.class}, Void.TYPE);
      return;
    }

    String action = getClickEvent();
    if (StringUtils.isEmpty(action)) {
      action = "enter";
    }

    if (!StringUtils.isEmpty(eventTag)) {
      EventReporter.onEvent(this, eventTag, action, authorId, itemId, eventExtra);
    }
  }

  /**
   * Maps listType to a click action. For example, 1 with category __all__ gives click_headline, 1
   * with video gives click_video, and 3 gives click_search. Type 1 with an empty category, or any
   * unlisted type, returns an empty string.
   */
  public String getClickEvent() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 10349,
        new Class[0], String.class)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 10349,
          new Class[0], String.class);
    }

    String res = "";
    // res starts empty, so this check always passes.
    if (StringUtils.isEmpty(res)) {
      if (listType == 1) {
        if ("__all__".equals(fromCategory)) {
          res = "click_headline";
        } else if (!StringUtils.isEmpty(fromCategory)) {
          res = "click_" + fromCategory;
        }
      } else if (listType == 3) {
        res = "click_search";
      } else if (listType == 4) {
        res = "click_pgc_list";
      } else if (listType == 2) {
        res = "click_favorite";
      } else if (listType == 8) {
        res = "click_read_history";
      } else if (listType == 9) {
        res = "click_push_history";
      } else if (listType == 10) {
        res = "click_refresh_history";
      }
    }
    return res;
  }

  /**
   * Shows the share sheet only while the screen is active, the profile has loaded and the
   * requested id matches the displayed one; mismatched or non-positive ids are ignored.
   */
  public void showShareDialog(long mediaId) {
    if (PatchProxy.isSupport(new Object[]{mediaId}, this, changeRedirect, false, 10350,
        new Class[]{long.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{mediaId}, this, changeRedirect, false, 10350,
          new Class[]{long.class}, Void.TYPE);
      return;
    }

    if (!isActive() || entryItem == null || mediaId <= 0 || this.mediaId != mediaId) {
      return;
    }

    // Alipay is always hidden, and WeChat appears only when its helper registers successfully.
    EnumSet<BaseActionDialog.CtrlFlag> flags =
        EnumSet.of(BaseActionDialog.CtrlFlag.disableAlipay);
    if (shareChannelHelper.ensureRegistered()) {
      flags.add(BaseActionDialog.CtrlFlag.hasWeixin);
    }

    BaseActionDialog dialog = new BaseActionDialog(this, this, 205, source,
        BaseActionDialog.DisplayMode.PGC_SHARE, flags);
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    dialog.show();
    // The entry id is set on the dialog after show, and share_button is reported under the current
    // source.
    dialog.setEntryId(entryItem.mId);
    EventReporter.onEvent(this, source, "share_button", entryItem.mId, 0);
  }

  /**
   * Maps menu actions: 1 and 2 go to shareByType with styles 1 and 0; 3, 4 and 10 go to QQ, Qzone
   * and system link sharing; 20 adds the shortcut. A null item or any other action returns false.
   */
  @Override
  public boolean onShareItemClick(ShareMenuItem shareMenuItem, View view,
      ShareParams shareParams) {
    if (PatchProxy.isSupport(new Object[]{shareMenuItem, view, shareParams}, this, changeRedirect,
        false, 10351, new Class[]{ShareMenuItem.class, View.class,
            ShareParams.class}, Boolean.TYPE)) {
      return (Boolean) PatchProxy
          .accessDispatch(new Object[]{shareMenuItem, view, shareParams}, this, changeRedirect,
              false, 10351, new Class[]{ShareMenuItem.class, View.class,
                  ShareParams.class}, Boolean.TYPE);
    }
    if (shareMenuItem == null) {
      return false;
    }

    switch (shareMenuItem.actionId) {
      case 1:
        shareByType(1);
        return true;
      case 2:
        shareByType(0);
        return true;
      case 3:
        shareTo("share_qq", ShareAction.qq);
        return true;
      case 4:
        shareTo("share_qzone", ShareAction.qzone);
        return true;
      case 20:
        addShortcut();
        return true;
      case 10:
        shareTo("share_system", ShareAction.link);
        return true;
    }

    return false;
  }

  /**
   * Reports the event only when there is a profile and the sharer's share call returns true.
   */
  private void shareTo(String event, ShareAction action) {
    if (PatchProxy.isSupport(new Object[]{event, action}, this, changeRedirect, false, 10352,
        new Class[]{String.class, ShareAction.class}, Void.TYPE)) {
      PatchProxy
          .accessDispatch(new Object[]{event, action}, this, changeRedirect, false, 10352,
              new Class[]{String.class, ShareAction.class}, Void.TYPE);
      return;
    }
    if (entryItem != null && ShareManager.getInstance()
        .getSharer(this, action, AppContext.getInstance()).share(entryItem)) {
      reportShare(event);
    }
  }

  /**
   * Reports the event named by ShareStateHolder.getEventName(style) after share, whatever share
   * did.
   */
  private void shareByType(int style) {
    if (PatchProxy.isSupport(new Object[]{style}, this, changeRedirect, false, 10353,
        new Class[]{int.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{style}, this, changeRedirect, false, 10353,
          new Class[]{int.class}, Void.TYPE);
      return;
    }

    ShareStateHolder holder = ShareStateHolder.create(this, AppContext.getInstance(), style);
    holder.prepare();
    holder.share(entryItem);
    reportShare(ShareStateHolder.getEventName(style));
  }

  /**
   * An empty event name sends nothing; without a profile, the reported id is 0.
   */
  private void reportShare(String eventName) {
    if (PatchProxy.isSupport(new Object[]{eventName}, this, changeRedirect, false, 10354,
        new Class[]{String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{eventName}, this, changeRedirect, false, 10354,
          new Class[]{String.class}, Void.TYPE);
      return;
    }
    if (!StringUtils.isEmpty(eventName)) {
      long id = (entryItem != null ? entryItem.mId : 0);
      EventReporter.onEvent(this, "pgc_profile", eventName, id, 0);
    }
  }

  /**
   * Looks up launcher favorites whose title exactly equals name. Any row found gives true; an
   * empty name or a null cursor gives false.
   */
  public boolean isShortcutExists(String name) {
    if (PatchProxy.isSupport(new Object[]{name}, this, changeRedirect, false, 10355,
        new Class[]{String.class}, Boolean.TYPE)) {
      return (Boolean) PatchProxy
          .accessDispatch(new Object[]{name}, this, changeRedirect, false, 10355,
              new Class[]{String.class}, Boolean.TYPE);
    }
    boolean result = false;
    if (!StringUtils.isEmpty(name)) {
      // The launcher's favorites provider changed its authority with API level 19.
      String uriStr;
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
        uriStr = "content://com.android.launcher.settings/favorites?notify=true";
      } else {
        uriStr = "content://com.android.launcher3.settings/favorites?notify=true";
      }

      ContentResolver res = getContentResolver();
      Cursor cursor = res.query(Uri.parse(uriStr), null, "title=?", new String[]{name}, null);
      // The cursor is closed on both the found and the empty paths.
      if (cursor != null && cursor.moveToFirst()) {
        result = true;
        cursor.close();
      } else if (cursor != null) {
        cursor.close();
      }
    }
    return result;
  }

  /**
   * Does nothing once the views are invalid.
   */
  @Override
  public void onBackBtnClick() {
    if (PatchProxy
        .isSupport(new Object[0], this, changeRedirect, false, 10356, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 10356, new Class[0],
          Void.TYPE);
      return;
    }

    if (!isViewValid()) {
      return;
    }

    // A screen opened from the desktop shortcut as the only activity in its task finishes and
    // starts the app's launch intent flagged quick_launch, recording the launch time. The base
    // back handling still runs afterwards.
    if ("desktop".equals(enterFrom)) {
      Intent intent = null;
      if (isTaskRoot()) {
        intent = LaunchUtils.getLaunchIntent(this, getPackageName());
      }
      if (intent != null) {
        finish();
        if (appConfig != null) {
          appConfig.setLastQuickLaunchTime(System.currentTimeMillis());
        }
        intent.putExtra("quick_launch", true);
        startActivity(intent);
      }
    }
    super.onBackBtnClick();
  }

  /**
   * Prefers the enter_from extra. When that is empty, it reads enter_from from the gd_ext_json
   * extra. A missing key or bad JSON leaves the original empty or null value, and a null intent
   * gives null.
   */
  private String getEnterFrom(Intent intent) {
    if (PatchProxy
        .isSupport(new Object[]{intent}, this, changeRedirect, false, 10357, new Class[]{Intent.class},
            String.class)) {
      return (String) PatchProxy
          .accessDispatch(new Object[]{intent}, this, changeRedirect, false, 10357,
              new Class[]{Intent.class}, String.class);
    }

    if (intent == null) {
      return null;
    }

    String enterFrom = intent.getStringExtra("enter_from");
    if (StringUtils.isEmpty(enterFrom)) {
      JSONObject gdExtJson;
      String gdExtJsonStr = intent.getStringExtra("gd_ext_json");
      if (!StringUtils.isEmpty(gdExtJsonStr)) {
        try {
          gdExtJson = new JSONObject(gdExtJsonStr);
          enterFrom = gdExtJson.getString("enter_from");
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return enterFrom;
  }

  /**
   * A raw AsyncTask: doInBackground fetches off the main thread and hands the profile, or null, to
   * onPostExecute.
   */
  private class LoadProfileTask extends AsyncTask {
    public static ChangeQuickRedirect changeRedirect;

    @Override
    public Object doInBackground(Object[] params) {
      return loadProfile((Long[]) params);
    }

    @Override
    public void onPostExecute(Object result) {
      bindProfile((EntryItem) result);
    }

    /**
     * Only the first id is used. An empty array gives null, and any Throwable from the fetch is
     * logged and also gives null.
     */
    public EntryItem loadProfile(Long... params) {
      if (PatchProxy.isSupport(new Object[]{params}, this, changeRedirect, false, 10358,
          new Class[]{Long[].class}, EntryItem.class)) {
        return (EntryItem) PatchProxy.accessDispatch(new Object[]{params}, this, changeRedirect,
            false, 10358, new Class[]{Long[].class}, EntryItem.class);
      } else if (params.length == 0) {
        return null;
      }

      EntryItem entryItem = null;
      try {
        entryItem = EntryApi.fetchEntry(params[0]);
      } catch (Throwable e) {
        Logger.d("PgcActivity", "get pgc profile exception: " + e);
      }
      return entryItem;
    }

    public void bindProfile(EntryItem profile) {
      if (PatchProxy.isSupport(new Object[]{profile}, this, changeRedirect, false, 10359,
          new Class[]{EntryItem.class}, Void.TYPE)) {
        PatchProxy
            .accessDispatch(new Object[]{profile}, this, changeRedirect, false, 10359,
                new Class[]{EntryItem.class}, Void.TYPE);
        return;
      }
      // A null result, or one for a profile no longer shown, keeps the current entryItem and
      // title. This runs on the main thread, in onPostExecute.
      if (profile != null && profile.mId == mediaId) {
        entryItem = profile;
        if (mTitleView != null) {
          mTitleView.setText(entryItem.mName);
        }

        // Starts an avatar download from the same icon URL that createIconBitmap later turns into
        // an ImageInfo key.
        if (!StringUtils.isEmpty(profile.mIconUrl)) {
          ImageInfo info = new ImageInfo(profile.mIconUrl, null);
          AvatarLoader loader = new AvatarLoader(PgcActivity.this);
          UrlUtils.downloadImage(PgcActivity.this, info, loader, false);
        }
      }
    }
  }
}
