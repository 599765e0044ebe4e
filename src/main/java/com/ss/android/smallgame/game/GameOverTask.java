/*
 * Runnable that ends a round: it builds a GameResultDialog from the given bitmap, parses the JSON
 * result into the activity's gameResult, logs a game_over event and then fills and shows the
 * dialog. The dialog is kept on the activity through a weak reference, which ResultScoreTask,
 * GameRestartTask and MatchShowTask later read to update or dismiss it. The PvP channel's packet
 * counters are read into the report before resetCounters is called.
 */
package com.ss.android.smallgame.game;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.bytedance.article.adapter.GsonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.EventLogger;
import com.ss.android.smallgame.bridge.PvpChannel;
import com.ss.android.smallgame.dialog.GameResultDialog;

import java.lang.ref.WeakReference;

public class GameOverTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    final SGGameActivity activity;
    final Bitmap bitmap;
    /**
     * Round duration; it is divided by 1000 for the dialog's seconds value, so it is taken as
     * milliseconds.
     */
    final long gameTime;
    final String resultJson;

    GameOverTask(SGGameActivity activity, Bitmap bitmap, String resultJson, long gameTime) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.resultJson = resultJson;
        this.gameTime = gameTime;
    }

    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20894, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20894, new Class[0], Void.TYPE);
            return;
        }
        GameResultDialog gameResultDialog = new GameResultDialog(this.activity, this.bitmap);
        // Readers of this weak reference check both the reference and get() for null before using
        // the dialog.
        this.activity.matchDialogRef = new WeakReference<>(gameResultDialog);
        // Gson returns null for a null or empty string, which is why each later use of gameResult
        // checks it first.
        this.activity.gameResult = GsonManager.getInstance().fromJson(this.resultJson, GameResultInfo.class);
        Bundle reportBundle = this.activity.buildReportBundle((Bundle) null);
        reportBundle.putLong("game_time", this.gameTime);
        reportBundle.putLong("receive_packages", PvpChannel.getInstance().receivedCount.get());
        reportBundle.putLong("send_packages", PvpChannel.getInstance().sentCount.get());
        // game_record is added only for a parsed score of zero or more; a negative score leaves
        // the key out.
        if (this.activity.gameResult != null && this.activity.gameResult.getMyScore() >= 0) {
            reportBundle.putFloat("game_record", this.activity.gameResult.getMyScore());
        }
        // isQuitting is set by the back button in GameClickListener and cleared again by
        // GameRestartTask.
        reportBundle.putInt("is_quit", this.activity.isQuitting ? 1 : 0);
        this.activity.fillSettlementBundle(reportBundle);
        this.activity.addInviteInfo(reportBundle);
        EventLogger.logBundle("game_over", reportBundle);
        // Both counters are already copied into the bundle above, so this call comes only after
        // they are logged.
        PvpChannel.getInstance().resetCounters();
        gameResultDialog.setResultInfo(this.activity.gameResult);
        gameResultDialog.setOpponentName(this.activity.gameName);
        gameResultDialog.setGameId(this.activity.gameId);
        gameResultDialog.setRoomId(this.activity.roomId);
        gameResultDialog.setOpponentLeft(this.activity.isFriend);
        gameResultDialog.setFinished(this.activity.isAi);
        gameResultDialog.setGameTime(this.gameTime);
        // Converts to whole seconds by truncation: a gameTime of 65400 gives 65.400, cast to 65.
        gameResultDialog.setWaitSeconds((int) (((double) this.gameTime) / 1000.0d));
        gameResultDialog.setOpponentUid(this.activity.userId);
        gameResultDialog.setMyUserId(this.activity.deviceId);
        // -1 is passed when no result could be parsed.
        gameResultDialog.setGameRounds(this.activity.gameResult != null ? this.activity.gameResult.getGameRounds() : -1);
        // An empty string is used when the activity has no current user.
        gameResultDialog.setOpponentGender(this.activity.getCurrentUser() != null ? this.activity.getCurrentUser().gender : "");
        gameResultDialog.setOnDismissListener(new GameOverDismissListener(this));
        gameResultDialog.show();
    }
}
