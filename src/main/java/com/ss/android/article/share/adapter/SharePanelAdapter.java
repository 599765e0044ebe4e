/*
 * Adapts a list of ShareMenuItem entries into icon-and-label cells for a RecyclerViewWrapper and
 * forwards taps to a ShareItemClickListener. createItemHolder inflates a cell and sets this
 * adapter as its click handler. bindItemHolder fills the cell and tags it with its holder, and
 * onClick reads that tag back to find the tapped item. Icons come from a resource, which gets
 * selected and normal states when it has none, or from a URL through the ImageLoader, grayed in
 * night mode. updateNightMode rebinds everything when the night-mode flag changes.
 */
package com.ss.android.article.share.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.article.common.utils.TtCommonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.share.R;
import com.ss.android.article.share.entity.ShareMenuItem;
import com.ss.android.article.share.listener.ShareItemClickListener;
import com.ss.android.article.share.ui.RecyclerViewWrapper;
import com.ss.android.image.ImageLoader;
import com.ss.android.theme.NightModeHelper;
import com.ss.android.theme.ThemeResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class SharePanelAdapter extends RecyclerViewWrapper.Adapter implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds its own list filled from the constructor argument, so later changes to the caller's
     * list don't show here; a null or empty argument leaves it empty.
     */
    private List<ShareMenuItem> items = new ArrayList();
    private LayoutInflater inflater;
    private ShareItemClickListener listener;
    private ImageLoader imageLoader;
    private int selectedIndex;
    private Resources resources;
    /**
     * Night-mode flag last seen by updateNightMode; it starts false, so the first call made in
     * night mode triggers a refresh.
     */
    private boolean nightMode;

    @Override
    public void onBindViewHolder(RecyclerViewWrapper.ViewHolder holder, int position) {
        // The cast relies on every holder having been built by createItemHolder.
        bindItemHolder((ItemHolder) holder, position);
    }

    @Override
    public RecyclerViewWrapper.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public SharePanelAdapter(Context context, List<ShareMenuItem> list, ShareItemClickListener clickListener, ImageLoader imageLoader) {
        inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
        }
        this.listener = clickListener;
        this.imageLoader = imageLoader;
    }

    public ItemHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 13328, new Class[]{ViewGroup.class, Integer.TYPE}, ItemHolder.class)) {
            return (ItemHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 13328, new Class[]{ViewGroup.class, Integer.TYPE}, ItemHolder.class);
        }
        View itemView = this.inflater.inflate(R.layout.share_panel_item, viewGroup, false);
        // Without a listener, cells get no click handler and taps do nothing.
        if (this.listener != null) {
            itemView.setOnClickListener(this);
        }
        return new ItemHolder(itemView);
    }

    public void bindItemHolder(ItemHolder itemHolder, int position) {
        if (PatchProxy.isSupport(new Object[]{itemHolder, new Integer(position)}, this, changeQuickRedirect, false, 13329, new Class[]{ItemHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemHolder, new Integer(position)}, this, changeQuickRedirect, false, 13329, new Class[]{ItemHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // getItem returns null for an out-of-range position, and in that case a recycled cell
        // keeps whatever it showed before.
        ShareMenuItem item = getItem(position);
        if (item != null) {
            boolean isNight = NightModeHelper.isNightMode();
            if (item.iconResId != 0) {
                itemHolder.icon.setImageResource(item.iconResId);
                // Build selected/normal icon states when the resource has none of its own.
                if (!(itemHolder.icon.getDrawable() != null && itemHolder.icon.getDrawable().isStateful())) {
                    // Both variants inflate the same vector resource and differ only in the theme
                    // style applied, so those two styles decide how the selected and normal icons
                    // look.
                    Drawable selectedDrawable = DrawableCompat.wrap(VectorDrawableCompat.create(itemHolder.icon.getResources(), item.iconResId, new ContextThemeWrapper(itemHolder.icon.getContext(), R.style.ShareIconSelected).getTheme()));
                    Drawable normalDrawable = DrawableCompat.wrap(VectorDrawableCompat.create(itemHolder.icon.getResources(), item.iconResId, new ContextThemeWrapper(itemHolder.icon.getContext(), R.style.ShareIconNormal).getTheme()));
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    // A state list uses the first entry that matches, so the specific state comes
                    // first and the empty state set, which matches anything, is the fallback.
                    stateListDrawable.addState(new int[]{16842913}, selectedDrawable);
                    stateListDrawable.addState(new int[0], normalDrawable);
                    itemHolder.icon.setImageDrawable(stateListDrawable);
                }
            }
            if (item.textResId > 0) {
                itemHolder.label.setText(item.textResId);
            } else {
                itemHolder.label.setText(item.text);
            }
            // The color list is resolved through ThemeResourceHelper with the current night flag,
            // so text colors follow the mode on each bind.
            itemHolder.label.setTextColor(this.resources.getColorStateList(ThemeResourceHelper.getResId(R.color.share_item_text, isNight)));
            // Selecting the cell also passes the state to its child views, so a state-list icon
            // switches with it.
            itemHolder.itemView.setSelected(item.selected);
            // The tag lets onClick map the tapped view back to its holder and position.
            itemHolder.itemView.setTag(itemHolder);
            // Only this type loads its icon from iconUrl; without an ImageLoader the icon is not
            // loaded and any earlier color filter stays in place.
            if (item.type == 12) {
                itemHolder.icon.setPadding(0, 0, 0, 0);
                if (this.imageLoader != null) {
                    this.imageLoader.loadImage(itemHolder.icon, item.iconUrl);
                    ImageView imageView = itemHolder.icon;
                    ColorFilter filter = null;
                    if (isNight) {
                        filter = TtCommonUtils.getGrayscaleFilter();
                    }
                    // A null filter clears an earlier grayscale, so a recycled cell drops it when
                    // night mode is off.
                    imageView.setColorFilter(filter);
                }
            } else {
                // Other types always clear the filter, so a recycled cell that once showed a
                // grayed URL icon doesn't keep the gray.
                itemHolder.icon.setColorFilter(null);
            }
        }
    }

    private ShareMenuItem getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13330, new Class[]{Integer.TYPE}, ShareMenuItem.class)) {
            return (ShareMenuItem) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13330, new Class[]{Integer.TYPE}, ShareMenuItem.class);
        } else if (position < 0 || position >= this.items.size()) {
            return null;
        } else {
            return this.items.get(position);
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13331, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13331, new Class[0], Integer.TYPE)).intValue();
        }
        return this.items.size();
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13332, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13332, new Class[]{View.class}, Void.TYPE);
            return;
        }
        Object tag = view.getTag();
        if (this.listener != null && (tag instanceof ItemHolder)) {
            // The position comes from the holder stored in the view's tag; a value outside the
            // list yields null from getItem and no callback.
            ShareMenuItem item = getItem(((ItemHolder) tag).getPosition());
            if (item != null) {
                this.listener.onShareItemClick(item, view, null);
            }
        }
    }

    public void updateNightMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13333, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13333, new Class[0], Void.TYPE);
            return;
        }
        boolean isNight = NightModeHelper.isNightMode();
        // Rebinding happens only when the mode actually changed, so repeated calls in the same
        // mode do nothing.
        if (isNight != this.nightMode) {
            this.nightMode = isNight;
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the icon and label views once per inflated cell, so binding doesn't search the
     * layout again.
     */
    public static class ItemHolder extends RecyclerViewWrapper.ViewHolder {
        public ImageView icon;
        public TextView label;

        public ItemHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.share_item_icon);
            this.label = view.findViewById(R.id.share_item_text);
        }
    }
}
