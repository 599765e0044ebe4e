/*
 * Tells DiffUtil how two snapshots of history entries differ, so a list can be updated item by
 * item. Two rows are the same item when their friend's userId matches. Their contents are equal
 * only when time, unread count, message content and the friend's userId, name, avatar URL and
 * online state all match. The lists are stored as passed, without copying.
 */
package com.ss.android.smallgame.utils;

import android.support.v7.util.DiffUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.main.history.HistoryBean;

import java.util.List;

public class ListDiffCallback extends DiffUtil.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<HistoryBean> oldItems;
    private List<HistoryBean> newItems;

    public ListDiffCallback(List<HistoryBean> oldList, List<HistoryBean> newList) {
        oldItems = oldList;
        newItems = newList;
    }

    @Override
    public int getOldListSize() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21499, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21499, new Class[0], Integer.TYPE)).intValue() : oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21500, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21500, new Class[0], Integer.TYPE)).intValue() : newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        if (PatchProxy.isSupport(new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)}, this, changeQuickRedirect, false, 21501, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)}, this, changeQuickRedirect, false, 21501, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Identity is only the friend's userId, so a row whose message changed still counts as the
        // same item. DiffUtil then asks areContentsTheSame to decide whether it must be rebound.
        return oldItems.get(oldItemPosition).friend.userId == newItems.get(newItemPosition).friend.userId;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (PatchProxy.isSupport(new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)}, this, changeQuickRedirect, false, 21502, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)}, this, changeQuickRedirect, false, 21502, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        HistoryBean oldBean = oldItems.get(oldItemPosition);
        HistoryBean newBean = newItems.get(newItemPosition);
        // A null entry on either side never has equal contents, so DiffUtil treats that row as
        // changed.
        if (oldBean == null || newBean == null) {
            return false;
        }
        // Any single differing field returns false. Example: same friend and time but unreadCount
        // 2 against 3 gives false, so the row is redrawn. String fields are compared with equals
        // called on the old bean.
        if (oldBean.time != newBean.time || oldBean.unreadCount != newBean.unreadCount || !oldBean.content.equals(newBean.content) || oldBean.friend.userId != newBean.friend.userId || !oldBean.friend.name.equals(newBean.friend.name) || !oldBean.friend.avatarUrl.equals(newBean.friend.avatarUrl) || oldBean.friend.onlineState != newBean.friend.onlineState) {
            return false;
        }
        return true;
    }
}
