/*
 * Wraps an IGsonDepend converter built by reflection and forwards JSON parsing and serialization
 * to it. Each conversion method returns null when no converter is loaded or when the converter
 * throws. Failures become IllegalArgumentException when Logger.debug() returns true, both while
 * loading and while converting; otherwise they are only logged. loadAdapter must run first,
 * because the four conversion methods only read the delegate it sets. Every method can be
 * redirected by PatchProxy to a replacement held in changeQuickRedirect before its own body runs.
 */
package com.bytedance.article.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.article.depend.IGsonDepend;
import com.bytedance.article.dex.util.LazySingleton;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public class GsonManager implements IGsonDepend {

    private static LazySingleton<GsonManager> factory = new GsonManagerFactory();

    /**
     * Null until loadAdapter succeeds; each conversion method checks it on every call.
     */
    private IGsonDepend delegate;

    public static GsonManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 677, new Class[0],
                GsonManager.class)) {
            return (GsonManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 677,
                    new Class[0], GsonManager.class);
        } else {
            return factory.get();
        }
    }

    public GsonManager(){

    }


    public static ChangeQuickRedirect changeQuickRedirect;

    public void loadAdapter(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 678, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 678, new Class[0],
                    Void.TYPE);
            return;
        }
        // Once a delegate is held, the load is skipped entirely.
        if (delegate == null) {
            if (!TextUtils.isEmpty("com.ss.android.article.base.app.GsonJsonConverter")) {
                try {
                    // newInstance needs a no-argument constructor; any Throwable, including a
                    // missing class, falls into the catch.
                    Object object = Class.forName("com.ss.android.article.base.app.GsonJsonConverter").newInstance();
                    // An object of another type leaves delegate null with nothing logged or
                    // thrown.
                    if (object instanceof IGsonDepend) {
                        delegate = (IGsonDepend) object;
                    }
                } catch (Throwable t) {
                    Log.d("DexParty", "load GsonDependManager exception: " + t);
                    // When Logger.debug() is true the failure is rethrown wrapped in
                    // IllegalArgumentException, so loadAdapter itself throws; otherwise it is only
                    // logged and a later call retries.
                    if (Logger.debug()) {
                        throw new IllegalArgumentException(t);
                    }
                }
            }
        }
    }

    @Override
    public <T> T fromJson(String content, Class<T> clazz) {
        if (PatchProxy
                .isSupport(new Object[]{content, clazz}, this, changeQuickRedirect, false, 679, new Class[]{
                        String.class, Class.class
                }, Object.class)) {
            // The cast to T is unchecked, so a replacement that returns the wrong type fails only
            // where the caller uses the result, with a ClassCastException.
            return (T) PatchProxy.accessDispatch(new Object[]{content, clazz}, this, changeQuickRedirect, false, 679,
                    new Class[]{String.class, Class.class}, Object.class);
        } else {
            // For example, if the delegate throws on malformed content, the result is null, unless
            // Logger.debug() is true, in which case the caller gets IllegalArgumentException
            // wrapping the original exception.
            if (delegate != null) {
                try {
                    return delegate.fromJson(content, clazz);
                } catch (Exception ex) {
                    Log.d("GsonDependManager", "fromJson exception: " + ex);
                    if (Logger.debug()) {
                        throw new IllegalArgumentException(ex);
                    }
                }
            }
            // Null stands for both a missing delegate and a swallowed failure, and callers can't
            // tell these apart.
            return null;
        }
    }

    /**
     * Same flow as the Class overload, but takes a Type, so the target can be a generic type the
     * delegate understands.
     */
    @Override
    public <T> T fromJson(String content, Type token) {
        if (PatchProxy.isSupport(new Object[]{content, token}, this, changeQuickRedirect, false, 680, new Class[]{
                String.class, Type.class
        }, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{content, token}, this, changeQuickRedirect, false, 680,
                    new Class[]{String.class, Type.class}, Object.class);
        } else {
            if (delegate != null) {
                try {
                    return delegate.fromJson(content, token);
                } catch (Exception ex) {
                    Log.d("GsonDependManager", "fromJson exception: " + ex);
                    if (Logger.debug()) {
                        throw new IllegalArgumentException(ex);
                    }
                }
            }
            // Null again covers both a missing delegate and a logged failure.
            return null;
        }
    }

    /**
     * Serializes obj through the delegate; missing delegate and exceptions are handled as in the
     * fromJson methods.
     */
    @Override
    public String toJson(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 681, new Class[]{Object.class},
                String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 681,
                    new Class[]{Object.class}, String.class);
        } else {
            if (delegate != null) {
                try {
                    return delegate.toJson(obj);
                } catch (Exception ex) {
                    Log.d("GsonDependManager", "toJson exception: " + ex);
                    if (Logger.debug()) {
                        throw new IllegalArgumentException(ex);
                    }
                }
            }
            // Callers can't tell this null from a null that the delegate itself returned.
            return null;
        }
    }

    /**
     * Passes value and type to the delegate unchanged; error handling and the null result match
     * toJson(Object).
     */
    @Override
    public <T> String toJson(Object value, Type type) {
        if (PatchProxy
                .isSupport(new Object[]{value, type}, this, changeQuickRedirect, false, 682, new Class[]{
                        Object.class, Type.class
                }, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{value, type}, this, changeQuickRedirect, false, 682,
                    new Class[]{Object.class, Type.class}, String.class);
        } else {
            if (delegate != null) {
                try {
                    return delegate.toJson(value, type);
                } catch (Exception ex) {
                    Log.d("GsonDependManager", "toJson exception: " + ex);
                    if (Logger.debug()) {
                        throw new IllegalArgumentException(ex);
                    }
                }
            }
            return null;
        }
    }
}
