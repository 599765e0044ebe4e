/*
 * Reads Android system properties through reflection on the hidden android.os.SystemProperties
 * class and works out the default browser user agent string. A lazily created singleton holds a
 * reflectively constructed SystemProperties object, and getProperty queries it one key at a time.
 * getAllProperties loads the class again and collects a fixed list of build, boot, telephony,
 * locale, USB and network keys. getUserAgent first tries the http.agent property; if that is
 * empty, it asks the WebView stack on the main thread, either directly or by posting a
 * UserAgentTask and waiting on its latch. initUserAgent writes the result into the static
 * userAgent field, which both paths share.
 */
package com.bytedance.common.antifraud.functionlality;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SystemPropertyHelper {
    // Hotfix hook; when a patch is installed, calls are dispatched to it.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by getUserAgent and initUserAgent. It may be written on the main thread and then read
     * by the thread that was waiting on the latch.
     */
    static String userAgent;
    private static volatile SystemPropertyHelper instance = null;
    /**
     * Null if any reflective step in the constructor fails, and getProperty then returns "" for
     * every key.
     */
    private Object systemProperties;

    private SystemPropertyHelper() {
        try {
            // The no-argument constructor is fetched as a declared constructor and made
            // accessible, so it can be called even if it is not public.
            Constructor<?> constructor = Class.forName("android.os.SystemProperties").getDeclaredConstructor();
            constructor.setAccessible(true);
            this.systemProperties = constructor.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e2) {
            e2.printStackTrace();
        } catch (IllegalAccessException e3) {
            e3.printStackTrace();
        }
    }

    public static SystemPropertyHelper getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 817, new Class[0], SystemPropertyHelper.class)) {
            return (SystemPropertyHelper) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 817, new Class[0], SystemPropertyHelper.class);
        }
        if (instance == null) {
            synchronized (SystemPropertyHelper.class) {
                // The inner check stops a thread that waited on the lock from building a second
                // instance.
                if (instance == null) {
                    instance = new SystemPropertyHelper();
                }
            }
        }
        return instance;
    }

    public String getProperty(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 818, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 818, new Class[]{String.class}, String.class);
        }
        if (this.systemProperties == null) {
            return "";
        }
        String property = "";
        try {
            // The method is looked up on every call instead of being cached. A lookup or invoke
            // failure is caught and leaves the result as "".
            Method get = this.systemProperties.getClass().getMethod("get", new Class[]{String.class});
            get.setAccessible(true);
            property = (String) get.invoke(this.systemProperties, new Object[]{key});
            if (property == null) {
                property = "";
            }
        } catch (Exception e) {
            Logger.e("SystemProperties", "getSystemProperty " + key + " failed: " + e);
        }
        return property;
    }

    public HashMap<String, String> getAllProperties() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 819, new Class[0], HashMap.class)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 819, new Class[0], HashMap.class);
        }
        // Keys whose value is null or empty are left out, so an unset property never appears in
        // the map. If any lookup throws, the map holds only the keys gathered before that point.
        HashMap<String, String> hashMap = new HashMap();
        try {
            // Loads the class through the class loader of Context, separately from the singleton,
            // so this method still works when systemProperties is null.
            Class cls = Context.class.getClassLoader().loadClass("android.os.SystemProperties");
            Method get = cls.getMethod("get", new Class[]{String.class});
            String[] Properties = new String[]{"ro.debuggable", "ro.serialno", "ro.boot.hardware", "ro.boot.serialno", "ro.kernel.qemu", "ro.kernel.androidboot.hardware", "ro.product.device", "ro.build.tags", "ro.build.date.utc", "gsm.network.type", "gsm.sim.state", "gsm.device.sn", "persist.sys.country", "persist.sys.language", "sys.usb.state", "net.dns1", "net.hostname", "net.eth0.gw", "net.gprs.local-ip"};
            get.setAccessible(true);
            for (String Property : Properties) {
                String value = (String) get.invoke(cls, new Object[]{Property});
                if (value != null && !value.isEmpty()) {
                    hashMap.put(Property, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashMap;
    }

    public static String getUserAgent(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 820, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 820, new Class[]{Context.class}, String.class);
        }
        // The http.agent property is tried first because it needs no WebView and no thread switch.
        // An empty or null value falls through to the WebView path.
        userAgent = getInstance().getProperty("http.agent");
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        // On the main thread the lookup runs inline; on any other thread it is posted to the main
        // looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            initUserAgent(context);
        } else {
            // WebView APIs must run on the main thread; wait up to two seconds for it.
            CountDownLatch latch = new CountDownLatch(1);
            new Handler(Looper.getMainLooper()).post(new UserAgentTask(context, latch));
            try {
                // If the countdown happens in time, the latch makes the value written on the main
                // thread visible here. If two seconds pass first, the method returns whatever
                // userAgent holds at that point, which may still be the empty property value.
                latch.await(2000, TimeUnit.MILLISECONDS);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return userAgent;
    }

    static void initUserAgent(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 821, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 821, new Class[]{Context.class}, void.class);
            return;
        }
        // A null context leaves userAgent unchanged, for example still holding the empty value set
        // by getUserAgent.
        if (context != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // From API 17 the public static WebSettings.getDefaultUserAgent gives the
                    // string without creating a WebView.
                    userAgent = WebSettings.getDefaultUserAgent(context);
                } else {
                    try {
                        // On older releases, the classic settings class is built reflectively with
                        // a null WebViewClassic so its user agent string can be read. If any
                        // reflective step fails, a real WebView is created instead.
                        Class<?> webSettingsClassic = Class.forName("android.webkit.WebSettingsClassic");
                        Constructor<?> declaredConstructor = webSettingsClassic.getDeclaredConstructor(new Class[]{Context.class, Class.forName("android.webkit.WebViewClassic")});
                        declaredConstructor.setAccessible(true);
                        Method getUserAgentString = webSettingsClassic.getMethod("getUserAgentString", new Class[0]);
                        userAgent = (String) getUserAgentString.invoke(declaredConstructor.newInstance(new Object[]{context, null}), new Object[0]);
                    } catch (Exception e) {
                        // This fallback builds a full WebView only to read the user agent from its
                        // settings.
                        userAgent = new WebView(context).getSettings().getUserAgentString();
                    }
                }
            } catch (Throwable t) {
                // Catching Throwable means errors from loading WebView classes, not only
                // exceptions, leave userAgent as it was instead of escaping to the looper or the
                // caller.
                t.printStackTrace();
            }
        }
    }
}
