/*
 * Shows one outgoing text message in a chat list. The constructor binds the retry icon, avatar,
 * progress bar and text view. bind maps the send state onto retry and progress visibility, then
 * hands the text to MessageUtil for URL linkification. A single ClickListener serves both the
 * retry and avatar views: it logs a "private_letter" event and then calls mMessageItemCallback. A
 * long press on the text logs an event and shows a copy menu; that popup is created on first use,
 * cached in popWindow, placed just above the text and centred over it. The holder itself receives
 * the menu clicks, copies the text to the clipboard and dismisses the popup.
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
import com.ss.android.im.chat.model.MineChatMsg;
import com.ss.android.im.chat.util.MessageUtil;
import com.ss.android.im.chat.util.PrivateLetterUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MineMsgVH extends ChatMsgVH<MineChatMsg> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private NightModeAsyncImageView avatar;
    /**
     * One instance is attached to both the retry and avatar views, so the handler branches on the
     * clicked view's id; any other id is ignored.
     */
    private ClickListener onClickListener = new ClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void doClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17230, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17230, new Class[]{View.class}, Void.TYPE);
            } else if (v.getId() == R.id.retry_icon) {
                MineMsgVH.this.onEvent("resent_msg");
                if (MineMsgVH.this.mMessageItemCallback != null) {
                    MineMsgVH.this.mMessageItemCallback.onResendMessage(MineMsgVH.this.getData());
                }
            } else if (v.getId() == R.id.avatar) {
                MineMsgVH.this.onEvent("user_picture");
                if (MineMsgVH.this.mMessageItemCallback != null) {
                    MineMsgVH.this.mMessageItemCallback.onAvatarClick(true);
                }
            }
        }
    };
    private View loading;
    private PopupWindow popWindow;
    private NightModeAsyncImageView retry;
    TextView textContent;

    public MineMsgVH(View itemView) {
        super(itemView);
        bindCommonView();
        // showNorBackground needs textContent, which bindCommonView assigns, so that call must
        // come after it.
        refreshTheme();
        showNorBackground();
    }

    final void onEvent(String dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 17217, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 17217, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Builds an extra object of the form {"dialog": value}, e.g. onEvent("press_msg") sends
        // {"dialog":"press_msg"} under category "private_letter" and label "dialog" with both
        // numeric values 0. A JSONException from put is logged and the event is not sent.
        JSONObject extra = new JSONObject();
        try {
            extra.put("dialog", dialog);
            EventLogger.onEvent(getContext(), "private_letter", "dialog", 0L, 0L, extra);
        } catch (JSONException e) {
            PrivateLetterUtils.log(e);
        }
    }

    private void bindCommonView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17218, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17218, new Class[0], Void.TYPE);
            return;
        }
        this.retry = (NightModeAsyncImageView) findViewById(R.id.retry_icon);
        this.retry.setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.retry));
        // retry and avatar share onClickListener, which tells them apart by view id.
        this.retry.setOnClickListener(this.onClickListener);
        this.avatar = (NightModeAsyncImageView) findViewById(R.id.avatar);
        this.avatar.setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.color.default_photo_color));
        this.avatar.setOnClickListener(this.onClickListener);
        this.loading = findViewById(R.id.progress_bar);
        this.textContent = (TextView) findViewById(R.id.text_content);
        this.textContent.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17231, new Class[]{View.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17231, new Class[]{View.class}, Boolean.TYPE)).booleanValue();
                }
                MineMsgVH.this.onEvent("press_msg");
                MineMsgVH.this.showPopupWindow();
                // Returning true marks the long press as consumed, so Android does not deliver a
                // normal click on the text after it.
                return true;
            }
        });
    }

    @Override
    public void refreshTheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17219, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17219, new Class[0], Void.TYPE);
            return;
        }
        super.refreshTheme();
        this.retry.onNightModeChanged(this.isNightMode);
        this.avatar.onNightModeChanged(this.isNightMode);
        showNorBackground();
    }

    final void showPopupWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17220, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17220, new Class[0], Void.TYPE);
            return;
        }
        // The popup is built only on the first long press and then cached in popWindow for later
        // presses on this holder; the report and block entries and their dividers are hidden in
        // the inflated layout.
        if (this.popWindow == null) {
            PopupWindow popUpWindow;
            PrivateLetterUtils.log("create black background pop up window");
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.message_item_view_long_click_view, null);
            UIUtils2.setViewVisibility(rootView.findViewById(R.id.report_item_divider), View.GONE);
            UIUtils2.setViewVisibility(rootView.findViewById(R.id.report_item), View.GONE);
            UIUtils2.setViewVisibility(rootView.findViewById(R.id.block_item_divider), View.GONE);
            UIUtils2.setViewVisibility(rootView.findViewById(R.id.block_item), View.GONE);
            // measure(0, 0) uses an unspecified measure spec, so the measured height read later is
            // the content's natural height, which is needed to place the popup above the text
            // before it has been laid out on screen.
            rootView.measure(0, 0);
            // Focusable, so the popup takes key input while shown.
            popUpWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Dismissing the popup by any path, whether a menu click, an outside touch or the back
            // key, restores the normal bubble background.
            popUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17232, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17232, new Class[0], Void.TYPE);
                    } else {
                        MineMsgVH.this.showNorBackground();
                    }
                }
            });
            // A transparent ColorDrawable is used, so only the inflated layout itself is visible.
            popUpWindow.setBackgroundDrawable(new ColorDrawable(0));
            // The holder's own onClick handles the menu items.
            rootView.findViewById(R.id.copy_item_content).setOnClickListener(this);
            rootView.findViewById(R.id.report_item).setOnClickListener(this);
            this.popWindow = popUpWindow;
        }
        int[] pos = new int[2];
        Rect rect = new Rect();
        // The popup is shown with no gravity at the text's visible top-left, lifted by the popup's
        // measured height so that its bottom edge meets the top of the text. For example, a text
        // top at y=500 and a popup height of 120 put the popup at y=380.
        this.textContent.getGlobalVisibleRect(rect);
        pos[0] = rect.left;
        pos[1] = rect.top;
        this.popWindow.showAtLocation(this.textContent, 0, pos[0], pos[1] - this.popWindow.getContentView().getMeasuredHeight());
        View contentView = this.popWindow.getContentView();
        // The arrow and the container are each centred over the text after the popup is shown,
        // using the current width of the text view.
        adjustPopViewLocation(contentView.findViewById(R.id.menu_arrow));
        adjustPopViewLocation(contentView.findViewById(R.id.menu_container));
    }

    private void adjustPopViewLocation(View menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, 17221, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, 17221, new Class[]{View.class}, Void.TYPE);
            return;
        }
        int i;
        // Example: with a text width of 300 and a menu width of 200 the left margin is 50. If the
        // menu is as wide as the text or wider, the margin is 0. A text view that has not been
        // laid out has width 0 and also gives margin 0. The menu's layout params must be
        // MarginLayoutParams, or the cast below throws.
        menu.measure(0, 0);
        int menuWidth = menu.getMeasuredWidth();
        int textWidth = this.textContent.getWidth();
        if (textWidth > menuWidth) {
            i = (textWidth - menuWidth) / 2;
        } else {
            i = 0;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) menu.getLayoutParams();
        lp.leftMargin = i;
        menu.setLayoutParams(lp);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17222, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17222, new Class[]{View.class}, Void.TYPE);
            return;
        }
        int id = v.getId();
        // Only the copy item does any work; the copied clip has a null label and holds the text
        // exactly as shown in textContent.
        if (id == R.id.copy_item_content) {
            PrivateLetterUtils.log("复制按钮被点击");
            ClipboardManager cbr = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cbr.setPrimaryClip(ClipData.newPlainText(null, this.textContent.getText().toString()));
        }
        // Every click routed here ends by dismissing the popup if it exists and is showing; the
        // null check covers clicks that arrive before any popup has been created.
        if (this.popWindow != null && this.popWindow.isShowing()) {
            this.popWindow.dismiss();
        }
    }

    final void showNorBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17223, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17223, new Class[0], Void.TYPE);
            return;
        }
        UIUtils2.setViewBackground(this.textContent, R.drawable.bg_im_my_text);
    }

    private void showPressBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17224, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17224, new Class[0], Void.TYPE);
            return;
        }
        int backgroundId;
        // The pressed background depends on night mode, whereas showNorBackground always uses the
        // same drawable.
        if (this.isNightMode) {
            backgroundId = R.drawable.night_me_pre;
        } else {
            backgroundId = R.drawable.day_me_pre;
        }
        UIUtils2.setViewBackground(this.textContent, backgroundId);
    }

    @Override
    public void setAvatar(Uri leaveRouteUri, Uri userId) {
        if (PatchProxy.isSupport(new Object[]{leaveRouteUri, userId}, this, changeQuickRedirect, false, 17225, new Class[]{Uri.class, Uri.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{leaveRouteUri, userId}, this, changeQuickRedirect, false, 17225, new Class[]{Uri.class, Uri.class}, Void.TYPE);
        } else if (leaveRouteUri != null) {
            this.avatar.setImageURI(leaveRouteUri);
        }
    }

    private void setStatusRetry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17226, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17226, new Class[0], Void.TYPE);
            return;
        }
        UIUtils2.setViewVisibility(this.retry, View.VISIBLE);
        UIUtils2.setViewVisibility(this.loading, View.GONE);
    }

    private void setStatusLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17227, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17227, new Class[0], Void.TYPE);
            return;
        }
        UIUtils2.setViewVisibility(this.retry, View.GONE);
        UIUtils2.setViewVisibility(this.loading, View.VISIBLE);
    }

    private void setStatusSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17228, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17228, new Class[0], Void.TYPE);
            return;
        }
        UIUtils2.setViewVisibility(this.retry, View.GONE);
        UIUtils2.setViewVisibility(this.loading, View.GONE);
    }

    @Override
    public void bind(MineChatMsg data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 17229, new Class[]{MineChatMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 17229, new Class[]{MineChatMsg.class}, Void.TYPE);
            return;
        }
        super.bind(data);
        // As in the image holder, a message in none of the three states only logs, so the retry
        // and progress visibility from this holder's previous bind is left as it was.
        if (data.sending()) {
            setStatusLoading();
        } else if (data.failed()) {
            setStatusRetry();
        } else if (data.successful()) {
            setStatusSuccess();
        } else {
            PrivateLetterUtils.log("unknown data status");
        }
        // Null or empty text is normalised to "", and linkification is skipped in that case.
        String text = "";
        if (!TextUtils.isEmpty(data.getText())) {
            text = data.getText();
        }
        if (!TextUtils.isEmpty(text)) {
            // This call is the only place in the shown code where the message text reaches
            // textContent.
            MessageUtil.linkifyWebUrl(this.textContent, text);
        }
    }
}
