/*
 * Picks a random unlocked PVP mini-game by weight and makes sure it is ready to play before
 * reporting back. clickRandom loads the game list through SGGameManager, lets callRandom write the
 * pick into the caller's GameBean, and records a RANDOM_GAME event. It then asks GameVersionStore
 * whether the chosen version changed. If it did, a cached GameDownloadDialog downloads the game
 * and relays the outcome to the listener; otherwise success is reported at once.
 */
package com.ss.android.im.util;

import android.app.Activity;

import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.GameVersionStore;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.common.smallgame.SGGameManager;
import com.ss.android.im.view.GameDownloadDialog;
import com.ss.android.task.ShareTaskTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 掷筛子入口类
 */
public class RandomDownloadUtils {

    /**
     * Held strongly. Used both to load main info and as the context for a new download dialog.
     */
    private Activity mActivity;
    /**
     * Lets repeated clicks reuse one dialog while it is still reachable, without this helper
     * keeping it alive.
     */
    private WeakReference<GameDownloadDialog> mDownloadDialogRef = null;

    public RandomDownloadUtils(Activity activity) {
        mActivity = activity;
    }


    /**
     * Both callbacks receive the selected game, the same object the caller passed to clickRandom.
     */
    public interface RandomDownloadListener {
        void onDownloadSuccess(GameBean gameBean);
        void onDownloadFailed(GameBean gameBean);
    }

    /**
     * 用户点击按钮开始掷色子逻辑
     * @param gameBean 随机选中的游戏信息写入此对象
     */
    public void clickRandom(GameBean gameBean, RandomDownloadListener randomDownloadListener) {
        // If no main info is available, the method returns without calling either listener method.
        final MainInfoBean mainInfoBean = SGGameManager.getInstance().loadMainInfo(mActivity);
        if (mainInfoBean != null) {
            // resultGame is the very gameBean object, because callRandom fills in and returns
            // desGame.
            final GameBean resultGame = callRandom(mainInfoBean.getPVPGameList(), gameBean);
            try {
                // 上报一次
                JSONObject jsonObject = new JSONObject();
                // This reads gameBean after callRandom, so it reports the chosen id, or the
                // caller's original id when nothing was picked.
                jsonObject.put("game_id", gameBean.getmGameID());
                ShareTaskTracker.track("RANDOM_GAME", jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A download is needed only when the stored version for this game id differs from the
            // chosen version; otherwise the listener hears success straight away.
            if (GameVersionStore.getInstance().isVersionChanged(resultGame.getmGameID(), String.valueOf(resultGame.getmVersion()))) {
                final GameDownloadDialog downloadDialog = getDownloadDialog(mActivity);
                // The dialog is shown and bound, and its listener is attached before downloadGame
                // starts, so the completion callbacks are not missed.
                downloadDialog.show();
                downloadDialog.bindData(resultGame);
                downloadDialog.setGameDownloadListener(new GameDownloadDialog.GameDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {
                        // The dialog is dismissed before the result is forwarded, on both the
                        // success and the failure path.
                        downloadDialog.dismiss();
                        if (randomDownloadListener!= null) {
                            randomDownloadListener.onDownloadSuccess(resultGame);
                        }
                    }

                    @Override
                    public void onDownloadFailed() {
                        downloadDialog.dismiss();

                        if (randomDownloadListener!= null) {
                            randomDownloadListener.onDownloadFailed(resultGame);
                        }
                    }
                });
                downloadDialog.downloadGame();
            } else {
                if (randomDownloadListener != null) {
                    randomDownloadListener.onDownloadSuccess(resultGame);
                }
            }
        }
    }

    private GameDownloadDialog getDownloadDialog(Activity activity) {
        // A new dialog is built only when none exists yet or the previous one has been
        // garbage-collected.
        if (mDownloadDialogRef == null || mDownloadDialogRef.get() == null) {
            GameDownloadDialog downloadDialog = new GameDownloadDialog(activity);
            mDownloadDialogRef = new WeakReference<>(downloadDialog);
        }
        return mDownloadDialogRef.get();
    }

    /**
     * 移除未解锁小游戏
     */
    private List<GameBean> removeLockedGame(List<GameBean> gameList) {
        // Builds a new list, leaving the input list unchanged.
        List<GameBean> result = new ArrayList<>();
        for (int i = 0; i < gameList.size(); i++) {
            if (gameList.get(i).isLocked()) {
                // 不执行任何操作
            } else {
                result.add(gameList.get(i));
            }
        }
        return result;
    }

    /**
     * 随机算法主体，输入游戏列表返回desGame
     */
    public GameBean callRandom(List<GameBean> gameList, GameBean desGame){
        // Locked games are filtered out first, so they can never be chosen.
        gameList = removeLockedGame(gameList);
        int weightSum = 0;
        for (GameBean gameBean : gameList) {
            weightSum += gameBean.getWeight();
        }
        // n is an integer in [0, weightSum). For example, weights 2, 3 and 5 give a sum of 10. If
        // n is 4, the running total m goes 2, then 5; since 5 is greater than 4, the second game
        // wins.
        int n = (int) (weightSum * Math.random());
        int m = 0;
        for (GameBean gameBean : gameList) {
            m += gameBean.getWeight();
            // The strict comparison means a zero-weight game can never be picked. With an empty
            // list, or a total weight of 0, nothing matches and desGame comes back unchanged.
            if (m > n) {
                desGame.setmGameIcon(gameBean.getmGameIcon());
                desGame.setmGameID(gameBean.getmGameID());
                desGame.setmFileMD5(gameBean.getmFileMD5());
                desGame.setmGameName(gameBean.getmGameName());
                desGame.setmOrientation(gameBean.getmOrientation());
                desGame.setmTips(gameBean.getmTips());
                desGame.setmUrl(gameBean.getmUrl());
                desGame.setmVersion(gameBean.getmVersion());
                break;
            }
        }
        // 没找到时返回传入的初始值
        return desGame;
    }



}
