package com.ss.android.games.launch;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * The device's gallery (MediaStore, authority "media"), which Robolectric does not have: pictures
 * and videos in an in-memory table each, queried as the system provider is. install() registers
 * it; addImage puts a picture file in the gallery as a camera or a download would; and its uri opens the picture's file.
 */
public class DeviceGallery extends ContentProvider {
    private SQLiteDatabase db;

    public static DeviceGallery install() {
        DeviceGallery gallery = new DeviceGallery();
        gallery.onCreate();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, gallery);
        return gallery;
    }

    /** Writes a small PNG into the pictures folder and enters it in the gallery; returns its path. */
    public static String addImage(android.content.Context context, String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File file = new File(dir, name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.WIDTH, 8);
        values.put(MediaStore.Images.Media.HEIGHT, 8);
        values.put(MediaStore.Images.Media.BUCKET_ID, dir.getAbsolutePath().toLowerCase().hashCode());
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, dir.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The picture's uri opens its file (Robolectric's resolver reads a content uri from what is registered for it).
        Shadows.shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return file.getAbsolutePath();
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"images", "video"}) {
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, datetaken INTEGER,"
                    + " date_added INTEGER, width INTEGER, height INTEGER, bucket_id INTEGER, bucket_display_name TEXT,"
                    + " title TEXT, mime_type TEXT, duration INTEGER, _size INTEGER)");
        }
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().contains("video") ? "video" : "images";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (uri.getLastPathSegment().matches("\\d+")) { // one picture: .../images/media/ID
            selection = DatabaseUtils.concatenateWhere(selection, "_id = ?");
            args = DatabaseUtils.appendSelectionArgs(args, new String[]{uri.getLastPathSegment()});
        }
        Cursor cursor = db.query(table(uri), projection, selection, args, null, null, sortOrder);
        if (getContext() != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (!row.containsKey(MediaStore.MediaColumns.DATA)) {
            String title = row.getAsString(MediaStore.MediaColumns.TITLE);
            File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
            row.put(MediaStore.MediaColumns.DATA, new File(dir, (title != null ? title : "IMG_" + System.nanoTime())).getAbsolutePath());
        }
        row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        long id = db.insert(table(uri), null, row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return table(uri).equals("video") ? "video/*" : "image/*";
    }
}
