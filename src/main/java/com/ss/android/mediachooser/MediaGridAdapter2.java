/*
 * Fills the media chooser grid with image and video cells built from AlbumHelper.MediaInfo items.
 * getItemViewType maps ImageInfo to type 1 and VideoInfo to type 2, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder passes each item to its holder's bind method. Both
 * holders load thumbnails through loadThumbnail and keep the loaded URI in the view tag to avoid
 * reloading it. Image cells read the item's select flag, the config's image limit and the shared
 * attachment list to show selection marks and a mask, and they report limit changes to the
 * SelectionListener. A caller sets selectedPosition so that the next bind of that cell plays
 * startSelectAnimation once.
 */
package com.ss.android.mediachooser;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.common.utility.io.FileUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.ui.DrawableButton;
import com.ss.android.article.base.ui.NightModeImageView;
import com.ss.android.article.base.ui.NightModeTextView;
import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;
import com.ss.android.common.adapter.BaseAdapter;
import com.ss.android.common.adapter.BaseViewHolder;
import com.ss.android.common.app.AppContext;
import com.ss.android.image.drawee.FrescoInitializer;
import com.ss.android.image.drawee.PicassoDraweeBuilder;
import com.ss.android.mediachooser.album.AlbumHelper;
import com.ss.android.mediachooser.attachment.AttachmentManager;
import com.ss.android.mediachooser.files.FileUtils2;
import com.ss.android.ui.util.ViewInflater;

import java.io.File;

public class MediaGridAdapter2 extends BaseAdapter<AlbumHelper.MediaInfo> {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Gets onSelectModeChanged(false) each time an image holder is created, and true or false
	 * after each image bind depending on whether the image limit has been reached.
	 */
	final SelectionListener listener;

	/**
	 * Width of six columns with five 4dp gaps; for example, on a 1080px screen at 3x density,
	 * (1080 - 12 * 5) / 6 = 170px.
	 */
	private int thumbSize;

	/**
	 * -1 means no cell is waiting for the select animation.
	 */
	private int selectedPosition = -1;

	/**
	 * May be null; each use below checks it first and then treats the limit as not reached.
	 */
	MediaChooserConfig config;

	interface SelectionListener {
		void onSelectModeChanged(boolean inSelectMode);

		void onPositionClicked(int position);
	}

	public MediaGridAdapter2(SelectionListener listener, MediaChooserConfig config) {
		this.listener = listener;
		Context context = AppContext.getAppContext();
		// The dip value is cast to int before it is multiplied by 5, so the gap rounding is
		// applied once per gap.
		thumbSize = ((UIUtils2.getScreenWidth(context) - (int) UIUtils2.dip2Px(context, 4) * 5) / 6);

		this.config = config;
	}

