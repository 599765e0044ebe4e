package com.ss.android.account.utils;

import com.ss.android.account.util.ClickListener;

/**
 * The same guarded click listener under the name the chat view holders use.
 */
public abstract class SafeClickListener extends ClickListener {
}
