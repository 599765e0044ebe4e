/*
 * Makes an IntOptionBuilder bound to an activity and a string.
 */
package com.ss.android.article.common.module;

import android.app.Activity;

public interface OptionBuilderFactory {
    IntOptionBuilder createBuilder(Activity activity, String str);
}
