/*
 * Holds a friend row's name and online-state text views, looked up once here; the avatar image
 * field and itemView come from ItemViewHolder.
 */
package com.ss.android.smallgame.friend.list;

import android.view.View;
import android.widget.TextView;

import com.ss.android.smallgame.R;
import com.ss.android.smallgame.common.ItemViewHolder;

public class FriendViewHolder extends ItemViewHolder {

    public TextView nameView;
    public TextView onlineView;

    public FriendViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_name);
        onlineView = itemView.findViewById(R.id.tv_online_state);
    }
}
