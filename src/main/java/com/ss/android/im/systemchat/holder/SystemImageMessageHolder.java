/*
 * Binds an image-only system message. The avatar and time label are filled directly, while the
 * picture loads through a drawee controller built by FrescoInitializer.getBuilder(). That
 * controller's listener resizes the image view once the bitmap arrives. The row is set to wrap its
 * content so its size follows the image view. The same previous-message time rule as the other
 * holders decides whether the timestamp shows, and no click handling is attached here.
 */
package com.ss.android.im.systemchat.holder;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils2;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.R;
import com.ss.android.im.systemchat.SystemMessageBean;
import com.ss.android.im.util.DateUtil;
import com.ss.android.image.AsyncImageView;
import com.ss.android.image.drawee.FrescoInitializer;
import com.ss.android.image.drawee.PicassoDraweeBuilder;

public class SystemImageMessageHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    AsyncImageView mIvHead;
    AsyncImageView mIvImage;
    TextView mTvTime;

    public SystemImageMessageHolder(View view) {
        super(view);
        this.mIvHead = view.findViewById(R.id.im_system_item_head);
        this.mIvImage = view.findViewById(R.id.im_system_item_image);
        this.mTvTime = view.findViewById(R.id.im_system_item_time);
    }

    public void bindData(final SystemMessageBean bean, SystemMessageBean preBean) {
        // Robust patch gate; when it reports support, the patched body runs and nothing below
        // executes.
        if (PatchProxy.isSupport(new Object[]{bean, preBean}, this, changeQuickRedirect, false, 17477, new Class[]{SystemMessageBean.class, SystemMessageBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bean, preBean}, this, changeQuickRedirect, false, 17477, new Class[]{SystemMessageBean.class, SystemMessageBean.class}, Void.TYPE);
            return;
        }
        this.mIvHead.setUrl(bean.getAvatar_url());
        ViewGroup.LayoutParams lps = this.itemView.getLayoutParams();
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both dimensions; the existing params
        // object is changed in place.
        lps.height = -2;
        lps.width = -2;
        // The time label shows for the first row and whenever this message is 300000 or more after
        // the previous one; otherwise it is gone.
        if (preBean == null) {
            this.mTvTime.setText(DateUtil.formatChatTime(bean.getTimeMillis()));
            this.mTvTime.setVisibility(View.VISIBLE);
        } else if (bean.getTimeMillis() - preBean.getTimeMillis() < 300000) {
            this.mTvTime.setVisibility(View.GONE);
        } else {
            this.mTvTime.setText(DateUtil.formatChatTime(bean.getTimeMillis()));
            this.mTvTime.setVisibility(View.VISIBLE);
        }
        // Captured once so the asynchronous callback can edit and re-apply this same params object
        // after the image loads.
        final ViewGroup.LayoutParams tempLps = this.mIvImage.getLayoutParams();
        // Resizes the image view to the loaded bitmap, scaled down to at most 249dp on its longer side
        DraweeController ddc = ((PicassoDraweeBuilder) FrescoInitializer.getBuilder().setControllerListener((ControllerListener<? super Drawable>) (ControllerListener) new BaseControllerListener<BitmapDrawable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFinalImageSet(String id, @Nullable BitmapDrawable imageInfo, @Nullable Animatable animatable) {
                if (PatchProxy.isSupport(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 17478, new Class[]{String.class, BitmapDrawable.class, Animatable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 17478, new Class[]{String.class, BitmapDrawable.class, Animatable.class}, Void.TYPE);
                } else if (imageInfo != null) {
                    int height = imageInfo.getIntrinsicHeight();
                    int width = imageInfo.getIntrinsicWidth();
                    // Scaling keeps the aspect ratio using integer division. For example, at
                    // density 2 maxSide is 498px, so a 1000x500 bitmap becomes 498x249, while a
                    // 400x300 bitmap keeps its own size.
                    int longerSide = height > width ? height : width;
                    int maxSide = (int) UIUtils2.dip2Px(SystemImageMessageHolder.this.itemView.getContext(), 249.0f);
                    if (longerSide > maxSide) {
                        if (height == longerSide) {
                            int h2 = maxSide;
                            width = (maxSide * width) / height;
                            height = h2;
                        } else {
                            height = (maxSide * height) / width;
                            width = maxSide;
                        }
                    }
                    tempLps.width = width;
                    tempLps.height = height;
                    // setLayoutParams makes the view lay out again at the new size; changing the
                    // fields alone would not request a layout pass.
                    SystemImageMessageHolder.this.mIvImage.setLayoutParams(tempLps);
                }
            }
        })).setUri(Uri.parse(bean.getImage_url())).build();
        // Setting the controller starts the load from the bean's image URL; the resize happens
        // later, in onFinalImageSet.
        this.mIvImage.setController(ddc);
    }
}
