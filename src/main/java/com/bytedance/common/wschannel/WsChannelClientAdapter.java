/*
 * Implements IWsChannelClient with a single hook that runs WsChannelInjector.inject() on each call
 * and logs and swallows anything it throws.
 */
package com.bytedance.common.wschannel;

import com.bytedance.common.newmedia.wschannel.WsChannelInjector;
import com.bytedance.common.plugin.interfaces.wschannel.IWsChannelClient;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WsChannelClientAdapter implements IWsChannelClient {
  public static ChangeQuickRedirect changeQuickRedirect;

  private static final String TAG = "WsChannelClientAdapter";

  @Override
  public void wschannelInject() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2280, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2280, new Class[0], void.class);
      return;
    } 
    try {
      WsChannelInjector.inject();
      return;
    } catch (Throwable throwable) {
      Logger.logException("WsChannelClientAdapter", "wschannelInject", throwable);
      return;
    } 
  }
}
