package com.ss.android.article.share.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ss.android.article.share.entity.BaseShareContent;

/**
 * Sends share content to one target app. The targets' own SDKs are not part of this build, so a
 * share goes out as a plain text intent (title, text and link) to the target's package when it is
 * installed, and to the system chooser otherwise.
 */
public abstract class BaseShareHandler {
    protected Context context;

    public BaseShareHandler(Context context) {
        this.context = context;
    }

    /**
     * Returns true when a share intent was started.
     */
    public abstract boolean share(BaseShareContent content);

    /**
     * Joins the non-empty title, text and link, one per line.
     */
    protected static String buildText(BaseShareContent content) {
        StringBuilder sb = new StringBuilder();
        String[] parts = {content.getTitle(), content.getText(), content.getTargetUrl()};
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    protected boolean isInstalled(String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Throwable t) {
            return false;
        }
    }

    protected boolean sendText(String packageName, BaseShareContent content) {
        if (context == null || content == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (!TextUtils.isEmpty(content.getTitle())) {
            intent.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
        }
        intent.putExtra(Intent.EXTRA_TEXT, buildText(content));
        Intent target = intent;
        if (isInstalled(packageName)) {
            intent.setPackage(packageName);
        } else {
            target = Intent.createChooser(intent, content.getTitle());
        }
        if (!(context instanceof Activity)) {
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(target);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
