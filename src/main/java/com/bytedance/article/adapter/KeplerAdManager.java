/*
 * Forwards processAd to an IKeplerAdProcess instance built by reflection from a fixed class name,
 * giving callers one shared entry through getInstance(). loadAdapter is the only method that sets
 * the delegate, so calls before it succeeds are dropped. Every method first lets PatchProxy run a
 * replacement held in changeQuickRedirect instead of its own body.
 */
package com.bytedance.article.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.article.depend.IKeplerAdProcess;
import com.bytedance.article.dex.util.LazySingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class KeplerAdManager implements IKeplerAdProcess {

    private static LazySingleton<KeplerAdManager> factory = new KeplerAdManagerFactory();

    /**
     * Null until loadAdapter builds the adapter and finds that it implements IKeplerAdProcess.
     */
    private IKeplerAdProcess delegate;

    public static KeplerAdManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 665, new Class[0],
                KeplerAdManager.class)) {
            return (KeplerAdManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 665,
                    new Class[0], KeplerAdManager.class);
        } else {
            return factory.get();
        }
    }

    public KeplerAdManager(){

    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public void loadAdapter(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 666, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 666, new Class[0],
                    Void.TYPE);
            return;
        }
        // Once a delegate exists, the load is skipped; a failed attempt leaves it null for the
        // next call to retry.
        if (delegate == null) {
            if (!TextUtils.isEmpty("com.ss.android.ad.commodity4kepler.KeplerAdProcessAdapter")) {
                try {
                    // newInstance needs a no-argument constructor; a missing class or any other
                    // Throwable ends in the catch.
                    Object object = Class.forName("com.ss.android.ad.commodity4kepler.KeplerAdProcessAdapter").newInstance();
                    if (object instanceof IKeplerAdProcess) {
                        delegate = (IKeplerAdProcess) object;
                    }
                } catch (Throwable t) {
                    // Only logged, so the caller can't tell whether a delegate was found.
                    Log.d("DexParty", "load CommodityKeplerDependManager exception: " + t);
                }
            }
        }

    }

    @Override
    public void processAd(String adId, String url) {
        if (PatchProxy.isSupport(new Object[]{adId, url}, this, changeQuickRedirect, false, 668, new Class[]{
                String.class, String.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adId, url}, this, changeQuickRedirect, false, 668, new Class[]{
                    String.class, String.class
            }, Void.TYPE);
            return;
        }
        // A null url drops the call even when a delegate is loaded, while a null adId is still
        // forwarded: processAd(id, null) returns at once, but processAd(null, url) reaches the
        // delegate.
        if (delegate == null || url == null){
            return;
        }
        delegate.processAd(adId, url);
    }

}
