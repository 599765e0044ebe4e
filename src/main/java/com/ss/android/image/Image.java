package com.ss.android.image;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.image.model.ImageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One image of a post or message: its main url, fallback urls, a local file uri and its size.
 * Field names follow the server's JSON ("url", "url_list", "width", "height").
 */
public class Image implements Parcelable, Serializable {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_GIF = 2;
    public static final Parcelable.Creator<Image> CREATOR = new ImageCreator();

    public String url;
    public String uri;
    public String local_uri;
    public List<UrlItem> url_list;
    public int width;
    public int height;
    public int type;
    public transient ImageInfo gif_image_info;

    public Image() {
    }

    public Image(String url, int type) {
        this.url = url;
        this.type = type;
    }

    protected Image(Parcel in) {
        url = in.readString();
        uri = in.readString();
        local_uri = in.readString();
        url_list = in.createTypedArrayList(UrlItem.CREATOR);
        width = in.readInt();
        height = in.readInt();
        type = in.readInt();
    }

    /** A GIF by type, or by a ".gif" url. */
    public boolean isGif() {
        return type == TYPE_GIF || (url != null && url.toLowerCase().endsWith(".gif"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(uri);
        dest.writeString(local_uri);
        dest.writeTypedList(url_list == null ? new ArrayList<UrlItem>() : url_list);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(type);
    }

    /** One candidate url of an image. */
    public static class UrlItem implements Parcelable, Serializable {
        public static final Parcelable.Creator<UrlItem> CREATOR = new UrlItemCreator();

        public String url;

        public UrlItem() {
        }

        public UrlItem(String url) {
            this.url = url;
        }

        protected UrlItem(Parcel in) {
            url = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }
    }
}
