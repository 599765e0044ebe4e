/*
 * Shows a text message received from a friend in the chat list as an avatar beside a text bubble.
 * The constructor looks up the views once and applies the theme, and bind fills the bubble for
 * each message. A long press on the bubble logs an event and opens a cached popup menu above it;
 * the copy item puts the text on the clipboard, and closing the menu restores the normal bubble
 * background. Avatar taps are logged and passed to mMessageItemCallback. Every method first asks
 * PatchProxy whether a redirect exists for its numeric id; if one does, it dispatches there and
 * skips its own body.
 */
package com.ss.android.im.chat.vh;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.util.ClickListener;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.common.util.EventLogger;
import com.ss.android.im.R;
import com.ss.android.im.chat.model.FriendChatMsg;
import com.ss.android.im.chat.util.MessageUtil;
import com.ss.android.im.chat.util.PrivateLetterUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendChatMsgVH extends ChatMsgVH<FriendChatMsg> implements View.OnClickListener{
	
	/**
	 * Shared by all instances and by the redirect checks at the top of each method; while it holds
	 * no redirect for a method's id, that method runs its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;  
	private NightModeAsyncImageView avatar;
	TextView textContent;
	/**
	 * Built on the first long press and kept, so later presses reuse the same window, layout and
	 * listeners.
	 */
	private PopupWindow popWindow;


	/**
	 * bindCommonView must run first, because refreshTheme and showNorBackground read avatar and
	 * textContent, which it looks up.
	 */
	public FriendChatMsgVH(View itemView) {
		super(itemView);
		bindCommonView();
		refreshTheme();
		showNorBackground();
	}

	/**
	 * Sends a private_letter event tagged pop_menu, with {"pop_menu": action} as extra data; if
	 * building the JSON fails, the error is logged and no event is sent.
	 */
	private void onPopEvent(String action){
		if (PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, false, 17151, new Class[]{String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, false, 17151, new Class[]{String.class}, Void.TYPE);
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("pop_menu", action);
			EventLogger.onEvent(this.getContext(), "private_letter", "pop_menu", 0L, 0L, jsonObject);
		} catch (JSONException e) {
			PrivateLetterUtils.log(e);
		}
	}

	/**
	 * Same as onPopEvent but under the dialog key; it is used for the long press and for avatar
	 * taps.
	 */
	final void onEvent(String action){
		if (PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, false, 17152, new Class[]{String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, false, 17152, new Class[]{String.class}, Void.TYPE);
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("dialog", action);
			EventLogger.onEvent(this.getContext(), "private_letter", "dialog", 0L, 0L, jsonObject);
		} catch (JSONException e) {
			PrivateLetterUtils.log(e);
		}
	}

	private void bindCommonView(){
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17153, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17153, new Class[0], Void.TYPE);
			return;
		}
		avatar = (NightModeAsyncImageView) findViewById(R.id.avatar);
		// This resource URI shows the default photo colour until setAvatar supplies a real
		// picture.
		avatar.setImageURI(Uri.parse("res://" + this.getContext().getPackageName() + "/" + R.color.default_photo_color));
		// onClickListener is a field initializer, so it is already set when the constructor body
		// reaches this call.
		avatar.setOnClickListener(onClickListener);
		textContent = (TextView) findViewById(R.id.text_content);
		textContent.setOnLongClickListener(new View.OnLongClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public boolean onLongClick(View view) {
				if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17163, new Class[]{View.class}, Boolean.TYPE)) {
					return ((Boolean) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17163, new Class[]{View.class}, Boolean.TYPE)).booleanValue();
				}
				onEvent("press_msg");
				showPopupWindow();
				// Returning true consumes the long press, so the bubble does not also treat it as
				// a click.
				return true;
			}
		});
	}

	@Override
	public void refreshTheme(){
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17154, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17154, new Class[0], Void.TYPE);
			return;
		}
		super.refreshTheme();
		avatar.setNightMode(isNightMode);
		// Resets the bubble to its normal drawable under the new theme.
		showNorBackground();
	}

	final void showPopupWindow(){
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17155, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17155, new Class[0], Void.TYPE);
			return;
		}
		// The window is only built when none exists; every press after the first skips straight to
		// positioning.
		if (this.popWindow == null) {
			PrivateLetterUtils.log("create black background pop up window");
			View rootView = LayoutInflater.from(getContext()).inflate(R.layout.message_item_view_long_click_view, null);
			// Only the copy entry is offered for messages from a friend
			UIUtils2.setViewVisibility(rootView.findViewById(R.id.report_item_divider), View.GONE);
			UIUtils2.setViewVisibility(rootView.findViewById(R.id.report_item), View.GONE);
			UIUtils2.setViewVisibility(rootView.findViewById(R.id.block_item_divider), View.GONE);
			UIUtils2.setViewVisibility(rootView.findViewById(R.id.block_item), View.GONE);
			// Measuring with zero specs (unspecified) gives the menu its natural size before it is
			// attached; the show call below needs that height to put the window above the bubble.
			rootView.measure(0, 0);
			// Focusable, so the back key closes it.
			PopupWindow popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onDismiss() {
					if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17164, new Class[0], Void.TYPE)) {
						PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17164, new Class[0], Void.TYPE);
						return;
					}
					// Closing the menu in any way, including the back key or a menu click, puts
					// the bubble's normal background back.
					showNorBackground();
				}
			});
			// A transparent drawable becomes the window background, so only the inflated menu is
			// visible.
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			// All three items send their clicks to this holder's onClick, which tells them apart
			// by view id.
			rootView.findViewById(R.id.copy_item_content).setOnClickListener(this);
			rootView.findViewById(R.id.report_item).setOnClickListener(this);
			rootView.findViewById(R.id.block_item).setOnClickListener(this);
			this.popWindow = popupWindow;
		}
		// The bubble's visible top-left on screen is the anchor for the menu.
		int[] iArr = new int[2];
		Rect rect = new Rect();
		this.textContent.getGlobalVisibleRect(rect);
		iArr[0] = rect.left;
		iArr[1] = rect.top;
		// Gravity 0 makes x and y absolute screen coordinates; y is raised by the menu's measured
		// height so the menu sits on the bubble's top edge. For example, top 500 and height 80
		// give y 420.
		this.popWindow.showAtLocation(this.textContent, 0, iArr[0], iArr[1] - this.popWindow.getContentView().getMeasuredHeight());
		View contentView = this.popWindow.getContentView();
		// Arrow and container are recentred after every show, because the reused window may sit
		// over bubbles of different widths.
		adjustPopViewLocation(contentView.findViewById(R.id.menu_arrow));
		adjustPopViewLocation(contentView.findViewById(R.id.menu_container));
	}

	// Centers the given view horizontally over the text bubble when the bubble is wider
	private void adjustPopViewLocation(View view){
		if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17156, new Class[]{View.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17156, new Class[]{View.class}, Void.TYPE);
			return;
		}
		// The view is measured again so its unspecified width is up to date before it is compared
		// with the bubble.
		view.measure(0, 0);
		int measuredWidth = view.getMeasuredWidth();
		int width = this.textContent.getWidth();
		int i = 0;
		// When the bubble is 300 wide and the view 120, the left margin is (300 - 120) / 2 = 90.
		// When the bubble is no wider than the view, the margin stays 0 and the view is
		// left-aligned.
		if (width > measuredWidth) {
			i = ((width - measuredWidth) / 2);
		}
		// The view's parent must give it MarginLayoutParams, or this cast throws
		// ClassCastException.
		ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		marginLayoutParams.leftMargin = i;
		view.setLayoutParams(marginLayoutParams);
	}

	@Override
	public void onClick(View v){
		if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17157, new Class[]{View.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17157, new Class[]{View.class}, Void.TYPE);
			return;
		}
		int id = v.getId();
		if (id == R.id.copy_item_content) {
			// Copy puts the bubble's current text on the clipboard as a plain-text clip with no
			// label.
			PrivateLetterUtils.log("复制按钮被点击");
			((ClipboardManager) this.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, this.textContent.getText().toString()));
		} else if (id == R.id.report_item) {
			PrivateLetterUtils.log("举报按钮被点击");
			onPopEvent("report");
			// The callback may be unset; report passes 0L along with the bubble text.
			if (this.mMessageItemCallback != null) {
				this.mMessageItemCallback.onReportClick(0L, this.textContent.getText().toString());
			}
		} else if (id == R.id.block_item) {
			PrivateLetterUtils.log("拉黑按钮被点击");
			onPopEvent("block");
			if (this.mMessageItemCallback != null) {
				this.mMessageItemCallback.onBlock();
			}
		}
		// Every click, including an unrecognised id, ends by closing the menu if it is showing.
		if (this.popWindow != null && this.popWindow.isShowing()) {
			this.popWindow.dismiss();
		}
	}

	/**
	 * Uses the same friend-bubble drawable in day and night mode.
	 */
	final void showNorBackground(){
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17158, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17158, new Class[0], Void.TYPE);
			return;
		}
		UIUtils2.setViewBackground(this.textContent, R.drawable.bg_im_friend_text);
	}

	/**
	 * Chooses the night or day pressed drawable from isNightMode.
	 */
	private void showPressBackground(){
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17159, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17159, new Class[0], Void.TYPE);
		} else if (this.isNightMode) {
			UIUtils2.setViewBackground(this.textContent, R.drawable.night_other_pre);
		} else {
			UIUtils2.setViewBackground(this.textContent, R.drawable.day_other_pre);
		}
	}

	/**
	 * Only the second URI is applied; when it is null, the avatar keeps its current image, such as
	 * the placeholder.
	 */
	@Override
	public void setAvatar(Uri uri, Uri uri2){
		if (PatchProxy.isSupport(new Object[]{uri, uri2}, this, changeQuickRedirect, false, 17160, new Class[]{Uri.class, Uri.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{uri, uri2}, this, changeQuickRedirect, false, 17160, new Class[]{Uri.class, Uri.class}, Void.TYPE);
		} else if (uri2 != null) {
			this.avatar.setImageURI(uri2);
		}
	}

	@Override
	public void bind(FriendChatMsg friendChatMsg){
		if (PatchProxy.isSupport(new Object[]{friendChatMsg}, this, changeQuickRedirect, false, 17161, new Class[]{FriendChatMsg.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{friendChatMsg}, this, changeQuickRedirect, false, 17161, new Class[]{FriendChatMsg.class}, Void.TYPE);
			return;
		}
		super.bind(friendChatMsg);
		// Null or empty text becomes "" and is set directly, so a recycled holder drops the
		// previous message's text. Non-empty text is handed to MessageUtil.linkifyWebUrl together
		// with the view.
		String text = !TextUtils.isEmpty(friendChatMsg.getText()) ? friendChatMsg.getText() : "";
		if (!TextUtils.isEmpty(text)) {
			MessageUtil.linkifyWebUrl(this.textContent, text);
		} else {
			this.textContent.setText(text);
		}
	}

	/**
	 * Only a click whose view id is avatar is acted on; other ids fall through with no effect.
	 */
	private ClickListener onClickListener = new ClickListener() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void doClick(View view){
			if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17162, new Class[]{View.class}, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17162, new Class[]{View.class}, Void.TYPE);
			} else if (view.getId() == R.id.avatar) {
				onEvent("user_picture");
				if (mMessageItemCallback != null) {
					// The false argument marks the avatar as the friend's and not the user's own.
					mMessageItemCallback.onAvatarClick(false);
				}
			}
		}
	};

}
