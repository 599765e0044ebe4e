/*
 * Wraps another RecyclerView adapter and adds an optional header view at position 0 and an
 * optional footer view after the last wrapped item. Both use reserved view types and are placed
 * into a container inflated from header_footer_layout. All other positions are shifted by the
 * header offset and passed to the wrapped adapter, together with create, bind, id, type and holder
 * lifecycle calls. HeaderFooterDataObserver carries the wrapped adapter's change events back out
 * through this adapter. On attach, the layout manager is recorded: a grid manager gets a
 * FullSpanSizeLookup, and a staggered grid gets full-span params at bind time.
 */
package com.ss.android.widget.a;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.ss.android.resources.R;

import java.util.List;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Raw type, so holders and positions pass to the wrapped adapter without generic checks.
     */
    private RecyclerView.Adapter wrappedAdapter;
    /**
     * A null header or footer means that row does not exist; a non-null one adds exactly one
     * position.
     */
    private View header;
    private View footer;
    /**
     * Set only in onAttachedToRecyclerView and read by bindSpecialViewHolder to choose the params
     * type. It stays null if the adapter is bound before attach.
     */
    private RecyclerView.LayoutManager layoutManager;

    public HeaderFooterAdapter(@NonNull RecyclerView.Adapter adapter) {
        this.wrappedAdapter = adapter;
        // The observer shifts the wrapped adapter's change positions into this adapter's
        // numbering.
        adapter.registerAdapterDataObserver(new HeaderFooterDataObserver(this));
        // Stable ids are mirrored from the wrapped adapter. getItemId reserves Long.MIN_VALUE and
        // Long.MIN_VALUE + 1 for the header and footer, so the wrapped ids must avoid those two
        // values.
        this.setHasStableIds(adapter.hasStableIds());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, patchRedirect, false, 22444, new Class[]{RecyclerView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, patchRedirect, false, 22444, new Class[]{RecyclerView.class}, Void.TYPE);
            return;
        }
        // Only the layout manager present at attach time is seen. A manager set on the
        // RecyclerView later does not get the span lookup.
        this.trackLayoutManager(recyclerView.getLayoutManager());
        this.wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, patchRedirect, false, 22445, new Class[]{RecyclerView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, patchRedirect, false, 22445, new Class[]{RecyclerView.class}, Void.TYPE);
            return;
        }
        this.wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, patchRedirect, false, 22446, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, patchRedirect, false, 22446, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE);
            return;
        }
        // Only holders that the wrapped adapter created are passed to it; header and footer
        // containers stay here.
        if (!(holder instanceof FullSpanViewHolder)) {
            this.wrappedAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, patchRedirect, false, 22447, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, patchRedirect, false, 22447, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE);
            return;
        }
        if (!(holder instanceof FullSpanViewHolder)) {
            this.wrappedAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, patchRedirect, false, 22448, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, patchRedirect, false, 22448, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE);
            return;
        }
        if (!(holder instanceof FullSpanViewHolder)) {
            this.wrappedAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, patchRedirect, false, 22449, new Class[]{RecyclerView.ViewHolder.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{holder}, this, patchRedirect, false, 22449, new Class[]{RecyclerView.ViewHolder.class}, Boolean.TYPE);
        }
        // For the header and footer containers, the default answer from RecyclerView.Adapter is
        // used.
        return !(holder instanceof FullSpanViewHolder) ? this.wrappedAdapter.onFailedToRecycleView(holder) : super.onFailedToRecycleView(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, patchRedirect, false, 22450, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder)PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, patchRedirect, false, 22450, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        // -2147483648 is the header view type, -2147483647 the footer view type
        return viewType != -2147483648 && viewType != -2147483647 ? this.wrappedAdapter.onCreateViewHolder(parent, viewType) : new FullSpanViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_footer_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (PatchProxy.isSupport(new Object[]{holder, position, payloads}, this, patchRedirect, false, 22451, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, position, payloads}, this, patchRedirect, false, 22451, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE);
            return;
        }
        // Header and footer holders are filled by this adapter. Other holders are bound at the
        // shifted position, so with a header present, position 3 binds wrapped item 2.
        if (holder instanceof FullSpanViewHolder) {
            this.bindSpecialViewHolder((FullSpanViewHolder) holder, position);
        } else {
            this.wrappedAdapter.onBindViewHolder(holder, this.toWrappedPosition(position), payloads);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, patchRedirect, false, 22452, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, patchRedirect, false, 22452, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (holder instanceof FullSpanViewHolder) {
            this.bindSpecialViewHolder((FullSpanViewHolder) holder, position);
        } else {
            this.wrappedAdapter.onBindViewHolder(holder, this.toWrappedPosition(position));
        }

    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22453, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22453, new Class[0], Integer.TYPE);
        } else if (this.wrappedAdapter.getItemCount() == 0 && this.header == null && this.footer == null) {
            return 0;
        } else {
            int count = this.wrappedAdapter.getItemCount();
            return count + (this.header != null ? 1 : 0) + (this.footer == null ? 0 : 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, patchRedirect, false, 22454, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{position}, this, patchRedirect, false, 22454, new Class[]{Integer.TYPE}, Integer.TYPE);
        }
        // The header test runs before the footer test. With an empty wrapped adapter and only a
        // footer, position 0 is the footer.
        return this.isHeaderPosition(position) ? -2147483648 : (this.isFooterPosition(position) ? -2147483647 : this.wrappedAdapter.getItemViewType(this.toWrappedPosition(position)));
    }

    @Override
    public long getItemId(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, patchRedirect, false, 22455, new Class[]{Integer.TYPE}, Long.TYPE)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{position}, this, patchRedirect, false, 22455, new Class[]{Integer.TYPE}, Long.TYPE);
        }
        // These two ids are -2^63 and -2^63 + 1, the same numbers as the reserved view types but
        // as longs.
        return this.isHeaderPosition(position) ? Long.MIN_VALUE : (this.isFooterPosition(position) ? -9223372036854775807L : this.wrappedAdapter.getItemId(this.toWrappedPosition(position)));
    }

    /**
     * Position 0 is the header only while a header view is set; without one, position 0 belongs to
     * the wrapped adapter.
     */
    public boolean isHeaderPosition(int position) {
        return this.header != null && position == 0;
    }

    public boolean isFooterPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, patchRedirect, false, 22456, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{position}, this, patchRedirect, false, 22456, new Class[]{Integer.TYPE}, Boolean.TYPE);
        }
        // The footer position is checked only when a footer is set, so no position counts as the
        // footer when it is null.
        return this.footer != null && position == this.getFooterPosition();
    }

    public void setHeader(@Nullable View header) {
        if (PatchProxy.isSupport(new Object[]{header}, this, patchRedirect, false, 22457, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{header}, this, patchRedirect, false, 22457, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Views are compared by identity, so setting the same view again sends no notification.
        // The field is updated before notifying, so item counts read during the notification
        // already include the change.
        if (this.header != header) {
            boolean oldHeaderExists = this.header != null;
            this.header = header;
            if (header == null) {
                this.notifyItemRemoved(0);
            } else {
                // A View can have only one parent, and addView throws if it already has one. So
                // the new header is detached now and again at bind time.
                this.detachFromParent(header);
                if (oldHeaderExists) {
                    this.notifyItemChanged(0);
                } else {
                    this.notifyItemInserted(0);
                }
            }

        }
    }

    public void setFooter(@Nullable View footer) {
        if (PatchProxy.isSupport(new Object[]{footer}, this, patchRedirect, false, 22458, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{footer}, this, patchRedirect, false, 22458, new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (this.footer != footer) {
            boolean oldFooterExists = this.footer != null;
            this.footer = footer;
            if (footer == null) {
                // getFooterPosition depends on the wrapped count and the header, not on the footer
                // field. So the removed row is still reported at its old index, for example 5 with
                // a header and 4 items.
                this.notifyItemRemoved(this.getFooterPosition());
            } else if (oldFooterExists) {
                // Unlike setHeader, no detach happens here; bindSpecialViewHolder detaches the
                // footer when it places it.
                this.notifyItemChanged(this.getFooterPosition());
            } else {
                this.notifyItemInserted(this.getFooterPosition());
            }

        }
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return this.wrappedAdapter;
    }

    public int toWrappedPosition(int adapterPosition) {
        // With a header present, adapter position 1 maps to wrapped position 0. Position 0 maps to
        // -1, so callers must rule out the header first.
        return adapterPosition - (this.header != null ? 1 : 0);
    }

    public int toAdapterPosition(int wrappedPosition) {
        // The inverse of toWrappedPosition. With a header present, wrapped position 0 becomes
        // adapter position 1.
        return wrappedPosition + (this.header != null ? 1 : 0);
    }

    private int getFooterPosition() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22459, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22459, new Class[0], Integer.TYPE);
        }
        // With a header and 4 wrapped items this gives 5. Without a header it gives 4, the index
        // just past the last wrapped item.
        return this.wrappedAdapter.getItemCount() + (this.header != null ? 1 : 0);
    }

    private void trackLayoutManager(RecyclerView.LayoutManager m) {
        if (PatchProxy.isSupport(new Object[]{m}, this, patchRedirect, false, 22460, new Class[]{RecyclerView.LayoutManager.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{m}, this, patchRedirect, false, 22460, new Class[]{RecyclerView.LayoutManager.class}, Void.TYPE);
            return;
        }
        this.layoutManager = m;
        if (m instanceof GridLayoutManager) {
            GridLayoutManager gm = (GridLayoutManager) m;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gm.getSpanSizeLookup();
            // The manager's current lookup becomes the delegate. Calling this again wraps the
            // lookup that is in place at that time.
            gm.setSpanSizeLookup(new FullSpanSizeLookup(this, gm, spanSizeLookup));
        }

    }

    private void bindSpecialViewHolder(FullSpanViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, patchRedirect, false, 22461, new Class[]{FullSpanViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, patchRedirect, false, 22461, new Class[]{FullSpanViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The cast requires the root of header_footer_layout to be a ViewGroup.
        ViewGroup group = (ViewGroup) holder.itemView;
        View v;
        if (this.isHeaderPosition(position)) {
            v = this.header;
        } else {
            if (!this.isFooterPosition(position)) {
                // A holder of this type at a position that is neither header nor footer is left as
                // it is.
                return;
            }

            v = this.footer;
        }

        // The view may still sit in another container, for example one from a recycled or older
        // holder. It is moved out first, and then this container is emptied so it holds only this
        // view.
        this.detachFromParent(v);
        group.removeAllViews();
        group.addView(v);
        ViewGroup.LayoutParams lp;
        // The container copies width and height from the view's own params, defaulting to match
        // parent by wrap content. In a staggered grid it also spans all columns.
        if (this.layoutManager instanceof StaggeredGridLayoutManager) {
            if (v.getLayoutParams() == null) {
                lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                lp = new StaggeredGridLayoutManager.LayoutParams(v.getLayoutParams().width, v.getLayoutParams().height);
            }
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        } else if (v.getLayoutParams() == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp = new ViewGroup.LayoutParams(v.getLayoutParams().width, v.getLayoutParams().height);
        }

        // The params are set on the container; the header or footer view keeps its own params
        // inside it.
        holder.itemView.setLayoutParams(lp);
    }

    private void detachFromParent(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 22462, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 22462, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // getParent returns a ViewParent, and the cast assumes it is a ViewGroup whenever it is
        // not null.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

    }

    /**
     * Marker type for the header and footer containers. The instanceof checks use it to keep these
     * holders away from the wrapped adapter.
     */
    private static class FullSpanViewHolder extends RecyclerView.ViewHolder {
        FullSpanViewHolder(View itemView) {
            super(itemView);
        }
    }
}
