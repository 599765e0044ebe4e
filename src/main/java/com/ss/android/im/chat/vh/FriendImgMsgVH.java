/*
 * Shows an image message received from a friend as an avatar beside a picture with rounded
 * corners. The constructor looks up both views and applies the theme. For each message, bind sizes
 * the picture from the message's width and height, loads the URL carried in the message text
 * through a Picasso-backed Drawee controller, and sets a tap that opens a full preview. Avatar
 * taps are passed to mMessageItemCallback. Each method hands the call to PatchProxy when a
 * redirect exists for its id, as in the text holder.
 */
package com.ss.android.im.chat.vh;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.UIUtils2;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Request;
import com.ss.android.account.util.ClickListener;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.common.ThumbPreviewActivity;
import com.ss.android.im.R;
import com.ss.android.im.chat.model.FriendImageChatMsg;
import com.ss.android.im.richcontent.ImageCropUtil;
import com.ss.android.image.Image;
import com.ss.android.image.drawee.FrescoInitializer;
import com.ss.android.image.drawee.PicassoDraweeBuilder;

public class FriendImgMsgVH extends ChatMsgVH<FriendImageChatMsg>{
	public static ChangeQuickRedirect changeQuickRedirect;
	private NightModeAsyncImageView avatar;
	private NightModeAsyncImageView imgContent;

	@Override
	public void bind(final FriendImageChatMsg friendImageChatMsg){
		if (PatchProxy.isSupport(new Object[]{friendImageChatMsg}, this, changeQuickRedirect, false, 17189, new Class[]{FriendImageChatMsg.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{friendImageChatMsg}, this, changeQuickRedirect, false, 17189, new Class[]{FriendImageChatMsg.class}, Void.TYPE);
			return;
		}
		super.bind(friendImageChatMsg);
		// ImageCropUtil.cropImage turns the view's current params and the message's dimensions
		// into new params. The request below is resized to the same width and height, so the
		// decoded image matches the view.
		ViewGroup.LayoutParams layoutParams = ImageCropUtil.cropImage(this.imgContent.getLayoutParams(), friendImageChatMsg.getWidth(), friendImageChatMsg.getHeight());
		this.imgContent.setLayoutParams(layoutParams);
		// Passing the view's current controller as the old one lets the Drawee reuse it when a
		// recycled holder binds a new message.
		DraweeController controller = ((PicassoDraweeBuilder) ((PicassoDraweeBuilder) FrescoInitializer.getBuilder().setImageRequest(new Request.Builder(Uri.parse(friendImageChatMsg.getText())).centerCrop().resize(layoutParams.width, layoutParams.height).build())).setOldController(this.imgContent.getController())).build();
		this.imgContent.setController(controller);
		RoundingParams roundingParams = new RoundingParams();
		// All four corners get the same 6dp radius, converted to pixels for this screen.
		roundingParams.setCornersRadii(UIUtils2.dip2Px(getContext(), 6.0f), UIUtils2.dip2Px(getContext(), 6.0f), UIUtils2.dip2Px(getContext(), 6.0f), UIUtils2.dip2Px(getContext(), 6.0f));
		// The hierarchy is rebuilt on each bind, with the ssxinheihui11 colour as the placeholder
		// until the image arrives.
		GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources()).setRoundingParams(roundingParams).setPlaceholderImage(getResources().getDrawable(R.color.ssxinheihui11)).build();
		this.imgContent.setHierarchy(hierarchy);
		// The tap listener is replaced on every bind, so it always refers to the message bound
		// last; the final parameter lets it capture that message.
		this.imgContent.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View view){
				if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17191, new Class[]{View.class}, Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17191, new Class[]{View.class}, Void.TYPE);
					return;
				}
				Image image = new Image();
				// The message text serves as the image URL here, just as in the load request
				// above.
				image.url = friendImageChatMsg.getText();
				ThumbPreviewActivity.start(itemView.getContext(), image);
			}
		});
	}

	/**
	 * bindCommonView must run before refreshTheme, because refreshTheme reads avatar.
	 */
	public FriendImgMsgVH(View view){
		super(view);
		bindCommonView();
		refreshTheme();
	}

	private void bindCommonView(){
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17186, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17186, new Class[0], Void.TYPE);
			return;
		}
		this.avatar = (NightModeAsyncImageView) findViewById(R.id.avatar);
		this.avatar.setImageURI(Uri.parse("res://" + this.getContext().getPackageName() + "/" + R.color.default_photo_color));
		this.avatar.setOnClickListener(new ClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;
			@Override
			public void doClick(View view){
				if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17190, new Class[]{View.class}, Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17190, new Class[]{View.class}, Void.TYPE);
				} else if (mMessageItemCallback != null) {
					mMessageItemCallback.onAvatarClick(false);
				}
			}
		});
		// imgContent is only looked up here; its size, image, rounding and tap are all set in
		// bind.
		this.imgContent = (NightModeAsyncImageView) findViewById(R.id.img_friend);
	}

	@Override
	public void refreshTheme(){
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17187, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17187, new Class[0], Void.TYPE);
			return;
		}
		super.refreshTheme();
		// Only the avatar follows night mode; the picture's placeholder is set in bind.
		this.avatar.setNightMode(this.isNightMode);
	}

	@Override
	public void setAvatar(Uri uri, Uri uri2){
		if (PatchProxy.isSupport(new Object[]{uri, uri2}, this, changeQuickRedirect, false, 17188, new Class[]{Uri.class, Uri.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{uri, uri2}, this, changeQuickRedirect, false, 17188, new Class[]{Uri.class, Uri.class}, Void.TYPE);
		} else if (uri2 != null) {
			this.avatar.setImageURI(uri2);
		}
	}
}
