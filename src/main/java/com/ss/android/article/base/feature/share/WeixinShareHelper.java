/*
 * Keeps one process-wide handle to the Weixin SDK API and registers the app with it when needed.
 * getInstance creates the singleton from an application context. ensureRegistered creates and
 * registers the IWXAPI with the configured app id when none is held or shouldRefresh asks for it.
 * When registration fails, it logs a diagnostic event that includes a signature check made by
 * reflection through loadWxImplClass and checkSignature. WeixinCallbackHandler clears the static
 * shareEntry when a share response arrives.
 */
package com.ss.android.article.base.feature.share;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.reflect.ReflectUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.common.share.entry.ShareEntry;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.util.EventLogger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WeixinShareHelper {
  public static int shortTimeout = 500;
  public static int longTimeout = 1000;
  public static int bufferSize = 32768;
  private static final Object lock = new Object();
  /**
   * WeixinCallbackHandler.onResp sets this to null on each type 2 response that has current share
   * data.
   */
  public static ShareEntry shareEntry;
  public static Class<?> wxApiImplClass;
  private static WeixinShareHelper instance;
  private IWXAPI wxApi;
  private Context context;
  private String title = "";
  private long lastCheckTime = 0L;
  private AppContext appManager = AppContext.getInstance();
  private boolean registered = true;
  public static ChangeQuickRedirect patchRedirect;

  private WeixinShareHelper(Context paramContext) {
    // Only the application context is kept, so the process-wide instance holds no Activity; a null
    // context fails here.
    this.context = paramContext.getApplicationContext();
  }

  public static WeixinShareHelper getInstance(Context paramContext) {
    // When PatchProxy reports a redirect for a method, the call is forwarded and the normal body
    // is skipped; the same guard opens the methods below.
    if(PatchProxy.isSupport(new Object[]{paramContext}, null, patchRedirect, true, 10590, new Class[]{Context.class}, WeixinShareHelper.class)) {
      return (WeixinShareHelper) PatchProxy.accessDispatch(new Object[]{paramContext}, null, patchRedirect, true, 10590, new Class[]{Context.class}, WeixinShareHelper.class);
    } else {
      // Creation is guarded by lock, so concurrent first calls build one instance; later calls
      // ignore their context argument.
      synchronized (lock) {
        if (instance == null) {
          instance = new WeixinShareHelper(paramContext);
        }
      }
      return instance;
    }
  }

  private boolean shouldRefresh() {
    if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10591, new Class[0], Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 10591, new Class[0], Boolean.TYPE)).booleanValue();
    } else if(this.lastCheckTime == 0L || System.currentTimeMillis() - this.lastCheckTime >= 1800000L) {
      return true;
    } else {
      this.lastCheckTime = System.currentTimeMillis();
      return false;
    }
  }

  public boolean ensureRegistered() {
    if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10605, new Class[0], Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 10605, new Class[0], Boolean.TYPE)).booleanValue();
    } else if(this.wxApi != null && !this.shouldRefresh()) {
      return true;
    } else {
      boolean result = false;
      String wxAppId = this.appManager.getWeixinAppId();
      // With an empty app id no new API is created, and the result is whatever wxApi already held.
      if(!StringUtils.isEmpty(wxAppId)) {
        long startTime = System.currentTimeMillis();

        try {
          wxApi = WXAPIFactory.createWXAPI(context, wxAppId, true);
          result = wxApi.registerApp(wxAppId);
        } catch (Throwable t) {
          t.printStackTrace();
          wxApi = null;
        }

        // A thrown error and a false from registerApp both leave wxApi null, so the result below
        // reflects whether registration succeeded.
        if(!result) {
          wxApi = null;
        }

        Logger.info("WeixinShareHelper", "init Wx: " + (System.currentTimeMillis() - startTime));
      }

      result = wxApi != null;
      // On failure a weixin_share event records the signature check text, the signature hash or a
      // note that it could not be read, the register result and the app id.
      if(!result) {
        JSONObject object = new JSONObject();
        String signHash = AppLog.getSignatureHash(context);
        String validateResult = this.checkSignature();
        String signHashResult = signHash != null?"signature_hash " + signHash:"failed_to_get_signature_hash";

        try {
          object.put("validateAppSignatureResult", validateResult);
          object.put("registerResult", result);
          object.put("signatureHash", signHashResult);
          object.put("wxAppId", wxAppId);
        } catch (Exception e) {
          e.printStackTrace();
        }

        EventLogger.onEvent(this.context, "weixin_share", "wei_share_check", 0L, 0L, object);
      }

      return result;
    }
  }

  public static synchronized void loadWxImplClass() {
    if (PatchProxy.isSupport(new Object[0], (Object) null, patchRedirect, true, 10607, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], (Object) null, patchRedirect, true, 10607, new Class[0], Void.TYPE);
    } else if (wxApiImplClass == null) {
      try {
        wxApiImplClass = Class.forName("com.tencent.mm.sdk.openapi.WXApiImplComm");
      } catch (Throwable throwable) {
      }

    }
  }

  private String checkSignature() {
    if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10608, new Class[0], String.class)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 10608, new Class[0], String.class);
    } else {
      loadWxImplClass();
      if(wxApiImplClass == null) {
        return "cannot get WXApiImplComm class";
      } else {
        // Calls validateAppSignatureForPackage by reflection and turns its result into a status
        // string; a result that is not a Boolean, including null, gives the type message.
        Object invokeResult = ReflectUtils.invokeStaticMethod(wxApiImplClass, "validateAppSignatureForPackage", new Class[]{Context.class, String.class, Boolean.TYPE}, new Object[]{this.context, "com.tencent.mm", Boolean.TRUE}, new Object[0]);
        if(invokeResult instanceof Boolean) {
          return !((Boolean) invokeResult).booleanValue() ? "validateAppSignature failure" : "validateAppSignature success";
        } else {
          return "validateAppSignatureForPackage doesnot return boolean type";
        }
      }
    }
  }

  public static String getWeixinShareName(int type) {
    // Type 0 gives share_weixin and any other type gives share_weixin_moments.
    return type == 0?"share_weixin":"share_weixin_moments";
  }
}
