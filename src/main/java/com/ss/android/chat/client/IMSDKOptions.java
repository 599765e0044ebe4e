/*
 * Holds the IM SDK's settings as public mutable fields preset to defaults, and initDefaultOptions
 * returns a fresh default set. Most fields are read directly. The websocket retry count is
 * filtered through whether HTTP mode is on. The log level is passed to ImLogger instead of being
 * stored.
 */
package com.ss.android.chat.client;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.sdk.util.ImLogger;

public class IMSDKOptions
{
  /**
   * textLength starts at this same 2048.
   */
  public static final int LENGTH_LIMIT = 2048;
  public static ChangeQuickRedirect changeQuickRedirect;
  public int appid = 0;
  public int fpid = 0;
  public String host;
  public HttpApi httpApi;
  public boolean isUseHttpMode = true;
  public int method = 1;
  public int netType = 0;
  public int service = 1;
  public int textLength = 2048;
  public int wsMaxRetryBeforeHttp = 3;

  public static IMSDKOptions initDefaultOptions()
  {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 13427, new Class[0], IMSDKOptions.class))
      return (IMSDKOptions)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 13427, new Class[0], IMSDKOptions.class);
    return new IMSDKOptions();
  }

  public int getNetType()
  {
    return this.netType;
  }

  public int getWsMaxRetryBeforeHttp()
  {
    // With isUseHttpMode false the getter reports 0 whatever was stored; for example,
    // setWsMaxRetryBeforeHttp(5) with HTTP mode off still reads back 0.
    if (this.isUseHttpMode)
      return this.wsMaxRetryBeforeHttp;
    return 0;
  }

  public void setLogLevel(int level)
  {
    if (PatchProxy.isSupport(new Object[] { new Integer(level) }, this, changeQuickRedirect, false, 13426, new Class[] { Integer.TYPE }, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[] { new Integer(level) }, this, changeQuickRedirect, false, 13426, new Class[] { Integer.TYPE }, Void.TYPE);
      return;
    }
    // This is a static call, so the level is not kept in this object and nothing here reads it
    // back.
    ImLogger.setLevel(level);
  }

  public void setWsMaxRetryBeforeHttp(int wsMaxRetryBeforeHttp)
  {
    this.wsMaxRetryBeforeHttp = wsMaxRetryBeforeHttp;
  }

  public static abstract interface HttpApi
  {
    public abstract String getGroupSessionApi();

    public abstract String getMultiGroupSessionApi();

    public abstract String getPrivateChatSessionListApi();

    public abstract String getRangeMessageApi();

    public abstract String getRefreshMessageApi();
  }
}