	@Override
	public int getItemViewType(int position) {
		if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17782, new Class[]{int.class}, Integer.TYPE)) {
			return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17782, new Class[]{int.class}, Integer.TYPE)).intValue();
		}
		// Any item that is neither ImageInfo nor VideoInfo falls back to the base adapter's type,
		// and onCreateViewHolder builds an image cell for it.
		AlbumHelper.MediaInfo info = getItem(position);
		if (info instanceof AlbumHelper.ImageInfo) {
			return 1;
		}
		if (info instanceof AlbumHelper.VideoInfo) {
			return 2;
		}
		return super.getItemViewType(position);
	}

	@Override
	public BaseViewHolder onCreateViewHolder(int position, ViewGroup parent) {
		BaseViewHolder holder;
		if (PatchProxy.isSupport(new Object[]{new Integer(position), parent}, this, changeQuickRedirect, false, 17783, new Class[]{Integer.TYPE, ViewGroup.class}, BaseViewHolder.class)) {
			return (BaseViewHolder) PatchProxy.accessDispatch(new Object[]{new Integer(position), parent}, this, changeQuickRedirect, false, 17783, new Class[]{Integer.TYPE, ViewGroup.class}, BaseViewHolder.class);
		}
		// Type 2 gets the video layout and every other type gets the image layout.
		switch (getItemViewType(position)) {
			case 2:
				if (true) {
					View view = ViewInflater.inflate(parent, R.layout.media_chooser_video_item);
					holder = new VideoViewHolder(parent, view);
					break;
				}
			case 1:
			default:
				if (true) {
					View view = ViewInflater.inflate(parent, R.layout.media_chooser_image_item);
					holder = new ImageViewHolder(parent, view);
					break;
				}
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(int position, BaseViewHolder holder) {
		if (PatchProxy.isSupport(new Object[]{new Integer(position), holder}, this, changeQuickRedirect, false, 17784, new Class[]{Integer.TYPE, BaseViewHolder.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Integer(position), holder}, this, changeQuickRedirect, false, 17784, new Class[]{Integer.TYPE, BaseViewHolder.class}, Void.TYPE);
			return;
		}
		AlbumHelper.MediaInfo info = getItem(position);
		// The holder type follows getItemViewType, so the casts rely on each item being an
		// ImageInfo or a VideoInfo.
		if (holder instanceof ImageViewHolder) {
			((ImageViewHolder) holder).bindImage((AlbumHelper.ImageInfo) info, position);
		} else if (holder instanceof VideoViewHolder) {
			((VideoViewHolder) holder).bindVideo((AlbumHelper.VideoInfo) info, position);
		}
	}

	/**
	 * New RelativeLayout params are set only when the view has none or their size differs, so a
	 * rebind of an already sized cell does not reset its layout.
	 */
	private static void setViewSize(View view, int size, int height) {
		if (PatchProxy.isSupport(new Object[]{view, new Integer(size), new Integer(height)}, null, changeQuickRedirect, true, 17785, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{view, new Integer(size), new Integer(height)}, null, changeQuickRedirect, true, 17785, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
			return;
		}
		ViewGroup.LayoutParams param = view.getLayoutParams();
		if (param == null || param.height != size || param.width != height) {
			RelativeLayout.LayoutParams relParam = new RelativeLayout.LayoutParams(size, height);
			view.setLayoutParams(relParam);
		}
	}

	/**
	 * Holds the views of one image cell and updates its thumbnail, GIF label, selection marks and
	 * limit mask on each bind.
	 */
	class ImageViewHolder extends BaseViewHolder {
		public static ChangeQuickRedirect changeQuickRedirect;
		final MediaGridAdapter2 adapter = MediaGridAdapter2.this;
		public SimpleDraweeView thumbnail;
		public ImageView selectIcon;
		public View maskView;
		public NightModeImageView selectedImage;
		public NightModeTextView selectedText;
		public DrawableButton actionButton;

		ImageViewHolder(ViewGroup parent, View itemView) {
			super(itemView);
			bindViews(parent, itemView);
		}

		/**
		 * Looks the child views up once per holder and starts the cell with the action button and
		 * mask hidden.
		 */
		private void bindViews(ViewGroup parent, View view) {
			if (PatchProxy.isSupport(new Object[]{parent, view}, this, changeQuickRedirect, false, 17789, new Class[]{ViewGroup.class, View.class}, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[]{parent, view}, this, changeQuickRedirect, false, 17789, new Class[]{ViewGroup.class, View.class}, Void.TYPE);
				return;
			}
			thumbnail = view.findViewById(R.id.image_thumbnail);
			selectIcon = view.findViewById(R.id.select_icon);
			maskView = view.findViewById(R.id.mask_view);
			selectedImage = view.findViewById(R.id.selected_image);
			selectedText = view.findViewById(R.id.selected_text);
			actionButton = view.findViewById(R.id.action_button);

			UIUtils2.setViewVisibility(actionButton, View.GONE);
			UIUtils2.setViewVisibility(maskView, View.GONE);
			listener.onSelectModeChanged(false);
			// set grid height = width
			if (parent != null) {
				// For example, a 1080px wide grid gives 270px square thumbnails.
				int size = parent.getWidth() / 4;
				setViewSize(thumbnail, size, size);
			}
		}

		public void bindImage(final AlbumHelper.ImageInfo item, final int position) {
			if (PatchProxy.isSupport(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 17790, new Class[]{AlbumHelper.ImageInfo.class, Integer.TYPE}, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 17790, new Class[]{AlbumHelper.ImageInfo.class, Integer.TYPE}, Void.TYPE);
				return;
			}
			// The thumbnail file is used when it exists; otherwise the full image path is shown.
			Uri uri = Uri.fromFile(new File(item.getShowImagePath()));
			if (FileUtils2.isFileExist(item.getThumbImagePath())) {
				uri = Uri.fromFile(new File(item.getThumbImagePath()));
			}

			// set image uri to image if image hasn't display
			if (!StringUtils.equal(uri.toString(), (String) thumbnail.getTag())) {
				loadThumbnail(thumbnail, uri.toString(), thumbSize, thumbSize);
				thumbnail.setTag(uri.toString());
			}

			// Only GIF files show the action button, with the GIF label and no icon.
			if (FileUtils.isGif(new File(item.getShowImagePath()))) {
				actionButton.setButtonText(actionButton.getContext().getResources().getString(R.string.gif_label), true);
				actionButton.setButtonIcon((Drawable) null, true);
				UIUtils2.setViewVisibility(actionButton, View.VISIBLE);
			} else {
				UIUtils2.setViewVisibility(actionButton, View.GONE);
			}

			// A new listener is made on each bind so that it carries this bind's position rather
			// than one from a recycled cell.
			selectIcon.setOnClickListener(new ImageClickListener(this, position));

			if (item.isSelect()) {
				itemView.getResources().getColor(R.color.selected_cover);
				// The animation plays only for the position set through setSelectedPosition, while
				// other selected cells show their marks at once without animating.
				if (selectedPosition == position) {
					startSelectAnimation(selectedText, selectedImage, selectIcon);
				} else {
					selectIcon.setSelected(true);
					UIUtils2.setViewVisibility(selectedImage, View.VISIBLE);
					UIUtils2.setViewVisibility(selectedText, View.VISIBLE);
				}
				UIUtils2.setViewVisibility(maskView, View.GONE);
			} else {
				// For example, with a limit of 9 and 9 image attachments, every unselected cell
				// gets the mask.
				if (config != null && !item.isSelect()
						&& config.getMaxImageSelectCount() == AttachmentManager.getInstance().getAttachments().getImageAttachmentList().size()) {
					UIUtils2.setViewVisibility(maskView, View.VISIBLE);
				} else {
					UIUtils2.setViewVisibility(maskView, View.GONE);
				}
				thumbnail.setColorFilter(null);
				selectIcon.setSelected(false);
				UIUtils2.clearAnimation(selectedText);
				UIUtils2.clearAnimation(selectedImage);
				UIUtils2.setViewVisibility(selectedText, View.GONE);
				UIUtils2.setViewVisibility(selectedImage, View.GONE);
			}

			// The same limit check is repeated on every image bind, so the listener hears the
			// latest state after each cell is drawn.
			if (config != null && config.getMaxImageSelectCount() == AttachmentManager.getInstance().getAttachments().getImageAttachmentList().size()) {
				listener.onSelectModeChanged(true);
			} else {
				listener.onSelectModeChanged(false);
			}
			// The position is cleared after one bind, so scrolling back to this cell later does
			// not replay the animation.
			if (selectedPosition == position) {
				selectedPosition = -1;
			}

		}
	}

	/**
	 * Holds the views of one video cell and shows its thumbnail, duration and an icon when the
	 * video is invalid.
	 */
	class VideoViewHolder extends BaseViewHolder {
		public static ChangeQuickRedirect changeQuickRedirect;
		final MediaGridAdapter2 adapter = MediaGridAdapter2.this;
		public SimpleDraweeView thumbnail;
		public DrawableButton durationButton;
		public ImageView invalidIcon;

		public VideoViewHolder(ViewGroup parent, View itemView) {
			super(itemView);
			bindViews(parent, itemView);
		}

		private void bindViews(ViewGroup parent, View view) {
			if (PatchProxy.isSupport(new Object[]{parent, view}, this, changeQuickRedirect, false, 17792, new Class[]{ViewGroup.class, View.class}, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[]{parent, view}, this, changeQuickRedirect, false, 17792, new Class[]{ViewGroup.class, View.class}, Void.TYPE);
				return;
			}
			thumbnail = view.findViewById(R.id.video_thumbnail);
			durationButton = view.findViewById(R.id.video_duration);
			invalidIcon = view.findViewById(R.id.video_invalid_icon);

			if (parent != null) {
				// Video cells take one column of the grid: a third in the 3-column video grid, a
				// quarter, the same as image cells, in the 4-column grid, for example 1080 / 4 = 270px.
				int size = parent.getWidth() / (parent instanceof GridView ? ((GridView) parent).getNumColumns() : 4);
				setViewSize(thumbnail, size, size);
			}
		}

		public void bindVideo(final AlbumHelper.VideoInfo item, final int position) {
			if (PatchProxy.isSupport(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 17793, new Class[]{AlbumHelper.VideoInfo.class, Integer.TYPE}, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 17793, new Class[]{AlbumHelper.VideoInfo.class, Integer.TYPE}, Void.TYPE);
				return;
			}
			Uri uri = Uri.fromFile(new File(item.getShowImagePath()));
			if (FileUtils2.isFileExist(item.getThumbImagePath())) {
				uri = Uri.fromFile(new File(item.getThumbImagePath()));
			}
			// An empty tag means nothing has been loaded into this cell yet, so the thumbnail is
			// always requested.
			if (thumbnail.getTag() == null || !StringUtils.equal(uri.toString(), (String) thumbnail.getTag())) {
				loadThumbnail(thumbnail, uri.toString(), thumbSize, thumbSize);
				thumbnail.setTag(uri.toString());
			}

			// Clicks go to the thumbnail itself, and each new listener carries the current item
			// and position.
			thumbnail.setOnClickListener(new VideoClickListener(this, item, position));
			durationButton.setButtonText(AlbumHelper.formatDuration(item.getDuration()), true);
			durationButton.setButtonIcon((Drawable) null, true);
			// The invalid icon is shown only when item.isValid() is false, and it is hidden again
			// when a recycled cell gets a valid video.
			if (item.isValid()) {
				UIUtils2.setViewVisibility(invalidIcon, View.GONE);
			} else {
				UIUtils2.setViewVisibility(invalidIcon, View.VISIBLE);
			}

			if (item.isSelect()) {
				itemView.getResources().getColor(R.color.selected_cover);
			}

		}
	}

	/**
	 * Takes effect only at the next bind of that position, which then resets it to -1.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	/**
	 * Scales the selected text in over 160ms and, in parallel, scales and turns the selected
	 * image, after clearing any earlier animations and making both views visible.
	 */
	public void startSelectAnimation(TextView selectedText, ImageView selectedImage, ImageView selectIcon) {
		if (PatchProxy.isSupport(new Object[]{selectedText, selectedImage, selectIcon}, this, changeQuickRedirect, false, 17786, new Class[]{TextView.class, ImageView.class, ImageView.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{selectedText, selectedImage, selectIcon}, this, changeQuickRedirect, false, 17786, new Class[]{TextView.class, ImageView.class, ImageView.class}, Void.TYPE);
			return;
		}
		BaseInterpolator interpolator;
		// The path interpolator is used only above LOLLIPOP; older versions use a plain
		// deceleration curve.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			interpolator = new PathInterpolator(0.14f, 1f, 0.34f, 1f);
		} else {
			interpolator = new DecelerateInterpolator();
		}
		UIUtils2.clearAnimation(selectedText);
		UIUtils2.clearAnimation(selectedImage);
		UIUtils2.setViewVisibility(selectedText, View.VISIBLE);
		UIUtils2.setViewVisibility(selectedImage, View.VISIBLE);
		ScaleAnimation textscale = new ScaleAnimation(0.0f, 1f, 0.0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		textscale.setDuration(160);
		textscale.setFillAfter(true);
		textscale.setInterpolator(interpolator);

		selectedText.startAnimation(textscale);

		// The image starts 66ms in and runs for 94ms, so it ends at 160ms, together with the text
		// scale, while turning from 260 to 360 degrees.
		AnimationSet set = new AnimationSet(true);
		ScaleAnimation selectscale = new ScaleAnimation(0.0f, 1f, 0.0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		RotateAnimation rotate = new RotateAnimation(260.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		set.addAnimation(selectscale);
		set.addAnimation(rotate);
		set.setFillAfter(true);
		set.setDuration(94);
		set.setInterpolator(interpolator);
		set.setStartOffset(66);

		selectedImage.startAnimation(set);

		// The listener, given the select icon, is attached to the text scale, so its callbacks
		// follow that 160ms animation.
		textscale.setAnimationListener(new SelectAnimationListener(this, selectIcon));
	}


	/**
	 * Does nothing for a null view, an empty URI or a width or height that is not positive;
	 * otherwise it requests a centre-cropped image of the given size.
	 */
	public static void loadThumbnail(SimpleDraweeView simpleDraweeView, String uri, int size, int height) {
		if (PatchProxy.isSupport(new Object[]{simpleDraweeView, uri, new Integer(size), new Integer(height)}, null, changeQuickRedirect, true, 17787, new Class[]{SimpleDraweeView.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{simpleDraweeView, uri, new Integer(size), new Integer(height)}, null, changeQuickRedirect, true, 17787, new Class[]{SimpleDraweeView.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
			return;
		}
		if (simpleDraweeView != null && !StringUtils.isEmpty(uri) && size > 0 && height > 0) {
			com.squareup.picasso.Request request = new com.squareup.picasso.Request.Builder(Uri.parse(uri))
					.centerCrop().resize(size, height).build();
			// The view's current controller is passed in as the old one, so the builder can reuse
			// it when the cell gets a new image.
			PicassoDraweeBuilder builder = ((PicassoDraweeBuilder) ((PicassoDraweeBuilder) FrescoInitializer
					.getBuilder().setImageRequest(request)).setOldController(simpleDraweeView.getController()));
			simpleDraweeView.setController(builder.build());
		}
	}

}
