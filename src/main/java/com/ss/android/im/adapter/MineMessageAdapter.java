/*
 * Fills a RecyclerView with SessionChatData rows, each shown by a MessageViewHolder inflated from
 * item_mine_message_vholder. The whole list comes in through setData, and a single clear-count
 * flag is passed to every row when it binds. setData, setClearCount and refreshTheme all trigger a
 * full rebind. Each method first lets PatchProxy run a replacement from changeQuickRedirect.
 */
package com.ss.android.im.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.R;
import com.ss.android.im.model.SessionChatData;
import com.ss.android.im.vh.MessageViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineMessageAdapter extends RecyclerView.Adapter<MessageViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * One flag for all rows, false until setClearCount changes it.
     */
    private boolean isClearCount = false;
    /**
     * Empty at first, so the adapter reports zero rows before setData; afterwards it is the
     * caller's own list object.
     */
    private List<SessionChatData> items;

    public MineMessageAdapter(Context context) {
        items = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 16728, new Class[]{ViewGroup.class, Integer.TYPE}, MessageViewHolder.class)) {
            return (MessageViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 16728, new Class[]{ViewGroup.class, Integer.TYPE}, MessageViewHolder.class);
        } else {
            // attachToRoot is false because RecyclerView attaches the view itself; parent only
            // supplies layout params.
            View view = mLayoutInflater.inflate(R.layout.item_mine_message_vholder, parent, false);
            return new MessageViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 16729, new Class[]{MessageViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 16729, new Class[]{MessageViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Reapplying the theme on every bind is what lets refreshTheme's full notify restyle
            // recycled rows.
            holder.refreshTheme();
            holder.setContent(isClearCount, items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16730, new Class[0], Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16730, new Class[0], Integer.TYPE);
        } else {
            return items.size();
        }
    }

    /**
     * Goes through getItemCount, so a patched count changes this answer too.
     */
    public boolean isEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16731, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16731, new Class[0], Boolean.TYPE);
        } else if (getItemCount() == 0)
            return true;
        else
            return false;
    }

    public void setData(List<SessionChatData> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 16732, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 16732, new Class[]{List.class}, Void.TYPE);
        } else {
            // data must not be null, since getItemCount calls size() on it; later edits to the
            // caller's list show only after a notify.
            items = data;
            notifyDataSetChanged();
        }
    }

    public void setClearCount(boolean isClearCount) {
        // The boolean reaches PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{new Byte(isClearCount ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16733, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isClearCount ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16733, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.isClearCount = isClearCount;
            notifyDataSetChanged();
        }
    }

    public void refreshTheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16734, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16734, new Class[0], Void.TYPE);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Only notifies; items is left unchanged, so the caller must already have removed that entry
     * from the list given to setData.
     */
    public void deleteItem(int layoutPosition) {
        if (PatchProxy.isSupport(new Object[]{new Integer(layoutPosition)}, this, changeQuickRedirect, false, 16735, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(layoutPosition)}, this, changeQuickRedirect, false, 16735, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            notifyItemRemoved(layoutPosition);
        }
    }
}
