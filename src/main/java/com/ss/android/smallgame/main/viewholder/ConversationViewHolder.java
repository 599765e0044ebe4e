/*
 * Looks up the views of one conversation row once, when the holder is created, so binding code can
 * fill them through public fields without further lookups. It also builds a badge attached to
 * badgeAnchor.
 */
package com.ss.android.smallgame.main.viewholder;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ss.android.image.AsyncImageView;
import com.ss.android.smallgame.R;
import com.ss.android.widget.ColorfulPoint;
import com.ss.android.widget.badge.BadgeBuilder;

public class ConversationViewHolder extends RecyclerView.ViewHolder {
    public AsyncImageView avatarView;
    public TextView nameView;
    public TextView contentView;
    public TextView timeView;
    public View badgeAnchor;
    public ColorfulPoint onlinePoint;
    public Space topSpace;
    public Space bottomSpace;
    public BadgeBuilder badgeBuilder;
    public View divider;

    public ConversationViewHolder(View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.avatar);
        nameView = itemView.findViewById(R.id.userName);
        contentView = itemView.findViewById(R.id.content);
        timeView = itemView.findViewById(R.id.time);
        onlinePoint = itemView.findViewById(R.id.onlinePoint);
        badgeAnchor = itemView.findViewById(R.id.badgeAnchor);

        topSpace = itemView.findViewById(R.id.topSpace);
        bottomSpace = itemView.findViewById(R.id.bottomSpace);
        // The badge takes the item's context and is drawn on badgeAnchor rather than on the row
        // itself. It sits at the anchor's top end corner with no offset, has a white stroke and
        // uses text size 13.
        badgeBuilder = new BadgeBuilder(itemView.getContext());
        badgeBuilder.setExactMode(false).bindTarget(badgeAnchor).setBadgeColor(0xFFFF4A6D).setStroke(0xFFFFFFFF, 2, true).setTextSize(13, true).setGravity(Gravity.TOP | Gravity.END).setGravityOffset(0, 0, true);
        divider = itemView.findViewById(R.id.divider);
    }

}
