/*
 * Preloads web articles one at a time through an AsyncLoader, taking candidates from a bounded,
 * access-ordered map only while resumed, not destroyed and online. The lifecycle callbacks set
 * isResumed and isDestroyed and drive the loader, and resumePreload also tries to start the next
 * load. preloadNext drains the queue until one article passes its checks, then hands that url to
 * the loader and marks a load in flight.
 */
package com.ss.android.article.base.feature.feed.presenter;

import com.bytedance.article.common.utils.TtCommonUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.feature.model.ArticleModel;
import com.ss.android.common.util.NetworkStatusMonitor;
import com.ss.android.common.app.LifeCycleMonitor;
import com.ss.android.common.loader.AsyncLoader;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class WebArticlePreloadHelper implements LifeCycleMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    AsyncLoader<String, ArticleModel, Void, Void, Integer> preloadManager;
    PreloadQueue preloadQueue;
    NetworkStatusMonitor networkMonitor;
    boolean isPreloading;
    private boolean isDestroyed;
    private boolean isResumed;
    ArticleModel preloadingArticle;

    /**
     * The third constructor argument true makes the map access-ordered, so iteration runs from
     * least to most recently touched; removeEldestEntry evicts the head once size passes mMaxSize,
     * so with maxSize 3 a fourth put drops the least recently used article.
     */
    static class PreloadQueue extends LinkedHashMap<Long, ArticleModel> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final long serialVersionUID = -586159710183835312L;
        final int mMaxSize;

        public PreloadQueue(int maxSize, int capacity) {
            super(capacity, 0.75f, true);
            this.mMaxSize = maxSize;
            // The check comes after super because the superclass constructor must run first; a
            // size of 0 or below throws.
            if (this.mMaxSize <= 0) {
                throw new IllegalArgumentException("maxSize <= 0");
            }
        }

        @Override
        public boolean removeEldestEntry(Map.Entry<Long, ArticleModel> entry) {
            if (PatchProxy.isSupport(new Object[]{entry}, this, changeQuickRedirect, false, 10059, new Class[]{Map.Entry.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{entry}, this, changeQuickRedirect, false, 10059, new Class[]{Map.Entry.class}, Boolean.TYPE)).booleanValue();
            } else if (size() > this.mMaxSize) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void resumePreload() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10051, new Class[0], Void.TYPE)) {
            // isResumed is set before preloadNext because preloadNext does nothing while it is
            // false.
            this.isResumed = true;
            this.preloadManager.resume();
            preloadNext();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10051, new Class[0], Void.TYPE);
    }

    @Override
    public void pausePreload() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10052, new Class[0], Void.TYPE)) {
            this.isResumed = false;
            this.preloadManager.pause();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10052, new Class[0], Void.TYPE);
    }

    @Override
    public void stopPreload() {
        // Only clears the flag: the loader is not paused, but preloadNext will start nothing new.
        this.isResumed = false;
    }

    @Override
    public void destroyPreload() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10053, new Class[0], Void.TYPE)) {
            // Nothing in this class resets isDestroyed, so after this call preloadNext does
            // nothing even if resumePreload runs again.
            this.isDestroyed = true;
            this.isResumed = false;
            this.preloadManager.stop();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10053, new Class[0], Void.TYPE);
    }

    private void preloadNext() {
        NetworkUtils.NetworkType networkType;
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10054, new Class[0], Void.TYPE)) {
            // All guards must hold: not destroyed, resumed, no load in flight, queue non-empty and
            // a network type other than NONE.
            if (!this.isDestroyed && this.isResumed && !this.isPreloading && !this.preloadQueue.isEmpty() && (networkType = this.networkMonitor.getNetworkType()) != null && networkType != NetworkUtils.NetworkType.NONE) {
                long now = System.currentTimeMillis();
                Iterator<Map.Entry<Long, ArticleModel>> iterator = this.preloadQueue.entrySet().iterator();
                while (iterator.hasNext()) {
                    ArticleModel model = iterator.next().getValue();
                    // Each entry is removed before it is checked, so articles that fail a check
                    // are dropped rather than kept for a later pass.
                    iterator.remove();
                    // An article preloaded less than 30000 ms ago is skipped; one stamped 10000 ms
                    // before now fails because 10000 < 30000.
                    if (model.canPreload(networkType, false) && now - model.preloadTime >= 30000) {
                        String url = model.url;
                        if (TtCommonUtils.isHttpUrl(url)) {
                            model.preloadTime = now;
                            this.preloadingArticle = model;
                            // isPreloading stops later calls from starting a second load while
                            // this one runs.
                            this.isPreloading = true;
                            if (Logger.isDebug()) {
                                Logger.debug("WebArticlePreloadHelper", "preload web type: " + model.url);
                            }
                            this.preloadManager.load(url, model, null, null);
                            return;
                        }
                    }
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10054, new Class[0], Void.TYPE);
    }
}
