package com.ss.android.article.common.share.manager;

import android.app.Activity;

import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.common.share.helper.QQShareProvider;
import com.ss.android.article.common.share.helper.QZoneShareProvider;
import com.ss.android.article.common.share.helper.ShareStateHolder;
import com.ss.android.article.common.share.util.ShareUtils;
import com.ss.android.article.share.entity.ShareAction;
import com.ss.android.article.share.handler.ShareBuilder;

/**
 * Hands out the sharer for a share action.
 */
public class ShareManager {
    private static volatile ShareManager instance;

    /**
     * Shares one item; true when the share was started.
     */
    public interface Sharer {
        boolean share(Object item);
    }

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    /**
     * Never null: an unknown or null action gives the system share sheet (link).
     */
    public Sharer getSharer(final Activity activity, ShareAction action, final AppContext appContext) {
        if (action == null) {
            action = ShareAction.link;
        }
        switch (action) {
            case wx:
                return item -> ShareStateHolder.create(activity, appContext, 0).share(item);
            case wxtimeline:
                return item -> ShareStateHolder.create(activity, appContext, 1).share(item);
            case qq:
                return item -> new QQShareProvider(activity).share(item);
            case qzone:
                return item -> new QZoneShareProvider(activity).share(item);
            default:
                final ShareAction target = action;
                return item -> {
                    if (item == null) {
                        return false;
                    }
                    String url = ShareUtils.getShareUrl(item);
                    return new ShareBuilder(activity).setAction(target).setTitle(ShareUtils.getTitle(item))
                            .setUrl(url).setText(target == ShareAction.copy_link ? url : null).share();
                };
        }
    }
}
