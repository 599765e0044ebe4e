/*
 * Proxies IVideoDepend to the implementation named by ADAPTER_CLASS, loaded by reflection on first
 * use, so callers get video controllers and players without linking against the video module.
 * getInstance returns one shared manager built by VideoDependManagerFactory. Each method first
 * lets a Robust patch take the call. Otherwise it runs checkInit and forwards to the adapter. When
 * loading fails, methods that return objects yield null and clearInstance does nothing, so callers
 * must handle a null result.
 */
package com.ss.android.article.common.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.feature.video.IMediaViewLayout;
import com.ss.android.article.base.feature.video.ITiktokPlayer;
import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.common.util.Singleton;

import java.util.EnumSet;

/**
 * VideoDependManager是一个代理类，Video模块提供IVideoDepend的实现类，
 * 这里通过反射加载该实现并转发调用
 */
public class VideoDependManager implements IVideoDepend {

    private static final String TAG = VideoDependManager.class.getSimpleName();
    /**
     * Fully qualified name given to Class.forName. If the class is renamed or moved without this
     * string, every forwarded call returns null or does nothing.
     */
    private static final String ADAPTER_CLASS = "com.ss.android.video.VideoDependAdapter";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until checkInit succeeds. Only checkInit assigns it, and only while it is null,
     * so once set it is never replaced or cleared here.
     */
    private IVideoDepend mVideoDependAdapter;
    private static Singleton<VideoDependManager> sInstance = new VideoDependManagerFactory();

    public static VideoDependManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 12787, new Class[0], VideoDependManager.class)) {
            return (VideoDependManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 12787, new Class[0], VideoDependManager.class);
        }
        return sInstance.get();
    }

    /**
     * After a success this costs one null check. After a failure every later call retries the
     * reflection and logs again, because nothing records the failure.
     */
    private void checkInit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12788, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12788, new Class[0], Void.TYPE);
        } else if (this.mVideoDependAdapter == null && !TextUtils.isEmpty(ADAPTER_CLASS)) {
            try {
                // newInstance needs an accessible no-argument constructor. A missing class, a
                // constructor that throws, or a linkage error all land in the catch block.
                Object adapter = Class.forName(ADAPTER_CLASS).newInstance();
                // An object of any other type is dropped without a log line, leaving the field
                // null for the next retry.
                if (adapter instanceof IVideoDepend) {
                    this.mVideoDependAdapter = (IVideoDepend) adapter;
                }
            } catch (Throwable e) {
                Logger.log("module", "load " + TAG + " exception: " + e);
            }
        }
    }

    @Override
    public void clearInstance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12789, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12789, new Class[0], Void.TYPE);
            return;
        }
        // Only the adapter is told to clear; this manager keeps its reference, so later calls
        // reuse the same adapter.
        checkInit();
        if (this.mVideoDependAdapter != null) {
            this.mVideoDependAdapter.clearInstance();
        }
    }

    @Override
    public IVideoController getInst() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12790, new Class[0], IVideoController.class)) {
            return (IVideoController) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12790, new Class[0], IVideoController.class);
        }
        checkInit();
        // Null comes back both when no adapter loaded and when the adapter itself returns null;
        // callers cannot tell the two apart.
        return this.mVideoDependAdapter == null ? null : this.mVideoDependAdapter.getInst();
    }

    @Override
    public IVideoController createNew(Context context, ViewGroup viewGroup, boolean isList) {
        // The boolean travels to the dispatcher as a Byte, 1 for true and 0 for false, while the
        // Class array still names Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{context, viewGroup, new Byte(isList ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12791, new Class[]{Context.class, ViewGroup.class, Boolean.TYPE}, IVideoController.class)) {
            return (IVideoController) PatchProxy.accessDispatch(new Object[]{context, viewGroup, new Byte(isList ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12791, new Class[]{Context.class, ViewGroup.class, Boolean.TYPE}, IVideoController.class);
        }
        checkInit();
        return this.mVideoDependAdapter == null ? null : this.mVideoDependAdapter.createNew(context, viewGroup, isList);
    }

    @Override
    public IVideoController createNew(Context context, ViewGroup viewGroup, boolean isList, EnumSet<IMediaViewLayout.CtrlFlag> flags) {
        if (PatchProxy.isSupport(new Object[]{context, viewGroup, new Byte(isList ? (byte) 1 : (byte) 0), flags}, this, changeQuickRedirect, false, 12792, new Class[]{Context.class, ViewGroup.class, Boolean.TYPE, EnumSet.class}, IVideoController.class)) {
            return (IVideoController) PatchProxy.accessDispatch(new Object[]{context, viewGroup, new Byte(isList ? (byte) 1 : (byte) 0), flags}, this, changeQuickRedirect, false, 12792, new Class[]{Context.class, ViewGroup.class, Boolean.TYPE, EnumSet.class}, IVideoController.class);
        }
        // Same path as the three-argument overload, with flags passed on unchanged, null included.
        checkInit();
        return this.mVideoDependAdapter == null ? null : this.mVideoDependAdapter.createNew(context, viewGroup, isList, flags);
    }

    @Override
    public ITiktokPlayer createTiktokPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12793, new Class[0], ITiktokPlayer.class)) {
            return (ITiktokPlayer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12793, new Class[0], ITiktokPlayer.class);
        }
        // Gives null when the adapter is missing, as the controller methods do.
        checkInit();
        return this.mVideoDependAdapter == null ? null : this.mVideoDependAdapter.createTiktokPlayer();
    }

    @Override
    public ITiktokPlayer createAndroidPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12794, new Class[0], ITiktokPlayer.class)) {
            return (ITiktokPlayer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12794, new Class[0], ITiktokPlayer.class);
        }
        checkInit();
        return this.mVideoDependAdapter == null ? null : this.mVideoDependAdapter.createAndroidPlayer();
    }
}
