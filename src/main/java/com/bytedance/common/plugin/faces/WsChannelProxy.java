/*
 * Exposes one shared object that forwards setAdapter and every IWsPushManager call unchanged to an
 * IWsChannelPlugin instance created by reflection. inst() builds the proxy once, and its
 * constructor loads the implementation class by name into the static sOrigin, which all forwarding
 * methods and getPlugin read. Callers must go through inst() before any forwarding call, since
 * sOrigin is only set during construction. Each forwarding method carries the same MopAgent
 * annotation naming the implementation's package.
 */
package com.bytedance.common.plugin.faces;

import android.content.Context;

import com.bytedance.common.plugin.baseface.BasePlugin;
import com.bytedance.common.plugin.baseface.BaseProxy;
import com.bytedance.common.plugin.interfaces.wschannel.IBaseWsApp;
import com.bytedance.common.plugin.interfaces.wschannel.IMessageHandler;
import com.bytedance.common.plugin.interfaces.wschannel.IWsChannelDepend;
import com.bytedance.common.plugin.interfaces.wschannel.IWsChannelPlugin;
import com.bytedance.common.plugin.interfaces.wschannel.IWsPushManager;
import com.bytedance.common.plugin.mop.MopAgent;
import com.bytedance.common.plugin.mop.TargetType;

import java.util.List;
import java.util.Map;

public class WsChannelProxy extends BaseProxy implements IWsPushManager {

    /**
     * Volatile so that a thread seeing a non-null reference also sees the fully constructed proxy
     * under double-checked locking.
     */
    private static volatile WsChannelProxy sInstance;
    /**
     * Static and written only by the constructor, so it holds whatever the single construction
     * produced; it stays null if loading failed.
     */
    private static volatile IWsChannelPlugin sOrigin;
    private static final String CLASS_WSCHANNEL_ADAPTER = "com.bytedance.common.plugin.wschannel.WsChannelPlugin";

    @Override
    public BasePlugin getPlugin() {
        // The cast requires the loaded implementation to extend BasePlugin as well as implement
        // IWsChannelPlugin; otherwise it throws ClassCastException.
        return (BasePlugin) sOrigin;
    }


    public static WsChannelProxy inst() {
        // The unsynchronized first check skips the lock once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each building a proxy.
        if (sInstance == null) {
            synchronized (WsChannelProxy.class) {
                if (sInstance == null) {
                    sInstance = new WsChannelProxy();
                }
            }
        }
        return sInstance;
    }

    private WsChannelProxy() {
        // The plugin implementation is loaded by name so this proxy does not link against it directly.
        try {
            // newInstance needs a public no-argument constructor on the named class, and the cast
            // throws ClassCastException if the class does not implement IWsChannelPlugin; that
            // exception is not among those caught below.
            sOrigin = (IWsChannelPlugin) Class.forName(CLASS_WSCHANNEL_ADAPTER).newInstance();
        } catch (InstantiationException e) {
            // Each of the three caught failures only prints a stack trace, so the proxy is still
            // created and published with sOrigin left unset.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public void setAdapter(final IWsChannelDepend depend) {
        // There is no null check here, so the call reaches the implementation only if the
        // reflective load in the constructor succeeded.
        sOrigin.setAdapter(depend);
    }

    @Override
    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public void init(Context context, IMessageHandler messageHandler) {
        sOrigin.init(context, messageHandler);
    }

    @Override
    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public void destroy() {
        sOrigin.destroy();
    }

    @Override
    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public void onAppStateChanged(int state) {
        sOrigin.onAppStateChanged(state);
    }

    @Override
    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public void onNetworkStateChanged(int netType) {
        sOrigin.onNetworkStateChanged(netType);
    }

    @Override
    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public boolean isConnected() {
        return sOrigin.isConnected();
    }

    @Override
    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public void openConnection(IBaseWsApp app, List<String> subscribeManifest) {
        // Each overload maps one to one onto the implementation's overload of the same shape,
        // passing its arguments through untouched.
        sOrigin.openConnection(app, subscribeManifest);
    }

    @Override
    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public void openConnection(Map<String, Object> wsUrlParams, IBaseWsApp app, List<String> subscribeManifest) {
        sOrigin.openConnection(wsUrlParams, app, subscribeManifest);
    }

    @Override
    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public void stopConnection() {
        sOrigin.stopConnection();
    }

    @Override
    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public void onParameterChange(IBaseWsApp app, List<String> subscribeManifest) {
        sOrigin.onParameterChange(app, subscribeManifest);
    }

    @Override
    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public void onParameterChange(Map<String, Object> wsUrlParams, IBaseWsApp app, List<String> subscribeManifest) {
        sOrigin.onParameterChange(wsUrlParams, app, subscribeManifest);
    }

    @Override
    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public boolean sendMessage(byte[] b) {
        // The byte array is handed over as is and the implementation's boolean result is returned
        // directly.
        return sOrigin.sendMessage(b);
    }
}
