/*
 * Models the server's reply describing a video upload: a status code and message plus an upload
 * id, target URL, chunk size and byte count, each mapped by Gson from the snake_case key named in
 * its annotation. Plain getters and setters expose the fields; toString formats them for logging
 * and toJSON serializes the object back through the shared Gson instance. Both of those first ask
 * PatchProxy whether a replacement is registered on changeQuickRedirect and return its result
 * instead when one is.
 */
package com.ss.android.videoupload.entity;

import com.bytedance.article.adapter.GsonManager;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class VideoUploadEntity implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("message")
    private String message;

    @SerializedName("err_no")
    private int errorCode = -1;

    @SerializedName("upload_id")
    private String uploadId;

    @SerializedName("upload_url")
    private String uploadUrl;

    @SerializedName("chunk_size")
    private int chunkSize;

    @SerializedName("bytes")
    private long bytes;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    public long getBytes() {
        return bytes;
    }

    public void setBytes(long bytes) {
        this.bytes = bytes;
    }

    @Override
    public String toString() {
        // When a replacement is supported, the dispatched string is returned and the formatting
        // below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22384, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22384, new Class[0], String.class);
        }
        // Null strings print as the word null through concatenation, giving for example
        // message='null'.
        return "VideoUploadEntity{" + "message='" + this.message + '\'' + ", errorCode=" + this.errorCode + ", uploadId='" + this.uploadId + '\'' + ", uploadUrl='" + this.uploadUrl + '\'' + ", chunkSize=" + this.chunkSize + ", bytes=" + this.bytes + '}';
    }

    public String toJSON() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22385, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22385, new Class[0], String.class);
        }
        // Keys come from the @SerializedName values, so the output uses err_no and upload_id
        // rather than the Java field names.
        return GsonManager.getInstance().toJson(this);
    }
}
