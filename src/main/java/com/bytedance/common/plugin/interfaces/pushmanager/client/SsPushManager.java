/*
 * Exposes one shared push-manager instance that hands almost every push operation to
 * LiteProxy.inst() and adds only a little local bookkeeping and event building. Each method first
 * asks PatchProxy whether changeQuickRedirect supplies a replacement for it; if one does, the
 * replacement runs and the local body is skipped. initPushOnApplication is the starting call: it
 * keeps the IMessageContext that getIMessageContext later returns, initializes PushSetting and
 * starts the LiteProxy side. handleMySelfPushIntent and trackClickPush do their work here instead
 * of delegating: the first reads a message payload from an intent, the second reports a push_click
 * event through MessageConstants.getIMessageDepend().
 */
package com.bytedance.common.plugin.interfaces.pushmanager.client;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.common.plugin.faces.LiteProxy;
import com.bytedance.common.plugin.interfaces.pushmanager.IMessageContext;
import com.bytedance.common.plugin.interfaces.pushmanager.ISsPushManager;
import com.bytedance.common.plugin.interfaces.pushmanager.MessageConstants;
import com.bytedance.common.plugin.interfaces.pushmanager.message.PushRegisterResultHandler;
import com.bytedance.common.plugin.interfaces.pushmanager.setting.PushSetting;
import com.ss.android.common.util.ProcessUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.json.JSONObject;

public class SsPushManager implements ISsPushManager {
    /**
     * While this is null, the PatchProxy checks in every method report no replacement and the
     * local body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first inst() call and returned to every later caller.
     */
    public static SsPushManager sSsPushManager;
    /**
     * Set by initPushOnApplication and returned unchanged by getIMessageContext; it is null until
     * that call.
     */
    private IMessageContext mIMessageContext;

