package com.ss.android.smallgame.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.smallgame.GameCallback;
import com.ss.android.smallgame.game.GameResultInfo;

/**
 * Settlement dialog of a PVP round: the last game frame, win / lose / draw with the score, the
 * opponent, and three actions (play again, change opponent, change game) that the game screen
 * reports through its GameCallback.onEventWithBundle. setMatchState follows the opponent's
 * state while the dialog is up; a non-zero state means the opponent has left.
 */
public class GameResultDialog extends Dialog {
    private final Activity activity;
    private final Bitmap bitmap;
    private GameResultInfo resultInfo;
    private String gameName;
    private int gameId;
    private String roomId;
    private boolean opponentLeft;
    private boolean finished;
    private long gameTime;
    private int waitSeconds;
    private String opponentUid;
    private String myUserId;
    private int gameRounds;
    private String opponentGender;
    private int matchState;
    private TextView stateView;
    private Button nextButton;
    private ToneGenerator tone;

    public GameResultDialog(Activity activity, Bitmap bitmap) {
        super(activity);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        if (bitmap != null) {
            ImageView shot = new ImageView(getContext());
            shot.setImageBitmap(bitmap);
            shot.setAdjustViewBounds(true);
            root.addView(shot, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 10));
        }
        TextView resultView = new TextView(getContext());
        resultView.setTextSize(24);
        resultView.setText(resultText());
        root.addView(resultView);
        if (resultInfo != null && resultInfo.getmScore() != null) {
            TextView scoreView = new TextView(getContext());
            scoreView.setText(resultInfo.getmScore());
            root.addView(scoreView);
        }
        if (gameName != null) {
            TextView gameView = new TextView(getContext());
            gameView.setText(gameName);
            root.addView(gameView);
        }
        if (resultInfo != null && resultInfo.getmPlayer() != null) {
            TextView opponentView = new TextView(getContext());
            opponentView.setText("对手：" + resultInfo.getmPlayer().getmNickName());
            root.addView(opponentView);
        }
        stateView = new TextView(getContext());
        root.addView(stateView);
        nextButton = addButton(root, "再来一局", "click_next_game", false);
        addButton(root, "换个对手", "click_change_opponent", false);
        addButton(root, "换个游戏", "click_change_game", true);
        setContentView(root);
        updateState();
        playSound();
    }

    private Button addButton(LinearLayout root, String text, final String event, final boolean leave) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof GameCallback) {
                    ((GameCallback) activity).onEventWithBundle(event, new Bundle());
                }
                releaseSound();
                dismiss();
                if (leave) {
                    activity.finish();
                }
            }
        });
        root.addView(button);
        return button;
    }

    private String resultText() {
        if (resultInfo == null) {
            return "游戏结束";
        }
        switch (resultInfo.getmIsWinner()) {
            case 1:
                return "胜利";
            case 0:
                return "失败";
            default:
                return "平局";
        }
    }

    private void updateState() {
        if (stateView == null) {
            return;
        }
        boolean gone = isOpponentGone();
        stateView.setText(gone ? "对手已离开" : "");
        if (nextButton != null) {
            nextButton.setEnabled(!gone);
        }
    }

    private void playSound() {
        try {
            tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 60);
            tone.startTone(resultInfo != null && resultInfo.getmIsWinner() == 1 ? ToneGenerator.TONE_PROP_ACK : ToneGenerator.TONE_PROP_NACK, 200);
        } catch (Throwable ignored) {
            tone = null;
        }
    }

    public void releaseSound() {
        if (tone != null) {
            tone.release();
            tone = null;
        }
    }

    @Override
    protected void onStop() {
        releaseSound();
        super.onStop();
    }

    public boolean isOpponentGone() {
        return matchState != 0;
    }

    public void setMatchState(int matchState) {
        this.matchState = matchState;
        updateState();
    }

    public void setResultInfo(GameResultInfo resultInfo) {
        this.resultInfo = resultInfo;
    }

    /** GameOverTask hands in the game's name here; the opponent comes from the result info. */
    public void setOpponentName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setOpponentLeft(boolean opponentLeft) {
        this.opponentLeft = opponentLeft;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public void setWaitSeconds(int waitSeconds) {
        this.waitSeconds = waitSeconds;
    }

    public void setOpponentUid(String opponentUid) {
        this.opponentUid = opponentUid;
    }

    public void setMyUserId(String myUserId) {
        this.myUserId = myUserId;
    }

    public void setGameRounds(int gameRounds) {
        this.gameRounds = gameRounds;
    }

    public void setOpponentGender(String opponentGender) {
        this.opponentGender = opponentGender;
    }
}
