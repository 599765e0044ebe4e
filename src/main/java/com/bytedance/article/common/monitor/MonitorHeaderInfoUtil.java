/*
 * Builds the device and app header JSON that goes with monitor uploads. fillHeaderInfo stores the
 * context in appContext, then collects app identity from manifest metadata, the optional
 * AppInfoProvider and the static setters. It then adds OS, display, locale, network and device-id
 * fields. putDeviceIds reads appContext, so it only works after fillHeaderInfo has set it. The
 * generated ids are cached in SharedPreferences and shared through a locked file on external
 * storage by readOrWriteUdidFile.
 */
package com.bytedance.article.common.monitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.RomUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.channels.FileLock;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorHeaderInfoUtil {
   public static ChangeQuickRedirect quickRedirect;
   private static AppInfoProvider infoProvider;
   /**
    * Written as a side effect of putDeviceIds, and only when it builds a non-empty ROM string;
    * otherwise it keeps its previous value.
    */
   static String romVersion = null;
   static String channel = null;
   static String appVersion = "";
   /**
    * When non-empty, this wins over the version supplied by infoProvider because it is applied
    * afterwards.
    */
   static String appVersionOverride = null;
   /**
    * Stays 1 unless an infoProvider is set before fillHeaderInfo runs.
    */
   static int versionCode = 1;
   static int aid = 0;
   static String releaseBuild = null;
   private static Context appContext;

   public static void setInfoProvider(AppInfoProvider provider) {
      infoProvider = provider;
   }

   public static void setChannel(String value) {
      channel = value;
   }

   public static void setAid(int value) {
      aid = value;
   }

   public static void setReleaseBuild(String value) {
      releaseBuild = value;
   }

   /**
    * Returns false if the app metadata block throws or a required key is empty; in that case
    * header may already hold fields put before the failure, such as display_name, aid or earlier
    * required keys. Failures in the later blocks only drop their own fields and still return true.
    */
   public static boolean fillHeaderInfo(JSONObject header, Context context) {
      boolean result = true;
      if(PatchProxy.isSupport(new Object[]{header, context}, (Object)null, quickRedirect, true, 284, new Class[]{JSONObject.class, Context.class}, Boolean.TYPE)) {
         result = ((Boolean)PatchProxy.accessDispatch(new Object[]{header, context}, (Object)null, quickRedirect, true, 284, new Class[]{JSONObject.class, Context.class}, Boolean.TYPE)).booleanValue();
      } else {
         // Must be stored before putDeviceIds and the user-agent lookup, which read appContext
         // rather than the parameter.
         appContext = context;
         Map<String, String> values = new HashMap<>();

         try {
            String packageName = context.getPackageName();
            // Flag 128 is PackageManager.GET_META_DATA; without manifest meta-data, metaData is
            // null and the getString calls below throw, so the method returns false.
            Bundle metaData = context.getPackageManager().getApplicationInfo(packageName, 128).metaData;
            // A channel set through setChannel takes precedence over the manifest value.
            if(channel != null && channel.length() > 0) {
               values.put("channel", channel);
            } else {
               values.put("channel", metaData.getString("UMENG_CHANNEL"));
            }

            values.put("appkey", metaData.getString("UMENG_APPKEY"));
            values.put("package", context.getPackageName());
            if(infoProvider != null) {
               appVersion = infoProvider.getAppVersion();
            }

            if(!StringUtils.isEmpty(appVersionOverride)) {
               appVersion = appVersionOverride;
            }

            values.put("app_version", appVersion);
            if(infoProvider != null) {
               versionCode = infoProvider.getVersionCode();
            }

            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if(packageInfo.applicationInfo != null) {
               int labelRes = packageInfo.applicationInfo.labelRes;
               // labelRes is 0 when the label is not a string resource, and then no display_name
               // is added.
               if(labelRes > 0) {
                  header.put("display_name", context.getString(labelRes));
               }
            }

            if(infoProvider != null) {
               int updateVersionCode = infoProvider.getUpdateVersionCode();
               if(updateVersionCode > 0) {
                  header.put("update_version_code", updateVersionCode);
               }

               int manifestVersionCode = infoProvider.getManifestVersionCode();
               if(manifestVersionCode > 0) {
                  header.put("manifest_version_code", manifestVersionCode);
               }
            }
         } catch (Exception e) {
            return false;
         }

         // A null or empty value for any of these four keys aborts with false, after aid and any
         // earlier keys in this order have already been put.
         String[] requiredKeys = new String[]{"channel", "appkey", "package", "app_version"};

         try {
            header.put("aid", aid);
            int count = requiredKeys.length;

            for(int index = 0; index < count; ++index) {
               String key = requiredKeys[index];
               String value = values.get(key);
               if(StringUtils.isEmpty(value)) {
                  return false;
               }

               header.put(key, value);
            }

            // A JSONException in this block is swallowed, so the remaining keys are skipped while
            // the method still returns true.
            header.put("version_code", versionCode);
            header.put("sdk_version", 1);
            header.put("os", "Android");
            header.put("os_version", Build.VERSION.RELEASE);
            header.put("os_api", Build.VERSION.SDK_INT);
            header.put("device_model", Build.MODEL);
            header.put("device_brand", Build.BRAND);
            header.put("device_manufacturer", Build.MANUFACTURER);
            String release;
            // An unset or empty releaseBuild still produces the key, with an empty string as its
            // value.
            if(StringUtils.isEmpty(releaseBuild)) {
               release = "";
            } else {
               release = releaseBuild;
            }

            header.put("release_build", release);
         } catch (Exception e) {
         }

         try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            String density;
            // Only 120, 240 and 320 have their own labels; every other density, such as 160 or
            // 480, is reported as mdpi.
            switch(displayMetrics.densityDpi) {
            case 120:
               density = "ldpi";
               break;
            case 240:
               density = "hdpi";
               break;
            case 320:
               density = "xhdpi";
               break;
            default:
               density = "mdpi";
               break;
            }

            header.put("display_density", density);
            // Height comes first, so a 1080 by 1920 portrait screen gives "1920x1080".
            header.put("resolution", displayMetrics.heightPixels + "x" + displayMetrics.widthPixels);
         } catch (Exception e) {
         }

         try {
            String language = context.getResources().getConfiguration().locale.getLanguage();
            if(!StringUtils.isEmpty(language)) {
               header.put("language", language);
            }

            String macAddress = NetworkUtils.getMacAddress(context);
            if(!StringUtils.isEmpty(macAddress)) {
               header.put("mc", macAddress);
            }

            // raw offset in whole hours, clamped to [-12, 12]
            int timezone = TimeZone.getDefault().getRawOffset() / 3600000;
            if(timezone < -12) {
               timezone = -12;
            }

            // Integer division truncates: a +8 hour zone has 28,800,000 ms, giving 8, while +5:30
            // has 19,800,000 ms, giving 5.
            header.put("timezone", timezone > 12 ? 12 : timezone);
            String access = NetworkUtils.getNetworkAccessType(context);
            if(access != null) {
               header.put("access", access);
            }
         } catch (Exception e) {
         }

         // Called outside the try blocks because putDeviceIds catches its own failures.
         putDeviceIds(header);

         try {
            // Takes a user agent cached in the "applog_stats" preferences; when it is absent or
            // empty, no user_agent key is added.
            String userAgent = appContext.getSharedPreferences("applog_stats", Context.MODE_PRIVATE).getString("user_agent", (String)null);
            if(!StringUtils.isEmpty(userAgent)) {
               header.put("user_agent", userAgent);
            }
         } catch (Exception e) {
         }
      }

      return result;
   }

   /**
    * Adds telephony identifiers, a ROM description and the two generated ids to the header, each
    * only when non-empty. If the telephony lookup throws, all three telephony values stay null and
    * their keys are omitted.
    */
   private static void putDeviceIds(JSONObject header) {
      if(PatchProxy.isSupport(new Object[]{header}, (Object)null, quickRedirect, true, 285, new Class[]{JSONObject.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{header}, (Object)null, quickRedirect, true, 285, new Class[]{JSONObject.class}, Void.TYPE);
      } else {
         String deviceId = null;
         String carrier = null;
         String mccMnc = null;

         try {
            TelephonyManager telephonyManager = (TelephonyManager)appContext.getSystemService("phone");
            deviceId = telephonyManager.getDeviceId();
            carrier = telephonyManager.getNetworkOperatorName();
            mccMnc = telephonyManager.getNetworkOperator();
         } catch (Exception e) {
         }

         // Produces "MIUI-" plus the incremental build, or else an optional "EMUI-", then the
         // system version and "-" if present, then the incremental build.
         StringBuilder rom = new StringBuilder();

         try {
            if(RomUtils.isMiui()) {
               rom.append("MIUI-");
            } else {
               String systemVersion = RomUtils.getSystemVersion();
               if(RomUtils.isEmui(systemVersion)) {
                  rom.append("EMUI-");
               }

               if(!TextUtils.isEmpty(systemVersion)) {
                  rom.append(systemVersion).append("-");
               }
            }

            rom.append(Build.VERSION.INCREMENTAL);
         } catch (Throwable e) {
         }

         // useExternalFile is true here, so a newly generated open id is shared through the
         // external cache file.
         String openUdid = getOpenUdid(appContext, true);
         String clientUdid = getClientUdid(appContext);

         try {
            if(!StringUtils.isEmpty(deviceId)) {
               header.put("udid", deviceId);
            }

            if(!StringUtils.isEmpty(carrier)) {
               header.put("carrier", carrier);
            }

            if(!StringUtils.isEmpty(mccMnc)) {
               header.put("mcc_mnc", mccMnc);
            }

            if(!StringUtils.isEmpty(clientUdid)) {
               header.put("clientudid", clientUdid);
            }

            if(!StringUtils.isEmpty(openUdid)) {
               header.put("openudid", openUdid);
            }

            if(rom.length() > 0) {
               String romText = rom.toString();
               romVersion = romText;
               header.put("rom", romText);
            }

         } catch (JSONException e) {
            Logger.d("com.bytedance.article.common.monitor.MonitorHeaderInfoUtil", "prepareUDID exception: " + e);
         }
      }
   }

   /**
    * Returns ANDROID_ID when it passes the check below, otherwise a persisted generated id. Being
    * synchronized, callers in this process run the read, generate and store steps one at a time.
    */
   private static synchronized String getOpenUdid(Context context, boolean useExternalFile) {
      String openUdid;
      if(PatchProxy.isSupport(new Object[]{context, Byte.valueOf(useExternalFile ? (byte)1 : (byte)0)}, (Object)null, quickRedirect, true, 286, new Class[]{Context.class, Boolean.TYPE}, String.class)) {
         openUdid = (String)PatchProxy.accessDispatch(new Object[]{context, Byte.valueOf(useExternalFile ? (byte)1 : (byte)0)}, (Object)null, quickRedirect, true, 286, new Class[]{Context.class, Boolean.TYPE}, String.class);
      } else {
         String androidId;
         try {
            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
         } catch (Exception e) {
            Logger.d("com.bytedance.article.common.monitor.MonitorHeaderInfoUtil", "exception when getting ANDROID_ID: " + e);
            androidId = null;
         }

         try {
            // fall back to a generated id when ANDROID_ID is missing, the known shared value, or too short
            if(androidId == null || androidId.equals("9774d56d682e549c") || androidId.length() < 13) {
               SharedPreferences preferences = context.getSharedPreferences("snssdk_openudid", Context.MODE_PRIVATE);
               openUdid = preferences.getString("openudid", (String)null);
               // A stored id is reused only if it passes isValidUdid; otherwise a new one is
               // generated and saved.
               if(!isValidUdid(openUdid)) {
                  SecureRandom random = new SecureRandom();
                  // 64 random bits printed in hex give at most 16 digits, and fewer when the
                  // leading bits are zero.
                  String generated = new BigInteger(64, random).toString(16);
                  if(generated.charAt(0) == '-') {
                     generated = generated.substring(1);
                  }

                  // left-pad with 'F' to at least 13 characters
                  int padding = 13 - generated.length();
                  // For example, a 10-digit result gets padding 3 and becomes "FFF" followed by
                  // those 10 digits, which still passes isValidUdid.
                  if(padding > 0) {
                     StringBuilder builder = new StringBuilder();
                     for(; padding > 0; padding--) {
                        builder.append('F');
                     }
                     generated = builder.append(generated).toString();
                  }

                  // A valid id already in the external file takes precedence over the generated
                  // one; the generated id is kept when the file is not used or yields an invalid
                  // value.
                  if(!useExternalFile || !isValidUdid(openUdid = readOrWriteUdidFile("openudid.dat", generated))) {
                     openUdid = generated;
                  }

                  SharedPreferences.Editor editor = preferences.edit();
                  editor.putString("openudid", openUdid);
                  // commit writes synchronously, so the id is persisted before it is returned.
                  editor.commit();
               }

               return openUdid;
            }
         } catch (Exception e) {
            // After an exception in the fallback path, control falls through and returns
            // androidId, which may be null or short.
            Logger.d("com.bytedance.article.common.monitor.MonitorHeaderInfoUtil", "exception when making openudid: " + e);
         }

         openUdid = androidId;
      }

      return openUdid;
   }

   /**
    * Accepts 13 to 128 characters drawn from hex digits in either case and '-'. A 36-character
    * UUID string passes, "12345" fails on length, and any 'g' fails on character.
    */
   private static boolean isValidUdid(String udid) {
      boolean valid;
      if(PatchProxy.isSupport(new Object[]{udid}, (Object)null, quickRedirect, true, 287, new Class[]{String.class}, Boolean.TYPE)) {
         valid = ((Boolean)PatchProxy.accessDispatch(new Object[]{udid}, (Object)null, quickRedirect, true, 287, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
      } else if(udid == null) {
         valid = false;
      } else {
         int length = udid.length();
         if(length >= 13 && length <= 128) {
            for(int index = 0; index < length; ++index) {
               char ch = udid.charAt(index);
               if((ch < 48 || ch > 57) && (ch < 97 || ch > 102) && (ch < 65 || ch > 70) && ch != 45) {
                  return false;
               }
            }

            return true;
         }

         valid = false;
      }

      return valid;
   }

   // Reads a valid id from the shared external cache file, or stores the given one there.
   private static String readOrWriteUdidFile(String fileName, String value) {
      if(PatchProxy.isSupport(new Object[]{fileName, value}, (Object)null, quickRedirect, true, 288, new Class[]{String.class, String.class}, String.class)) {
         value = (String)PatchProxy.accessDispatch(new Object[]{fileName, value}, (Object)null, quickRedirect, true, 288, new Class[]{String.class, String.class}, String.class);
      } else if("mounted".equals(Environment.getExternalStorageState())) {
         String dirPath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.snssdk.api/cache";
         String filePath = dirPath + "/" + fileName;
         RandomAccessFile file = null;
         FileLock lock = null;

         try {
            File dir = new File(dirPath);
            if(!dir.exists() && !dir.mkdirs()) {
               return value;
            }

            File udidFile = new File(filePath);
            file = new RandomAccessFile(udidFile, "rwd");
            // The exclusive file lock makes processes sharing this path read and write the id one
            // at a time.
            lock = file.getChannel().lock();
            if(udidFile.isFile()) {
               byte[] buffer = new byte[129];
               int read = file.read(buffer, 0, 129);
               // A read of exactly 129 bytes means the content exceeds the 128-character limit,
               // and an empty file reads 0 or -1; both cases fall through and overwrite the file
               // with value.
               if(read > 0 && read < 129) {
                  String stored = new String(buffer, 0, read, "UTF-8");
                  if(isValidUdid(stored)) {
                     file.close();
                     return stored;
                  }
               }
            }

            byte[] bytes = value.getBytes("UTF-8");
            // Truncating first leaves no trailing bytes from a longer earlier value.
            file.setLength(0L);
            file.write(bytes);
            file.close();
            return value;
         } catch (Exception e) {
            // After an exception, the method ends by returning the caller's value.
            Logger.w("com.bytedance.article.common.monitor.MonitorHeaderInfoUtil", "load openudid exception " + e);
         } finally {
            // The lock and file are released on every path; a second close after an earlier one is
            // caught and ignored.
            if(lock != null) {
               try {
                  lock.release();
               } catch (Exception e) {
               }
            }

            if(file != null) {
               try {
                  file.close();
               } catch (Exception e) {
               }
            }
         }
      }

      return value;
   }

   /**
    * Reads a client id from preferences, or else creates a random UUID (36 hex-and-dash
    * characters, so it passes isValidUdid) and prefers any valid id already in the external file.
    * Any exception yields "", which makes putDeviceIds omit clientudid.
    */
   private static synchronized String getClientUdid(Context context) {
      String clientUdid;
      if(PatchProxy.isSupport(new Object[]{context}, (Object)null, quickRedirect, true, 289, new Class[]{Context.class}, String.class)) {
         clientUdid = (String)PatchProxy.accessDispatch(new Object[]{context}, (Object)null, quickRedirect, true, 289, new Class[]{Context.class}, String.class);
      } else {
         try {
            SharedPreferences preferences = context.getSharedPreferences("snssdk_openudid", Context.MODE_PRIVATE);
            clientUdid = preferences.getString("clientudid", (String)null);
            if(!isValidUdid(clientUdid)) {
               String generated = UUID.randomUUID().toString();
               clientUdid = readOrWriteUdidFile("clientudid.dat", generated);
               if(!isValidUdid(clientUdid)) {
                  clientUdid = generated;
               }

               SharedPreferences.Editor editor = preferences.edit();
               editor.putString("clientudid", clientUdid);
               editor.commit();
            }
         } catch (Exception e) {
            Logger.d("com.bytedance.article.common.monitor.MonitorHeaderInfoUtil", "exception when making client_udid: " + e);
            clientUdid = "";
         }
      }

      return clientUdid;
   }
}
