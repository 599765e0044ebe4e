/*
 * Forwards openUrl to an ICommodityJDDepend instance built by reflection from a fixed class name,
 * and gives callers one shared entry point through getInstance(). loadAdapter is the only method
 * that sets the delegate; before it succeeds, openUrl returns without doing anything. As in every
 * method here, PatchProxy may first route the call to a replacement held in changeQuickRedirect.
 */
package com.bytedance.article.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.article.depend.ICommodityJDDepend;
import com.bytedance.article.dex.util.LazySingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommodityJDManager implements ICommodityJDDepend {

    private static LazySingleton<CommodityJDManager> factory = new CommodityJDManagerFactory();

    /**
     * Null until loadAdapter builds the adapter and finds that it implements ICommodityJDDepend.
     */
    private ICommodityJDDepend delegate;

    public static CommodityJDManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 660, new Class[0],
                CommodityJDManager.class)) {
            return (CommodityJDManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 660,
                    new Class[0], CommodityJDManager.class);
        } else {
            return factory.get();
        }
    }

    public CommodityJDManager(){

    }


    public static ChangeQuickRedirect changeQuickRedirect;

    public void loadAdapter(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 661, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 661, new Class[0],
                    Void.TYPE);
            return;
        }
        // Once a delegate exists, further calls do nothing; a failed load leaves it null so the
        // next call retries.
        if (delegate == null) {
            if (!TextUtils.isEmpty("com.ss.android.dex.party.commodity4jingdong.CommodityJDDependAdapter")) {
                try {
                    // newInstance needs a no-argument constructor; a missing class, constructor
                    // errors and other Throwables all end in the catch.
                    Object object = Class.forName("com.ss.android.dex.party.commodity4jingdong.CommodityJDDependAdapter").newInstance();
                    if (object instanceof ICommodityJDDepend) {
                        delegate = (ICommodityJDDepend) object;
                    }
                } catch (Throwable t) {
                    // Only logged, so loadAdapter gives its caller no sign of failure.
                    Log.d("DexParty", "load CommodityJDDependManager exception: " + t);
                }
            }
        }
    }

    @Override
    public void openUrl(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, this, changeQuickRedirect, false, 663, new Class[]{
                Context.class, String.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url}, this, changeQuickRedirect, false, 663, new Class[]{
                    Context.class, String.class
            }, Void.TYPE);
            return;
        }
        // With no delegate the url is dropped; when one exists, context and url are forwarded
        // without any checks.
        if (delegate == null){
            return;
        }
        delegate.openUrl(context, url);
    }

}
