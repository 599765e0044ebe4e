/*
 * Implements WsAppCallbacks by forwarding each app lifecycle and messaging event to WsChannelSdk.
 * Registration builds one WsComponent that names WsClientService in the caller's package and
 * carries a copy of the API list supplied by WsChannelState's dependency. It then passes the
 * parameter map and that one-item list to WsChannelSdk.registerApp. The other methods hand their
 * Context, map or message straight to the SDK without processing. Every method first checks
 * PatchProxy for a replacement.
 */
package com.bytedance.common.wschannel;

import android.content.ComponentName;
import android.content.Context;

import com.bytedance.common.newmedia.wschannel.WsAppCallbacks;
import com.bytedance.common.newmedia.wschannel.WsChannelState;
import com.bytedance.common.newmedia.wschannel.model.WsApi;
import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.bytedance.common.wschannel.client.WsChannelSdk;
import com.bytedance.common.wschannel.client.WsClientService;
import com.bytedance.common.wschannel.model.WsComponent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WsAppAdapter implements WsAppCallbacks {
  /**
   * Instance methods pass this as the PatchProxy target, unlike the static helpers, which pass
   * null.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void registerWsApp(Context context, Map<String, String> map) {
    if (PatchProxy.isSupport(new Object[] { context, map }, this, changeQuickRedirect, false, 2273, new Class[] { Context.class, Map.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { context, map }, this, changeQuickRedirect, false, 2273, new Class[] { Context.class, Map.class }, void.class);
      return;
    } 
    // A null context returns before anything is registered, because the ComponentName below needs
    // it to find the package name.
    if (context == null)
      return; 
    ArrayList<WsComponent> components = new ArrayList<>();
    WsComponent wsComponent = new WsComponent();
    // Names WsClientService inside the calling app's own package as the component this
    // registration refers to.
    wsComponent.setComponentName(new ComponentName(context, WsClientService.class));
    ArrayList<WsApi> apis = new ArrayList<>();
    // getWsDepend() is dereferenced directly, so the dependency must already be set when
    // registerWsApp runs. A null or empty API list just yields a component whose accepted list is
    // empty.
    List<WsApi> list = WsChannelState.getWsDepend().getWsApis();
    // The APIs are copied one by one into a fresh list, so the component holds its own list rather
    // than the dependency's. For example, two APIs from getWsApis give a component that accepts
    // exactly those two.
    if (list != null && list.size() > 0)
      for (WsApi wsApi : list)
        apis.add(wsApi);  
    wsComponent.setAcceptApis(apis);
    components.add(wsComponent);
    // Exactly one component is registered per call, and the map is passed through as given.
    WsChannelSdk.registerApp(context, map, components);
  }
  
  @Override
  public void unRegisterWsApp(Context context) {
    if (PatchProxy.isSupport(new Object[] { context }, this, changeQuickRedirect, false, 2274, new Class[] { Context.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { context }, this, changeQuickRedirect, false, 2274, new Class[] { Context.class }, void.class);
      return;
    } 
    // There is no null check on context here, unlike registerWsApp and onWsAppParametersChange.
    WsChannelSdk.unRegisterApp(context);
  }
  
  @Override
  public void onWsAppParametersChange(Context context, Map<String, String> map) {
    if (PatchProxy.isSupport(new Object[] { context, map }, this, changeQuickRedirect, false, 2275, new Class[] { Context.class, Map.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { context, map }, this, changeQuickRedirect, false, 2275, new Class[] { Context.class, Map.class }, void.class);
      return;
    } 
    if (context == null)
      return; 
    // The result of inst() is unused; only the static onParameterChange receives the new map.
    WsChannelSdk.inst();
    WsChannelSdk.onParameterChange(context, map);
  }
  
  @Override
  public void onActivityResume(Context context) {
    if (PatchProxy.isSupport(new Object[] { context }, this, changeQuickRedirect, false, 2276, new Class[] { Context.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { context }, this, changeQuickRedirect, false, 2276, new Class[] { Context.class }, void.class);
      return;
    } 
    // Forwards to the SDK's static handler; this class keeps no foreground or background state of
    // its own.
    WsChannelSdk.onResume(context);
  }
  
  @Override
  public void onActivityPause(Context context) {
    if (PatchProxy.isSupport(new Object[] { context }, this, changeQuickRedirect, false, 2277, new Class[] { Context.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { context }, this, changeQuickRedirect, false, 2277, new Class[] { Context.class }, void.class);
      return;
    } 
    WsChannelSdk.onPause(context);
  }
  
  @Override
  public void onPluginDownload(Context context) {
    if (PatchProxy.isSupport(new Object[] { context }, this, changeQuickRedirect, false, 2278, new Class[] { Context.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { context }, this, changeQuickRedirect, false, 2278, new Class[] { Context.class }, void.class);
      return;
    } 
    WsChannelSdk.onPluginDownload(context);
  }
  
  @Override
  public void sendPayload(Context context, WsChannelMsg msg) {
    if (PatchProxy.isSupport(new Object[] { context, msg }, this, changeQuickRedirect, false, 2279, new Class[] { Context.class, WsChannelMsg.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { context, msg }, this, changeQuickRedirect, false, 2279, new Class[] { Context.class, WsChannelMsg.class }, void.class);
      return;
    } 
    // Sending goes through the instance returned by inst(), unlike the other forwarders, which
    // call static methods.
    WsChannelSdk.inst().sendPayload(context, msg);
  }
}
