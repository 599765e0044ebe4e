/*
 * Reads telephony identifiers and the serving cell's location through one app-wide instance.
 * Whenever a permission gate fails, no TelephonyManager is held or a platform call throws, it
 * returns an empty string, zero or null instead of throwing. getInstance builds that instance from
 * the application context, and the identifier getters share the TelephonyManager it caches. Cell
 * location comes from probing for a multi-SIM telephony class, fetching the matching system
 * service and calling its cell methods by reflection, with getAllCellInfo results converted as a
 * last resort; getCellInfo flattens the outcome into string pairs. Each method but the constructor
 * first lets the Robust PatchProxy take the call when a patch is registered for its index.
 */
package com.bytedance.common.antifraud.functionlality;

import android.content.Context;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.bytedance.common.antifraud.util.AntiFraudSwitch;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

public class TelephonyInfo {
    /**
     * Passed to every PatchProxy check; while it carries no patch for a method's index, that
     * method runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
  /**
   * Volatile so the double-checked locking in getInstance never hands another thread a reference
   * to a partly constructed object.
   */
  private static volatile TelephonyInfo instance = null;

  /**
   * A null context, or a failing lookup, leaves both fields null; every instance getter then falls
   * back to its empty result.
   */
  private TelephonyInfo(Context context) {
    if (context != null) {
      try {
        this.appContext = context.getApplicationContext();
        // "phone" is the telephony service name; the cast result is kept for the whole life of the
        // singleton.
        this.telephonyManager = (TelephonyManager)this.appContext.getSystemService("phone");
        return;
      } catch (Exception e) {
        Logger.e("Telephony", "Get telephonyManager failed: " + e.getMessage());
      }
    }
  }

  public static TelephonyInfo getInstance(Context context) {
    if (PatchProxy.isSupport(new Object[] { context }, null, patchRedirect, true, 823, new Class[] { Context.class }, TelephonyInfo.class))
      return (TelephonyInfo)PatchProxy.accessDispatch(new Object[] { context }, null, patchRedirect, true, 823, new Class[] { Context.class }, TelephonyInfo.class);
    // The first check skips the lock on the common path, and the second, under the lock, stops two
    // racing threads from both constructing.
    if (instance == null) {
      synchronized (TelephonyInfo.class) {
        // Only the first caller's context is used; contexts passed on later calls are ignored.
        if (instance == null)
          instance = new TelephonyInfo(context);
      }
    }
    return instance;
  }

