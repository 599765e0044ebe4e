/*
 * Finds the views of a SysChatMsgNewDongTaiVH inside the source view, stores them in the holder's
 * fields, and attaches three click listeners that call the holder's clickGotoProfile,
 * clickGotoDongtaiDetail and tryfetchDongtaiBean. All lookups happen in the constructor, so the
 * holder's fields are usable as soon as the constructor returns. A missing id or a view of the
 * wrong class makes Utils throw, and the quoted text names the field involved. The three clickable
 * views are kept here so unbind can detach their listeners, and a second unbind throws.
 */
package com.ss.android.im.chat.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.feature.feed.activity.ChatAvatarView;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.im.R;

public class SysChatMsgNewDongTaiVH_ViewBinding implements Unbinder {
    /**
     * When PatchProxy reports a replacement registered here for a method, that method passes its
     * arguments to the replacement and returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SysChatMsgNewDongTaiVH target;
    /**
     * Kept only so unbind can remove the listener from text_profile; the next two fields serve the
     * same purpose for their views.
     */
    private View textProfileView;
    private View contentContainerView;
    private View errorBtnView;

    @UiThread
    public SysChatMsgNewDongTaiVH_ViewBinding(SysChatMsgNewDongTaiVH target, View source) {
        this.target = target;
        target.mChatAvatarView = Utils.findRequiredViewAsType(source, R.id.user_avatar_view, "field 'mChatAvatarView'", ChatAvatarView.class);
        target.mTextContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTextContent'", TextView.class);
        View view;
        // text_profile is fetched once as a plain View because the same object becomes both the
        // TextView field and the click target.
        view = Utils.findRequiredView(source, R.id.text_profile, "field 'mTextProfile' and method 'clickGotoProfile'");
        target.mTextProfile = Utils.castView(view, R.id.text_profile, "field 'mTextProfile'", TextView.class);
        this.textProfileView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, so a double tap
        // does not open the profile twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // If a patch takes the click, the holder's clickGotoProfile is not called.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16875, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16875, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.clickGotoProfile(v);
            }
        });
        // These views are stored without a cast, so any View subclass in the layout is accepted
        // for them.
        target.mImageContainer = Utils.findRequiredView(source, R.id.image_container, "field 'mImageContainer'");
        target.mImage0 = Utils.findRequiredViewAsType(source, R.id.img_0, "field 'mImage0'", NightModeAsyncImageView.class);
        target.mImage1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'mImage1'", NightModeAsyncImageView.class);
        target.mImage2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'mImage2'", NightModeAsyncImageView.class);
        target.mPlayIcon = Utils.findRequiredView(source, R.id.cover_play_icon, "field 'mPlayIcon'");
        target.mLoadingView = Utils.findRequiredView(source, R.id.loading_icon, "field 'mLoadingView'");
        // content_container serves as both the mContentContainer field and the view whose clicks
        // call clickGotoDongtaiDetail.
        view = Utils.findRequiredView(source, R.id.content_container, "field 'mContentContainer' and method 'clickGotoDongtaiDetail'");
        target.mContentContainer = view;
        this.contentContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16876, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16876, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.clickGotoDongtaiDetail(v);
            }
        });
        // Clicks on error_btn call tryfetchDongtaiBean on the holder.
        view = Utils.findRequiredView(source, R.id.error_btn, "field 'mErrorBtn' and method 'tryfetchDongtaiBean'");
        target.mErrorBtn = view;
        this.errorBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16877, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16877, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.tryfetchDongtaiBean(v);
            }
        });
        target.mTextRemind = Utils.findRequiredViewAsType(source, R.id.dongtai_remind, "field 'mTextRemind'", TextView.class);
    }

    /**
     * Clears every view field on the holder and detaches the three listeners, so the views no
     * longer call into this holder.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16874, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16874, new Class[0], Void.TYPE);
            return;
        }
        SysChatMsgNewDongTaiVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is nulled before the fields, so a repeated call reaches the
            // IllegalStateException instead of clearing them again.
            this.target = null;
            target.mChatAvatarView = null;
            target.mTextContent = null;
            target.mTextProfile = null;
            target.mImageContainer = null;
            target.mImage0 = null;
            target.mImage1 = null;
            target.mImage2 = null;
            target.mPlayIcon = null;
            target.mLoadingView = null;
            target.mContentContainer = null;
            target.mErrorBtn = null;
            target.mTextRemind = null;
            // The listener must be removed before the reference is dropped; otherwise the view
            // would keep calling the old holder.
            this.textProfileView.setOnClickListener(null);
            this.textProfileView = null;
            this.contentContainerView.setOnClickListener(null);
            this.contentContainerView = null;
            this.errorBtnView.setOnClickListener(null);
            this.errorBtnView = null;
            return;
        }
    }
}
