package com.ss.android.download.provider;

import android.net.Uri;

/**
 * Names of the app's download table: its URI and columns.
 */
public final class DownloadContract {

    private DownloadContract() {
    }

    public static final class Downloads {
        public static final String AUTHORITY = "com.ss.android.download.provider";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/my_downloads");
        public static final String _ID = "_id";
        public static final String COLUMN_URI = "uri";
        public static final String COLUMN_FILE_NAME = "_data";
        public static final String COLUMN_MIME_TYPE = "mimetype";
        public static final String COLUMN_STATUS = "status";
        public static final String COLUMN_MEDIA_SCANNED = "scanned";
        public static final String COLUMN_MEDIAPROVIDER_URI = "mediaprovider_uri";
        public static final String COLUMN_EXTRA = "extra";

        private Downloads() {
        }
    }
}
