/*
 * Holds the decoded main info response: header text, the full game list, the sdk descriptor, the
 * random configuration and the lock settings. getPVPGameList derives a PVP-only view from the full
 * list on its first call and keeps it, so the full list must be set before that first call.
 * SGGameManager stores and restores whole instances of this class as JSON.
 */
package com.ss.android.common.smallgame;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;

public class MainInfoBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 是不是国审包
     **/
    @SerializedName("under_audit")
    private int mIsGuoshen;

    /**
     * 页面头部描述
     **/
    @SerializedName("header")
    private String mHeader;

    /**
     * 游戏列表
     **/
    @SerializedName("games")
    private ArrayList<BaseGameBean> mGameList;

    /**
     * PVP游戏列表，从游戏列表中筛选
     **/
    @Expose
    private ArrayList<GameBean> pvpGameHolderList;

    @SerializedName("sdk")
    private JSSDKBean mJSSDKInfo;

    @SerializedName("random")
    private RandomConfig mRandom;

    /**
     * 游戏的锁定信息
     **/
    @SerializedName("game_locked_info")
    private int[][] lockGameSetting;

    public int[][] getLockGameSetting() {
        return lockGameSetting;
    }

    public void setLockGameSetting(int[][] lockGameSetting) {
        this.lockGameSetting = lockGameSetting;
    }

    public int getIsGuoshen() {
        return mIsGuoshen;
    }

    public void setIsGuoshen(int mIsGuoshen) {
        this.mIsGuoshen = mIsGuoshen;
    }

    public JSSDKBean getmJSSDKInfo() {
        return mJSSDKInfo;
    }

    public void setmJSSDKInfo(JSSDKBean mJSSDKInfo) {
        this.mJSSDKInfo = mJSSDKInfo;
    }

    public String getmHeader() {
        return mHeader;
    }

    public void setmHeader(String mHeader) {
        this.mHeader = mHeader;
    }

    /**
     * Does not reset pvpGameHolderList, so a PVP list that was already built keeps reflecting the
     * old game list.
     */
    public void setmGameList(ArrayList<BaseGameBean> mGameList) {
        this.mGameList = mGameList;
    }

    public ArrayList<GameBean> getPVPGameList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14947, new Class[0], ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14947, new Class[0], ArrayList.class);
        }
        // Built lazily and only once; null here means not yet built, while an empty list means it
        // was built with no PVP matches.
        if (pvpGameHolderList == null) {
            pvpGameHolderList = new ArrayList<>();
            // With no game list, the empty result is kept, so later calls keep returning it empty
            // even after setmGameList.
            if (mGameList == null) {
                return pvpGameHolderList;
            }
            for (int i = 0; i < mGameList.size(); i++) {
                BaseGameBean baseGameBean = mGameList.get(i);
                // Entries that GameTypeChecks.isPvpGame accepts must be GameBean instances, since
                // they are cast without a check; an accepted entry of another type throws
                // ClassCastException.
                if (GameTypeChecks.isPvpGame(baseGameBean)) {
                    pvpGameHolderList.add((GameBean) baseGameBean);
                }
            }
        }
        return pvpGameHolderList;
    }

    public ArrayList<BaseGameBean> getAllTypeGameList() {
        return mGameList;
    }

    public RandomConfig getRandom() {
        return mRandom;
    }

    public void setRandom(RandomConfig mRandom) {
        this.mRandom = mRandom;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14948, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14948, new Class[0], String.class);
        }
        // Leaves out the PVP list and the lock settings; the game list is printed through each
        // bean's own toString.
        return "MainInfoBean{" +
                "mIsGuoshen=" + mIsGuoshen +
                ", mHeader='" + mHeader + '\'' +
                ", mGameList=" + mGameList +
                ", mJSSDKInfo=" + mJSSDKInfo +
                ", mRandom=" + mRandom +
                '}';
    }
}
