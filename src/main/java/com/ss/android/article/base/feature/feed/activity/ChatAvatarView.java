/*
 * Shows a chat user's avatar image. bindUser looks the user up in the LettersIndexer cache and
 * picks one of three images: the network avatar, a gender-based bundled drawable or the default
 * one. setAvatarUrl instead loads a given URL directly. While attached to a window the view is
 * registered as an indexer listener, and update callbacks for the bound id call bindUser again so
 * the image follows changes to the user's data.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.bytedance.common.utility.StringUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.model.UserModel;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.R;

import java.util.List;

public class ChatAvatarView extends NightModeAsyncImageView implements LettersIndexer.UpdateLettersUserListener {

    public static ChangeQuickRedirect redirectTarget;
    /**
     * Cleared on each bind; updateSingleUser rebinds only while it is false.
     */
    private boolean avatarDefaulted = false;
    /**
     * Id of the bound user, 0 before any bind; both update callbacks compare against it.
     */
    private long userId = 0;

    public ChatAvatarView(Context context) {
        super(context);
    }

    public ChatAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChatAvatarView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    /**
     * Loads the URL as is, without an indexer lookup and without changing userId.
     */
    public void setAvatarUrl(String avatarUrl) {
        // A PatchProxy redirect for this method runs accessDispatch instead, then returns.
        if (PatchProxy.isSupport(new Object[]{avatarUrl}, this, redirectTarget, false, 9862, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{avatarUrl}, this, redirectTarget, false, 9862, new Class[]{String.class}, Void.TYPE);
            return;
        }
        setUrl(avatarUrl);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 9864, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 9864, new Class[0], Void.TYPE);
            return;
        }
        super.onAttachedToWindow();
        // Registered only while attached; the matching unregister in onDetachedFromWindow stops
        // callbacks to a view that has left the window.
        LettersIndexer.inst(getContext()).registerUpdateLettersUserListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 9865, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 9865, new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        LettersIndexer.inst(getContext()).unregisterUpdateLettersUserListener(this);
    }

    public void bindUser(long userId) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId)}, this, redirectTarget, false, 9866, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId)}, this, redirectTarget, false, 9866, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        avatarDefaulted = false;
        this.userId = userId;
        UserModel model = LettersIndexer.inst(getContext()).query(this.userId);
        // The placeholder background is set on every bind, behind whichever image follows.
        setBackgroundResource(R.drawable.bg_anonymous_avatar_default);
        if (model != null) {
            if (StringUtils.isEmpty(model.getAvatarUrl())) {
                // An empty gender first shows the default avatar; parsing then fails, g stays 0
                // and the default is set again below.
                if (StringUtils.isEmpty(model.getGender())) {
                    setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.ic_default_avatar_42));
                }
                int g = 0;
                // A null or non-numeric gender throws here and is ignored, leaving g at 0.
                try {
                    g = Integer.parseInt(model.getGender());
                } catch (Exception e) {
                }
                // Gender "2" gives the girl head, "1" gives the boy head, and any other value
                // gives the default avatar. Each branch returns, so the network path below is
                // skipped.
                if (g == 2) {
                    setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.ic_headgirl_42));
                    return;
                } else if (g == 1) {
                    setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.ic_headboy_42));
                    return;
                } else {
                    setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.ic_default_avatar_42));
                    return;
                }
            }
            // Reached only with a non-empty avatar URL; the image is center-cropped to fill the
            // view.
            setUrl(model.getAvatarUrl());
            setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            return;
        }
        // No cached user, so the default avatar is shown.
        setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.ic_default_avatar_42));
    }

    @Override
    public void updateSingleUser(long userId) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId)}, this, redirectTarget, false, 9868, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId)}, this, redirectTarget, false, 9868, new Class[]{Long.TYPE}, Void.TYPE);
        } else if (userId == this.userId && !this.avatarDefaulted) {
            bindUser(userId);
        }
    }

    @Override
    public void updateMuiltUsers(List<UserModel> users) {
        if (PatchProxy.isSupport(new Object[]{users}, this, redirectTarget, false, 9869, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{users}, this, redirectTarget, false, 9869, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Stops at the first entry with the bound id. bindUser then queries the indexer again
        // rather than using the list entry, and avatarDefaulted is not checked here.
        for (UserModel model : users) {
            if (model.getUserId() == this.userId) {
                bindUser(userId);
                return;
            }
        }
    }
}
