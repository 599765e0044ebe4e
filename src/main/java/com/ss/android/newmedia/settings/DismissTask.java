package com.ss.android.newmedia.settings;

/**
 * The timed hide of a TipDialog: hides the dialog when its show time is up.
 */
final class DismissTask implements Runnable {
    private final TipDialog tipDialog;

    DismissTask(TipDialog tipDialog) {
        this.tipDialog = tipDialog;
    }

    @Override
    public void run() {
        tipDialog.hideDialog();
    }
}
