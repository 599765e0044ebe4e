package com.ss.android.im.chatlist;

import android.view.View;

/**
 * Taps on the rows of a ConversationList.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
