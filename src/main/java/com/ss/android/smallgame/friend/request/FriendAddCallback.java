/*
 * Response callback for accepting a friend invite, created by the adapter's acceptRequest for each
 * accept. Success does nothing. Failure shows a toast built from a fixed prefix plus the server's
 * error message, using the fragment context it reaches through the adapter.
 */
package com.ss.android.smallgame.friend.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.smallgame.friend.data.ResponseCallback;

public class FriendAddCallback implements ResponseCallback {
    public static ChangeQuickRedirect patchRedirect;

    final FriendRequestFragment.FriendRequestAdapter adapter;

    FriendAddCallback(FriendRequestFragment.FriendRequestAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // The cast assumes the accept request yields a Void result, which can only be null; a
        // result of another type would throw ClassCastException here.
        onAddSuccess(requestCode, (Void) result);
    }

    public void onAddSuccess(int requestCode, Void result) {
    }

    @Override
    public void onFailed(int requestCode, String errorMsg) {
        if (PatchProxy.isSupport(new Object[]{requestCode, errorMsg}, this, patchRedirect, false, 20788, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, errorMsg}, this, patchRedirect, false, 20788, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }

        // The fragment is reached through the adapter's fragment field because this callback holds
        // only the adapter.
        ToastUtils.showToast(adapter.fragment.getContext(),
                "添加好友错误，" + errorMsg);
    }
}