    /**
     * Returns the shared instance and creates it on the first call. The class lock means
     * concurrent first calls still build only one instance.
     */
    public static synchronized SsPushManager inst() {
        synchronized (SsPushManager.class) {
            // When a replacement for this method is installed, its result is returned in place of
            // the singleton.
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1614, new Class[0], SsPushManager.class)) {
                return (SsPushManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1614, new Class[0], SsPushManager.class);
            }
            if (sSsPushManager == null) {
                sSsPushManager = new SsPushManager();
            }
            return sSsPushManager;
        }
    }

    /**
     * Private, so inst() is the only way to obtain an instance.
     */
    private SsPushManager() {
    }

    @Override // com.bytedance.common.plugin.interfaces.pushmanager.ISsPushManager
    public void initPushOnApplication(Context context, IMessageContext iDepend) {
        if (PatchProxy.isSupport(new Object[]{context, iDepend}, this, changeQuickRedirect, false, 1615, new Class[]{Context.class, IMessageContext.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, iDepend}, this, changeQuickRedirect, false, 1615, new Class[]{Context.class, IMessageContext.class}, Void.TYPE);
            return;
        }
        // Kept for getIMessageContext; a later call replaces it.
        this.mIMessageContext = iDepend;
        // Steps run in this order: the stored context, then PushSetting, then the LiteProxy start,
        // then the start hook that runs only in the main process.
        PushSetting.init(context);
        LiteProxy.inst().initPushOnApplication(context, iDepend);
        // Only the main process tells PushRegisterResultHandler that the app has started; other
        // processes skip this step.
        if (ProcessUtils.isMainProcess(context)) {
            PushRegisterResultHandler.inst().onAppStart(context);
        }
    }

    /**
     * Same as the three-argument overload with force set to false. It locks this instance just as
     * that overload does, so the two never forward at the same moment.
     */
    public synchronized void handleAppLogUpdate(Context context, Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{context, map}, this, changeQuickRedirect, false, 1616, new Class[]{Context.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, map}, this, changeQuickRedirect, false, 1616, new Class[]{Context.class, Map.class}, Void.TYPE);
        } else {
            LiteProxy.inst().handleAppLogUpdate(context, map, false);
        }
    }

    @Override // com.bytedance.common.plugin.interfaces.pushmanager.ISsPushManager
    public synchronized void handleAppLogUpdate(Context context, Map<String, String> map, boolean force) {
        if (PatchProxy.isSupport(new Object[]{context, map, new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1617, new Class[]{Context.class, Map.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, map, new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1617, new Class[]{Context.class, Map.class, Boolean.TYPE}, Void.TYPE);
        } else {
            LiteProxy.inst().handleAppLogUpdate(context, map, force);
        }
    }

    /**
     * This keyed variant passes the key straight to LiteProxy. Unlike the map-only overloads, it
     * does not lock the instance.
     */
    @Override // com.bytedance.common.plugin.interfaces.pushmanager.ISsPushManager
    public void handleAppLogUpdate(Context context, String key, Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{context, key, map}, this, changeQuickRedirect, false, 1618, new Class[]{Context.class, String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, key, map}, this, changeQuickRedirect, false, 1618, new Class[]{Context.class, String.class, Map.class}, Void.TYPE);
        } else {
            LiteProxy.inst().handleAppLogUpdate(context, key, map);
        }
    }

    /**
     * Returns the message_data string extra only for intents whose action is
     * com.ss.android.message. A null intent, any other action or a missing extra gives null.
     */
    public String handleMySelfPushIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 1619, new Class[]{Intent.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 1619, new Class[]{Intent.class}, String.class);
        }
        if (intent == null) {
            return null;
        }
        // Calling equals on the constant keeps a null action from throwing.
        if ("com.ss.android.message".equals(intent.getAction())) {
            return intent.getStringExtra("message_data");
        }
        return null;
    }

    @Override // com.bytedance.common.plugin.interfaces.pushmanager.ISsPushManager
    public void initDaemon(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 1620, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 1620, new Class[]{Context.class}, Void.TYPE);
        } else {
            LiteProxy.inst().initDaemon(context);
        }
    }

    @Override // com.bytedance.common.plugin.interfaces.pushmanager.ISsPushManager
    public void setAlias(Context context, String alias, int type) {
        if (PatchProxy.isSupport(new Object[]{context, alias, new Integer(type)}, this, changeQuickRedirect, false, 1621, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, alias, new Integer(type)}, this, changeQuickRedirect, false, 1621, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE);
        } else {
            LiteProxy.inst().setAlias(context, alias, type);
        }
    }

    @Override // com.bytedance.common.plugin.interfaces.pushmanager.ISsPushManager
    public Map<String, String> getHttpCommonParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1622, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1622, new Class[0], Map.class);
        }
        return LiteProxy.inst().getHttpCommonParams();
    }

    @Override // com.bytedance.common.plugin.interfaces.pushmanager.ISsPushManager
    public void registerAllThirdPush(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 1623, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 1623, new Class[]{Context.class}, Void.TYPE);
        } else {
            LiteProxy.inst().registerAllThirdPush(context);
        }
    }

    @Override // com.bytedance.common.plugin.interfaces.pushmanager.ISsPushManager
    public void registerSelfPush(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 1624, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 1624, new Class[]{Context.class}, Void.TYPE);
        } else {
            LiteProxy.inst().registerSelfPush(context);
        }
    }

    @Override // com.bytedance.common.plugin.interfaces.pushmanager.ISsPushManager
    public void unRegisterAllThirdPush(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 1625, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 1625, new Class[]{Context.class}, Void.TYPE);
        } else {
            LiteProxy.inst().unRegisterAllThirdPush(context);
        }
    }

    @Override // com.bytedance.common.plugin.interfaces.pushmanager.ISsPushManager
    public void trackPush(Context context, int type, Object obj) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(type), obj}, this, changeQuickRedirect, false, 1626, new Class[]{Context.class, Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(type), obj}, this, changeQuickRedirect, false, 1626, new Class[]{Context.class, Integer.TYPE, Object.class}, Void.TYPE);
        } else {
            LiteProxy.inst().trackPush(context, type, obj);
        }
    }

    /**
     * A replacement returns a boxed Boolean, which is unboxed here into the primitive result.
     */
    @Override // com.bytedance.common.plugin.interfaces.pushmanager.ISsPushManager
    public boolean isPushAvailable(Context context, int type) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(type)}, this, changeQuickRedirect, false, 1627, new Class[]{Context.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, new Integer(type)}, this, changeQuickRedirect, false, 1627, new Class[]{Context.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return LiteProxy.inst().isPushAvailable(context, type);
    }

    /**
     * Builds the parameters for a push_click event and sends it through
     * MessageConstants.getIMessageDepend().onEventV3. Nothing is returned, and any failure is
     * swallowed.
     */
    public void trackClickPush(Context context, long ruleId, boolean fromNotification, String postBack, JSONObject extra) {
        JSONObject eventParams;
        if (PatchProxy.isSupport(new Object[]{context, new Long(ruleId), new Byte(fromNotification ? (byte) 1 : (byte) 0), postBack, extra}, this, changeQuickRedirect, false, 1628, new Class[]{Context.class, Long.TYPE, Boolean.TYPE, String.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(ruleId), new Byte(fromNotification ? (byte) 1 : (byte) 0), postBack, extra}, this, changeQuickRedirect, false, 1628, new Class[]{Context.class, Long.TYPE, Boolean.TYPE, String.class, JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            // A non-null extra is used as is, so the caller's own JSONObject gains the keys below.
            // Only a null extra gets a fresh object.
            if (extra == null) {
                eventParams = new JSONObject();
            } else {
                eventParams = extra;
            }
            // click_position records where the tap came from: notify for a notification and alert
            // for anything else.
            if (fromNotification) {
                eventParams.put("click_position", "notify");
            } else {
                eventParams.put("click_position", "alert");
            }
            // post_back is added only when it is non-null and non-empty; otherwise no key is
            // written.
            if (!TextUtils.isEmpty(postBack)) {
                eventParams.put("post_back", postBack);
            }
            // rule_id is always set. For example, ruleId 42 with fromNotification true and an
            // empty postBack gives {click_position: notify, rule_id: 42}, plus any keys already in
            // extra.
            eventParams.put("rule_id", ruleId);
            MessageConstants.getIMessageDepend().onEventV3("push_click", eventParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until initPushOnApplication has run.
     */
    public IMessageContext getIMessageContext() {
        return this.mIMessageContext;
    }
}
