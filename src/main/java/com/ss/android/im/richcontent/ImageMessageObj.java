/*
 * Holds one image message's remote url, local file path and pixel size. It is built either from a
 * file on disk, by reading only the image header, or from a Parcel. It is written out in three
 * forms: a JSON string without the local path, a JSON string with the local path for database
 * storage, and a Parcel for passing between components.
 */
package com.ss.android.im.richcontent;

import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageMessageObj implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * index is not written to the Parcel or to either JSON form, so an object rebuilt from a
     * Parcel always has index 0.
     */
    public int index;

    public String url;
    public String localFilePath;
    public int width;
    public int height;

    /**
     * Rebuilds objects through the Parcel constructor, which must read fields in the same order
     * that writeToParcel writes them.
     */
    public static final Parcelable.Creator<ImageMessageObj> CREATOR = new Parcelable.Creator<ImageMessageObj>() {

        @Override
        public ImageMessageObj createFromParcel(Parcel source) {
            // When a Robust patch is installed for this method, the call is routed to the patch
            // and its result is returned instead of running the body below.
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 17383, new Class[]{Parcel.class}, ImageMessageObj.class)) {
                return (ImageMessageObj) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 17383, new Class[]{Parcel.class}, ImageMessageObj.class);
            }
            return new ImageMessageObj(source);
        }

        @Override
        public ImageMessageObj[] newArray(int size) {
            return new ImageMessageObj[size];
        }

    };

    public ImageMessageObj(String url, int width, int height, String localFilePath) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.localFilePath = localFilePath;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Puts only url, width and height into the JSON string and returns null if building the JSON
     * throws. Android's JSONObject drops the key when the value put is null, so a null url leaves
     * no "url" entry.
     */
    public String toExtString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17379, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17379, new Class[0], String.class);
        }
        try {
            JSONObject json = new JSONObject();
            json.put("url", url);
            json.put("width", width);
            json.put("height", height);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as toExtString but also stores localFilePath, so the object can be matched to its file
     * on disk later.
     */
    public String toExtStringInDB() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17380, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17380, new Class[0], String.class);
        }
        try {
            JSONObject json = new JSONObject();
            json.put("url", url);
            json.put("width", width);
            json.put("height", height);
            json.put("localFilePath", localFilePath);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Returns null for a null or empty path.
     */
    @Nullable
    public static ImageMessageObj create(String imgFilePath ){
        if (PatchProxy.isSupport(new Object[]{imgFilePath}, null, changeQuickRedirect, true, 17381, new Class[]{String.class}, ImageMessageObj.class)) {
            return (ImageMessageObj) PatchProxy.accessDispatch(new Object[]{imgFilePath}, null, changeQuickRedirect, true, 17381, new Class[]{String.class}, ImageMessageObj.class);
        }
        if (!TextUtils.isEmpty(imgFilePath)){
            BitmapFactory.Options sizeOpt = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile reads only the header and allocates no
            // pixels. If the file is missing or cannot be decoded, outWidth and outHeight come
            // back as -1.
            sizeOpt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgFilePath, sizeOpt);
            int w = sizeOpt.outWidth;
            int h = sizeOpt.outHeight;
            // The file path fills both url and localFilePath.
            return new ImageMessageObj(imgFilePath, w, h, imgFilePath);
        }
        return null;
    }

    /**
     * Field order here is url, localFilePath, width, height; the Parcel constructor below depends
     * on exactly this order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 17382, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 17382, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        dest.writeString(url);
        dest.writeString(localFilePath);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public ImageMessageObj(Parcel in) {
        this.url = in.readString();
        this.localFilePath = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }
}
