package com.ss.android.account.util;

/**
 * The same guarded click listener under the name the chat screens use.
 */
public abstract class OnDoClickListener extends ClickListener {
}
