/*
 * Runs the game-center screen: a three-column grid of games whose data comes from the presenter,
 * with download state shown on each tile, games launched on click, impressions logged, and a
 * push-notification guide offered. The presenter calls back into the MainView methods
 * (showMainInfo, showStatus, showProgress, showDownloadSuccess, showDownloadFailed, showCancel) to
 * update the adapter or start a game. The randomDownloading flag, set on each item click, decides
 * whether those download callbacks touch the grid or only launch the random game. Lifecycle order
 * matters: initParams must create the adapters before initData attaches them, onResume/onPause
 * pair the broadcast receivers, and onStart/onStop pair the download callback.
 */
package com.ss.android.smallgame.main.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.common.newmedia.wschannel.WsChannelState;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.common.utility.collection.WeakHandler2;
import com.bytedance.common.utility.concurrent.AsyncTaskUtils;
import com.bytedance.frameworks.fragment.BaseMvpFragment;
import com.bytedance.frameworks.base.mvp.Presenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.AppData;
import com.ss.android.article.base.feature.app.PushGuideDialog;
import com.ss.android.article.base.utils.SettingsUtils;
import com.ss.android.common.smallgame.AloneGameBean;
import com.ss.android.common.smallgame.BaseGameBean;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.GameTypeChecks;
import com.ss.android.common.smallgame.GameVersionStore;
import com.ss.android.common.smallgame.JSSDKBean;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.common.smallgame.network.GameDownloadManager;
import com.ss.android.common.smallgame.network.GameLockManager;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.im.util.RandomDownloadUtils;
import com.ss.android.newmedia.message.MessageManager;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.common.GridEdgeItemDecoration;
import com.ss.android.smallgame.common.SGGridLayoutManager;
import com.ss.android.smallgame.main.adapter.GameAdapter;
import com.ss.android.smallgame.main.presenter.GameListPresenter;
import com.ss.android.smallgame.utils.GameHelper;
import com.ss.android.widget.a.HeaderFooterAdapter;
import com.ss.android.widget.dialog.InfoDialog;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Receives presenter results through MainView and main-looper handler callbacks through
 * WeakHandler2.HandlerCallback.
 */
public class GameCenterFragment extends BaseMvpFragment implements WeakHandler2.HandlerCallback, MainView {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Static, so shared by every instance of this fragment; holds the game ids already reported as
   * shown, so each game is logged once until onStop clears the set.
   */
  public static HashSet<String> shownGameIds = new HashSet<>();
  /**
   * 是否已经展示过
   */
  public static boolean randomGameShown = false;
  /**
   * The AppData singleton, assigned in onCreate; it supplies and records every push-guide setting
   * used below.
   */
  protected AppData pushGuideSettings;
  /**
   * Bound to the main looper, so runnables posted from the background push-guide task run on the
   * UI thread.
   */
  protected WeakHandler2 handler = new WeakHandler2(Looper.getMainLooper(), this);
  GameAdapter gameListAdapter;
  HeaderFooterAdapter headerAdapter;
  Refreshable activity;
  JSSDKBean jssdkInfo;
  private InfoDialog loadingDialog;
  private GridLayoutManager layoutManager;
  /**
   * True only after a random-tag PvP click opened a game; while true, status and progress
   * callbacks leave the grid alone and a finished download launches as a random game.
   */
  private boolean randomDownloading = false;
  /**
   * Tracks whether the fragment is between onResume and onPause; passed to GameHelper.launchGame.
   */
  boolean resumed;
  private Map<String, ViewGroup> viewMap = new ArrayMap<>();
  private Map<String, GameBean> gameMap = new ArrayMap<>();
  private BroadcastReceiver jsCallReceiver;
  private BroadcastReceiver networkReceiver = new GameRefreshReceiver(this);
  /**
   * Reset on every onResume; click events report time since then, e.g. resumed at 10000 ms and
   * clicked at 25000 ms gives a stay_time of "15000".
   */
  private long enterTime;
  /**
   * Wall-clock time of the last impression scan, used to throttle reportVisibleGameShows.
   */
  private long lastVisibleCheckTime = 0;

