package com.ss.android.account.activity;

/**
 * Cancelling the confirm dialog counts as the user declining; the same as for the bind dialog.
 */
public class ConfirmCancelListener extends BindExistCancelListener {
    ConfirmCancelListener(AuthorizeActivity activity, AuthorizeActivity.AuthDecisionListener listener) {
        super(activity, listener);
    }
}
