/*
 * Holds an ICommodityBCDepend implementation created by reflection from a fixed class name and
 * forwards openDetail and openPage to it. getInstance returns the manager from
 * CommodityBCManagerFactory. loadAdapter loads the class, builds it through its no-argument
 * constructor and keeps it only if it implements the interface. Until that succeeds, both
 * forwarding methods do nothing. Each method first lets PatchProxy route the call to a replacement
 * held in changeQuickRedirect.
 */
package com.bytedance.article.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.article.depend.ICommodityBCDepend;
import com.bytedance.article.dex.util.LazySingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class CommodityBCManager implements ICommodityBCDepend {

    private static LazySingleton<CommodityBCManager> factory = new CommodityBCManagerFactory();

    /**
     * Set only by loadAdapter; stays null while the named class can't be loaded, built or cast.
     */
    private ICommodityBCDepend delegate;

    public static CommodityBCManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 653, new Class[0],
                CommodityBCManager.class)) {
            return (CommodityBCManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 653,
                    new Class[0], CommodityBCManager.class);
        } else {
            return factory.get();
        }
    }

    public CommodityBCManager(){

    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public void loadAdapter(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 654, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 654, new Class[0],
                    Void.TYPE);
            return;
        }
        // Once a delegate is held, later calls return without loading again.
        if (delegate == null) {
            if (!TextUtils.isEmpty("com.ss.android.dex.party.commodity4baichuan.CommodityBCDependAdapter")) {
                try {
                    // Class.forName plus newInstance needs an accessible no-argument constructor;
                    // a missing class, a failing constructor or any other Throwable lands in the
                    // catch below.
                    Object object = Class.forName("com.ss.android.dex.party.commodity4baichuan.CommodityBCDependAdapter").newInstance();
                    // An object of any other type is dropped without a log entry, leaving delegate
                    // null.
                    if (object instanceof ICommodityBCDepend) {
                        delegate = (ICommodityBCDepend) object;
                    }
                } catch (Throwable t) {
                    // The failure is only logged, and the next loadAdapter call repeats the whole
                    // load.
                    Log.d("DexParty", "load CommodityBCDependManager exception: " + t);
                }
            }
        }
    }

    @Override
    public void openDetail(Context context, String openId, HashMap<String,String> map) {
        // The arguments go into an Object array next to their declared types, so PatchProxy can
        // hand them to a replacement with the same signature.
        if (PatchProxy
                .isSupport(new Object[]{context, openId, map}, this, changeQuickRedirect, false, 656, new Class[]{
                        Context.class, String.class, HashMap.class
                }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, openId, map}, this, changeQuickRedirect, false, 656,
                    new Class[]{Context.class, String.class, HashMap.class}, Void.TYPE);
            return;
        }
        // Calls made before a successful loadAdapter are dropped, and the caller gets no error.
        if (delegate != null) {
            delegate.openDetail(context, openId, map);
        }
    }

    @Override
    public void openPage(Context context, String openId, HashMap<String,String> map) {
        if (PatchProxy
                .isSupport(new Object[]{context, openId, map}, this, changeQuickRedirect, false, 657, new Class[]{
                        Context.class, String.class, HashMap.class
                }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, openId, map}, this, changeQuickRedirect, false, 657,
                    new Class[]{Context.class, String.class, HashMap.class}, Void.TYPE);
            return;
        }
        // The arguments, including a null map or openId, are forwarded unchanged, since this class
        // checks none of them.
        if (delegate != null) {
            delegate.openPage(context, openId, map);
        }
    }
}
