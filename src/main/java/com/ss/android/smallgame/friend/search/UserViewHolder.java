/*
 * Holds the name and info text views of one search result cell, looked up once from the inflated
 * item layout.
 */
package com.ss.android.smallgame.friend.search;

import android.view.View;
import android.widget.TextView;

import com.ss.android.smallgame.R;
import com.ss.android.smallgame.common.ItemViewHolder;

/**
 * a view holder for a searched user
 */

public class UserViewHolder extends ItemViewHolder {

    public TextView infoView;

    /**
     * display user name
     */
    public TextView nameView;

    public UserViewHolder(View view) {
        super(view);

        nameView = view.findViewById(R.id.user_name);
        infoView = view.findViewById(R.id.user_info);
    }
}
