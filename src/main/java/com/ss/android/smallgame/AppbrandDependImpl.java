/*
 * Host-side AppbrandDependProvider for the mini-app runtime. It supplies the native module
 * package, shows a share panel over the current top activity, and performs shares through
 * GameShareHelper. The static onShareItemClicked and onShareDialogCancelled pass a chosen channel
 * or a cancel on to the mini-app's listener, skipping a null listener. doShare turns the chosen
 * channel key into a ShareAction with toShareAction before sharing.
 */
package com.ss.android.smallgame;

import android.app.Activity;
import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.common.module.AppbrandDependProvider;
import com.ss.android.article.common.share.helper.GameShareHelper;
import com.ss.android.article.share.entity.ShareAction;
import com.ss.android.common.app.ActivityTracker;
import com.ss.android.smallgame.dialog.ShareDialog;
import com.ss.android.smallgame.game.LoginClientModule;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.AppbrandPackage;
import com.tt.miniapphost.entity.TmaShareContent;
import com.tt.miniapphost.host.IHostDepend;
import com.tt.miniapphost.host.OnShareDialogEventListener;

import java.util.ArrayList;
import java.util.List;

public class AppbrandDependImpl implements AppbrandDependProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public AppbrandPackage createAppbrandPackage() {
        // Returns the shared singleton package instead of creating one per call.
        return AppbrandNativeModulePackage.INSTANCE;
    }

    /**
     * Each call returns a new raw list holding one LoginClientModule bound to the given context.
     */
    static final List createLoginModules(AppbrandContext mainContext) {
        List modules = new ArrayList();
        modules.add(new LoginClientModule(mainContext));
        return modules;
    }

    @Override
    public void showShareDialog(OnShareDialogEventListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 20247, new Class[]{OnShareDialogEventListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 20247, new Class[]{OnShareDialogEventListener.class}, Void.TYPE);
            return;
        }
        // With no tracked top activity nothing is shown, so the listener gets neither a click nor
        // a cancel.
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            ShareDialog dialog = new ShareDialog(activity);
            // Selection and cancel callbacks both wrap the mini-app's listener, which may be null.
            dialog.setListener(new ShareDialogSelectListener(listener));
            dialog.setOnCancelListener(new ShareDialogCancelListener(listener));
            // Opens in plain share mode, not invite mode, with the share count starting at zero.
            dialog.setInviteMode(false);
            dialog.setShareCount(0);
            dialog.show();
        }
    }

    static final void onShareItemClicked(OnShareDialogEventListener listener, String channel) {
        if (listener != null) {
            listener.onItemClick(channel);
        }
    }

    /**
     * The dialog argument is not read; only the listener matters.
     */
    static final void onShareDialogCancelled(OnShareDialogEventListener listener, DialogInterface dialog) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void doShare(Activity activity, TmaShareContent shareContent, IHostDepend.ShareCallback shareCallback) {
        if (PatchProxy.isSupport(new Object[]{activity, shareContent, shareCallback}, this, changeQuickRedirect, false, 20248, new Class[]{Activity.class, TmaShareContent.class, IHostDepend.ShareCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, shareContent, shareCallback}, this, changeQuickRedirect, false, 20248, new Class[]{Activity.class, TmaShareContent.class, IHostDepend.ShareCallback.class}, Void.TYPE);
        } else if (activity != null && shareContent != null) {
            // An unrecognised channel becomes a null ShareAction passed to share; appId, title and
            // desc are taken from the content unchanged.
            GameShareHelper.getInstance(activity, AppContext.getInstance().getShareConfig()).share(toShareAction(shareContent.shareChannel), GameShareHelper.ShareType.SHARE, shareContent.appId, shareContent.title, shareContent.desc);
        }
    }

    /** The share panel's platform key ("qq", "qzone", "weixin", "weixin_monents") as a ShareAction; null for any other. */
    static ShareAction toShareAction(String channel) {
        // The literal is on the left, so a null channel falls through to null instead of throwing.
        if ("qq".equals(channel)) {
            return ShareAction.qq;
        } else if ("qzone".equals(channel)) {
            return ShareAction.qzone;
        } else if ("weixin".equals(channel)) {
            return ShareAction.wx;
        } else if ("weixin_monents".equals(channel)) {
            return ShareAction.wxtimeline;
        }
        return null;
    }
}
