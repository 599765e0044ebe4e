/*
 * Exposes one shared agent that holds a configuration built from the builder's defaults.
 * getInstance first lets a PatchProxy redirect supply the result; otherwise it returns the
 * holder's instance, which the JVM creates once, on first use of the holder class.
 */
package com.bytedance.apm.agent;

import com.bytedance.apm.agent.config.Config;
import com.bytedance.apm.agent.config.ConfigBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ApmAgent {
    public static ChangeQuickRedirect redirect;

    private ApmAgent() {
    }

    public static ApmAgent getInstance() {
        // Static call with no arguments, dispatched under method id 1.
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, 1, new Class[0], ApmAgent.class)) {
            return (ApmAgent) PatchProxy.accessDispatch(new Object[0], null, redirect, true, 1, new Class[0], ApmAgent.class);
        }
        return SingletonHolder.instance;
    }

    /**
     * Built when the single instance is constructed, so it carries ConfigBuilder's default values.
     */
    private Config config = new ConfigBuilder().build();

    private static class SingletonHolder {
        private static final ApmAgent instance = new ApmAgent();
    }

    public Config getConfig() {
        return config;
    }
}
