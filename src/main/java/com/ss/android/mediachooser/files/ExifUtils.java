/*
 * Copies selected EXIF tags between images and reads GPS coordinates from an image's EXIF data.
 * readExif opens the metadata for a path and reports failures as null. readLatLng builds on it: it
 * checks that all four GPS tags are present, then converts each rational-string coordinate to
 * signed decimal degrees through parseGpsCoordinate. copyExifAttributes works on two already
 * opened ExifInterface objects and writes the destination back to its file. Errors are logged
 * through Logger and returned as null, false or 0.0 instead of being thrown.
 */
package com.ss.android.mediachooser.files;

import android.media.ExifInterface;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class ExifUtils {
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = ExifUtils.class.getSimpleName();

    /**
     * Copies nine tags from src to dest: DateTime, Flash, Make, Model, WhiteBalance and the four
     * GPS latitude and longitude tags. No other tag is touched.
     */
    public static void copyExifAttributes(ExifInterface src, ExifInterface dest) {
        if (PatchProxy.isSupport(new Object[]{src, dest}, null, patchRedirect, true, 18180, new Class[]{ExifInterface.class, ExifInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{src, dest}, null, patchRedirect, true, 18180, new Class[]{ExifInterface.class, ExifInterface.class}, Void.TYPE);
        } else if (src != null && dest != null) {
            try {
                String value2 = src.getAttribute("DateTime");
                // A tag is copied only when it has text that is not the word "null", compared
                // after trimming and ignoring case. An absent tag is therefore never written, and
                // the value dest already holds stays in place.
                if (!TextUtils.isEmpty(value2) && !"null".equalsIgnoreCase(value2.trim())) {
                    dest.setAttribute("DateTime", value2);
                }
                String value3 = src.getAttribute("Flash");
                if (!TextUtils.isEmpty(value3) && !"null".equalsIgnoreCase(value3.trim())) {
                    dest.setAttribute("Flash", value3);
                }
                String value4 = src.getAttribute("GPSLatitudeRef");
                if (!TextUtils.isEmpty(value4) && !"null".equalsIgnoreCase(value4.trim())) {
                    dest.setAttribute("GPSLatitudeRef", value4);
                }
                String value5 = src.getAttribute("GPSLongitudeRef");
                if (!TextUtils.isEmpty(value5) && !"null".equalsIgnoreCase(value5.trim())) {
                    dest.setAttribute("GPSLongitudeRef", value5);
                }
                String value6 = src.getAttribute("Make");
                if (!TextUtils.isEmpty(value6) && !"null".equalsIgnoreCase(value6.trim())) {
                    dest.setAttribute("Make", value6);
                }
                String value7 = src.getAttribute("Model");
                if (!TextUtils.isEmpty(value7) && !"null".equalsIgnoreCase(value7.trim())) {
                    dest.setAttribute("Model", value7);
                }
                String value8 = src.getAttribute("WhiteBalance");
                if (!TextUtils.isEmpty(value8) && !"null".equalsIgnoreCase(value8.trim())) {
                    dest.setAttribute("WhiteBalance", value8);
                }
                String value9 = src.getAttribute("GPSLatitude");
                if (!TextUtils.isEmpty(value9) && !"null".equalsIgnoreCase(value9.trim())) {
                    dest.setAttribute("GPSLatitude", value9);
                }
                String value10 = src.getAttribute("GPSLongitude");
                if (!TextUtils.isEmpty(value10) && !"null".equalsIgnoreCase(value10.trim())) {
                    dest.setAttribute("GPSLongitude", value10);
                }
                // saveAttributes writes all the staged tags to dest's file and must come after
                // every setAttribute. If it or any earlier call throws, the exception is only
                // logged, so the caller gets no sign of the failure.
                dest.saveAttributes();
            } catch (Exception ex) {
                Logger.logException(TAG, "catch", ex);
            }
        }
    }

    /**
     * Any exception while opening or parsing the file is logged, and null is returned instead of
     * being thrown; both catch branches behave the same.
     */
    public static ExifInterface readExif(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, null, patchRedirect, true, 18181, new Class[]{String.class}, ExifInterface.class)) {
            return (ExifInterface) PatchProxy.accessDispatch(new Object[]{path}, null, patchRedirect, true, 18181, new Class[]{String.class}, ExifInterface.class);
        }
        try {
            return new ExifInterface(path);
        } catch (IOException ex) {
            Logger.logException(TAG, "catch", ex);
            return null;
        } catch (Exception ex) {
            Logger.logException(TAG, "catch", ex);
            return null;
        }
    }

    /**
     * latLng needs room for two values: index 0 receives latitude and index 1 longitude. A null
     * result from readExif causes a NullPointerException at the first getAttribute, and the catch
     * turns it into false.
     */
    public static boolean readLatLng(String path, double[] latLng) {
        if (PatchProxy.isSupport(new Object[]{path, latLng}, null, patchRedirect, true, 18182, new Class[]{String.class, double[].class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{path, latLng}, null, patchRedirect, true, 18182, new Class[]{String.class, double[].class}, Boolean.TYPE)).booleanValue();
        }
        try {
            ExifInterface exife = readExif(path);
            String latitude = exife.getAttribute("GPSLatitude");
            String longitude = exife.getAttribute("GPSLongitude");
            String latitudeRef = exife.getAttribute("GPSLatitudeRef");
            String longitudeRef = exife.getAttribute("GPSLongitudeRef");
            // All four tags must pass the check, otherwise false is returned before latLng is
            // touched.
            if (!isValidGpsValue(latitude) || !isValidGpsValue(longitude) || !isValidGpsValue(latitudeRef) || !isValidGpsValue(longitudeRef)) {
                return false;
            }
            latLng[0] = parseGpsCoordinate(latitude, latitudeRef);
            latLng[1] = parseGpsCoordinate(longitude, longitudeRef);
            return true;
        } catch (Exception ex) {
            Logger.logException(TAG, "catch", ex);
            return false;
        }
    }

    /**
     * Rejects only null and the exact lowercase text "null". Unlike copyExifAttributes, it neither
     * trims the value nor ignores case.
     */
    private static boolean isValidGpsValue(String rationalStrGPSValue) {
        if (PatchProxy.isSupport(new Object[]{rationalStrGPSValue}, null, patchRedirect, true, 18183, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{rationalStrGPSValue}, null, patchRedirect, true, 18183, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if (rationalStrGPSValue == null || "null".equals(rationalStrGPSValue)) {
            return false;
        } else {
            return true;
        }
    }

    // Converts an EXIF "deg/1,min/1,sec/100" rational triple to decimal degrees; whole degrees and minutes only
    private static double parseGpsCoordinate(String gpsString, String latOrLngRef) {
        if (PatchProxy.isSupport(new Object[]{gpsString, latOrLngRef}, null, patchRedirect, true, 18184, new Class[]{String.class, String.class}, Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{gpsString, latOrLngRef}, null, patchRedirect, true, 18184, new Class[]{String.class, String.class}, Double.TYPE)).doubleValue();
        }
        try {
            String[] split = gpsString.split(",");
            String[] temp = split[0].split("/");
            // The int cast truncates degrees and minutes, so "40/1,26/1,4600/100" gives 40 and 26,
            // while the seconds part 4600/100 keeps its fraction as 46.0.
            int degrees = (int) (Float.parseFloat(temp[0].trim()) / Float.parseFloat(temp[1].trim()));
            String[] temp2 = split[1].split("/");
            int minutes = (int) (Float.parseFloat(temp2[0].trim()) / Float.parseFloat(temp2[1].trim()));
            String[] temp3 = split[2].split("/");
            // For that example the sum is 46/3600 + 40 + 26/60, about 40.44611. It is computed in
            // float before widening to double, so only about seven significant digits survive.
            double coordinate = (double) ((Float.parseFloat(temp3[0].trim()) / Float.parseFloat(temp3[1].trim())) / 3600.0f + (degrees + (minutes / 60.0f)));
            // Southern latitudes and western longitudes become negative, so the example with "S"
            // returns about -40.44611. Any other reference, including lowercase "s", keeps the
            // sign positive.
            if (latOrLngRef.equals("S") || latOrLngRef.equals("W")) {
                return -coordinate;
            }
            return coordinate;
        } catch (RuntimeException ex) {
            return 0.0d;
        }
    }
}
