/*
 * Retrofit callback that receives the money-balance reply requested by BalanceManager, announces
 * the new balance to every registered BalanceListener and then stores it; on any failure,
 * listeners are told the balance is 0.
 */
package com.ss.android.smallgame.balance;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.network.SGNetworkResponse;
import com.ss.android.task.MoneyBalance;

public final class BalanceCallback implements Callback<SGNetworkResponse<MoneyBalance>> {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Package-private: BalanceManager.requestBalance creates a new instance for each request.
     */
    BalanceCallback() {
    }

    @Override
    public void onResponse(Call<SGNetworkResponse<MoneyBalance>> call, SsResponse<SGNetworkResponse<MoneyBalance>> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeRedirect, false, 20960, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeRedirect, false, 20960, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
        } else if (response == null || !response.isSuccessful() || response.body() == null || response.body().getError_no() != 0 || response.body().getData() == null) {
            // A null or unsuccessful response, a missing body, a nonzero error_no or missing data
            // all count as failure, handled here with a null throwable.
            onFailure(call, null);
        } else {
            MoneyBalance data = response.body().getData();
            // listeners stays null until the first addListener call, so this check is required.
            if (BalanceManager.listeners != null) {
                for (BalanceManager.BalanceListener listener : BalanceManager.listeners) {
                    listener.onBalanceChanged(data.balance);
                }
            }
            // Saved only after notifying, so a listener that calls getBalance inside
            // onBalanceChanged still reads the previously stored value.
            BalanceManager.saveBalance(data.balance);
        }
    }

    @Override
    public void onFailure(Call<SGNetworkResponse<MoneyBalance>> call, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{call, throwable}, this, changeRedirect, false, 20961, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, throwable}, this, changeRedirect, false, 20961, new Class[]{Call.class, Throwable.class}, Void.TYPE);
        } else if (BalanceManager.listeners != null) {
            for (BalanceManager.BalanceListener listener : BalanceManager.listeners) {
                listener.onBalanceChanged(0);
            }
        }
    }
}
