/*
 * Shows one outgoing image message in a chat list. The constructor looks up the retry icon,
 * avatar, progress bar and image view once. Each bind then maps the message's sending, failed or
 * successful state onto the retry and progress views, sizes the image box and loads the picture
 * into it. The source is chosen the same way for the bubble and for the full-screen preview: an
 * existing local file is used first, otherwise the message text is parsed as the image address.
 * Retry and avatar clicks are forwarded to mMessageItemCallback when it is set, and tapping the
 * image opens ThumbPreviewActivity.
 */
package com.ss.android.im.chat.vh;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bytedance.common.utility.UIUtils2;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Request;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.common.ThumbPreviewActivity;
import com.ss.android.im.R;
import com.ss.android.im.chat.model.MineImageChatMsg;
import com.ss.android.im.chat.util.PrivateLetterUtils;
import com.ss.android.im.richcontent.ImageCropUtil;
import com.ss.android.image.Image;
import com.ss.android.image.drawee.FrescoInitializer;
import com.ss.android.image.drawee.PicassoDraweeBuilder;

import java.io.File;

public class MineImgMsgVH extends ChatMsgVH<MineImageChatMsg> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private NightModeAsyncImageView avatar;
    private NightModeAsyncImageView imgContent;
    private View loading;
    private PopupWindow popWindow;
    private NightModeAsyncImageView retry;

    public MineImgMsgVH(View itemView) {
        super(itemView);
        // bindCommonView must run before refreshTheme, because refreshTheme dereferences retry and
        // avatar; reversing the order would throw a NullPointerException in the constructor.
        bindCommonView();
        refreshTheme();
        showNorBackground();
    }

    private void bindCommonView() {
        // When a patch is registered for this method, PatchProxy.accessDispatch runs it and the
        // body below is skipped; every method and listener in this class opens with the same
        // guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17207, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17207, new Class[0], Void.TYPE);
            return;
        }
        this.retry = (NightModeAsyncImageView) findViewById(R.id.retry_icon);
        this.retry.setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.retry));
        this.retry.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17214, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17214, new Class[]{View.class}, Void.TYPE);
                } else if (MineImgMsgVH.this.mMessageItemCallback != null) {
                    MineImgMsgVH.this.mMessageItemCallback.onResendMessage(MineImgMsgVH.this.getData());
                }
            }
        });
        this.avatar = (NightModeAsyncImageView) findViewById(R.id.avatar);
        // The avatar shows a plain placeholder colour until setAvatar supplies a real URI.
        this.avatar.setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.color.default_photo_color));
        this.avatar.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17215, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17215, new Class[]{View.class}, Void.TYPE);
                } else if (MineImgMsgVH.this.mMessageItemCallback != null) {
                    MineImgMsgVH.this.mMessageItemCallback.onAvatarClick(true);
                }
            }
        });
        this.loading = findViewById(R.id.progress_bar);
        this.imgContent = (NightModeAsyncImageView) findViewById(R.id.img_mine);
    }

    @Override
    public void setAvatar(Uri leaveRouteUri, Uri userId) {
        if (PatchProxy.isSupport(new Object[]{leaveRouteUri, userId}, this, changeQuickRedirect, false, 17208, new Class[]{Uri.class, Uri.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{leaveRouteUri, userId}, this, changeQuickRedirect, false, 17208, new Class[]{Uri.class, Uri.class}, Void.TYPE);
        } else if (leaveRouteUri != null) {
            this.avatar.setImageURI(leaveRouteUri);
        }
    }

    private void setStatusRetry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17209, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17209, new Class[0], Void.TYPE);
            return;
        }
        // The three status methods make sure retry and loading are never shown together.
        UIUtils2.setViewVisibility(this.retry, View.VISIBLE);
        UIUtils2.setViewVisibility(this.loading, View.GONE);
    }

    private void setStatusLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17210, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17210, new Class[0], Void.TYPE);
            return;
        }
        UIUtils2.setViewVisibility(this.retry, View.GONE);
        UIUtils2.setViewVisibility(this.loading, View.VISIBLE);
    }

    private void setStatusSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17211, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17211, new Class[0], Void.TYPE);
            return;
        }
        UIUtils2.setViewVisibility(this.retry, View.GONE);
        UIUtils2.setViewVisibility(this.loading, View.GONE);
    }

    @Override
    public void refreshTheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17212, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17212, new Class[0], Void.TYPE);
            return;
        }
        super.refreshTheme();
        this.retry.onNightModeChanged(this.isNightMode);
        this.avatar.onNightModeChanged(this.isNightMode);
        showNorBackground();
    }

    private void showNorBackground() {
    }

    @Override
    public void bind(final MineImageChatMsg data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 17213, new Class[]{MineImageChatMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 17213, new Class[]{MineImageChatMsg.class}, Void.TYPE);
            return;
        }
        super.bind(data);
        // States are tested in this order; a message in none of them only logs, so retry and
        // progress keep whatever visibility this recycled holder had from its previous bind.
        if (data.sending()) {
            setStatusLoading();
        } else if (data.failed()) {
            setStatusRetry();
        } else if (data.successful()) {
            setStatusSuccess();
        } else {
            PrivateLetterUtils.log("unknown data status");
        }
        // The width and height of the layout params returned here are reused below as the decode
        // size, so the requested bitmap matches the box the image is drawn in.
        ViewGroup.LayoutParams imgrLayoutParams = ImageCropUtil.cropImage(this.imgContent.getLayoutParams(), data.getWidth(), data.getHeight());
        this.imgContent.setLayoutParams(imgrLayoutParams);
        Uri uri = null;
        if (TextUtils.isEmpty(data.getLocalFilePath())) {
            uri = Uri.parse(data.getText());
        } else {
            File localPicFile = new File(data.getLocalFilePath());
            if (localPicFile.exists()) {
                uri = Uri.fromFile(localPicFile);
            } else {
                uri = Uri.parse(data.getText());
            }
        }
        // centerCrop together with resize fills the whole box and trims any overflow instead of
        // letterboxing.
        Request request = new Request.Builder(uri).centerCrop().resize(imgrLayoutParams.width, imgrLayoutParams.height).build();
        // The view's current controller is passed to the builder so it can be reused when this
        // holder is rebound to another message.
        DraweeController controller = ((PicassoDraweeBuilder) FrescoInitializer.getBuilder().setImageRequest(request).setOldController(this.imgContent.getController())).build();
        this.imgContent.setController(controller);
        RoundingParams teamIconRoundingParams = new RoundingParams();
        // Each of the four corners gets a 6dp radius converted to pixels for the device; at a
        // density of 2.0 that is 12px per corner.
        teamIconRoundingParams.setCornersRadii(UIUtils2.dip2Px(getContext(), 6.0f), UIUtils2.dip2Px(getContext(), 6.0f), UIUtils2.dip2Px(getContext(), 6.0f), UIUtils2.dip2Px(getContext(), 6.0f));
        // A fresh hierarchy is built on every bind, with rounded corners and a colour placeholder
        // that shows until the image has loaded.
        GenericDraweeHierarchy teamIconHierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources()).setRoundingParams(teamIconRoundingParams).setPlaceholderImage(getResources().getDrawable(R.color.ssxinheihui11)).build();
        this.imgContent.setHierarchy(teamIconHierarchy);
        // The listener is replaced on every bind and captures that bind's data, so a tap always
        // previews the message currently shown.
        this.imgContent.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17216, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17216, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Applies the same local-file-first rule as the bubble, but fills Image.local_uri
                // for an existing file and Image.url otherwise, so the preview opens the local
                // copy when there is one.
                Image image = new Image();
                if (TextUtils.isEmpty(data.getLocalFilePath())) {
                    image.url = data.getText();
                } else {
                    File localPicFile = new File(data.getLocalFilePath());
                    if (localPicFile.exists()) {
                        image.local_uri = Uri.fromFile(localPicFile).toString();
                    } else {
                        image.url = data.getText();
                    }
                }
                ThumbPreviewActivity.launch(MineImgMsgVH.this.itemView.getContext(), image);
            }
        });
    }
}
