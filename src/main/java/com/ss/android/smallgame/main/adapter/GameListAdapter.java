package com.ss.android.smallgame.main.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.im.util.DateUtil;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.main.history.HistoryBean;
import com.ss.android.smallgame.main.viewholder.ConversationViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the conversation list. Each row's spacing, padding and background depend on whether
 * it is the first, last, a middle or the only row.
 */
public class GameListAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so counting and binding still work when the constructor gets null.
     */
    private List<HistoryBean> items = new ArrayList<>();

    Context context;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    private int iconSize;

    /**
     * A null list keeps the empty default. A non-null list is kept as given, not copied, so
     * replaceItems later rewrites the caller's list too.
     */
    public GameListAdapter(List<HistoryBean> items, Context context) {
        if (items != null) {
            this.items = items;
        }
        this.context = context;
        final Resources resources = context.getResources();
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Sizes are fixed in dp at construction and converted to pixels. At density 3.0 this gives
        // 12 px left and right, 6 px top, 18 px bottom and a 36 px icon.
        paddingLeft = (int) (4 * displayMetrics.density);
        paddingRight = (int) (4 * displayMetrics.density);
        paddingTop = (int) (2 * displayMetrics.density);
        paddingBottom = (int) (6 * displayMetrics.density);
        iconSize = (int) (12 * displayMetrics.density);

    }

    /**
     * A null argument leaves the list unchanged. Otherwise the contents are swapped in place.
     * Observers are not notified here, so the caller has to refresh the view.
     */
    public void replaceItems(List<HistoryBean> items) {
        // When a patch is registered in changeQuickRedirect, the call is forwarded to it and the
        // body below is skipped.
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, 20974, new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, false, 20974, new Class[]{List.class}, void.class);
        } else {
            if (items != null) {
                this.items.clear();
                this.items.addAll(items);
            }
        }
    }

    public ConversationViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 20975, new Class[]{ViewGroup.class, int.class}, ConversationViewHolder.class)) {
            return (ConversationViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 20975, new Class[]{ViewGroup.class, int.class}, ConversationViewHolder.class);
        } else {
            View rootView = LayoutInflater.from(context).inflate(R.layout.sg_conversation_item, parent, false);
            return new ConversationViewHolder(rootView);
        }
    }

    public void bindItemViewHolder(ConversationViewHolder viewHolder, int position) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, position}, this, changeQuickRedirect, false, 20976, new Class[]{ConversationViewHolder.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, position}, this, changeQuickRedirect, false, 20976, new Class[]{ConversationViewHolder.class, int.class}, void.class);
        } else {
            // A row whose friend is null is left unbound, so a recycled holder keeps the previous
            // row's content.
            HistoryBean conversation = items.get(position);
            GameUser user = conversation.friend;
            if (user != null) {

                viewHolder.badgeBuilder.setBadgeNumber(conversation.unreadCount);

                viewHolder.avatarView.setImageURI(Uri.parse(user.avatarUrl));
                int iconResId;
                // Any gender other than "female", including null, gets the male icon.
                if ("female".equals(user.gender)) {
                    iconResId = R.drawable.sg_gender_female_icon;
                } else {
                    iconResId = R.drawable.sg_gender_male_icon;
                }
                viewHolder.nameView.setText(user.name);
                viewHolder.contentView.setText(conversation.content);
                // Values beyond the year 3000 in seconds are taken as milliseconds already
                long convertedTime = conversation.time > 32503651200L ? conversation.time : conversation.time * 1000;
                viewHolder.timeView.setText(DateUtil.formatConversationTime(convertedTime));
                // The first row gets top padding and the last row gets bottom padding, with
                // matching backgrounds, so the rows read as one card. A single row gets both.
                if (position == 0) {
                    viewHolder.topSpace.setVisibility(View.VISIBLE);
                    if (getItemCount() == 1) {
                        viewHolder.bottomSpace.setVisibility(View.VISIBLE);
                        viewHolder.itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        viewHolder.itemView.setBackgroundResource(R.drawable.sg_item_background_single);
                        viewHolder.divider.setBackgroundResource(R.drawable.sg_divider_single);
                    } else {
                        viewHolder.bottomSpace.setVisibility(View.GONE);
                        viewHolder.itemView.setPadding(paddingLeft, paddingTop, paddingRight, 0);
                        viewHolder.itemView.setBackgroundResource(R.drawable.sg_item_background_top);
                        viewHolder.divider.setBackgroundResource(R.drawable.sg_divider_top);
                    }
                } else if (position == items.size() - 1) {
                    viewHolder.topSpace.setVisibility(View.GONE);
                    viewHolder.bottomSpace.setVisibility(View.VISIBLE);
                    viewHolder.itemView.setPadding(paddingLeft, 0, paddingRight, paddingBottom);
                    viewHolder.itemView.setBackgroundResource(R.drawable.sg_item_background_bottom);
                    viewHolder.divider.setBackgroundResource(R.drawable.sg_divider_bottom);
                } else {
                    viewHolder.topSpace.setVisibility(View.GONE);
                    viewHolder.bottomSpace.setVisibility(View.GONE);
                    viewHolder.itemView.setPadding(paddingLeft, 0, paddingRight, 0);
                    viewHolder.itemView.setBackgroundResource(R.drawable.sg_item_background_middle);
                    // Middle rows use a colour resource for the divider rather than a divider
                    // drawable.
                    viewHolder.divider.setBackgroundResource(R.color.sg_divider_color);
                }
                // userId -1 is the conversation that opens SystemChatActivity on click. It shows
                // no online dot and no gender icon.
                if (conversation.friend.userId == -1L) {
                    viewHolder.onlinePoint.setVisibility(View.INVISIBLE);
                    viewHolder.nameView.setCompoundDrawables(null, null, null, null);
                } else {

                    // onlineState 0 hides the dot, 1 shows it green, and any other value shows it
                    // yellow.
                    if (user.onlineState == 0) {
                        viewHolder.onlinePoint.setVisibility(View.INVISIBLE);

                    } else {
                        viewHolder.onlinePoint.setVisibility(View.VISIBLE);
                        if (user.onlineState == 1) {
                            viewHolder.onlinePoint.setColor(0xFF61CF70);
                        } else {
                            viewHolder.onlinePoint.setColor(0xFFFFD500);
                        }
                    }

                    // setCompoundDrawables draws with the drawable's own bounds, so without
                    // setBounds the icon would have no size.
                    Drawable iconDrawable = context.getResources().getDrawable(iconResId);
                    iconDrawable.setBounds(0, 0, iconSize, iconSize);
                    viewHolder.nameView.setCompoundDrawables(null, null, iconDrawable, null);

                }
                // A new listener on each bind captures this row's conversation, so a recycled view
                // opens the right chat.
                viewHolder.itemView.setOnClickListener(new ConversationClickListener(this, conversation));

            }
        }
    }

    @Override
    public int getItemCount() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20977, new Class[0], int.class) ? (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20977, new Class[0], int.class) : items.size();
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItemViewHolder((ConversationViewHolder) viewHolder, position);
    }

    public List<HistoryBean> getItems() {
        return items;
    }


    public static ChangeQuickRedirect changeQuickRedirect;
}
