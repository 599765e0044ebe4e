/*
 * Turns a content provider into a call channel between processes. getContentUri packs a handler
 * name, a parameter count and repeated "p" query values into a content URI. query unpacks them and
 * passes the list to the handler that CrossProcessHelper returns for that name, and hands back
 * that handler's Cursor. The authority and base URI live in static fields that are filled lazily,
 * by onCreate or by the first getContentUri call. update, insert and delete change nothing.
 */
package com.tt.miniapphost.host_bridge;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.tt.miniapphost.AppBrandLogger;

import java.util.ArrayList;
import java.util.List;

public class CrossProcessHostDataProvider extends ContentProvider {
    private static final String TAG = "CrossProcessHostDataProvider";
    /**
     * Package name plus ".appbrand"; null until init runs.
     */
    public static String sShareAuthority;
    
    public static Uri sBaseUri;
    
    /**
     * Both statics are derived from the application context's package name, so every process of
     * the same app computes the same authority.
     */
    private static void init(Context context) throws IllegalStateException {
        sShareAuthority = context.getApplicationContext().getPackageName() + ".appbrand";
        sBaseUri = Uri.parse("content://" + sShareAuthority);
    }
    
    @Override
    public boolean onCreate() {
        // Skips the work if getContentUri already ran in this process; a failure makes the
        // provider report that it could not start.
        if (sBaseUri == null) {
            try {
                init(getContext());
            } catch (Exception e) {
                AppBrandLogger.e(TAG, "", e);
                return false;
            }
        }
        return true;
    }
    
    @Nullable
    @Override
    public String getType(Uri uri) {
        // For a package "a.b" this gives "vnd.android.cursor.item/vnd.a.b.appbrand.item", whatever
        // the uri.
        return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + "vnd." + sShareAuthority + ".item";
    }
    
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Write operations are accepted but ignored: this and delete report zero rows and insert
        // returns null.
        return 0;
    }
    
    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }
    
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
    
    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            // Layout: /<handler name>/<param count>?p=<param 1>&...&p=<param n>
            String subprocessName = uri.getPathSegments().get(0);
            // Only this many params are read.
            int count = Integer.valueOf(uri.getPathSegments().get(1));
            // A non-numeric count or fewer "p" values than count throws inside the try and yields
            // null; a count of 0 gives an empty list.
            List<String> objects = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                objects.add(uri.getQueryParameters("p").get(i));
            }
            
            // A name with no handler falls through to null, as does any exception the handler
            // throws.
            CrossProcessHelper.HostDataHandler handler = CrossProcessHelper.getHandler(subprocessName);
            if (handler != null) {
                return handler.action(count, objects);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Builds /subprocess/count?p=param1&...&p=paramN, so callers keep count equal to the number of
     * params. Returns null if initialization fails.
     */
    public final static synchronized Uri getContentUri(Context context, String subprocess, int count, String... params) {
        if (sBaseUri == null) {
            try {
                init(context);
            } catch(Exception e){
                AppBrandLogger.e(TAG,"init",e);
                return null;
            }
        }
    
        Uri.Builder uri = sBaseUri.buildUpon();
        uri = uri.appendPath(subprocess).appendPath(String.valueOf(count));
        // With count 0 any given params are dropped, so the URI carries only the two path
        // segments.
        if (count > 0 && params != null) {
            // Query values are encoded and kept even when empty (an empty path segment is dropped).
            for (String s : params) {
                uri = uri.appendQueryParameter("p", s);
            }
        }
        return uri.build();
    }
}
