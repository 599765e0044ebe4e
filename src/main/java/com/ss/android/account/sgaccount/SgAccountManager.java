/*
 * Keeps one profile record for the signed-in account and a second, temporary one, both stored as
 * JSON in the sg_account_table preferences and loaded once when the shared instance is built. The
 * instance registers itself with AccountManager2 and watches account refreshes. The first refresh
 * that finds the user logged out after being logged in replaces both records with empty ones and
 * wipes the table. saveUserInfo and saveTempUserInfo write the in-memory records back, and
 * requestSync only raises a pending flag, at most once per ten minutes unless forced.
 */
package com.ss.android.account.sgaccount;

import android.text.TextUtils;

import com.bytedance.article.adapter.GsonManager;
import com.bytedance.common.utility.collection.ObserverContainer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.app.AccountStateListener;
import com.ss.android.common.util.Singleton;
import com.ss.android.prefs.SettingsStore;

public class SgAccountManager implements AccountStateListener {


    public static ChangeQuickRedirect changeQuickRedirect;
    private static Singleton<SgAccountManager> factory = new SgAccountManagerFactory();

    /**
     * Never null after construction, because a missing stored value or a null parse result falls
     * back to an empty UserInfo.
     */
    private UserInfo userInfo;
    /**
     * Stays null when no temp record was stored; only resetAccount and saveTempUserInfo set it.
     */
    private UserInfo tempUserInfo;
    private boolean uploaded = false;
    private boolean syncPending = false;
    /**
     * Compared with the current time in requestSync; the starting 0 makes the first unforced check
     * pass, since the elapsed time then equals the whole epoch time.
     */
    private long lastSyncTime = 0l;

    /**
     * Login state seen at the last check, used to detect the move from logged in to logged out.
     */
    private boolean wasLoggedIn = false;

    private ObserverContainer<Object> listeners = new ObserverContainer<>();

    public static SgAccountManager getInstance() {
        // When PatchProxy reports a replacement for this method, the call and its result are
        // handed to it and the body below is skipped; the same guard opens each method below
        // except the constructor.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7679, new Class[0], SgAccountManager.class)) {
            return (SgAccountManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7679, new Class[0], SgAccountManager.class);
        }
        return factory.get();
    }

    public SgAccountManager() {
        String userInfoStr = SettingsStore.getInstance().getPreferences("sg_account_table").getString("user_info", null);
        if (!TextUtils.isEmpty(userInfoStr)) {
            userInfo = GsonManager.getInstance().fromJson(userInfoStr, UserInfo.class);
        }

        if (userInfo == null) {
            userInfo = new UserInfo();
        }

        String tempUserInfoStr = SettingsStore.getInstance().getPreferences("sg_account_table").getString("user_info_temp", null);
        if (!TextUtils.isEmpty(tempUserInfoStr)) {
            tempUserInfo = GsonManager.getInstance().fromJson(tempUserInfoStr, UserInfo.class);
        }

        uploaded = SettingsStore.getInstance().getPreferences("sg_account_table").getBoolean("user_info_uploaded", uploaded);

        // Capturing the state before registering means a user already logged in at startup
        // triggers a reset on the first refresh that finds them logged out.
        wasLoggedIn = AccountManager2.getInstance().isLogin();
        AccountManager2.getInstance().addAccountListener(this);
    }

    @Override
    public void onAccountRefresh(boolean isFromAutoRefresh, int errorCode) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isFromAutoRefresh ? (byte) 1 : (byte) 0), new Integer(errorCode)}, this, changeQuickRedirect, false, 7680, new Class[]{boolean.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isFromAutoRefresh ? (byte) 1 : (byte) 0), new Integer(errorCode)}, this, changeQuickRedirect, false, 7680, new Class[]{boolean.class, int.class}, Void.TYPE);
            return;
        }

        if (AccountManager2.getInstance().isLogin()) {
            wasLoggedIn = true;
        } else {
            // 登出
            if (wasLoggedIn) {
                wasLoggedIn = false;

                resetAccount();
            }
        }

    }

    private void resetAccount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7683, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7683, new Class[0], Void.TYPE);
            return;
        }

        // 清空临时存储的UserInfo
        tempUserInfo = new UserInfo();
        saveTempUserInfo(tempUserInfo);

        // Clearing the whole table also drops the temp copy written just above and the
        // user_info_uploaded flag, so only the empty user_info written next remains stored.
        SettingsStore.getInstance().getPreferences("sg_account_table").edit().clear().commit();
        // 创建空的UserInfo
        userInfo = new UserInfo();
        saveUserInfo();
    }

    public void saveUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7686, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7686, new Class[0], Void.TYPE);
            return;
        }

        if (userInfo != null) {
            String userInfoStr = GsonManager.getInstance().toJson(userInfo);
            SettingsStore.getInstance().getPreferences("sg_account_table").edit().putString("user_info", userInfoStr).apply();
        }
    }

    public void saveTempUserInfo(UserInfo temp) {
        if (PatchProxy.isSupport(new Object[]{temp}, this, changeQuickRedirect, false, 7687, new Class[]{UserInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{temp}, this, changeQuickRedirect, false, 7687, new Class[]{UserInfo.class}, Void.TYPE);
            return;
        }

        // A null argument is ignored and leaves the current temp record in place; otherwise the
        // given object itself becomes the in-memory record, so later edits to it show up until the
        // next save.
        if (temp != null) {
            tempUserInfo = temp;
            String userInfoStr = GsonManager.getInstance().toJson(tempUserInfo);
            SettingsStore.getInstance().getPreferences("sg_account_table").edit().putString("user_info_temp", userInfoStr).apply();
        }
    }

    public void requestSync(boolean force) {
        if (PatchProxy.isSupport(new Object[]{new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7690, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7690, new Class[]{boolean.class}, Void.TYPE);
            return;
        }

        // The window is 10 * 60 * 1000 = 600000 ms, so an unforced call made 599999 ms after
        // lastSyncTime leaves the flag as it is.
        if (force || System.currentTimeMillis() - lastSyncTime >= 10 * 60 * 1000) {
            if (!syncPending) {
                syncPending = true;
            }
        }
    }
}
