/*
 * Serializable record of one chunk upload response: byte counts, a result code and message, poster
 * URI and URL, and a deprecated checksum. It has plain accessors plus toString and toJSON
 * renderings, each of which first offers the call to PatchProxy.
 */
package com.ss.android.videoupload.entity;

import com.bytedance.article.adapter.GsonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class VideoChunkEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 means no byte count yet. MediaVideoEntity.getChunkOffset reports any negative value as 0.
     */
    private long bytes = -1;
    private int code;
    @Deprecated
    private long crc32;
    /**
     * Also -1 until set. No method in this class reads it except its getter and toString.
     */
    private long expect_bytes = -1;
    private String message;
    private String poster_uri;
    private String poster_url;

    public long getCrc32() {
        return this.crc32;
    }

    public void setCrc32(long crc32) {
        this.crc32 = crc32;
    }

    public long getBytes() {
        return this.bytes;
    }

    public void setBytes(long bytes) {
        this.bytes = bytes;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public long getExpect_bytes() {
        return this.expect_bytes;
    }

    public void setExpect_bytes(long expect_bytes) {
        this.expect_bytes = expect_bytes;
    }

    public String getPoster_uri() {
        return this.poster_uri;
    }

    public void setPoster_uri(String poster_uri) {
        this.poster_uri = poster_uri;
    }

    public String getPoster_url() {
        return this.poster_url;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }

    @Override
    public String toString() {
        // Lists crc32, bytes, message, code and expect_bytes, and leaves out both poster fields.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22382, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22382, new Class[0], String.class) : "VideoChunkEntity{crc32=" + this.crc32 + ", bytes=" + this.bytes + ", message='" + this.message + '\'' + ", code=" + this.code + ", expect_bytes=" + this.expect_bytes + '}';
    }

    /**
     * Serializes the whole object through the shared GsonManager instance, so the poster fields
     * that toString omits are included here.
     */
    public String toJSON() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22383, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22383, new Class[0], String.class);
        }
        return GsonManager.getInstance().toJson(this);
    }
}
