/*
 * Turns a document URI from the system's document providers into a filesystem path, or null when
 * it cannot. getPath picks a strategy by URI authority: external-storage documents map directly
 * onto the primary external storage directory, while downloads and media documents are looked up
 * through getDataColumn in the matching content provider. DocumentsContract is reached only by
 * reflection, in isDocumentUri and getDocumentId. isDocumentUriSupported is the check callers make
 * before getPath. Every method first asks PatchProxy whether patchRedirect supplies a replacement,
 * and if so returns that result instead of running its own body.
 */
package com.ss.android.mediachooser.files;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.bytedance.common.utility.reflect.ReflectUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DocumentUriUtils {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call in this class.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static String getPath(Context ctx, Uri uri) {
        if (PatchProxy.isSupport(new Object[]{ctx, uri}, null, patchRedirect, true, 18171, new Class[]{Context.class, Uri.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{ctx, uri}, null, patchRedirect, true, 18171, new Class[]{Context.class, Uri.class}, String.class);
        } else if (isExternalStorageDocument(uri)) {
            String docId = getDocumentId(uri);
            // The id has the form "volume:relative path", so "primary:DCIM/a.jpg" splits into
            // "primary" and "DCIM/a.jpg" and yields the external storage directory followed by
            // "/DCIM/a.jpg". Any other volume name returns null below.
            String[] split = docId.split(":");
            if ("primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            return null;
        } else if (isDownloadsDocument(uri)) {
            long id;
            try {
                // Download document ids are parsed as a numeric row id, so "42" is appended as id
                // 42 to the public downloads URI; a non-numeric id ends with null and no query is
                // made.
                id = Long.parseLong(getDocumentId(uri));
            } catch (NumberFormatException e) {
                return null;
            }
            return getDataColumn(ctx, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id), null, null);
        } else {
            if (!isMediaDocument(uri)) {
                return null;
            }
            // Media ids have the form "type:row id", so "image:17" selects the images table and
            // queries it with "_id=?" bound to "17". A type other than image, video or audio
            // returns null without a query.
            String[] split2 = getDocumentId(uri).split(":");
            String type = split2[0];
            Uri contentUri = null;
            if ("image".equals(type)) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(type)) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(type)) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            if (contentUri == null) {
                return null;
            }
            return getDataColumn(ctx, contentUri, "_id=?", new String[]{split2[1]});
        }
    }

    public static boolean isDocumentUriSupported(Context ctx, Uri uri) {
        if (PatchProxy.isSupport(new Object[]{ctx, uri}, null, patchRedirect, true, 18172, new Class[]{Context.class, Uri.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ctx, uri}, null, patchRedirect, true, 18172, new Class[]{Context.class, Uri.class}, Boolean.TYPE)).booleanValue();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isDocumentUri(ctx, uri)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the "_data" column of the first matching row, or returns null when the provider gives
     * no cursor or no rows. selection and selectionArgs may both be null, as getPath passes them
     * for downloads.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (PatchProxy.isSupport(new Object[]{context, uri, selection, selectionArgs}, null, patchRedirect, true, 18173, new Class[]{Context.class, Uri.class, String.class, String[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, uri, selection, selectionArgs}, null, patchRedirect, true, 18173, new Class[]{Context.class, Uri.class, String.class, String[].class}, String.class);
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the result has no
                // "_data" column; the finally block still closes the cursor, both then and after
                // this return.
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, patchRedirect, true, 18174, new Class[]{Uri.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, patchRedirect, true, 18174, new Class[]{Uri.class}, Boolean.TYPE)).booleanValue();
        }
        // The authority comparisons here and in the two methods below are exact and
        // case-sensitive; a URI with no authority gives false.
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, patchRedirect, true, 18175, new Class[]{Uri.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, patchRedirect, true, 18175, new Class[]{Uri.class}, Boolean.TYPE)).booleanValue();
        }
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, patchRedirect, true, 18176, new Class[]{Uri.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, patchRedirect, true, 18176, new Class[]{Uri.class}, Boolean.TYPE)).booleanValue();
        }
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static boolean isDocumentUri(Context ctx, Uri uri) {
        if (PatchProxy.isSupport(new Object[]{ctx, uri}, null, patchRedirect, true, 18178, new Class[]{Context.class, Uri.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ctx, uri}, null, patchRedirect, true, 18178, new Class[]{Context.class, Uri.class}, Boolean.TYPE)).booleanValue();
        }
        // DocumentsContract is reached by reflection so this runs on older API levels
        try {
            // Any failure, such as the class or method being absent on the running platform, is
            // caught and reported as false.
            return ((Boolean) ReflectUtils.invokeStaticMethod(Class.forName("android.provider.DocumentsContract"), "isDocumentUri", new Class[]{Context.class, Uri.class}, new Object[]{ctx, uri}, new Object[0])).booleanValue();
        } catch (Exception unused) {
            return false;
        }
    }

    private static String getDocumentId(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, patchRedirect, true, 18179, new Class[]{Uri.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uri}, null, patchRedirect, true, 18179, new Class[]{Uri.class}, String.class);
        }
        try {
            // On any reflection failure an empty string comes back instead of an exception.
            return (String) ReflectUtils.invokeStaticMethod(Class.forName("android.provider.DocumentsContract"), "getDocumentId", new Class[]{Uri.class}, new Object[]{uri}, new Object[0]);
        } catch (Exception unused) {
            return "";
        }
    }
}
