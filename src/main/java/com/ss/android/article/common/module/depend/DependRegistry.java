/*
 * Maps module interfaces to the fully qualified names of their implementation classes, filled once
 * by the static initializer. ServiceLocator.getOrLoad reads it to load an implementation by
 * reflection when none is registered, and getOrProxy reads it to name the module in failure
 * reports.
 */
package com.ss.android.article.common.module.depend;

import com.ss.android.article.common.module.IVideoDepend;
import com.ss.android.article.common.module.AppbrandDependProvider;
import com.ss.android.article.common.module.OptionBuilderFactory;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.common.smallgame.SmallGameDepend;

import java.util.HashMap;

/**
 * 模块接口到实现类名的注册表.
 * ServiceLocator 按这里的类名通过反射实例化模块实现.
 */
public class DependRegistry {

    /**
     * Public and mutable, so entries can be added at runtime; an interface with no entry or an
     * empty name makes getOrLoad log an exception and return null.
     */
    public static HashMap<Class, String> implClassNames = new HashMap<Class, String>();

    static {
        implClassNames.put(IVideoDepend.class, "com.ss.android.article.common.module.VideoDependManager");
        implClassNames.put(SmallGameDepend.class, "com.ss.android.smallgame.SGDependImp");
        implClassNames.put(OptionBuilderFactory.class, "com.ss.android.mediachooser.MediaPreviewLauncher");
        // IIMDepend and ImPlugin share one class name, but getOrLoad creates a separate instance
        // for each interface.
        implClassNames.put(com.ss.android.newmedia.im.IIMDepend.class, "com.ss.android.im.IMDependImpl");
        implClassNames.put(com.ss.android.newmedia.im.ImPlugin.class, "com.ss.android.im.IMDependImpl");
        implClassNames.put(IIMClient.class, "com.ss.android.im.IIMClientImpl");
        implClassNames.put(AppbrandDependProvider.class, "com.ss.android.smallgame.AppbrandDependImpl");
    }
}
