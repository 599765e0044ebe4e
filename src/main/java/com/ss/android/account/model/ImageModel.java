package com.ss.android.account.model;

import android.net.Uri;

/**
 * A picked image: its local uri and, once uploaded, the uri string the server gave it.
 */
public class ImageModel {
    private final Uri localUri;
    private final String uriStr;

    public ImageModel(Uri localUri, String uriStr) {
        this.localUri = localUri;
        this.uriStr = uriStr;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public String getUriStr() {
        return uriStr;
    }
}
