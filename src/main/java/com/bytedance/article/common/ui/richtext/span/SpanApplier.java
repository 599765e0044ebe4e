/*
 * Contract for an object that attaches spans built from values of type T to a Spannable.
 */
package com.bytedance.article.common.ui.richtext.span;

import android.text.Spannable;

public interface SpanApplier<T> {

    void apply(Spannable spannable, T span);
}
