/*
 * Intercepts router requests flagged as coming from a task and handles two destinations itself
 * instead of letting the router open them. matches selects requests whose intent has from_task set
 * to true. intercept then checks the URL: for the main screen it switches an open main activity to
 * its invite tab. For the game screen it looks the game id up in the cached PVP list and then
 * downloads, launches or picks a random game. The boolean result tells the router whether the
 * request was consumed.
 */
package com.ss.android.smallgame.notify;

import android.app.Activity;
import android.content.Context;

import com.bytedance.router.RouteIntent;
import com.bytedance.router.interceptor.RouteInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AppContext;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.common.smallgame.SGGameManager;
import com.ss.android.common.smallgame.GameVersionStore;
import com.ss.android.common.smallgame.network.GameDownloadManager;
import com.ss.android.im.util.RandomDownloadUtils;
import com.ss.android.smallgame.main.view.SmallGameMainActivity;
import com.ss.android.smallgame.utils.GameHelper;

import java.util.Iterator;

public class GameRouteInterceptor implements RouteInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean intercept(Context context, RouteIntent routeIntent) {
        if (PatchProxy.isSupport(new Object[]{context, routeIntent}, this, changeQuickRedirect, false, 21364, new Class[]{Context.class, RouteIntent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, routeIntent}, this, changeQuickRedirect, false, 21364, new Class[]{Context.class, RouteIntent.class}, Boolean.TYPE)).booleanValue();
        }
        String url = routeIntent.getUrl();
        boolean handled = false;
        routeIntent.getIntent().getStringExtra("title");
        routeIntent.getIntent().getStringExtra("desc");
        routeIntent.getIntent().getIntExtra("taskId", 0);
        routeIntent.getIntent().getIntExtra("status", 0);
        // UI work uses the current foreground activity rather than the passed context; the launch
        // and the random picker receive it as is.
        Activity activity = AppContext.getInstance().getCurrentActivity();
        // This check runs before the game URL check, so a URL containing both markers takes this
        // branch.
        if (url.contains("//small_game_main_activity")) {
            String page = routeIntent.getIntent().getStringExtra("page");
            // The request is consumed only when page is game_invite and the main activity is
            // already in front; otherwise handled stays false and the router continues normally.
            if (page != null && page.equalsIgnoreCase("game_invite") && (activity instanceof SmallGameMainActivity)) {
                ((SmallGameMainActivity) activity).showInviteTab();
                handled = true;
            }
        } else if (url.contains("//SGGameActivity")) {
            String gameIdExtra = routeIntent.getIntent().getStringExtra("game_id");
            // -1 marks a missing or non-numeric game_id: parseInt throws on null or on text, and
            // the catch leaves -1. An explicit "-1" ends up the same way and also picks a random
            // game.
            int i = -1;
            try {
                i = Integer.parseInt(gameIdExtra);
            } catch (Exception unused) {
            }
            MainInfoBean loadMainInfo = SGGameManager.getInstance().loadMainInfo(context);
            // Without cached main info or its PVP list nothing starts, yet the request still
            // counts as handled below.
            if (!(loadMainInfo == null || loadMainInfo.getPVPGameList() == null)) {
                if (i != -1) {
                    Iterator<GameBean> it = loadMainInfo.getPVPGameList().iterator();
                    GameBean gameBean = null;
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        GameBean next = it.next();
                        if (next.mGameID == i) {
                            gameBean = next;
                            break;
                        }
                    }
                    // An id that is not in the list leaves gameBean null, and nothing happens. For
                    // a game that is found, a changed version starts a download instead of
                    // launching the stored copy.
                    if (gameBean != null) {
                        if (GameVersionStore.getInstance().isVersionChanged(gameBean.getmGameID(), String.valueOf(gameBean.getmVersion()))) {
                            GameDownloadManager.getInstance().startDownload(5, gameBean, "game_center");
                        } else {
                            GameHelper.launchGame(activity, gameBean, true, loadMainInfo.getmJSSDKInfo(), GameHelper.EnterFrom.game_center);
                        }
                    }
                } else {
                    // Random pick: DownloadCallback later launches the chosen game or shows a
                    // failure toast.
                    new RandomDownloadUtils(activity).clickRandom(new GameBean(), new DownloadCallback(activity, loadMainInfo));
                }
            }
            // Every game-screen URL is reported as handled, whatever happened above.
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean matches(RouteIntent routeIntent) {
        if (PatchProxy.isSupport(new Object[]{routeIntent}, this, changeQuickRedirect, false, 21365, new Class[]{RouteIntent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{routeIntent}, this, changeQuickRedirect, false, 21365, new Class[]{RouteIntent.class}, Boolean.TYPE)).booleanValue();
        }
        // Only intents with from_task set to true reach intercept; a missing extra defaults to
        // false.
        return routeIntent.getIntent().getBooleanExtra("from_task", false);
    }
}
