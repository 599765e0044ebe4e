/*
 * Binds image attachments into square grid cells for a picker and plays a pop-in animation on the
 * cell that was just selected. onCreateViewHolder inflates a cell and sizes its image to a quarter
 * of the parent's width. onBindViewHolder sets the image URL, the dim mask, the check state and
 * the badge and count views from each item's mIsSelect flag and the attachments held by
 * AttachmentManager. Click listeners built on each bind pass the cell's position to an
 * ImageActionListener. setSelectedPosition marks one position to animate on its next bind, and
 * that bind clears the mark.
 */
package com.ss.android.mediachooser.picker;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.ui.NightModeImageView;
import com.ss.android.article.base.ui.NightModeTextView;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;
import com.ss.android.common.adapter.BaseAdapter;
import com.ss.android.common.adapter.BaseViewHolder;
import com.ss.android.mediachooser.R;
import com.ss.android.mediachooser.attachment.AttachmentManager;
import com.ss.android.mediachooser.model.IcImageAttachment;
import com.ss.android.mediachooser.model.ImageAttachment;
import com.ss.android.ui.util.ViewInflater;

public class ImageAdapter extends BaseAdapter<IcImageAttachment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null, and then no cell is ever masked.
     */
    private MediaChooserConfig config;
    /**
     * Read by ImageClickListener and SelectClickListener at click time, so setListener must run
     * before any cell is tapped.
     */
    ImageActionListener listener;
    /**
     * Position whose next bind plays the select animation, with -1 meaning none. onBindViewHolder
     * resets it to -1 after binding that position, so the animation plays once.
     */
    private int selectedPosition = -1;

    /**
     * Callbacks for taps on a cell's image and on its check icon, each given the position captured
     * when the cell was last bound.
     */
    interface ImageActionListener {
        void onImageClicked(int position);

        void onCheckClicked(int position);
    }

    static class ImageViewHolder extends BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public NightModeAsyncImageView image;
        public ImageView checkIcon;
        public View maskView;
        public NightModeImageView badgeIcon;
        public NightModeTextView countText;

        public ImageViewHolder(ViewGroup parent, View anchor) {
            super(anchor);
            bindViews(parent);
        }

        /**
         * Looks up each child view by id in itemView. When a parent is given, the image is sized
         * to a square of parent width / 4; e.g. a 1080-pixel-wide parent gives 270×270. Integer
         * division drops any remainder pixels.
         */
        private void bindViews(ViewGroup parent) {
            // When a Robust redirect is installed for a method, PatchProxy.accessDispatch runs it
            // and the body below is skipped; the same guard opens the other non-trivial methods in
            // these files.
            if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, false, 18057, new Class[]{ViewGroup.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, false, 18057, new Class[]{ViewGroup.class}, Void.TYPE);
                return;
            }
            this.image = this.itemView.findViewById(R.id.image);
            this.checkIcon = this.itemView.findViewById(R.id.check_icon);
            this.maskView = this.itemView.findViewById(R.id.mask_view);
            this.badgeIcon = this.itemView.findViewById(R.id.badge_icon);
            this.countText = this.itemView.findViewById(R.id.count_text);
            if (parent != null) {
                // Four square cells per row
                ImageAdapter.setViewSize(this.image, parent.getWidth() / 4, parent.getWidth() / 4);
            }
        }
    }

    public ImageAdapter(MediaChooserConfig config) {
        this.config = config;
    }

    /**
     * Call before notifying the adapter so that the next bind of pos animates. The mark stays set
     * until that position is bound.
     */
    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
    }

    public void setListener(ImageActionListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(viewType), parent}, this, changeQuickRedirect, false, 18049, new Class[]{Integer.TYPE, ViewGroup.class}, BaseViewHolder.class)) {
            return (BaseViewHolder) PatchProxy.accessDispatch(new Object[]{new Integer(viewType), parent}, this, changeQuickRedirect, false, 18049, new Class[]{Integer.TYPE, ViewGroup.class}, BaseViewHolder.class);
        }
        // The parent is passed to the holder so that the cell's image can be sized from the
        // parent's width.
        View view = ViewInflater.inflate(parent, R.layout.image_grid_item);
        return new ImageViewHolder(parent, view);
    }

    @Override
    public void onBindViewHolder(int position, BaseViewHolder anchor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), anchor}, this, changeQuickRedirect, false, 18050, new Class[]{Integer.TYPE, BaseViewHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), anchor}, this, changeQuickRedirect, false, 18050, new Class[]{Integer.TYPE, BaseViewHolder.class}, Void.TYPE);
        } else if (anchor instanceof ImageViewHolder) {
            ImageViewHolder viewHolder = (ImageViewHolder) anchor;
            // The URL is kept as the image's tag, so rebinding a cell with the same URL skips
            // setUrl and does not reload it. A recycled cell with a different URL gets the new
            // one.
            if (!StringUtils.isEqual((String) viewHolder.image.getTag(), this.items.get(position).small_img)) {
                viewHolder.image.setUrl(this.items.get(position).small_img);
                viewHolder.image.setTag(this.items.get(position).small_img);
            }
            // Mask unselected items once the selection limit is reached
            if (this.config == null || AttachmentManager.getInstance().getAttachments().getImageAttachmentList().size() != this.config.getMaxImageSelectCount()) {
                // With no config there is never a mask.
                viewHolder.maskView.setVisibility(View.GONE);
            } else if (this.items.get(position).mIsSelect || isAttachmentSelected(position)) {
                viewHolder.maskView.setVisibility(View.GONE);
            } else {
                viewHolder.maskView.setVisibility(View.VISIBLE);
            }
            // isAttachmentSelected runs only when mIsSelect is false. On a match it sets
            // mIsSelect, so later binds skip the scan.
            if (this.items.get(position).mIsSelect || isAttachmentSelected(position)) {
                // The just-selected cell animates its badge and count in and gets its check icon
                // selected at the end of the count animation. Other selected cells show these
                // views at once.
                if (this.selectedPosition == position) {
                    playSelectAnimation(viewHolder.countText, viewHolder.badgeIcon, viewHolder.checkIcon);
                } else {
                    viewHolder.checkIcon.setSelected(true);
                    UIUtils2.setVisibility(viewHolder.badgeIcon, View.VISIBLE);
                    UIUtils2.setVisibility(viewHolder.countText, View.VISIBLE);
                }
            } else {
                // Any pop-in animation left on a recycled cell is cleared before the badge and
                // count are hidden.
                viewHolder.checkIcon.setSelected(false);
                UIUtils2.clearAnimation(viewHolder.countText);
                UIUtils2.clearAnimation(viewHolder.badgeIcon);
                UIUtils2.setVisibility(viewHolder.countText, View.GONE);
                UIUtils2.setVisibility(viewHolder.badgeIcon, View.GONE);
            }
            // New listeners are built on every bind so each one captures this bind's position.
            // This matters because cells are reused for other positions.
            viewHolder.image.setOnClickListener(new ImageClickListener(this, position));
            viewHolder.checkIcon.setOnClickListener(new SelectClickListener(this, position));
            // Consumes the one-shot animation mark once its position has been bound.
            if (this.selectedPosition == position) {
                this.selectedPosition = -1;
            }
        }
    }

    // Marks the item as selected when it is already among the chosen attachments
    private boolean isAttachmentSelected(int Position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(Position)}, this, changeQuickRedirect, false, 18051, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(Position)}, this, changeQuickRedirect, false, 18051, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Matches on small_img, skipping attachments that are not IcImageAttachment. A miss leaves
        // mIsSelect unchanged and scans the whole list on each call.
        for (ImageAttachment attachment : AttachmentManager.getInstance().getAttachments().getImageAttachmentList().getImageAttachments()) {
            if ((attachment instanceof IcImageAttachment) && StringUtils.isEqual(((IcImageAttachment) attachment).small_img, this.items.get(Position).small_img)) {
                this.items.get(Position).mIsSelect = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets new RelativeLayout params only when there are none or their size does not match. This
     * way, repeat binds at the same square size leave the params alone.
     */
    private static void setViewSize(View view, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 18052, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 18052, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            ViewGroup.LayoutParams layout = view.getLayoutParams();
            if (layout == null || layout.height != width || layout.width != height) {
                view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            }
        }
    }

    /**
     * The count text scales from 0 to 1 about its center over 160 ms. The badge scales 0 to 1
     * while rotating from 260 to 360 degrees over 94 ms, starting 66 ms later, so both end at 160
     * ms. fillAfter keeps the end state. The check icon is selected only when the count animation
     * ends, through ShowSelectedAnimationListener.
     */
    public void playSelectAnimation(TextView countText, ImageView badgeIcon, ImageView checkIcon) {
        if (PatchProxy.isSupport(new Object[]{countText, badgeIcon, checkIcon}, this, changeQuickRedirect, false, 18053, new Class[]{TextView.class, ImageView.class, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{countText, badgeIcon, checkIcon}, this, changeQuickRedirect, false, 18053, new Class[]{TextView.class, ImageView.class, ImageView.class}, Void.TYPE);
            return;
        }
        BaseInterpolator interpolator;
        // PathInterpolator needs API 21. The test is strictly above LOLLIPOP (21), so API 21
        // itself uses DecelerateInterpolator.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            interpolator = new PathInterpolator(0.14f, 1.0f, 0.34f, 1.0f);
        } else {
            interpolator = new DecelerateInterpolator();
        }
        UIUtils2.clearAnimation(countText);
        UIUtils2.clearAnimation(badgeIcon);
        UIUtils2.setVisibility(countText, View.VISIBLE);
        UIUtils2.setVisibility(badgeIcon, View.VISIBLE);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5f puts the pivot at the view's center.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(160);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(interpolator);
        countText.startAnimation(scaleAnimation);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation badgeScaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        RotateAnimation rotateAnimation = new RotateAnimation(260.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        animationSet.addAnimation(badgeScaleAnimation);
        animationSet.addAnimation(rotateAnimation);
        animationSet.setFillAfter(true);
        animationSet.setDuration(94);
        animationSet.setInterpolator(interpolator);
        animationSet.setStartOffset(66);
        badgeIcon.startAnimation(animationSet);
        // Attached after startAnimation, but the animation only runs on later frames, so the end
        // callback still arrives.
        scaleAnimation.setAnimationListener(new ShowSelectedAnimationListener(this, checkIcon));
    }
}
