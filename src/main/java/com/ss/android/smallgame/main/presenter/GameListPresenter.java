/*
 * Presenter for the main game list. It fetches the main info over the network, saves it through
 * SGGameManager, pushes it to MainView, and turns game taps into either a game dialog or a reload.
 * When a tap arrives while data is cached, the tapped game id is stored and a load is started;
 * handleMainInfo then opens the dialog for that id once the new list arrives. The loading flag is
 * set when a fetch starts and cleared by MainInfoListener on success or failure, so repeated taps
 * do not start a second fetch.
 */
package com.ss.android.smallgame.main.presenter;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.base.mvp.BaseMvpPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.BaseGameBean;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.common.smallgame.SGGameManager;
import com.ss.android.common.smallgame.network.GameDownloadManager;
import com.ss.android.common.smallgame.network.GameDownloadManager.DownloadCallback;
import com.ss.android.common.smallgame.network.SGNetworkHelper;
import com.ss.android.common.smallgame.network.SGNetworkHelper.ResultCallback;
import com.ss.android.im.util.RandomUtils;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.main.view.MainView;

import java.util.ArrayList;

public class GameListPresenter extends BaseMvpPresenter<MainView> {
	public static ChangeQuickRedirect changeRedirect;
	/**
	 * Shared listener used by startLoadMainInfo; it shows an error toast on failure.
	 */
	private ResultCallback<MainInfoBean> mainInfoCallback;
	private DownloadCallback downloadCallback;
	/**
	 * True from the start of a fetch until MainInfoListener reports success or failure.
	 */
	private boolean loading = false;
	/**
	 * Id of a game tapped while cached data existed. It is consumed and cleared by handleMainInfo,
	 * or cleared when a fetch fails.
	 */
	private String gameId = null;

	public GameListPresenter(Context context) {
		super(context);
		mainInfoCallback = new MainInfoListener();
		downloadCallback = new MainDownloadListener(this);
	}

