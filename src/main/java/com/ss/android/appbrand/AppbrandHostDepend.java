package com.ss.android.appbrand;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.module.AppbrandDependProvider;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.newmedia.util.UrlUtils;
import com.tt.miniapphost.entity.TmaShareContent;
import com.tt.miniapphost.host.AppLaunchInfo;
import com.tt.miniapphost.host.IHostDepend;
import com.tt.miniapphost.host.OnShareDialogEventListener;
import com.tt.miniapphost.image.ImageConfig;

import java.util.List;

public class AppbrandHostDepend extends IHostDepend {
    /**
     * Passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void loadImage(Context context, ImageView img, Uri uri) {
    }

    @Override
    public void loadImage(Context context, ImageView img, Uri uri, ImageConfig imageConfig) {
    }

    @Override
    public List<AppLaunchInfo> getAppLaunchInfo() {
        return null;
    }

    @Override
    public void jumpToWebView(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, this, patchRedirect, false, 15955, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url}, this, patchRedirect, false, 15955, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("sslocal://webview?url=");
        sb.append(Uri.encode(url));
        String webViewUrl = sb.toString();
        // The link is built even when context is null, but it is opened only when a context is
        // given.
        if (context != null) {
            UrlUtils.openUrl(context, webViewUrl);
        }
    }

    @Override
    public void jumpToWebView(Context context, String url, String title, boolean hideBar) {
        if (PatchProxy.isSupport(new Object[]{context, url, title, new Byte(hideBar ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 15956, new Class[]{Context.class, String.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url, title, new Byte(hideBar ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 15956, new Class[]{Context.class, String.class, String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Here a null context skips building the link as well, and nothing is opened.
        if (context != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("sslocal://webview?url=");
            sb.append(Uri.encode(url));
            // The title is encoded like the URL, and hide_bar becomes 1 for true and 0 for false.
            // So title "A b" with hideBar false gives ...&title=A%20b&hide_bar=0.
            sb.append("&title=");
            sb.append(Uri.encode(title));
            sb.append("&hide_bar=");
            sb.append(hideBar ? "1" : 0);
            UrlUtils.openUrl(context, sb.toString());
        }
    }

    @Override
    public void showShareDialog(@NonNull Activity activity, OnShareDialogEventListener onShareDialogEventListener) {
        if (PatchProxy.isSupport(new Object[]{activity, onShareDialogEventListener}, this, patchRedirect, false, 15957, new Class[]{Activity.class, OnShareDialogEventListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, onShareDialogEventListener}, this, patchRedirect, false, 15957, new Class[]{Activity.class, OnShareDialogEventListener.class}, Void.TYPE);
            return;
        }
        // The provider is looked up on every call. If ServiceLocator returns null, no dialog is
        // shown and the listener is not called here. The activity argument is not passed on.
        AppbrandDependProvider provider = ServiceLocator.getOrLoad(AppbrandDependProvider.class);
        if (provider != null) {
            provider.showShareDialog(onShareDialogEventListener);
        }
    }

    @Override
    public void shareDirectly(@NonNull Activity activity, @NonNull TmaShareContent tmaShareContent, ShareCallback shareCallback) {
        if (PatchProxy.isSupport(new Object[]{activity, tmaShareContent, shareCallback}, this, patchRedirect, false, 15958, new Class[]{Activity.class, TmaShareContent.class, ShareCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, tmaShareContent, shareCallback}, this, patchRedirect, false, 15958, new Class[]{Activity.class, TmaShareContent.class, ShareCallback.class}, Void.TYPE);
            return;
        }
        // Same lookup as above. With no provider the share is dropped and shareCallback is not
        // invoked here.
        AppbrandDependProvider provider = ServiceLocator.getOrLoad(AppbrandDependProvider.class);
        if (provider != null) {
            provider.doShare(activity, tmaShareContent, shareCallback);
        }
    }

    @Override
    public boolean showToast(@NonNull Context context, @Nullable String type, @Nullable String content, long duration, @Nullable String icon) {
        if (PatchProxy.isSupport(new Object[]{context, type, content, new Long(duration), icon}, this, patchRedirect, false, 15959, new Class[]{Context.class, String.class, String.class, Long.TYPE, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, type, content, new Long(duration), icon}, this, patchRedirect, false, 15959, new Class[]{Context.class, String.class, String.class, Long.TYPE, String.class}, Boolean.TYPE)).booleanValue();
        }
        // Only a duration of exactly 1 picks the long toast. Any other value, including 0 or a
        // millisecond count such as 2000, shows the short one. type and icon are not read.
        if (duration == 1) {
            ToastUtils.showLongToast(context, content);
        } else {
            ToastUtils.showToast(context, content);
        }
        // Reports the toast as handled whatever the inputs were.
        return true;
    }
}
