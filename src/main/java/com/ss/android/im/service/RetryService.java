/*
 * IntentService that, for intents carrying ACTION_IM, asks the shared LettersIndexer to query the
 * entries on its retry list. Intents are handled one at a time on the service's worker thread, and
 * the service stops itself once its queue is empty.
 */
package com.ss.android.im.service;

import android.app.IntentService;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AppContext;
import com.ss.android.im.LettersIndexer;

public class RetryService extends IntentService {
    /**
     * Callers must set this action string for onHandleIntent to do any work.
     */
    public static final String ACTION_IM = "action_im_retry";
    public static ChangeQuickRedirect changeQuickRedirect;

    public RetryService() {
        super(RetryService.class.getName());
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 17416, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 17416, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        if (intent != null && ACTION_IM.equals(intent.getAction())) {
            LettersIndexer indexer = LettersIndexer.inst(AppContext.getContext());
            // An empty retry list skips the query call.
            if (indexer.getRetryList().size() != 0) {
                indexer.queryList(indexer.getRetryList());
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17417, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17417, new Class[0], Void.TYPE);
        } else {
            // The base onDestroy runs only when no patch replaces this method.
            super.onDestroy();
        }
    }
}
