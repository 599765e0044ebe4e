/*
 * Forwards ILocation calls to an implementation taken from LiteProxy.inst(), and supplies fixed
 * defaults when none is available. With no delegate, tryLocale does nothing, getLocationData
 * returns null, getLocTime returns 0 and isDataNew returns false. getInstance returns the object
 * from LocationManagerFactory, and loadAdapter must run with a non-null context before any call
 * reaches the delegate. Each method first offers the call to PatchProxy, which may run a
 * replacement held in changeQuickRedirect instead.
 */
package com.bytedance.article.adapter;

import android.content.Context;
import android.util.Log;

import com.bytedance.article.dex.util.LazySingleton;
import com.bytedance.common.plugin.faces.LiteProxy;
import com.bytedance.common.plugin.interfaces.location.ILocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * this class is for holding ILocation delegate and forwarding
 * all interface methods to delegate
 *
 */
public class LocationManager2 implements ILocation {

    private static LazySingleton<LocationManager2> factory = new LocationManagerFactory();

    /**
     * Null until loadAdapter finds that the LiteProxy instance implements ILocation; every
     * forwarding method checks it.
     */
    private ILocation delegate;

    public static LocationManager2 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 670, new Class[0],
                LocationManager2.class)) {
            return (LocationManager2) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 670,
                    new Class[0], LocationManager2.class);
        } else {
            return factory.get();
        }
    }

    public LocationManager2(){

    }


    public static ChangeQuickRedirect changeQuickRedirect;

    public void loadAdapter(Context context){
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 671, new Class[]{Context.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 671, new Class[]{Context.class},
                    Void.TYPE);
            return;
        }
        // A null context returns before the lookup, so delegate stays null; the context is not
        // used for anything else here.
        if (context == null){
            return;
        }
        // Skipped once a delegate is held; if LiteProxy.inst() throws or is no ILocation, delegate
        // stays null and a later call retries.
        if (delegate == null) {
            try {
                LiteProxy contextApi = LiteProxy.inst();
                if (contextApi instanceof ILocation) {
                    delegate = (ILocation) contextApi;
                }
            } catch (Throwable t) {
                Log.d("DexParty", "load GaodeLocationAdapter exception: " + t);
            }
        }
    }


    @Override
    public void tryLocale(Context context, boolean force, boolean background) {
        // The two booleans go to PatchProxy boxed as Byte values 1 or 0, while the class array
        // still names boolean.class; for force=true, background=false the array is {context, 1,
        // 0}.
        if (PatchProxy.isSupport(new Object[]{context, new Byte(force ? (byte) 1 : (byte) 0), new Byte(background ?
                (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 672, new Class[]{
                Context.class, boolean.class, boolean.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(force ? (byte) 1 : (byte) 0), new Byte(background ?
                    (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 672, new Class[]{
                            Context.class, boolean.class, boolean.class
                    }, Void.TYPE);
            return;
        }
        if (delegate != null) {
            delegate.tryLocale(context, force, background);
        }
    }

    @Override
    public JSONObject getLocationData(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 673, new Class[]{Context.class},
                JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 673,
                    new Class[]{Context.class}, JSONObject.class);
        } else if (delegate != null) {
            // The context is forwarded unchecked; only the delegate decides what a null context
            // yields.
            return delegate.getLocationData(context);
        }
        return null;
    }


    @Override
    public long getLocTime(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 674, new Class[]{Context.class},
                Long.TYPE)) {
            // The replacement's result comes back as a boxed Long and is unboxed here, so a null
            // result would throw NullPointerException.
            return ((Long) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 674,
                    new Class[]{Context.class}, Long.TYPE)).longValue();
        } else if (delegate != null) {
            return delegate.getLocTime(context);
        }
        // With no delegate the time is 0, which callers can't tell apart from a real time of 0.
        return 0;
    }

    @Override
    public boolean isDataNew(Context context, long newTime) {
        // newTime is boxed as a Long for the PatchProxy argument array, and the answer comes back
        // as a Boolean that is unboxed.
        if (PatchProxy.isSupport(new Object[]{context, new Long(newTime)}, this, changeQuickRedirect, false, 675,
                new Class[]{Context.class, Long.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy
                    .accessDispatch(new Object[]{context, new Long(newTime)}, this, changeQuickRedirect, false, 675,
                            new Class[]{Context.class, Long.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (delegate != null) {
            return delegate.isDataNew(context, newTime);
        }
        // With no delegate the answer is false, so missing data and data that isn't new look the
        // same to callers.
        return false;
    }
}
