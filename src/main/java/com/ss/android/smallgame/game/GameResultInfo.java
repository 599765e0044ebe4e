/*
 * Holds the outcome of one match as sent in JSON and read by Gson: win flag, scores, rounds, play
 * count, total scores and streak data, plus GamePlayer records for "self" and "opponent". Apart
 * from accessors, the only behaviour is toString, which builds a readable dump for logging behind
 * a Robust patch check. Fields whose keys are absent keep Java defaults (0 or null).
 */
package com.ss.android.smallgame.game;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class GameResultInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The "result" key is read as an int rather than a boolean, so every integer value the JSON
     * carries is kept as is.
     */
    @SerializedName("result") private int mIsWinner;

    /**
     * "score" arrives as a String, separate from the numeric my_score and opponent_score fields
     * below.
     */
    @SerializedName("score") private String mScore;

    /**
     * Read from "game_rounds", but left out of toString, so logged dumps do not show it.
     */
    @SerializedName("game_rounds") private int gameRounds;
    /**
     * The opponent's record, from the "opponent" key; null if the reply omits it.
     */
    @SerializedName("opponent") private GamePlayer mPlayer;
    /**
     * The player's own record, from the "self" key.
     */
    @SerializedName("self") private GamePlayer mSelfInfo;
    /**
     * Read from "play_times"; defaults to 0 when absent.
     */
    @SerializedName("play_times") private int playTimes;
    /**
     * 自己的分数
     */
    @SerializedName("my_score") private int myScore;
    /**
     * 对手的分数
     */
    @SerializedName("opponent_score") private int opponentScore;
    /**
     * 自己得分的类型
     */
    @SerializedName("my_score_type") private String myScoreType;
    /**
     * 玩家的总积分
     */
    @SerializedName("my_total_score") private int myTotalScore;
    /**
     * 对手的总积分
     */
    @SerializedName("opponent_total_score") private int opponentTotalScore;
    /**
     * Kept as read from "score_intension"; this class assigns it no meaning.
     */
    @SerializedName("score_intension") private int scoreIntension;
    /**
     * 连胜的类型
     */
    @SerializedName("winning_streak_type") private int winningStreakType;
    /**
     * 连胜次数
     */
    @SerializedName("winning_streak") private int winningStreak;

    public int getGameRounds() {
        return gameRounds;
    }

    public void setGameRounds(int gameRounds) {
        this.gameRounds = gameRounds;
    }

    public int getmIsWinner() {
        return mIsWinner;
    }

    public void setmIsWinner(int mIsWinner) {
        this.mIsWinner = mIsWinner;
    }

    public String getmScore() {
        return mScore;
    }

    public void setmScore(String mScore) {
        this.mScore = mScore;
    }

    public GamePlayer getmPlayer() {
        return mPlayer;
    }

    public void setmPlayer(GamePlayer mPlayer) {
        this.mPlayer = mPlayer;
    }

    public GamePlayer getmSelfInfo() {
        return mSelfInfo;
    }

    public void setmSelfInfo(GamePlayer mSelfInfo) {
        this.mSelfInfo = mSelfInfo;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public int getMyScore() {
        return myScore;
    }

    public void setMyScore(int myScore) {
        this.myScore = myScore;
    }

    public int getOpponentScore() {
        return opponentScore;
    }

    public void setOpponentScore(int opponentScore) {
        this.opponentScore = opponentScore;
    }

    public String getMyScoreType() {
        return myScoreType;
    }

    public void setMyScoreType(String myScoreType) {
        this.myScoreType = myScoreType;
    }

    public int getMyTotalScore() {
        return myTotalScore;
    }

    public void setMyTotalScore(int myTotalScore) {
        this.myTotalScore = myTotalScore;
    }

    public int getOpponentTotalScore() {
        return opponentTotalScore;
    }

    public void setOpponentTotalScore(int opponentTotalScore) {
        this.opponentTotalScore = opponentTotalScore;
    }

    public int getScoreIntension() {
        return scoreIntension;
    }

    public void setScoreIntension(int scoreIntension) {
        this.scoreIntension = scoreIntension;
    }

    public int getWinningStreakType() {
        return winningStreakType;
    }

    public void setWinningStreakType(int winningStreakType) {
        this.winningStreakType = winningStreakType;
    }

    public int getWinningStreak() {
        return winningStreak;
    }

    public void setWinningStreak(int winningStreak) {
        this.winningStreak = winningStreak;
    }

    /**
     * Builds the log string by concatenating every field except gameRounds. String fields are
     * quoted, so a null one shows as 'null'. The two GamePlayer fields use Object.toString,
     * because GamePlayer does not override it, and so print a class name and hash rather than
     * their contents.
     */
    @Override public String toString() {
        // Robust hot-patch check: a registered patch for id 20822 supplies the string instead.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20822, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20822, new Class[0], String.class);
        }

        return "GameResultInfo{" +
            "mIsWinner=" + mIsWinner +
            ", mScore='" + mScore + '\'' +
            ", mPlayer=" + mPlayer +
            ", mSelfInfo=" + mSelfInfo +
            ", playTimes=" + playTimes +
            ", myScore=" + myScore +
            ", opponentScore=" + opponentScore +
            ", myScoreType='" + myScoreType + '\'' +
            ", myTotalScore=" + myTotalScore +
            ", opponentTotalScore=" + opponentTotalScore +
            ", scoreIntension=" + scoreIntension +
            ", winningStreakType=" + winningStreakType +
            ", winningStreak=" + winningStreak +
            '}';
    }
}
