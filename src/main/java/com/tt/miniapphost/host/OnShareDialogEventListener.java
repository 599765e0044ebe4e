/*
 * Callback for a share dialog: either an item string is clicked or the dialog is cancelled.
 */
package com.tt.miniapphost.host;

public interface OnShareDialogEventListener {
    void onItemClick(String item);

    void onCancel();
}
