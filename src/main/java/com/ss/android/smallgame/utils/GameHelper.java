/*
 * Launch entry points for games. launchGame and launchGameWithInvite run a chain of guards (user
 * intent, lock state, JSSDK presence, user-detail routing, running downloads) before building a
 * Bundle of file paths and game metadata. That bundle then goes either to the login activity or
 * straight to the game activity. openMicroGame logs a click, uploads a play record and opens a
 * mini-app through a URI. Each method first offers its call to PatchProxy, and the body is skipped
 * when a patch handles it.
 */
package com.ss.android.smallgame.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.router.SchemeRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.AppResourceIds;
import com.ss.android.common.smallgame.AloneGameBean;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.GameVersionStore;
import com.ss.android.common.smallgame.JSSDKBean;
import com.ss.android.common.smallgame.network.GameDownloadManager;
import com.ss.android.common.smallgame.network.GameLockManager;
import com.ss.android.common.smallgame.network.SGNetworkHelper;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.UserDetailRouter;
import com.ss.android.smallgame.EventLogger;
import com.tt.miniapphost.MiniappOpenTool;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class GameHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each constant name is passed on as text, into the "enter_from" bundle entry and the mini-app
     * "launch_from" parameter; game_invite is also the only source allowed to open a locked game.
     */
    public enum EnterFrom {
        game_center, // 游戏中心
        homepage, // 首页
        random_game,//随机一战
        game_invite,//游戏邀请
        assistant_push;//assistant的推送

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static void launchGame(Context context, GameBean game, boolean isUserPlayGame, JSSDKBean jssdkBean, EnterFrom enterFrom) {
        if (PatchProxy.isSupport(new Object[]{context, game, new Byte(isUserPlayGame ? (byte) 1 : (byte) 0), jssdkBean, enterFrom}, null, changeQuickRedirect, true, 21493, new Class[]{Context.class, GameBean.class, Boolean.TYPE, JSSDKBean.class, EnterFrom.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, game, new Byte(isUserPlayGame ? (byte) 1 : (byte) 0), jssdkBean, enterFrom}, null, changeQuickRedirect, true, 21493, new Class[]{Context.class, GameBean.class, Boolean.TYPE, JSSDKBean.class, EnterFrom.class}, Void.TYPE);
            return;
        }
        // Without a JSSDK description nothing is launched; otherwise the call is forwarded with
        // empty invite source and invite info.
        if (jssdkBean == null) {
            return;
        }
        launchGameWithInvite(context, game, isUserPlayGame, jssdkBean, "", "", enterFrom);
    }

    public static void launchGameWithInvite(Context context, GameBean game, boolean isUserPlayGame, JSSDKBean jssdkBean, String inviteFrom, String inviteInfo, EnterFrom enterFrom) {
        if (PatchProxy.isSupport(new Object[]{context, game, new Byte(isUserPlayGame ? (byte) 1 : (byte) 0), jssdkBean, inviteFrom, inviteInfo, enterFrom}, null, changeQuickRedirect, true, 21495, new Class[]{Context.class, GameBean.class, Boolean.TYPE, JSSDKBean.class, String.class, String.class, EnterFrom.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, game, new Byte(isUserPlayGame ? (byte) 1 : (byte) 0), jssdkBean, inviteFrom, inviteInfo, enterFrom}, null, changeQuickRedirect, true, 21495, new Class[]{Context.class, GameBean.class, Boolean.TYPE, JSSDKBean.class, String.class, String.class, EnterFrom.class}, Void.TYPE);
            return;
        }
        // A false isUserPlayGame ends the call before any check or navigation.
        if (!isUserPlayGame) {
            return;
        }
        Logger.d("hhx", "inviteFrom: " + inviteFrom);
        Logger.d("hhx", "inviteInfo: " + inviteInfo);
        Logger.d("hhx", "enterFrom: " + enterFrom);

        // A locked game, by its own flag or by GameLockManager, is refused with a toast showing
        // its lock count unless it came from an invite; a null game skips this check and is
        // rejected further down.
        if (game != null && (game.isLocked() || GameLockManager.getInstance().isLocked(game.getmGameID())) && enterFrom != EnterFrom.game_invite) {
            int mediaLockCount = GameLockManager.getInstance().getLockedCount(game.getmGameID());
            ToastUtils.showToast(context, context.getString(AppResourceIds.ArticleStringRes.gameLockedTip, mediaLockCount));
            return;
        }

        if (jssdkBean == null) {
            return;
        }

        // When UserDetailRouter.shouldGotoUserDetail() is true, the login activity opens with
        // entry 2 and local data, and the game is not started.
        if(UserDetailRouter.shouldGotoUserDetail()){
            SchemeRouter.buildRoute(context,"//GameLoginActivity")
                    .withParam("extraEntry",2)
                    .withParam("extra_use_local_data",true).open();
            return;
        }

        if (game == null) {
            return;
        }
        // A running JSSDK download stops the launch and shows a toast asking the user to wait.
        if (GameDownloadManager.getInstance().isJssdkDownloading()) {
            ToastUtils.showToast(context, "JSSDK 正在更新请稍等");
            return;
        }
        // A missing sdk/PVP.js under the core directory, or a changed JSSDK checksum for this
        // version, starts a download and ends the call without opening the game, so the caller
        // must launch again after the download.
        if (!new File(GameDownloadManager.getInstance().getCoreDir() + "/sdk/PVP.js").exists() || GameVersionStore.getInstance().isJssdkMd5Changed(String.valueOf(jssdkBean.getmVersion()))) {
            GameDownloadManager.getInstance().downloadJssdk(jssdkBean);
        } else {
            Bundle bundle = new Bundle();
            Random r = new Random();
            // One tip is picked at random when the game has any; with three tips, nextInt(3)
            // yields index 0, 1 or 2.
            if (game.getmTips() != null && game.getmTips().size() > 0) {
                bundle.putString("game_tip", game.getmTips().get(r.nextInt(game.getmTips().size())));
            }
            ArrayList<String> paths = new ArrayList<>();
            // With core directory /data/core, game id 12 and version 3, the path is
            // /data/core/12/3; game_file below holds the same value.
            paths.add(GameDownloadManager.getInstance().getCoreDir() + "/" + game.getmGameID() + "/" + game.getmVersion());
            bundle.putSerializable("game_paths", paths);
            bundle.putInt("gameVersion", game.getmVersion());
            bundle.putInt("game_id", game.getmGameID());
            bundle.putString("game_name", game.getmGameName());

            bundle.putString("game_file", GameDownloadManager.getInstance().getCoreDir() + "/" + game.getmGameID() + "/" + game.getmVersion());
            bundle.putString("pvp_file", GameDownloadManager.getInstance().getCoreDir() + "/sdk/PVP.js");
            bundle.putString("wagame_file", GameDownloadManager.getInstance().getCoreDir() + "/sdk/tmg-core.js");
            bundle.putInt("orientation", game.getmOrientation());
            bundle.putString("enter_from", enterFrom.toString());
            bundle.putString("inviteInfo", inviteInfo);
            // invite_from is only added when non-empty, whereas inviteInfo is always stored.
            if (!TextUtils.isEmpty(inviteFrom)) {
                bundle.putString("invite_from", inviteFrom);
            }
            // A user who is neither logged in nor a random user goes to the login activity with
            // entry 1 and the full game bundle; every other user opens SGGameActivity directly.
            // Both routes use FLAG_ACTIVITY_CLEAR_TOP.
            if(!GameAccountManager.getInstance().isLoggedIn() && !GameAccountManager.getInstance().isRandomUser()){
                SchemeRouter.buildRoute(context, "//GameLoginActivity").withParam("extraEntry", 1).withParam(bundle).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).open();
            }else{
                SchemeRouter.buildRoute(context, "//SGGameActivity").withParam(bundle).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).open();
            }

        }
    }

    public static void openMicroGame(Context context, AloneGameBean game, EnterFrom enterFrom) {
        if (PatchProxy.isSupport(new Object[]{context, game, enterFrom}, null, changeQuickRedirect, true, 21496, new Class[]{Context.class, AloneGameBean.class, EnterFrom.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, game, enterFrom}, null, changeQuickRedirect, true, 21496, new Class[]{Context.class, AloneGameBean.class, EnterFrom.class}, Void.TYPE);
            return;
        }
        // A null context or game makes this a no-op before any event is logged.
        if (context == null || game == null) {
            return;
        }
        EventLogger.logStringPairs("mp_click", "mp_id", game.getGameIDString(), "position", enterFrom.toString(), "_param_for_special", "micro_game");
        SGNetworkHelper.uploadRecord(game.getGameIDString());
        // For enterFrom homepage, id "42", name "Foo" and icon "i", the query reads
        // launch_from=homepage&app_id=42&meta={"name":"Foo","icon":"i"}.
        String uri = String.format("snssdk1288://microgame?launch_from=%s&app_id=%s&meta={\"name\":\"%s\",\"icon\":\"%s\"}", enterFrom.toString(), game.getGameIDString(), game.getmGameName(),game.getmGameIcon() );
        MiniappOpenTool.openAppbrand(context, uri);
    }
}
