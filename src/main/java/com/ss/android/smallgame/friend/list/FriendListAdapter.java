/*
 * Renders the list of GameUser friends. createContentView inflates each row from sg_item_friend,
 * createViewHolder wraps it in a FriendViewHolder, and bindFriend fills the avatar, the name with
 * a gender icon, and the online state from the inherited items list. Each bound row gets a
 * FriendClickListener that calls back into onItemClick, which forwards the click to the
 * itemClickListener held by BaseItemAdapter, such as FriendItemClickListener.
 */
package com.ss.android.smallgame.friend.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.common.BaseItemAdapter;
import com.ss.android.smallgame.utils.ThemeUtils;

public class FriendListAdapter extends BaseItemAdapter<GameUser, FriendViewHolder> {
    public static ChangeQuickRedirect patchRedirect;

    public FriendListAdapter(Context context) {
        super(context, 3);
    }

    @Override
    public View createContentView(ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, patchRedirect, false, 20750, new Class[]{ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent}, this, patchRedirect, false, 20750, new Class[]{ViewGroup.class}, View.class);
        }
        // attachToRoot is false, so the parent only supplies layout params and the caller attaches
        // the view.
        return LayoutInflater.from(context).inflate(R.layout.sg_item_friend, parent, false);
    }

    @Override
    public FriendViewHolder createViewHolder(View itemView) {
        if (PatchProxy.isSupport(new Object[]{itemView}, this, patchRedirect, false, 20751, new Class[]{View.class}, FriendViewHolder.class)) {
            return (FriendViewHolder) PatchProxy.accessDispatch(new Object[]{itemView}, this, patchRedirect, false, 20751, new Class[]{View.class}, FriendViewHolder.class);
        }
        return new FriendViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FriendViewHolder holder, int position) {
        // The Robust patch check lives in bindFriend, not here.
        bindFriend(holder, position);
    }

    public void bindFriend(FriendViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 20752, new Class[]{FriendViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 20752, new Class[]{FriendViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        final GameUser user = items.get(position);
        holder.image.setImageURI(Uri.parse(user.avatarUrl));
        holder.nameView.setText(user.name);
        // The gender icon is sized in density-independent units: with density 3.0, the 12dp bounds
        // become 36 by 36 pixels.
        float density = context.getResources().getDisplayMetrics().density;
        int genderRes = ThemeUtils.getGenderResId(user.gender);
        // A zero resource id means no gender icon. The else branch clears any drawable left by a
        // user previously bound to the same holder.
        if (genderRes != 0) {
            Drawable gender = context.getResources().getDrawable(genderRes);
            gender.setBounds(0, 0, (int) (12 * density), (int) (12 * density));
            holder.nameView.setCompoundDrawables(null, null, gender, null);
        } else {
            holder.nameView.setCompoundDrawables(null, null, null, null);
        }
        holder.onlineView.setText(user.onlineDesc);
        // Both the background and the text colour come from onlineState, while the label text
        // comes from onlineDesc.
        holder.onlineView.setBackgroundResource(ThemeUtils.getIconResId(user.onlineState));
        holder.onlineView.setTextColor(ThemeUtils.getTextColor(user.onlineState));
        holder.itemView.setOnClickListener(new FriendClickListener(this, user, position));
    }

    final void onItemClick(GameUser user, int position, View itemView) {
        // Clicks have no effect until a listener is set on the base adapter.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(user, position);
        }
    }
}
