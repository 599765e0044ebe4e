/*
 * RecyclerView adapter for the settings list. It holds its own copy of the SettingItem entries,
 * inflates the same row layout for every view type and binds each row through SettingViewHolder,
 * handing it the shared click listener at bind time. refreshItemById finds a row by its actionType
 * and asks RecyclerView to redraw just that row.
 */
package com.ss.android.smallgame.setting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.ss.android.smallgame.R;
import java.util.ArrayList;
import java.util.List;

public class SettingAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    /**
     * The constructor copies entries into this list, so later changes to the caller's list are not
     * seen by the adapter.
     */
    private List<SettingItem> items = new ArrayList<>();
    private OnItemClickListener itemListener;

    public SettingAdapter(Context context,List<SettingItem> list) {
        this.context = context;
        // A null or empty list leaves the adapter with zero rows instead of failing.
        if (null != list && list.size() > 0) {
            items.addAll(list);
        }
    }

    /**
     * No rebind is triggered here; holders pick up the new listener the next time they are bound.
     */
    public void setItemListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemHolder, which only creates
        // SettingViewHolder instances.
        bindItem((SettingViewHolder) holder,position);
    }

    public SettingViewHolder createItemHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 21443, new Class[]{ViewGroup.class, Integer.TYPE}, SettingViewHolder.class)) {
            return (SettingViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 21443, new Class[]{ViewGroup.class, Integer.TYPE}, SettingViewHolder.class);
        } else {
            // viewType is ignored, so every row uses sg_setting_item; attachToRoot is false
            // because RecyclerView attaches the row view itself.
            View itemView = LayoutInflater.from(context).inflate(R.layout.sg_setting_item, parent, false);
            return new SettingViewHolder(context, itemView);
        }
    }

    public void bindItem(SettingViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 21444, new Class[]{SettingViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 21444, new Class[]{SettingViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (holder != null) {
            // The listener is set on every bind because RecyclerView reuses holders across
            // positions, so a listener changed after creation still reaches them.
            holder.setData(itemListener);
            holder.bind(items.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21445, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21445, new Class[0], Integer.TYPE)).intValue() : items.size();
    }

    public void refreshItemById(int Id) {
        if (PatchProxy.isSupport(new Object[]{new Integer(Id)}, this, changeQuickRedirect, false, 21446, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(Id)}, this, changeQuickRedirect, false, 21446, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        int position = 0;
        // Linear scan for the first item whose actionType equals Id; for items with action types
        // [3, 7, 9] and Id 7 the loop stops at position 1.
        while (position < items.size() && items.get(position).actionType != Id) {
            position++;
        }
        notifyItemChanged(position);
    }
}
