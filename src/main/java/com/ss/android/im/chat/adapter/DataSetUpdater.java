/*
 * Contract for pushing list changes to a view of items of type D: replace the data, report
 * insertions of history, own and friend messages and content updates, and forward the standard
 * item-range notifications.
 */
package com.ss.android.im.chat.adapter;

import java.util.List;

public interface DataSetUpdater<D> {

    public void setData(List<D> list);

    void notifyHistoryMsgInserted(int start, int count);

    void notifyMsgInserted();

    void notifyMineMsgInserted(int selfStart);

    void notifyFriendMsgInserted(int friendStart, int friendCount, int previousTotalCount);

    void notifyMsgContentUpdated(int position, int contentType);

    void notifyDataSetChanged();

    void notifyItemRemoved(int position);

    void notifyItemChanged(int position);

    void notifyItemInserted(int position);

    void notifyItemRangeRemoved(int positionStart, int itemCount);

    void notifyItemRangeChanged(int positionStart, int itemCount);
}
