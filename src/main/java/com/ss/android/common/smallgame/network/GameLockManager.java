/*
 * Keeps a lock time per PvP game, taken from server settings, as a process-wide singleton.
 * updateLockSettings expands the setting rows into one lock time per game in list order, writes it
 * into each GameBean and rebuilds the id-to-time map. isLocked and getLockedCount read that map,
 * and GameDownloadManager uses them to refuse downloads of locked games. A game missing from the
 * map reads as 0, so it counts as unlocked.
 */
package com.ss.android.common.smallgame.network;

import android.util.SparseIntArray;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.MainInfoBean;

import java.util.ArrayList;
import java.util.List;

public class GameLockManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile GameLockManager instance;

    public static GameLockManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 14988, new Class[0], GameLockManager.class)) {
            return (GameLockManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 14988, new Class[0], GameLockManager.class);
        }
        if (instance == null) {
            synchronized (GameLockManager.class) {
                if (instance == null) {
                    instance = new GameLockManager();
                }
            }
        }
        return instance;
    }

    /**
     * Lock time per game id; cleared and rebuilt on each settings update.
     */
    private SparseIntArray lockedCounts = new SparseIntArray();

    private GameLockManager() {
    }

    /**
     * Locked means a stored value above zero; an unknown id gives 0 and so false.
     */
    public boolean isLocked(int gameId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(gameId)}, this, changeQuickRedirect, false, 14989, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(gameId)}, this, changeQuickRedirect, false, 14989, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return this.lockedCounts.get(gameId) > 0;
    }

    public int getLockedCount(int gameId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(gameId)}, this, changeQuickRedirect, false, 14990, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(gameId)}, this, changeQuickRedirect, false, 14990, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        return this.lockedCounts.get(gameId);
    }


    /**
     * Does nothing if the bean, its PvP list or its lock settings is null, so the previous map
     * stays in place.
     */
    public void updateLockSettings(MainInfoBean mainInfoBean) {
        if (PatchProxy.isSupport(new Object[]{mainInfoBean}, this, changeQuickRedirect, false, 14991, new Class[]{MainInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mainInfoBean}, this, changeQuickRedirect, false, 14991, new Class[]{MainInfoBean.class}, Void.TYPE);
        } else if (mainInfoBean != null && mainInfoBean.getPVPGameList() != null && mainInfoBean.getLockGameSetting() != null) {
            int[][] settings = mainInfoBean.getLockGameSetting();
            ArrayList<GameBean> pvplist = mainInfoBean.getPVPGameList();
            List<Integer> lockTimes = new ArrayList<>(pvplist.size());
            // Each setting is {lockTime, count}: the next count games get that lock time
            for (int[] times : settings) {
                // Rows that are null or have fewer than two values are skipped.
                if (times != null && times.length >= 2) {
                    int j = 0;
                    // Settings {{5,2},{3,1}} with four games give [5,5,3] here, padded below to
                    // [5,5,3,0]. Entries past the list length are never read, since the final loop
                    // goes by the list index.
                    while (j < times[1]) {
                        if (lockTimes.size() > pvplist.size()) {
                            break;
                        }
                        lockTimes.add(times[0]);
                        j++;
                    }
                }
            }
            while (lockTimes.size() < pvplist.size()) {
                lockTimes.add(0);
            }
            Logger.d("hhx", lockTimes.toString());
            // The map is cleared only after the new times are computed; null beans in the list are
            // skipped and get no entry.
            this.lockedCounts.clear();
            for (int i = 0; i < pvplist.size(); i++) {
                GameBean bean = pvplist.get(i);
                if (bean != null) {
                    bean.setLockedTime(lockTimes.get(i).intValue());
                    this.lockedCounts.put(bean.getmGameID(), bean.getLockedTime());
                }
            }
        }
    }
}
