package com.ss.android.account.activity;

/**
 * Negative button of the confirm dialog: the same as the bind dialog's, drops the bind and closes the screen.
 */
public class ConfirmNegativeClickListener extends BindExistNegativeClickListener {
    ConfirmNegativeClickListener(AuthorizeActivity activity) {
        super(activity);
    }
}
