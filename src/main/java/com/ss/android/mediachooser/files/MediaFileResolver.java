/*
 * Resolves a string that may be a plain filesystem path, a file URI or a content URI into a File.
 * getFile sorts the input by URI scheme. Content URIs go through DocumentUriUtils when they are
 * document URIs, and through a direct "_data" query on the content resolver otherwise. getFilePath
 * wraps getFile and returns the absolute path string.
 */
package com.ss.android.mediachooser.files;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class MediaFileResolver {
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = MediaFileResolver.class.getSimpleName();

    /**
     * Returns null whenever getFile does. A relative File is resolved against the process's
     * current directory by getAbsolutePath.
     */
    public static String getFilePath(String path, Context context) {
        if (PatchProxy.isSupport(new Object[]{path, context}, null, patchRedirect, true, 18237, new Class[]{String.class, Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{path, context}, null, patchRedirect, true, 18237, new Class[]{String.class, Context.class}, String.class);
        }
        File file = getFile(path, context);
        if (file != null) {
            return file.getAbsolutePath();
        }
        return null;
    }

    public static File getFile(String path, Context context) {
        if (PatchProxy.isSupport(new Object[]{path, context}, null, patchRedirect, true, 18238, new Class[]{String.class, Context.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{path, context}, null, patchRedirect, true, 18238, new Class[]{String.class, Context.class}, File.class);
        }
        File file = null;
        Uri uri = Uri.parse(path);
        if (uri == null || uri.getScheme() == null || !uri.getScheme().equals("content")) {
            if (uri == null || uri.getScheme() == null || !uri.getScheme().equals("file")) {
                file = new File(path);
            } else {
                file = new File(uri.getPath());
            }
        } else if (DocumentUriUtils.isDocumentUriSupported(context, uri)) {
            String documentPath = DocumentUriUtils.getPath(context, uri);
            if (!TextUtils.isEmpty(documentPath)) {
                file = new File(documentPath);
            }
        } else {
            // Unlike getDataColumn, this query has no selection. A missing "_data" column makes
            // getColumnIndexOrThrow throw IllegalArgumentException out of this method, after the
            // finally block closes the cursor.
            Cursor cur = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cur != null) {
                try {
                    int id = cur.getColumnIndexOrThrow("_data");
                    // An empty cursor leaves file null, and an empty "_data" value returns null;
                    // the cursor is closed either way.
                    if (cur.moveToFirst()) {
                        String filePath = cur.getString(id);
                        if (TextUtils.isEmpty(filePath)) {
                            return null;
                        }
                        file = new File(filePath);
                        // When the recorded path does not exist, the fallback keeps only its last
                        // segment, so "/storage/x/y.jpg" becomes the relative "y.jpg". That File
                        // is returned without any further existence check.
                        if (file == null || !file.exists()) {
                            file = new File(Uri.parse(filePath).getLastPathSegment());
                        }
                    }
                } finally {
                    cur.close();
                }
            }
        }
        return file;
    }
}