	public void startLoadMainInfo() {
		if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 20999, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 20999, new Class[0], Void.TYPE);
			return;
		}
		loading = true;
		SGNetworkHelper.fetchMainInfo(mainInfoCallback);
	}

	public void forceRefresh() {
		if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 21000, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 21000, new Class[0], Void.TYPE);
			return;
		}
		loading = true;
		// A fresh listener built with false, so a failed forced refresh hides the loading state
		// without a toast.
		SGNetworkHelper.fetchMainInfo(new MainInfoListener(false));
	}

	public boolean isLoading() {
		return loading;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void clearGameId() {
		this.gameId = null;
	}

	/**
	 * This runs after each successful fetch with cache set to false. A null or empty PVP list is
	 * dropped before the view sees it. If a tapped id is pending, the first entry whose id string
	 * equals it gets a dialog, and the id is then cleared whether or not a match was found. For
	 * example, gameId "7" with entries "3" and "7" shows the dialog for the second entry.
	 */
	final void handleMainInfo(MainInfoBean info, boolean cache) {
		if (PatchProxy.isSupport(new Object[]{info, new Byte(cache ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 21001, new Class[]{MainInfoBean.class, Boolean.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{info, new Byte(cache ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 21001, new Class[]{MainInfoBean.class, Boolean.TYPE}, Void.TYPE);
			return;
		}
		if (info == null || info.getPVPGameList() == null || info.getPVPGameList().isEmpty()) {
			return;
		}
		if (getMvpView() != null)
			getMvpView().showMainInfo(info, cache);
		Logger.debug("womendejia", "点击意图GameId:" + gameId);
		ArrayList<GameBean> gameBeans = info.getPVPGameList();
		if (gameId != null && gameBeans != null) {
			for (int i = 0; i < gameBeans.size(); i++) {
				GameBean gameBean = gameBeans.get(i);
				if (gameBean != null && gameBean.getGameIDString().equals(gameId)) {
					if (hasMvpView())
						getMvpView().showDialog(gameBeans.get(i));
					break;
				}
			}
			clearGameId();
		}

	}

	/**
	 * Returns true only when the game may open directly: it is non-null, the network is available
	 * (or there is no context to check), and no data is cached. With no network the view shows the
	 * error message. With cached data a load starts unless one is running, and the view shows
	 * loading. Both of those cases return false.
	 */
	public boolean tryOpenGame(GameBean game) {
		if (PatchProxy.isSupport(new Object[]{game}, this, changeRedirect, false, 21002, new Class[]{GameBean.class}, Boolean.TYPE)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{game}, this, changeRedirect, false, 21002, new Class[]{GameBean.class}, Boolean.TYPE)).booleanValue();
		}
		if (game == null) return false;
		if (getContext() != null && !SGNetworkHelper.isNetworkAvailable(getContext())) {
			if (hasMvpView())
				getMvpView().showMessage(getContext().getResources().getString(R.string.sg_network_error));
		} else if (SGGameManager.getInstance().isDataCached()) {
			if (!isLoading())
				startLoadMainInfo();
			if (hasMvpView())
				getMvpView().showLoading();
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Mirrors tryOpenGame but acts on the result itself. With cached data it remembers the tapped
	 * id so handleMainInfo can show the dialog after the reload. Without cached data it drops any
	 * pending id and shows the dialog at once.
	 */
	public void onGameClick(BaseGameBean base) {
		if (PatchProxy.isSupport(new Object[]{base}, this, changeRedirect, false, 21003, new Class[]{BaseGameBean.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{base}, this, changeRedirect, false, 21003, new Class[]{BaseGameBean.class}, Void.TYPE);
			return;
		}
		if (base == null) return;
		if (getContext() != null && !SGNetworkHelper.isNetworkAvailable(getContext())) {
			if (hasMvpView())
				getMvpView().showMessage(getContext().getResources().getString(R.string.sg_network_error));
		} else if (SGGameManager.getInstance().isDataCached()) {
			setGameId(base.getGameIDString());
			if (!isLoading())
				startLoadMainInfo();
			if (hasMvpView())
				getMvpView().showLoading();
		} else {
			clearGameId();
			if (hasMvpView())
				getMvpView().showDialog(base);
		}
	}

	/**
	 * Registers and unregisters the same downloadCallback instance, so the two calls must be
	 * paired.
	 */
	public void registerDownloadCallback() {
		if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 21004, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 21004, new Class[0], Void.TYPE);
			return;
		}
		Logger.debug("xyz", "registerDownloadCallBack");
		GameDownloadManager.getInstance().registerDownloadCallback(downloadCallback);
	}

	public void unregisterDownloadCallback() {
		if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 21005, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 21005, new Class[0], Void.TYPE);
			return;
		}
		Logger.debug("xyz", "unRegisterDownloadCallBack");
		GameDownloadManager.getInstance().unregisterDownloadCallback(downloadCallback);
	}

	public void requestDownload(GameBean game) {
		if (PatchProxy.isSupport(new Object[]{game}, this, changeRedirect, false, 21006, new Class[]{GameBean.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{game}, this, changeRedirect, false, 21006, new Class[]{GameBean.class}, Void.TYPE);
		} else {
			GameDownloadManager.getInstance().startDownload(5, game, "game_center");
		}
	}

	/**
	 * Reads the stored main info on the calling thread. If it exists, an InsertRandomTask carrying
	 * it is posted to the presenter's handler; if not, nothing happens.
	 */
	public void loadCachedMainInfo() {
		if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 21007, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 21007, new Class[0], Void.TYPE);
			return;
		}
		MainInfoBean cache = SGGameManager.getInstance().loadMainInfo(getContext().getApplicationContext());
		if (cache != null)
			getHandler().post(new InsertRandomTask(this, cache));
	}

	/**
	 * Non-static inner class, so it can reset the outer loading flag, clear gameId and reach the
	 * view.
	 */
	class MainInfoListener implements ResultCallback<MainInfoBean> {
		public static ChangeQuickRedirect changeRedirect;

		/**
		 * False only for the listener built by forceRefresh.
		 */
		boolean showErrorToast = true;

		@Override
		public void onComplete(MainInfoBean data) {
			onMainInfoLoaded(data);
		}

		public MainInfoListener() {
		}

		public MainInfoListener(boolean show) {
			showErrorToast = show;
		}

		public void onMainInfoLoaded(MainInfoBean data) {
			if (PatchProxy.isSupport(new Object[]{data}, this, changeRedirect, false, 21014, new Class[]{MainInfoBean.class}, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[]{data}, this, changeRedirect, false, 21014, new Class[]{MainInfoBean.class}, Void.TYPE);
				return;
			}
			// Cleared first so a later tap can start a new fetch.
			loading = false;
			if (hasMvpView())
				getMvpView().hideLoading();
			Logger.debug("womendejia", "列表请求完成");
			// The data passes through insertRandom and is saved before handleMainInfo, so the
			// saved copy and the shown list come from the same object.
			RandomUtils.insertRandom(data);
			SGGameManager.getInstance().saveMainInfo(data);
			handleMainInfo(data, false);
		}

		@Override
		public void onFailed(int errorCode, String message) {
			if (PatchProxy.isSupport(new Object[]{new Integer(errorCode), message}, this, changeRedirect, false, 21015, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), message}, this, changeRedirect, false, 21015, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
				return;
			}
			loading = false;
			// A failed fetch drops any pending tap, so it cannot open a dialog on a later,
			// unrelated load.
			clearGameId();
			if (hasMvpView())
				getMvpView().hideLoading();
			if (showErrorToast && hasMvpView())
				getMvpView().showMessage(getContext().getResources().getString(R.string.sg_network_error));
			Logger.debug("womendejia", "列表请求失败");
		}
	}
}
