/*
 * Builds RedPacketFeature objects for the holder in RedPacketFeature, with createInstance
 * forwarding to the typed create.
 */
package com.ss.android.article.base.app.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.Singleton;

final public class RedPacketFeatureFactory extends Singleton {
    public static ChangeQuickRedirect changeQuickRedirect;
    RedPacketFeatureFactory() {
    }

    public Object createInstance() {
        return create();
    }

    /**
     * Each call constructs a new RedPacketFeature; the class has no instance fields, so every copy
     * answers alike.
     */
    public RedPacketFeature create() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9150, new Class[0], RedPacketFeature.class)) {
            return (RedPacketFeature) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9150, new Class[0], RedPacketFeature.class);
        } else {
            return new RedPacketFeature();
        }
    }

}