  public HashMap<String, String> getCellInfo() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 838, new Class[0], HashMap.class))
      return (HashMap<String, String>)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 838, new Class[0], HashMap.class);
    // Either location permission is enough; failing both returns null, which callers can tell
    // apart from an empty map.
    if ((!AntiFraudSwitch.inst(this.appContext, "android.permission.ACCESS_FINE_LOCATION")) && (!AntiFraudSwitch.inst(this.appContext, "android.permission.ACCESS_COARSE_LOCATION")))
      return null;
    HashMap<String, String> cellInfo = new HashMap<>();
    try {
      // The reflective multi-SIM path is tried first, and the public TelephonyManager call is used
      // only when it yields nothing.
      CellLocation cellLocation = getCellLocation();
      if (cellLocation == null && this.telephonyManager != null)
        cellLocation = this.telephonyManager.getCellLocation();
      if (cellLocation != null) {
        // For example, a GSM cell with lac 1234 and cid 5678 gives {type=gsm, cid=5678, lac=1234}.
        if ((cellLocation instanceof GsmCellLocation)) {
          GsmCellLocation gsmCellLocation = (GsmCellLocation)cellLocation;
          cellInfo.put("type", "gsm");
          cellInfo.put("cid", String.valueOf(gsmCellLocation.getCid()));
          cellInfo.put("lac", String.valueOf(gsmCellLocation.getLac()));
        } else if ((cellLocation instanceof CdmaCellLocation)) {
          CdmaCellLocation cdmaCellLocation = (CdmaCellLocation)cellLocation;
          cellInfo.put("type", "cdma");
          cellInfo.put("bid", String.valueOf(cdmaCellLocation.getBaseStationId()));
          cellInfo.put("nid", String.valueOf(cdmaCellLocation.getNetworkId()));
          cellInfo.put("sid", String.valueOf(cdmaCellLocation.getSystemId()));
          // Latitude and longitude are stored as the raw int values the CDMA location reports,
          // turned into decimal strings.
          cellInfo.put("lat", String.valueOf(cdmaCellLocation.getBaseStationLatitude()));
          cellInfo.put("lng", String.valueOf(cdmaCellLocation.getBaseStationLongitude()));
        }
      }
    } catch (Exception e) {
      Logger.e("Telephony", "getCellInfo failed: " + e.getMessage());
    }
    // Empty when no location was found, when it is neither GSM nor CDMA, or when an exception was
    // caught part way.
    return cellInfo;
  }

  public CellLocation getCellLocation() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 837, new Class[0], CellLocation.class))
      return (CellLocation)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 837, new Class[0], CellLocation.class);
    // Repeats the gate of getCellInfo so that direct callers are held to the same permission rule.
    if ((!AntiFraudSwitch.inst(this.appContext, "android.permission.ACCESS_FINE_LOCATION")) && (!AntiFraudSwitch.inst(this.appContext, "android.permission.ACCESS_COARSE_LOCATION")))
      return null;
    Object telephonyService = getTelephonyService();
    if (telephonyService == null)
      return null;
    try {
      Class<?> telephonyClass = getTelephonyClass();
      Object cellLocation = null;
      // The cell probes run only when the service object belongs to the class that getPhoneType
      // chose; otherwise the result is null.
      if (telephonyClass.isInstance(telephonyService)) {
        Object telephony = telephonyClass.cast(telephonyService);
        try {
          // Sources are tried in a fixed order, and each later one runs only while cellLocation is
          // still null; a missing method is caught so that the next source still gets a chance.
          cellLocation = invokeMethod(telephony, "getCellLocation");
        } catch (Exception e) {
          cellLocation = null;
        }
        // Dual-SIM devices expose a per-slot variant
        if (cellLocation == null) {
          try {
            // Slot 0 is tried before slot 1, so on a phone with two SIMs the first slot wins.
            cellLocation = invokeMethod(telephony, "getCellLocation", Integer.valueOf(0));
            if (cellLocation == null)
              cellLocation = invokeMethod(telephony, "getCellLocation", Integer.valueOf(1));
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        if (cellLocation == null) {
          try {
            // Only slot 1 is asked for through this variant.
            cellLocation = invokeMethod(telephony, "getCellLocationGemini", Integer.valueOf(1));
          } catch (Exception e) {
            // not available on this device, try the next source
          }
        }
        if (cellLocation == null) {
          List<?> cellInfoList;
          try {
            // If getAllCellInfo cannot be called, a null list goes to the converter, which then
            // returns null.
            cellInfoList = (List<?>)invokeMethod(telephony, "getAllCellInfo");
          } catch (Exception e) {
            cellInfoList = null;
          }
          cellLocation = getCellLocationFromCellInfo(cellInfoList);
        }
      }
      // A null telephony class, or a result that is not a CellLocation, throws inside the try and
      // ends in the logged null below.
      if (cellLocation != null)
        return (CellLocation)cellLocation;
    } catch (Exception e) {
      Logger.e("Telephony", "getCellLocation failed: " + e.getMessage());
    }
    return null;
  }

  private CellLocation getCellLocationFromCellInfo(List<?> cellInfoList)
  {
    if (PatchProxy.isSupport(new Object[] { cellInfoList }, this, patchRedirect, false, 836, new Class[] { List.class }, CellLocation.class))
      return (CellLocation)PatchProxy.accessDispatch(new Object[] { cellInfoList }, this, patchRedirect, false, 836, new Class[] { List.class }, CellLocation.class);
    // A null or empty list has nothing to convert.
    if (cellInfoList == null || cellInfoList.isEmpty())
      return null;
    // The four CellInfo classes are loaded through the system class loader on every pass, so a
    // failed load skips only that one entry.
    ClassLoader classLoader = ClassLoader.getSystemClassLoader();
    GsmCellLocation gsmCellLocation = null;
    CdmaCellLocation cdmaCellLocation = null;
    // 1 = GSM, 2 = WCDMA, 3 = LTE, 4 = CDMA, 0 = unknown
    int cellType = 0;
    for (int i = 0; i < cellInfoList.size(); i++) {
      Object cellInfo = cellInfoList.get(i);
      if (cellInfo == null)
        continue;
      Class<?> gsmClass;
      Class<?> wcdmaClass;
      Class<?> lteClass;
      Class<?> cdmaClass;
      try {
        gsmClass = classLoader.loadClass("android.telephony.CellInfoGsm");
        wcdmaClass = classLoader.loadClass("android.telephony.CellInfoWcdma");
        lteClass = classLoader.loadClass("android.telephony.CellInfoLte");
        cdmaClass = classLoader.loadClass("android.telephony.CellInfoCdma");
        // The entry's type is chosen from the first class it is an instance of; for example, a
        // CellInfoLte entry gives 3.
        if (gsmClass.isInstance(cellInfo))
          cellType = 1;
        else if (wcdmaClass.isInstance(cellInfo))
          cellType = 2;
        else if (lteClass.isInstance(cellInfo))
          cellType = 3;
        else if (cdmaClass.isInstance(cellInfo))
          cellType = 4;
        else
          cellType = 0;
        // Entries of any other CellInfo type are skipped.
        if (cellType <= 0)
          continue;
      } catch (Exception e) {
        Logger.e("Telephony", "castCellLocation failed: " + e.getMessage());
        continue;
      }
      try {
        Object typedCellInfo = null;
        if (cellType == 1)
          typedCellInfo = gsmClass.cast(cellInfo);
        else if (cellType == 2)
          typedCellInfo = wcdmaClass.cast(cellInfo);
        else if (cellType == 3)
          typedCellInfo = lteClass.cast(cellInfo);
        else if (cellType == 4)
          typedCellInfo = cdmaClass.cast(cellInfo);
        // Every CellInfo subtype exposes getCellIdentity, so one reflective call covers all four
        // cases; entries without an identity are skipped.
        Object cellIdentity = invokeMethod(typedCellInfo, "getCellIdentity");
        if (cellIdentity == null)
          continue;
        if (cellType == 4) {
          cdmaCellLocation = new CdmaCellLocation();
          int systemId = invokeIntMethod(cellIdentity, "getSystemId");
          int networkId = invokeIntMethod(cellIdentity, "getNetworkId");
          int baseStationId = invokeIntMethod(cellIdentity, "getBasestationId");
          int longitude = invokeIntMethod(cellIdentity, "getLongitude");
          // setCellLocationData takes base station id, latitude, longitude, system id and network
          // id in that order, which is why latitude is fetched inline here.
          cdmaCellLocation.setCellLocationData(baseStationId, invokeIntMethod(cellIdentity, "getLatitude"), longitude, systemId, networkId);
          break;
        }
        // LTE has no LAC or CID, so its tracking area code fills the LAC slot and its cell
        // identity the CID slot; tac 310 and ci 9001 become lac 310, cid 9001.
        if (cellType == 3) {
          int tac = invokeIntMethod(cellIdentity, "getTac");
          int ci = invokeIntMethod(cellIdentity, "getCi");
          gsmCellLocation = new GsmCellLocation();
          gsmCellLocation.setLacAndCid(tac, ci);
          break;
        }
        // GSM and WCDMA identities both answer getLac and getCid, so they share this branch and
        // both yield a GsmCellLocation.
        int lac = invokeIntMethod(cellIdentity, "getLac");
        int cid = invokeIntMethod(cellIdentity, "getCid");
        gsmCellLocation = new GsmCellLocation();
        gsmCellLocation.setLacAndCid(lac, cid);
        // The loop stops at the first entry that converts, so list order decides which cell is
        // reported.
        break;
      } catch (Exception e) {
        // A reflective failure on one entry is logged and the next entry is tried.
        Logger.e("Telephony", "castCellLocation failed: " + e.getMessage());
      }
    }
    // After a break, cellType still names the entry that was used, so it selects which of the two
    // locations to return.
    if (cellType != 4)
      return gsmCellLocation;
    return cdmaCellLocation;
  }

  /**
   * Static and independent of the singleton: it uses the given context directly, so it works even
   * if getInstance was never called.
   */
  public static String[] getIccIds(Context context)
  {
    if (PatchProxy.isSupport(new Object[] { context }, null, patchRedirect, true, 839, new Class[] { Context.class }, String[].class))
      return (String[])PatchProxy.accessDispatch(new Object[] { context }, null, patchRedirect, true, 839, new Class[] { Context.class }, String[].class);
    String[] iccIds = null;
    // A null context or a failed READ_PHONE_STATE gate returns null, not an empty array.
    if ((context == null) || (!AntiFraudSwitch.inst(context, "android.permission.READ_PHONE_STATE")))
      return iccIds;
    try
    {
      // Subscription APIs exist from API 22 onward; older releases can read only the single SIM's
      // serial.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
        List<SubscriptionInfo> subscriptionInfoList = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
        if ((subscriptionInfoList != null) && (!subscriptionInfoList.isEmpty())) {
          // One slot per active subscription, in list order; a null or empty list leaves the
          // result null.
          iccIds = new String[subscriptionInfoList.size()];
          for (int i = 0; i < subscriptionInfoList.size(); i++)
            iccIds[i] = subscriptionInfoList.get(i).getIccId();
        }
      } else {
        iccIds = new String[1];
        iccIds[0] = ((TelephonyManager)context.getSystemService("phone")).getSimSerialNumber();
      }
    }
    catch (Throwable e)
    {
      // Any Throwable is caught, so an array filled part way before a failure is returned with
      // null slots.
      e.printStackTrace();
    }
    return iccIds;
  }

  /**
   * The empty string stands for "unknown", whether because of a failed gate, a missing manager, a
   * null serial or an exception.
   */
  public String getIccId()
  {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 828, new Class[0], String.class)) {
      return (String)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 828, new Class[0], String.class);
    }
    String result = "";
    try
    {
      if ((AntiFraudSwitch.inst(this.appContext, "android.permission.READ_PHONE_STATE")) && (this.telephonyManager != null))
      {
        String iccId = this.telephonyManager.getSimSerialNumber();
        result = iccId;
        if (iccId == null)
          result = "";
      }
    }
    catch (Exception e)
    {
      Logger.e("Telephony", "getIccId failed: " + e.getMessage());
    }
    return result;
  }

  /**
   * Same pattern as getIccId, reading the device id; null and failures both come back as "".
   */
  public String getImei()
  {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 824, new Class[0], String.class)) {
      return (String)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 824, new Class[0], String.class);
    }
    String result = "";
    try
    {
      if ((AntiFraudSwitch.inst(this.appContext, "android.permission.READ_PHONE_STATE")) && (this.telephonyManager != null))
      {
        String imei = this.telephonyManager.getDeviceId();
        result = imei;
        if (imei == null)
          result = "";
      }
    }
    catch (Exception e)
    {
      Logger.e("Telephony", "getImei failed: " + e.getMessage());
    }
    return result;
  }

  /**
   * getDeviceId(int) is looked up at run time, so a platform without it throws
   * NoSuchMethodException, which is caught and gives "".
   */
  public String getImeiForSlot(int slot) {
    if (PatchProxy.isSupport(new Object[] { new Integer(slot) }, this, patchRedirect, false, 825, new Class[] { Integer.TYPE }, String.class)) {
      return (String)PatchProxy.accessDispatch(new Object[] { new Integer(slot) }, this, patchRedirect, false, 825, new Class[] { Integer.TYPE }, String.class);
    }
    String result = "";
    try
    {
      if ((!AntiFraudSwitch.inst(this.appContext, "android.permission.READ_PHONE_STATE")) || (this.telephonyManager == null)) {
        return "";
      }
      Method method = TelephonyManager.class.getMethod("getDeviceId", new Class[] { Integer.TYPE });
      result = "";
      if (method != null)
      {
        result = (String)method.invoke(this.telephonyManager, new Object[] { Integer.valueOf(slot) });
        // The value read for the slot is written to the debug log.
        Logger.d("Telephony", "imei" + slot + ": " + result);
      }
      return result;
    } catch (Exception e) {
      Logger.e("Telephony", "getImei failed: " + e.getMessage());
    }
    return result;
  }

  /**
   * Reads the subscriber id under the same gate; null and failures both give "".
   */
  public String getImsi()
  {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 827, new Class[0], String.class)) {
      return (String)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 827, new Class[0], String.class);
    }
    String result = "";
    try
    {
      if ((AntiFraudSwitch.inst(this.appContext, "android.permission.READ_PHONE_STATE")) && (this.telephonyManager != null))
      {
        String imsi = this.telephonyManager.getSubscriberId();
        result = imsi;
        if (imsi == null)
          result = "";
      }
    }
    catch (Exception e)
    {
      Logger.e("Telephony", "getImsi failed: " + e.getMessage());
    }
    return result;
  }

  /**
   * Has no permission gate. The SIM operator code is preferred; when it is null or empty, the
   * operator name is used instead, and a null name gives "".
   */
  public String getNetworkOperator() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 826, new Class[0], String.class)) {
      return (String)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 826, new Class[0], String.class);
    }
    String result = "";
    try {
      if (this.telephonyManager != null) {
        result = this.telephonyManager.getSimOperator();
        if ((result == null) || (result.isEmpty()))
        {
          String operatorName = this.telephonyManager.getNetworkOperatorName();
          result = operatorName;
          if (operatorName == null)
            result = "";
        }
      }
    }
    catch (Exception e) {
      Logger.e("Telephony", "Get network Operator failed: " + e.getMessage());
    }
    return result;
  }

  /**
   * 0, which matches TelephonyManager.SIM_STATE_UNKNOWN, is returned when there is no manager or
   * the call throws.
   */
  public int getSimStatus() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 829, new Class[0], Integer.TYPE)) {
      return ((Integer)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 829, new Class[0], Integer.TYPE)).intValue();
    }
    int simState = 0;
    try
    {
      if (this.telephonyManager != null)
        simState = this.telephonyManager.getSimState();
    } catch (Exception e) {
      Logger.e("Telephony", "getSimStatus failed: " + e.getMessage());
    }
    return simState;
  }

  /**
   * Unlike the other string getters, it returns null rather than "" when there is no manager, the
   * gate fails or the call throws.
   */
  public String getVoiceMailNumber() {
    String number = null;
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 840, new Class[0], String.class))
      return (String)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 840, new Class[0], String.class);
    if (this.telephonyManager == null)
      return null;
    if (!AntiFraudSwitch.inst(this.appContext, "android.permission.READ_PHONE_STATE"))
      return null;
    try
    {
      number = this.telephonyManager.getVoiceMailNumber();
    }
    catch (Exception e)
    {
      // leave the number unset
    }
    return number;
  }

  /**
   * Builds the parameter types from the runtime classes of args, mapping Integer to int so that a
   * boxed 0 matches a method taking int. A null arg, or a method that returns null, throws, and
   * every failure propagates to the caller.
   */
  private int invokeIntMethod(Object target, String methodName, Object... args) throws Exception {
    if (PatchProxy.isSupport(new Object[] { target, methodName, args }, this, patchRedirect, false, 834, new Class[] { Object.class, String.class, Object[].class }, Integer.TYPE))
      return ((Integer)PatchProxy.accessDispatch(new Object[] { target, methodName, args }, this, patchRedirect, false, 834, new Class[] { Object.class, String.class, Object[].class }, Integer.TYPE)).intValue();
    Class<?> targetClass = target.getClass();
    Class<?>[] argTypes = new Class[args.length];
    int i = 0;
    while (i < args.length) {
      argTypes[i] = args[i].getClass();
      if (argTypes[i] == Integer.class)
        argTypes[i] = Integer.TYPE;
      i += 1;
    }
    // getDeclaredMethod looks only at methods declared by the target's own runtime class, not at
    // inherited ones; setAccessible then allows non-public methods to be called.
    Method method = targetClass.getDeclaredMethod(methodName, argTypes);
    if (!method.isAccessible())
      method.setAccessible(true);
    return ((Integer)method.invoke(target, args)).intValue();
  }

  /**
   * Same lookup as invokeIntMethod, but it returns the raw result unconverted, so null passes
   * through to the caller.
   */
  private Object invokeMethod(Object target, String methodName, Object... args) throws Exception {
    if (PatchProxy.isSupport(new Object[] { target, methodName, args }, this, patchRedirect, false, 835, new Class[] { Object.class, String.class, Object[].class }, Object.class))
      return PatchProxy.accessDispatch(new Object[] { target, methodName, args }, this, patchRedirect, false, 835, new Class[] { Object.class, String.class, Object[].class }, Object.class);
    Class<?> targetClass = target.getClass();
    Class<?>[] argTypes = new Class[args.length];
    int i = 0;
    while (i < args.length) {
      argTypes[i] = args[i].getClass();
      if (argTypes[i] == Integer.class)
        argTypes[i] = Integer.TYPE;
      i += 1;
    }
    Method method = targetClass.getDeclaredMethod(methodName, argTypes);
    if (!method.isAccessible())
      method.setAccessible(true);
    return method.invoke(target, args);
  }

  /**
   * Probes for vendor multi-SIM classes: 1 if MSimTelephonyManager loads, 2 if TelephonyManager2
   * loads, otherwise 0. Each call probes again and logs every miss.
   */
  private int getPhoneType() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 830, new Class[0], Integer.TYPE)) {
      return ((Integer)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 830, new Class[0], Integer.TYPE)).intValue();
    }
    try
    {
      Class.forName("android.telephony.MSimTelephonyManager");
      return 1;
    } catch (Exception e1) {
      Logger.e("Telephony", "class.forname android.telephony.MSimTelephonyManager failed: " + e1.getMessage());
      try {
        Class.forName("android.telephony.TelephonyManager2");
        return 2;
      } catch (Exception e2) {
        Logger.e("Telephony", "class.forname android.telephony.TelephonyManager2 failed: " + e2.getMessage());
      }
    }
    return 0;
  }

  private Object getSystemServiceObject(String serviceName) {
    if (PatchProxy.isSupport(new Object[] { serviceName }, this, patchRedirect, false, 831, new Class[] { String.class }, Object.class))
      return PatchProxy.accessDispatch(new Object[] { serviceName }, this, patchRedirect, false, 831, new Class[] { String.class }, Object.class);
    Object service = null;
    try
    {
      if (this.appContext != null)
        service = this.appContext.getApplicationContext().getSystemService(serviceName);
    } catch (Exception e) {
      Logger.e("Telephony", "getSystemService " + serviceName + " failed: " + e.getMessage());
    }
    return service;
  }

  private Object getTelephonyService() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 832, new Class[0], Object.class)) {
      return PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 832, new Class[0], Object.class);
    }
    // Maps the probed type to a system service name: 0 to "phone", 1 to "phone_msim", 2 to
    // "phone2".
    switch (getPhoneType()) {
    default:
      return null;
    case 0:
      return getSystemServiceObject("phone");
    case 1:
      return getSystemServiceObject("phone_msim");
    case 2:
    }
    // Type 2 leaves the switch empty-handed and is resolved here.
    return getSystemServiceObject("phone2");
  }

  private Class<?> getTelephonyClass() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 833, new Class[0], Class.class))
      return (Class<?>)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 833, new Class[0], Class.class);
    Class<?> telephonyClass = null;
    ClassLoader classLoader = ClassLoader.getSystemClassLoader();
    String className;
    // Uses the same probe as getTelephonyService so that the class matches the service object it
    // is checked against.
    switch (getPhoneType()) {
    case 0:
      className = "android.telephony.TelephonyManager";
      break;
    case 1:
      className = "android.telephony.MSimTelephonyManager";
      break;
    case 2:
      className = "android.telephony.TelephonyManager2";
      break;
    default:
      className = null;
      break;
    }
    try
    {
      // A load failure is logged and leaves the result null.
      telephonyClass = classLoader.loadClass(className);
    }
    catch (Exception e)
    {
      Logger.e("Telephony", "loadClass " + className + " failed: " + e.getMessage());
    }
    return telephonyClass;
  }

  /**
   * Both fields are set once in the constructor and are only read afterwards.
   */
  private Context appContext = null;
  private TelephonyManager telephonyManager = null;
}
