/*
 * Gathers device signals for anti-fraud reporting: kernel version text, battery temperature and
 * voltage, the native anti-fraud result, the Bluetooth address, and whether a named jar such as
 * XposedBridge.jar is on a dex class path. Instance methods hang off a lazily created singleton
 * that keeps the application context, while the kernel and battery readers are static.
 * fillAntiFraudInfo writes into a map the caller owns, and isXposedPresent goes through
 * isLibraryLoaded to containsDexPath, which inspects class loaders' dex elements by reflection.
 * Every method first offers the call to the PatchProxy redirector.
 */
package com.bytedance.common.antifraud.functionlality;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import dalvik.system.BaseDexClassLoader;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {
    public static ChangeQuickRedirect redirector;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile DeviceInfoCollector instance = null;
    /**
     * Holds the application context taken from the constructor's argument, which outlives any
     * single activity.
     */
    private Context appContext = null;

    DeviceInfoCollector(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * The first caller's context decides the stored context; later calls return the same instance
     * and ignore their argument.
     */
    public static DeviceInfoCollector getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, redirector, true, 736, new Class[]{Context.class}, DeviceInfoCollector.class)) {
            return (DeviceInfoCollector) PatchProxy.accessDispatch(new Object[]{context}, null, redirector, true, 736, new Class[]{Context.class}, DeviceInfoCollector.class);
        }
        if (instance == null) {
            synchronized (DeviceInfoCollector.class) {
                if (instance == null) {
                    instance = new DeviceInfoCollector(context);
                }
            }
        }
        return instance;
    }

    /**
     * Reads /proc/version line by line and joins the lines with no separator. A missing file gives
     * an empty string; an IOException mid-read stops reading and returns what was gathered so far.
     */
    public static String getKernelVersion() {
        String content;
        if (PatchProxy.isSupport(new Object[0], null, redirector, true, 737, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, redirector, true, 737, new Class[0], String.class);
        }
        try {
            InputStream inputStream = new FileInputStream("/proc/version");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream), 8192);
            StringBuilder sb = new StringBuilder();
            while (true) {
                try {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                } catch (Throwable t) {
                    try {
                        bufferedReader.close();
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    throw t;
                }
            }
            try {
                bufferedReader.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            content = sb.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            content = "";
        }
        return content;
    }

    static String getBatteryTemperature(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, redirector, true, 738, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, redirector, true, 738, new Class[]{Context.class}, String.class);
        }
        if (context == null) {
            return null;
        }
        // Registering a null receiver for the sticky battery broadcast returns its last intent
        // without subscribing to updates.
        Intent intent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (intent != null) {
            int intTemperture = intent.getIntExtra("temperature", -1);
            // The extra is in tenths of a degree Celsius, so 352 becomes 35.2 and formats as
            // "35.2°C"; a missing or non-positive value gives null.
            if (intTemperture > 0) {
                return formatTemperature(intTemperture / 10.0f, 1);
            }
            return null;
        }
        return null;
    }

    /**
     * Any tempUnit other than 2 gives Celsius. Unit 2 converts with (9t + 160) / 5, the same as
     * 1.8t + 32, so 35.2 becomes 95.36 and prints "95.4°F"; Locale.CHINA fixes a dot as the
     * decimal mark. Non-positive input gives an empty string.
     */
    private static String formatTemperature(float temperature, int tempUnit) {
        if (PatchProxy.isSupport(new Object[]{new Float(temperature), new Integer(tempUnit)}, null, redirector, true, 739, new Class[]{Float.TYPE, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Float(temperature), new Integer(tempUnit)}, null, redirector, true, 739, new Class[]{Float.TYPE, Integer.TYPE}, String.class);
        } else if (temperature <= 0.0f) {
            return "";
        } else {
            if (tempUnit == 2) {
                return String.format(Locale.CHINA, "%.1f°F", new Object[]{Float.valueOf((((9.0f * temperature) + 160.0f) / 5.0f))});
            }
            return String.format(Locale.CHINA, "%.1f°C", new Object[]{Float.valueOf(temperature)});
        }
    }

    public static String getBatteryVoltage(Context context) {
        int voltage;
        if (PatchProxy.isSupport(new Object[]{context}, null, redirector, true, 740, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, redirector, true, 740, new Class[]{Context.class}, String.class);
        } else if (context == null) {
            return null;
        } else {
            Intent intent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            // Returns the raw integer extra as decimal text with no unit conversion; a missing
            // intent or a value at or below zero gives null.
            if (intent == null || (voltage = intent.getIntExtra("voltage", -1)) <= 0) {
                return null;
            }
            return String.valueOf(voltage);
        }
    }

    /**
     * Always writes paramName and "aenc" into params. A result that parses as JSON is stored as a
     * JSONObject with aenc "0"; one that fails parsing is stored as raw text with aenc "4"; no
     * result, including any exception from the native call, stores "" with aenc "0".
     */
    public void fillAntiFraudInfo(Map<String, Object> params, String paramName, boolean needUpdate) {
        String resultStr;
        if (PatchProxy.isSupport(new Object[]{params, paramName, new Byte(needUpdate ? (byte) 1 : (byte) 0)}, this, redirector, false, 741, new Class[]{Map.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{params, paramName, new Byte(needUpdate ? (byte) 1 : (byte) 0)}, this, redirector, false, 741, new Class[]{Map.class, String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        try {
            resultStr = AntiFraud.fetchAntiFraudResult(needUpdate);
        } catch (Exception e) {
            resultStr = null;
        }
        if (resultStr != null) {
            try {
                params.put(paramName, new JSONObject(resultStr));
                params.put("aenc", "0");
            } catch (JSONException e) {
                params.put(paramName, resultStr);
                params.put("aenc", "4");
            } catch (Exception e) {
                params.put(paramName, resultStr);
                params.put("aenc", "0");
            }
        } else {
            params.put(paramName, "");
            params.put("aenc", "0");
        }
    }

    public String getBluetoothAddress() {
        String mac;
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, 742, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, redirector, false, 742, new Class[0], String.class);
        }
        try {
            // First path reads the hidden mService field of the default adapter and calls
            // getAddress on its binder proxy; a null service or a non-string answer is thrown so
            // the binder path below runs.
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            Field serviceField = Class.forName("android.bluetooth.BluetoothAdapter").getDeclaredField("mService");
            serviceField.setAccessible(true);
            Object mBluetoothService = serviceField.get(defaultAdapter);
            if (mBluetoothService == null) {
                throw new Exception("bt manager service not found.");
            }
            Object address = Class.forName("android.bluetooth.IBluetooth$Stub$Proxy").getMethod("getAddress", new Class[0]).invoke(mBluetoothService, new Object[0]);
            if (address == null || !(address instanceof String)) {
                throw new Exception("bt getAddress failed.");
            }
            mac = (String) address;
        } catch (Exception e) {
            Log.d("AntiTamper", "get bt address failed By normal technique." + e);
            // Fall back to asking the bluetooth manager service directly over binder.
            try {
                Class<?> serviceManagerClazz = Class.forName("android.os.ServiceManager");
                // Loaded only to confirm the interface class exists; a ClassNotFoundException here
                // ends in an empty result.
                Class.forName("android.bluetooth.IBluetoothManager");
                Class<?> stubClazz = Class.forName("android.bluetooth.IBluetoothManager$Stub");
                Field transcationField = stubClazz.getField("FIRST_CALL_TRANSACTION");
                IBinder binder = (IBinder) serviceManagerClazz.getMethod("getService", String.class).invoke(null, "bluetooth_manager");
                // The value read is discarded; the call only matters when the field cannot be
                // read, which yields "".
                transcationField.getInt(stubClazz);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.bluetooth.IBluetoothManager");
                    // The transaction code sent depends on the SDK level, 5 from Lollipop on and
                    // 10 before it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        binder.transact(5, data, reply, 0);
                    } else {
                        binder.transact(10, data, reply, 0);
                    }
                    // Rethrows any exception written by the remote side, which the outer catch
                    // turns into "".
                    reply.readException();
                    mac = reply.readString();
                } finally {
                    // Both parcels come from the shared pool, so they are recycled whatever the
                    // transaction did.
                    reply.recycle();
                    data.recycle();
                }
                // The result is never null: both a null reply and any failure give "".
                if (mac == null) {
                    mac = "";
                }
            } catch (Exception e2) {
                mac = "";
            }
            return mac;
        }
        return mac;
    }

    /**
     * Looks for name as a substring of the dex entries of four loaders in turn: the system loader,
     * its parent, the loader of this class and that loader's parent, stopping at the first match.
     * Any exception gives false.
     */
    public boolean isLibraryLoaded(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, redirector, false, 743, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{name}, this, redirector, false, 743, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            ClassLoader systemLoader = ClassLoader.getSystemClassLoader();
            if (containsDexPath(systemLoader, name)) {
                return true;
            }
            if (containsDexPath(systemLoader.getParent(), name)) {
                return true;
            }
            ClassLoader appLoader = getClass().getClassLoader();
            if (containsDexPath(appLoader, name)) {
                return true;
            }
            if (containsDexPath(appLoader.getParent(), name)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isXposedPresent() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, 744, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirector, false, 744, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return isLibraryLoaded("XposedBridge.jar");
    }

    /**
     * Reads BaseDexClassLoader.pathList and then DexPathList.dexElements by reflection and tests
     * each element's toString text, logging each text before the check. Null loaders and loaders
     * that are not BaseDexClassLoader give false, as does any reflective failure, so a match needs
     * a readable element list.
     */
    private boolean containsDexPath(ClassLoader cl, String jarName) {
        if (PatchProxy.isSupport(new Object[]{cl, jarName}, this, redirector, false, 745, new Class[]{ClassLoader.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{cl, jarName}, this, redirector, false, 745, new Class[]{ClassLoader.class, String.class}, Boolean.TYPE)).booleanValue();
        } else if (cl == null || !(cl instanceof BaseDexClassLoader)) {
            return false;
        } else {
            try {
                Class<?> pathListClazz = Class.forName("dalvik.system.DexPathList");
                Method toStringMethod = Class.forName("dalvik.system.DexPathList$Element").getMethod("toString", new Class[0]);
                Field dexElements = pathListClazz.getDeclaredField("dexElements");
                dexElements.setAccessible(true);
                Field pathList = BaseDexClassLoader.class.getDeclaredField("pathList");
                pathList.setAccessible(true);
                Object[] obs = (Object[]) dexElements.get(pathList.get(cl));
                int length = obs.length;
                for (int i = 0; i < length; i++) {
                    String name = (String) toStringMethod.invoke(obs[i], new Object[0]);
                    Logger.e("AntiTamper", "dex: " + name);
                    if (name != null && name.contains(jarName)) {
                        return true;
                    }
                }
                return false;
            } catch (Throwable e) {
                e.printStackTrace();
                return false;
            }
        }
    }
}
