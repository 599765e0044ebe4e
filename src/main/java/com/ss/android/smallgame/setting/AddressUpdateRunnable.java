/*
 * Runnable posted to the address view that carries a size string, already measured, back to its
 * AddressLoadTask. There showAddress sets the string on the view from the UI thread.
 */
package com.ss.android.smallgame.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AddressUpdateRunnable implements Runnable {
    public static ChangeQuickRedirect changeRedirect;
    private final AddressLoadTask task;
    private final String address;

    AddressUpdateRunnable(AddressLoadTask task, String address) {
        this.task = task;
        this.address = address;
    }

    @Override
    public void run() {
        // A registered patch replaces the call to showAddress.
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 21466, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 21466, new Class[0], Void.TYPE);
        } else {
            task.showAddress(address);
        }
    }
}
