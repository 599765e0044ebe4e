/*
 * Span lookup that HeaderFooterAdapter installs on a GridLayoutManager when it attaches. It asks
 * the adapter whether a position holds the header or the footer, and for any other position it
 * converts the position to the wrapped adapter's numbering and asks the lookup the manager had
 * before.
 */
package com.ss.android.widget.a;

import android.support.v7.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FullSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public static ChangeQuickRedirect patchRedirect;
    final HeaderFooterAdapter adapter;
    final GridLayoutManager layoutManager;

    final GridLayoutManager.SpanSizeLookup delegate;

    FullSpanSizeLookup(HeaderFooterAdapter adapter, GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup delegate) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.delegate = delegate;
    }

    // Header and footer take the whole row; other items use the original lookup.
    @Override
    public int getSpanSize(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, patchRedirect, false, 22469, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{position}, this, patchRedirect, false, 22469, new Class[]{Integer.TYPE}, Integer.TYPE);
        }
        // With a header present and a span count of 3, position 0 returns 3, while position 5 asks
        // the previous lookup about wrapped position 4.
        return !this.adapter.isHeaderPosition(position) && !this.adapter.isFooterPosition(position) ? this.delegate.getSpanSize(this.adapter.toWrappedPosition(position)) : this.layoutManager.getSpanCount();
    }
}
