/*
 * Binds each found user to a grid cell showing avatar, name and a gender icon, and forwards cell
 * clicks to the item click listener set on the adapter. Each bind creates a UserClickListener
 * holding the user and position; it calls back into onItemClick, which hands both to the listener,
 * on this page a SearchResultClickListener.
 */
package com.ss.android.smallgame.friend.search;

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

/**
 * an adapter for searched user on the search page
 */

public class SearchResultAdapter extends BaseItemAdapter<GameUser, UserViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchResultAdapter(Context context) {
        super(context, 3);
    }

    @Override
    public View createContentView(ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, false, 20792, new Class[]{ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, false, 20792, new Class[]{ViewGroup.class}, View.class);
        }
        // Inflated with attachToRoot false, since the RecyclerView attaches the cell view itself.
        return LayoutInflater.from(context).inflate(R.layout.sg_search_user_item, parent, false);
    }

    @Override
    public UserViewHolder createViewHolder(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 20793, new Class[]{View.class}, UserViewHolder.class)) {
            return (UserViewHolder) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 20793, new Class[]{View.class}, UserViewHolder.class);
        }
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 20794, new Class[]{UserViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 20794, new Class[]{UserViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }

        final GameUser user = items.get(position);
        holder.image.setImageURI(Uri.parse(user.avatarUrl));
        holder.nameView.setText(user.name);

        float density = context.getResources().getDisplayMetrics().density;
        int resId = ThemeUtils.getGenderResId(user.gender);

        // set the gender style
        if (resId != 0) {
            Drawable drawable = context.getResources().getDrawable(resId);
            // setCompoundDrawables needs explicit bounds, so the icon is sized to 12dp square
            // first: at density 3.0 that is 36 by 36 pixels.
            drawable.setBounds(0, 0, (int) (12 * density), (int) (12 * density));
            holder.nameView.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.nameView.setCompoundDrawables(null, null, null, null);
        }

        // handle click
        holder.itemView.setOnClickListener(new UserClickListener(this, user, position));
    }

    /**
     * send out the item click event to fragment
     */
    final void onItemClick(GameUser user, int position, View view) {
        // Clicks arriving while no listener is set are dropped.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(user, position);
        }
    }
}
