package com.ss.android.article.common.model;

import java.io.Serializable;

/**
 * Where a post was written: coordinates and the place name. Field names follow the server's JSON
 * "position" object, which Gson fills.
 */
public class Geography implements Serializable {
    public double latitude;
    public double longitude;
    /**
     * The place name shown under the post.
     */
    public String position;
}