  @NonNull
  @Override
  public Presenter createPresenter(Context context) {
    return newPresenter(context);
  }


  @Override
  public int getLayoutId() {
    return R.layout.sg_fragment_game_center;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // When PatchProxy reports a replacement for this method through changeQuickRedirect, the call
    // is forwarded there and the body below is skipped; the other methods repeat the same guard
    // with their own arguments and return types.
    if (PatchProxy.
            isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect,
                    false, 21058, new Class[]{Bundle.class}, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this,
              changeQuickRedirect, false, 21058, new Class[]{Bundle.class}, Void.TYPE);
      return;
    }
    super.onCreate(savedInstanceState);
    pushGuideSettings = AppData.getInstance();
  }

  @Override
  public void onAttach(Context context) {
    if (PatchProxy.
            isSupport(new Object[]{context}, this, changeQuickRedirect,
                    false, 21059, new Class[]{Context.class}, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[]{context}, this,
              changeQuickRedirect, false, 21059, new Class[]{Context.class}, Void.TYPE);
      return;
    }
    super.onAttach(context);
    // The host activity is cast to SmallGameMainActivity and stored through the Refreshable type.
    activity = (SmallGameMainActivity) getActivity();
  }

  public void reportEnterTab() {
    if (PatchProxy.
            isSupport(new Object[0], this, changeQuickRedirect,
                    false, 21060, new Class[0], Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
              false, 21060, new Class[0], Void.TYPE);
      return;
    }
    // Logs entry into the tab with tab_name game_center and a fixed with_tips of 0.
    EventLogger.onEvent("enter_tab", new JsonParamsBuilder().put("tab_name", "game_center").put("with_tips", 0).getJson());
  }


  @Override
  public void initView(View view) {
    if (PatchProxy.
            isSupport(new Object[]{view}, this, changeQuickRedirect,
                    false, 21061, new Class[]{View.class}, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[]{view}, this,
              changeQuickRedirect, false, 21061, new Class[]{View.class}, Void.TYPE);
      return;
    }
    loadingDialog = new InfoDialog(getActivity());
  }

  @Override
  public void initParams() {
    if (PatchProxy.
            isSupport(new Object[0], this, changeQuickRedirect,
                    false, 21062, new Class[0], Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[0], this,
              changeQuickRedirect, false, 21062, new Class[0], Void.TYPE);
      return;
    }
    ((GameListPresenter) getPresenter()).loadCachedMainInfo();
    // The adapters are created here, not in initData, which expects headerAdapter to exist already
    // when it sets the footer and attaches it.
    gameListAdapter = new GameAdapter(getContext());
    gameListAdapter.setOnItemClickListener(new GameStateListener(this));
    headerAdapter = new HeaderFooterAdapter(gameListAdapter);
  }


  /**
   * Routes a tile click: a random-tag PvP game goes through RandomDownloadUtils, while any other
   * game goes to the presenter's onGameClick, which may in turn call showDialog.
   */
  final void handleGameItemClick(BaseGameBean bean, int position) {
    if (WsChannelState.isConnected()) {
      Logger.debug("womendejia", "长链接已经链接");
    }
    // Both tests must hold; a random-tag item that is not a PvP game takes the normal click path.
    if ("random".equals(bean.getmTag()) && GameTypeChecks.isPvpGame(bean)) {
      // random game click.
      if (((GameListPresenter) getPresenter()).tryOpenGame((GameBean) bean)) {
        // Set before the download starts so the presenter's progress and result callbacks already
        // see the random mode.
        randomDownloading = true;
        new RandomDownloadUtils(getActivity()).clickRandom((GameBean) bean, new DownloadResultListener(this));
        EventLogger.onEvent("random_game_click", new JsonParamsBuilder().put("game_home_time", System.currentTimeMillis() - enterTime).put("enter_from", "game_center").getJson());
      }
    } else {
      // Cleared on every normal click so download callbacks update the grid again.
      randomDownloading = false;
      ((GameListPresenter) getPresenter()).onGameClick(bean);
    }
  }

  @Override
  public void initData(View view, Bundle savedInstanceState) {

    if (PatchProxy.
            isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect,
                    false, 21063, new Class[]{View.class, Bundle.class}, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this,
              changeQuickRedirect, false, 21063, new Class[]{View.class, Bundle.class}, Void.TYPE);
      return;
    }
    // Three columns; the RecyclerView is looked up inside the root view passed in.
    layoutManager = new SGGridLayoutManager(getContext(), 3);
    RecyclerView recyclerView = view.findViewById(R.id.game_list);
    // Top padding clears the status bar plus a 44 dp bar, e.g. a 72 px status bar at density 3
    // gives 72 + 132 = 204 px.
    recyclerView.setPadding(0, UIUtils2.getStatusBarHeight(getContext()) + (int) UIUtils2.dip2Px(getContext(), 44), 0, 0);

    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addItemDecoration(new GridEdgeItemDecoration(0,
        UIUtils2.dip2Px(com.ss.android.common.app.AppContext.getInstance().getApplicationContext(), 4), 3, false));
    View footerView = LayoutInflater.from(getContext()).inflate(R.layout.sg_game_list_footer, recyclerView, false);
    headerAdapter.setFooter(footerView);
    recyclerView.setAdapter(headerAdapter);
    // A zero change duration and disabled change animations make notifyItemChanged redraw a tile
    // at once instead of cross-fading it, which matters because progress updates rebind tiles
    // often.
    recyclerView.getItemAnimator().setChangeDuration(0);
    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    recyclerView.addOnScrollListener(new GameScrollListener(this));
  }


  @Override
  public void initListeners(View view) {

  }

  public void refreshList() {
    if (PatchProxy.
            isSupport(new Object[0], this, changeQuickRedirect,
                    false, 21064, new Class[0], Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
              false, 21064, new Class[0], Void.TYPE);
      return;
    }
    if (gameListAdapter != null) {
      // Rebinds only the tile at the adapter's random position, leaving the other tiles as they
      // are.
      gameListAdapter.notifyItemChanged(gameListAdapter.findRandomPosition());
    }
  }

  @Override
  public void onPause() {
    if (PatchProxy.
            isSupport(new Object[0], this, changeQuickRedirect,
                    false, 21065, new Class[0], Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
              false, 21065, new Class[0], Void.TYPE);
      return;
    }
    super.onPause();
    resumed = false;
    // Undoes the registration made in onResume; the null check on getActivity covers a detached
    // fragment.
    if (networkReceiver != null && getActivity() != null) {
      getActivity().unregisterReceiver(networkReceiver);
    }
    LocalBroadcastManager.getInstance(com.ss.android.common.app.AppContext.getInstance().getApplicationContext()).unregisterReceiver(jsCallReceiver);
    // onResume registers a new receiver when this one is cleared
    jsCallReceiver = null;

  }

  @Override
  public void onResume() {
    if (PatchProxy.
            isSupport(new Object[0], this, changeQuickRedirect,
                    false, 21066, new Class[0], Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
              false, 21066, new Class[0], Void.TYPE);
      return;
    }
    super.onResume();
    resumed = true;
    enterTime = System.currentTimeMillis();
    // Logs impressions right away when the fragment is visible, since no scroll event may follow.
    if (getUserVisibleHint()) {
      reportVisibleGameShows(System.currentTimeMillis());
    }
    // Main info is reloaded on every resume, so showMainInfo can run many times per fragment.
    if (getPresenter() != null) {
      ((GameListPresenter) getPresenter()).startLoadMainInfo();
    }
    IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    if (getActivity() != null) {
      getActivity().registerReceiver(networkReceiver, intentFilter);
    }
    startPushGuideTask();
    // The null check keeps a second receiver from being registered when onResume runs without a
    // preceding onPause.
    if (jsCallReceiver == null && getContext() != null) {
      jsCallReceiver = new GameStartReceiver(this);
      LocalBroadcastManager.getInstance(com.ss.android.common.app.AppContext.getInstance().getApplicationContext()).registerReceiver(jsCallReceiver,
          new IntentFilter("js_call_start_game"));
    }
  }


  @NonNull
  public GameListPresenter newPresenter(Context context) {

    if (PatchProxy.
            isSupport(new Object[]{context}, this, changeQuickRedirect,
                    false, 21067, new Class[]{Context.class}, GameListPresenter.class))
    {
      return (GameListPresenter) PatchProxy.accessDispatch(new Object[]{context}, this,
              changeQuickRedirect, false, 21067, new Class[]{Context.class}, GameListPresenter.class);
    }
    return new GameListPresenter(context);
  }


  @Override
  public void showMainInfo(MainInfoBean resp, boolean fromCache) {
    if (PatchProxy.
            isSupport(new Object[]{resp, new Byte(fromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                    false, 21068, new Class[]{MainInfoBean.class, boolean.class}, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[]{resp, new Byte(fromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
              false, 21068, new Class[]{MainInfoBean.class, boolean.class}, Void.TYPE);
      return;
    }
    // The JSSDK info is stored even when the game list turns out empty, so later launches can
    // still use it.
    if (resp != null) {
      jssdkInfo = resp.getmJSSDKInfo();
      List<BaseGameBean> gameList = resp.getAllTypeGameList();
      // Returning here leaves the adapter with its previous games rather than showing an empty
      // grid.
      if (gameList == null || gameList.isEmpty()) {
        // game list is empty, abandon.
        return;
      }

      gameListAdapter.setGames(gameList);
      // The version is converted to a string and checked by the store; the JSSDK download is only
      // considered when that check reports a change.
      if (jssdkInfo != null && GameVersionStore.getInstance().isJssdkMd5Changed(String.valueOf(jssdkInfo.getmVersion()))) {
        // 检测jssdk是否有更新
        if (!fromCache) {
          GameDownloadManager.getInstance().downloadJssdk(jssdkInfo);
        }
      } else {
        Logger.debug("womendejia", "JSSDK 不需要更新");
      }
    }
  }

  @Override
  public void showStatus(int id) {
    if (PatchProxy.
            isSupport(new Object[]{new Integer(id)}, this, changeQuickRedirect,
                    false, 21070, new Class[]{int.class}, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, changeQuickRedirect,
              false, 21070, new Class[]{int.class}, Void.TYPE);
      return;
    }
    // Skipped while a random game is downloading, because that download does not belong to a grid
    // tile.
    if (gameListAdapter != null && !randomDownloading) {

      gameListAdapter.updateGameState(id, 1, 0);
    }
  }

  @Override
  public void showProgress(int id, int progress) {
    if (PatchProxy.
            isSupport(new Object[]{new Integer(id), new Integer(progress)}, this, changeQuickRedirect,
                    false, 21071, new Class[]{int.class, int.class}, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[]{new Integer(id), new Integer(progress)}, this,
              changeQuickRedirect, false, 21071, new Class[]{int.class, int.class}, Void.TYPE);
      return;
    }
    if (gameListAdapter != null && !randomDownloading) {

      gameListAdapter.updateGameState(id, 2, progress);
    }
  }

  @Override
  public void showDownloadSuccess(int id, GameBean gameBean) {
    if (PatchProxy.
            isSupport(new Object[]{new Integer(id), gameBean}, this, changeQuickRedirect,
                    false, 21072, new Class[]{int.class, GameBean.class}, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[]{new Integer(id), gameBean}, this,
              changeQuickRedirect, false, 21072, new Class[]{int.class, GameBean.class}, Void.TYPE);
      return;
    }
    // In random mode the game launches as random_game without touching the grid; otherwise the
    // tile is updated first and the game launches from game_center, with a null bean only updating
    // the tile.
    if (randomDownloading && gameBean != null) {
      GameHelper.launchGame(getContext(), gameBean, resumed, jssdkInfo, GameHelper.EnterFrom.random_game);
    } else {
      if (gameListAdapter != null) {
        gameListAdapter.updateGameState(id, 4, 100);
        if (gameBean != null) {
          GameHelper.launchGame(getContext(), gameBean, resumed, jssdkInfo, GameHelper.EnterFrom.game_center);
        }
      }
    }

  }

  @Override
  public void showDownloadFailed(int id, boolean isTaskStarted) {
    if (PatchProxy.
            isSupport(new Object[]{new Integer(id), new Byte(isTaskStarted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                    false, 21073, new Class[]{int.class, boolean.class}, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[]{new Integer(id), new Byte(isTaskStarted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
              false, 21073, new Class[]{int.class, boolean.class}, Void.TYPE);
      return;
    }
    // The failure toast appears only if the download task had started, in both modes; only the
    // normal mode resets the tile.
    if (randomDownloading) {
      if (isTaskStarted) {
        showMessage(getResources().getString(R.string.sg_download_failed_tip));
      }
    } else {
      if (gameListAdapter != null) {
        gameListAdapter.updateGameState(id, 3, 0);
        if (isTaskStarted) {
          showMessage(getResources().getString(R.string.sg_download_failed_tip));
        }
      }
    }
  }

  @Override
  public void showCancel(int id) {
    if (PatchProxy.
            isSupport(new Object[]{new Integer(id)}, this, changeQuickRedirect,
                    false, 21074, new Class[]{int.class}, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, changeQuickRedirect,
              false, 21074, new Class[]{int.class}, Void.TYPE);
      return;
    }
    if (gameListAdapter != null) {
      gameListAdapter.updateGameState(id, 5, 100);
    }
  }

  @Override
  public void showMessage(String msg) {
    if (PatchProxy.
            isSupport(new Object[]{msg}, this, changeQuickRedirect,
                    false, 21075, new Class[]{String.class}, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect,
              false, 21075, new Class[]{String.class}, Void.TYPE);
      return;
    }
    ToastUtils.showToast(getContext(), msg);
  }

  @Override
  public void handleMsg(Message m) {
  }

  @Override
  public void showDialog(BaseGameBean bean) {
    if (PatchProxy.
            isSupport(new Object[]{bean}, this, changeQuickRedirect,
                    false, 21076, new Class[]{BaseGameBean.class}, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect,
              false, 21076, new Class[]{BaseGameBean.class}, Void.TYPE);
      return;
    }
    // 游戏点击事件
    Bundle params = new Bundle();
    params.putInt("game_id", bean.getmGameID());
    params.putString("enter_from", "game_center");
    params.putString("stay_time", String.valueOf(System.currentTimeMillis() - enterTime));
    com.ss.android.smallgame.EventLogger.logBundle("game_click", params);
    // A locked game gets a second lock_game_click event with the same fields, in addition to
    // game_click.
    if (GameLockManager.getInstance().isLocked(bean.getmGameID())) {
      Bundle lockParams = new Bundle();
      lockParams.putInt("game_id", bean.getmGameID());
      lockParams.putString("enter_from", "game_center");
      lockParams.putString("stay_time", String.valueOf(System.currentTimeMillis() - enterTime));
      com.ss.android.smallgame.EventLogger.logBundle("lock_game_click", lockParams);
    }
    if (getPresenter() != null) {
      // PvP games are downloaded or launched, alone games open as micro games, and any other type
      // is logged but not opened; with no presenter nothing opens.
      if (GameTypeChecks.isPvpGame(bean)) {
        // A changed version triggers a presenter download, whose result then comes back through
        // showDownloadSuccess or showDownloadFailed; an unchanged one launches the local copy
        // directly.
        if (GameVersionStore.getInstance().isVersionChanged(bean.getmGameID(), String.valueOf(((GameBean) bean).getmVersion()))) {
          // 需要更新
          ((GameListPresenter) getPresenter()).requestDownload((GameBean) bean);
        } else {
          // 本地存在并且无需更新
          GameHelper.launchGame(getContext(), (GameBean) bean, resumed, jssdkInfo, GameHelper.EnterFrom.game_center);
        }
      } else if (GameTypeChecks.isAloneGame(bean)) {
        // 小游戏
        GameHelper.openMicroGame(getContext(), (AloneGameBean) bean, GameHelper.EnterFrom.game_center);
      }

    }
  }

  @Override
  public void onStop() {
    if (PatchProxy.
            isSupport(new Object[0], this, changeQuickRedirect,
                    false, 21077, new Class[0], Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
              false, 21077, new Class[0], Void.TYPE);
      return;
    }
    super.onStop();
    // Pairs with notifyPresenterStarted in onStart, so download callbacks reach this view only
    // while it is started.
    notifyPresenterStopped();
    // Resetting the shared impression state means games and the random tile are logged again when
    // the screen next becomes visible.
    shownGameIds.clear();
    randomGameShown = false;
  }

  @Override
  public void onStart() {
    if (PatchProxy.
            isSupport(new Object[0], this, changeQuickRedirect,
                    false, 21078, new Class[0], Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
              false, 21078, new Class[0], Void.TYPE);
      return;
    }
    super.onStart();
    notifyPresenterStarted();
  }

  public void notifyPresenterStarted() {
    if (PatchProxy.
            isSupport(new Object[0], this, changeQuickRedirect,
                    false, 21079, new Class[0], Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
              false, 21079, new Class[0], Void.TYPE);
      return;
    }
    // Runs from onStart; any later change must keep it paired with notifyPresenterStopped.
    if (getPresenter() != null) {
      ((GameListPresenter) getPresenter()).registerDownloadCallback();
    }
  }

  public void notifyPresenterStopped() {
    if (PatchProxy.
            isSupport(new Object[0], this, changeQuickRedirect,
                    false, 21080, new Class[0], Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
              false, 21080, new Class[0], Void.TYPE);
      return;
    }
    if (getPresenter() != null) {
      ((GameListPresenter) getPresenter()).unregisterDownloadCallback();
    }
  }


  /**
   * 检测是否应该显示push引导开权限
   */
  private void startPushGuideTask() {
    if (PatchProxy.
            isSupport(new Object[0], this, changeQuickRedirect,
                    false, 21081, new Class[0], Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
              false, 21081, new Class[0], Void.TYPE);
      return;
    }
    try {
      AsyncTaskUtils.execute(new PushGuideTask(this), new Void[0]);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  private void showPushGuide(Context context) {
    if (PatchProxy.
            isSupport(new Object[]{context}, this, changeQuickRedirect,
                    false, 21082, new Class[]{Context.class}, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect,
              false, 21082, new Class[]{Context.class}, Void.TYPE);
      return;
    }
    try {
      // Runs on the AsyncTask background thread. Both flags true uses FirstClickListener, push
      // enabled alone uses SecondClickListener, device allowed alone uses ThirdClickListener with
      // the alt image when the guide type is 0, and both false shows nothing.
      boolean isPushEnabled = pushGuideSettings.isPushEnabled();
      boolean isDeviceAllowed = pushGuideSettings.isDeviceAllowed();
      Logger.debug("push_guide", isPushEnabled + "   " + isDeviceAllowed);
      if (isPushEnabled || isDeviceAllowed) {
        if (isPushEnabled && isDeviceAllowed) {
          showPushGuideDialog(context, R.drawable.sg_push_guide_image, new FirstClickListener(this));
        } else if (isPushEnabled) {
          showPushGuideDialog(context, R.drawable.sg_push_guide_image, new SecondClickListener(this));
        } else {
          showPushGuideDialog(context, pushGuideSettings.getPushGuideType() == 0 ? R.drawable.sg_push_guide_image_alt
                  : R.drawable.sg_push_guide_image, new ThirdClickListener(this));
        }
        // The time and shown count are recorded only when a dialog was requested, and before the
        // posted dialog actually appears.
        pushGuideSettings.setLastPushGuideTime(System.currentTimeMillis());
        pushGuideSettings.onPushGuideShown();
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  /**
   * Enables notifications, marks the guide as clicked, then opens the system notification
   * settings.
   */
  final void onPushGuideAccepted(View view) {
    MessageManager.getInstance().setNotifyEnabled(Boolean.valueOf(true), true);
    pushGuideSettings.setPushGuideClicked(true);
    openNotificationSettings();
  }

  /**
   * Same as onPushGuideAccepted but without opening the settings screen.
   */
  final void onPushGuideDeferred(View view) {
    MessageManager.getInstance().setNotifyEnabled(Boolean.valueOf(true), true);
    pushGuideSettings.setPushGuideClicked(true);
  }

  /**
   * Only opens the settings screen; the stored push-guide state is left unchanged.
   */
  final void onPushGuideOpenSettings(View view) {
    openNotificationSettings();
  }

  void showPushGuideDialog(Context context, int drawableId, View.OnClickListener listener) {
    if (PatchProxy.
            isSupport(new Object[]{context, new Integer(drawableId), listener}, this, changeQuickRedirect,
                    false, 21083, new Class[]{Context.class, int.class, View.OnClickListener.class}, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[]{context, new Integer(drawableId), listener}, this, changeQuickRedirect,
              false, 21083, new Class[]{Context.class, int.class, View.OnClickListener.class}, Void.TYPE);
      return;
    }
    // The dialog is not built here; the request goes through the main-looper handler because this
    // method is reached from the background task.
    handler.post(new PostClickRunnable(this, context, drawableId, listener));
  }

  final void buildPushGuideDialog(Context context, int drawableId, View.OnClickListener listener) {
    // The dialog is built and filled even when context is null; only show is skipped then.
    PushGuideDialog dialog = new PushGuideDialog(context, "push_guide_feed");
    dialog.setContent(drawableId, R.string.sg_push_guide_title, R.string.sg_push_guide_content);
    String tip = pushGuideSettings.getPushGuideTip();
    // A null or empty tip keeps the dialog's own default text.
    if (!StringUtils.isEmpty(tip)) {
      dialog.setTip(tip);
    }

    dialog.setButton(R.string.sg_push_guide_button, listener);
    if (context != null) {
      dialog.show();
    }
  }

  private void openNotificationSettings() {
    if (PatchProxy.
            isSupport(new Object[0], this, changeQuickRedirect,
                    false, 21084, new Class[0], Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
              false, 21084, new Class[0], Void.TYPE);
      return;
    }
    try {
      SettingsUtils.openNotificationSettings(getContext());
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  @Override
  public void showLoading() {
    if (PatchProxy.
            isSupport(new Object[0], this, changeQuickRedirect,
                    false, 21085, new Class[0], Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
              false, 21085, new Class[0], Void.TYPE);
      return;
    }
    // Guards against using the dialog when the fragment is no longer added; setCancelable comes
    // after show and stops back-press dismissal.
    if (isAdded()) {
      loadingDialog.show();
      loadingDialog.setCancelable(false);
    }
  }

  @Override
  public void hideLoading() {
    if (PatchProxy.
            isSupport(new Object[0], this, changeQuickRedirect,
                    false, 21086, new Class[0], Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
              false, 21086, new Class[0], Void.TYPE);
      return;
    }
    if (isAdded()) {
      loadingDialog.dismiss();
    }
  }

  public void reportVisibleGameShows(long currentTime) {
    if (PatchProxy.
            isSupport(new Object[]{new Long(currentTime)}, this, changeQuickRedirect,
                    false, 21087, new Class[]{long.class}, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[]{new Long(currentTime)}, this, changeQuickRedirect,
              false, 21087, new Class[]{long.class}, Void.TYPE);
      return;
    }
    // The layout manager is created in initData; before that there is nothing to scan.
    if (layoutManager == null) return;
    // report at most once every 200 ms
    if (currentTime - lastVisibleCheckTime < 200L) return;
    // Throttle: with the last scan at 900 ms, a call at 1000 ms returns because 100 is below 200,
    // while a call at 1100 ms scans.
    lastVisibleCheckTime = System.currentTimeMillis();
    // The positions are adapter positions and can reach the footer; when nothing is visible both
    // are -1 and the loop skips that single index.
    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
    // A null list means no games have been set yet.
    if (gameListAdapter.getGames() == null) return;
    while (firstVisibleItem <= lastVisibleItem) {
      // Indexes past the game list, such as the footer, are skipped: with 6 games and visible
      // positions 3 to 8, only 3, 4 and 5 are checked.
      if (firstVisibleItem < gameListAdapter.getGames().size()
              && firstVisibleItem >= 0) {
        BaseGameBean item = gameListAdapter.getGames()
                .get(firstVisibleItem);
        if (item != null) {
          // Non-random tiles are deduplicated by game id through shownGameIds; the random tile is
          // tracked only by the randomGameShown flag.
          if (!"random".equals(item.getmTag())) {
            if (!shownGameIds.contains(item.getGameIDString())) {
              shownGameIds.add(item.getGameIDString());
              // Alone games log mp_show with a micro_game parameter; other games log game_show
              // plus lock_game_show when locked.
              if (item.isAloneGame()) {
                com.ss.android.smallgame.EventLogger.logStringPairs("mp_show", "mp_id", item.getGameIDString(),
                    "position", GameHelper.EnterFrom.game_center.toString(), "_param_for_special", "micro_game");
              } else {
                EventLogger.onEvent("game_show",
                    new JsonParamsBuilder().put("game_id", String.valueOf(item.getGameIDString()))
                        .put("enter_from", "game_center").getJson());
                if (GameLockManager.getInstance().isLocked(item.getmGameID())) {
                  EventLogger.onEvent("lock_game_show",
                      new JsonParamsBuilder().put("game_id", String.valueOf(item.getGameIDString()))
                          .put("enter_from", "game_center").getJson());
                }
              }
            }
          } else {
            if (!randomGameShown) {
              randomGameShown = true;
              EventLogger.onEvent("random_game_show", new JsonParamsBuilder().put("enter_from",
                  "game_center").getJson());
            }
          }
        }
      }
      firstVisibleItem++;
    }
  }

  /**
   * Holds the fragment weakly, so a pending task does not keep a destroyed fragment alive; each
   * step checks the reference again before use.
   */
  static class PushGuideTask extends AsyncTask<Void, Void, Void> {

    private WeakReference<GameCenterFragment> fragmentRef;

    PushGuideTask(GameCenterFragment fragment) {
      this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    protected Void doInBackground(Void... params) {
      if (PatchProxy.
              isSupport(new Object[]{params}, this, patchRedirect,
                      false, 21101, new Class[]{Void[].class}, Void.class))
      {
        return (Void) PatchProxy.accessDispatch(new Object[]{params}, this,
                patchRedirect, false, 21101, new Class[]{Void[].class}, Void.class);
      }
      // Does nothing once the fragment has been collected or detached and has no context.
      if (fragmentRef.get() != null && fragmentRef.get().getContext() != null) {
        fragmentRef.get().showPushGuide(fragmentRef.get().getContext());
      }
      return null;
    }

    public static ChangeQuickRedirect patchRedirect;
  }
}
