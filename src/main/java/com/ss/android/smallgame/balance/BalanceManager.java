/*
 * Keeps the player's coin balance in PreferenceStore under one key and shares a static listener
 * list with BalanceCallback. requestBalance fetches the server value asynchronously; the callback
 * notifies listeners and then writes the value through saveBalance. addReward adds to the stored
 * value locally and, for a user who is not logged in, opens a login dialog whose message depends
 * on the new total.
 */
package com.ss.android.smallgame.balance;

import android.app.Activity;

import com.bytedance.ttnet.utils.RetrofitUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AppContext;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.prefs.PreferenceStore;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.dialog.GameLoginDialog;
import com.ss.android.task.ISGTaskApi;

import java.util.ArrayList;
import java.util.List;

public class BalanceManager {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Created lazily by addListener and read directly by BalanceCallback; as a plain ArrayList it
     * keeps duplicates, so a listener added twice fires twice per update.
     */
    static List<BalanceListener> listeners;

    public interface BalanceListener {
        void onBalanceChanged(int balance);
    }

    public static void addListener(BalanceListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeRedirect, true, 20954, new Class[]{BalanceListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeRedirect, true, 20954, new Class[]{BalanceListener.class}, Void.TYPE);
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // Null listeners are ignored, although the list is still created.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static void removeListener(BalanceListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeRedirect, true, 20955, new Class[]{BalanceListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeRedirect, true, 20955, new Class[]{BalanceListener.class}, Void.TYPE);
        } else if (listeners != null && listener != null) {
            // List.remove drops only the first equal entry, so a listener added twice must be
            // removed twice.
            listeners.remove(listener);
        }
    }

    public static void requestBalance(int gameId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(gameId)}, null, changeRedirect, true, 20956, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(gameId)}, null, changeRedirect, true, 20956, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Returns at once; the reply arrives later in the new BalanceCallback, which updates
            // listeners and the stored value.
            RetrofitUtils.createService("http://api.example/", ISGTaskApi.class).getMoneyBalance(gameId).enqueue(new BalanceCallback());
        }
    }

    static void saveBalance(int balance) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(balance)}, null, changeRedirect, true, 20957, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(balance)}, null, changeRedirect, true, 20957, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            PreferenceStore.getInstance().putInt("balance_key", balance);
        }
    }

    public static int getBalance() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, 20958, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, 20958, new Class[0], Integer.TYPE)).intValue();
        }
        // Yields 0 when nothing has been saved yet.
        return PreferenceStore.getInstance().getInt("balance_key", 0);
    }

    public static void addReward(int gold, String label) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(gold), label}, null, changeRedirect, true, 20959, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(gold), label}, null, changeRedirect, true, 20959, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        Activity activity = AppContext.getInstance().getCurrentActivity();
        // With no current activity the method returns without saving, so the reward is not added
        // at all.
        if (activity != null) {
            // Example: stored 2800 plus gold 300 saves 3100, and a logged-out user gets the capped
            // message; stored 2500 plus 300 saves 2800 and the message shows 2800. Exactly 3000
            // still shows the amount because the test is strictly greater.
            int balance = getBalance() + gold;
            saveBalance(balance);
            // Logged-in users get only the saved total; listeners are not notified here in either
            // case.
            if (!GameAccountManager.getInstance().isLoggedIn()) {
                // Above 3000 the message does not show the amount
                String message = balance > 3000
                        ? activity.getString(R.string.sg_balance_login_tip_capped)
                        : activity.getString(R.string.sg_balance_login_tip, Integer.valueOf(balance));
                GameLoginDialog.showLoginDialog(activity, message, "auto", label, label);
            }
        }
    }
}
