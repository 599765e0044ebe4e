package com.ss.android.videoupload.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of "/ttdiscuss/v1/upload/image/": a status message and, on success, the uploaded
 * image's data (its web uri and url list).
 */
public class ImageUploadEntity implements Serializable {
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private ImageUploadDataEntity data;

    public boolean isSuccess() {
        return "success".equals(message) && data != null;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ImageUploadDataEntity getData() {
        return data;
    }

    public void setData(ImageUploadDataEntity data) {
        this.data = data;
    }
}
