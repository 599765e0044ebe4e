/*
 * Registered on the wrapped adapter by HeaderFooterAdapter, it forwards that adapter's change
 * events to the wrapper. Range changes are shifted to the wrapper's positions with
 * toAdapterPosition. Inserts, removes and moves become a full refresh, so every later position,
 * including the footer's, is read again. Each range event is logged.
 */
package com.ss.android.widget.a;

import android.support.v7.widget.RecyclerView;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HeaderFooterDataObserver extends RecyclerView.AdapterDataObserver {
    public static ChangeQuickRedirect patchRedirect;
    final HeaderFooterAdapter wrapper;

    HeaderFooterDataObserver(HeaderFooterAdapter wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onChanged() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22463, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22463, new Class[0], Void.TYPE);
            return;
        }
        // A full change in the wrapped adapter refreshes the header and footer as well.
        this.wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        if (PatchProxy.isSupport(new Object[]{positionStart, itemCount}, this, patchRedirect, false, 22464, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{positionStart, itemCount}, this, patchRedirect, false, 22464, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        Logger.log("qrv", "onItemRangeChanged:" + positionStart + "," + itemCount);
        // Only the start is shifted, because the count stays the same. With a header present, a
        // change to wrapped items 2 and 3 is reported at positions 3 and 4.
        this.wrapper.notifyItemRangeChanged(this.wrapper.toAdapterPosition(positionStart), itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        if (PatchProxy.isSupport(new Object[]{positionStart, itemCount, payload}, this, patchRedirect, false, 22465, new Class[]{Integer.TYPE, Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{positionStart, itemCount, payload}, this, patchRedirect, false, 22465, new Class[]{Integer.TYPE, Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        Logger.log("qrv", "onItemRangeChanged:" + positionStart + "," + itemCount + "," + payload);
        // The payload is passed on unchanged, so the wrapped adapter's three-argument
        // onBindViewHolder still receives it for a partial rebind.
        this.wrapper.notifyItemRangeChanged(this.wrapper.toAdapterPosition(positionStart), itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        if (PatchProxy.isSupport(new Object[]{positionStart, itemCount}, this, patchRedirect, false, 22466, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{positionStart, itemCount}, this, patchRedirect, false, 22466, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // A full refresh replaces a ranged insert here, so the footer's shifted index needs no
        // separate event. The refresh is sent before the log line is written.
        this.wrapper.notifyDataSetChanged();
        Logger.log("qrv", "onItemRangeInserted:" + positionStart + "," + itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        if (PatchProxy.isSupport(new Object[]{positionStart, itemCount}, this, patchRedirect, false, 22467, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{positionStart, itemCount}, this, patchRedirect, false, 22467, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        Logger.log("qrv", "onItemRangeRemoved:" + positionStart + "," + itemCount);
        // Removing items moves the footer up, and the full refresh rebinds every position at its
        // new index.
        this.wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        if (PatchProxy.isSupport(new Object[]{fromPosition, toPosition, itemCount}, this, patchRedirect, false, 22468, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fromPosition, toPosition, itemCount}, this, patchRedirect, false, 22468, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        Logger.log("qrv", "onItemRangeMoved:" + fromPosition + "," + toPosition + "," + itemCount);
        // A move is handled as a full refresh, so the wrapped positions are not converted.
        this.wrapper.notifyDataSetChanged();
    }
}
