/*
 * Holds one match-type chat message payload and converts it to three forms: an Android Parcel,
 * Java serialization, and a JSON string built with the shared Gson instance. getTextContent gives
 * a bracketed preview label. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and CREATOR links the two for the framework. Each method that checks
 * PatchProxy first asks whether a patch is installed on changeQuickRedirect and, if one is,
 * returns the patched result instead of running its own body.
 */
package com.ss.android.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.lite.startup.GsonHolder;

import java.io.Serializable;

public class MatchObj implements Parcelable, Serializable {

    public MatchObj() {
    }

    /**
     * Sets only uid. zz_type keeps its default of 4, and every other field stays null or zero.
     */
    public MatchObj(long uid) {
        this.uid = uid;
    }

    /**
     * Reads text, zz_type, index, uid, tips and open_url in that order, which must match
     * writeToParcel. Adding or moving a field on one side only shifts every later read.
     */
    public MatchObj(Parcel parcel) {
        this.text = parcel.readString();
        this.zz_type = parcel.readInt();
        this.index = parcel.readInt();
        this.uid = parcel.readLong();
        this.tips = parcel.readString();
        this.open_url = parcel.readString();
    }

    public String getTextContent() {
        String result;
        // When PatchProxy reports a patch for this method, the patched return value is used and
        // the local logic is skipped. accessDispatch must be given the same constant and type
        // arrays as isSupport.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17083, new Class[0], String.class)) {
            result = (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17083, new Class[0], String.class);
        } else if (!TextUtils.isEmpty(this.text)) {
            result = String.format("[%s]", this.text);
        } else {
            result = "[匹配]";
        }

        return result;
    }

    public String toExtString() {
        String result;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17084, new Class[0], String.class)) {
            result = (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17084, new Class[0], String.class);
        } else {
            // Stays null if Gson throws, so callers get null instead of an exception. The stack
            // trace is only printed.
            String json = null;

            try {
                String serialized = GsonHolder.getGson().toJson(this);
                json = serialized;
            } catch (Exception e) {
                e.printStackTrace();
            }

            result = json;
        }

        return result;
    }

    public String toExtStringInDB() {
        String result;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17085, new Class[0], String.class)) {
            result = (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17085, new Class[0], String.class);
        } else {
            // Produces the same JSON as toExtString, since both serialize the whole object through
            // GsonHolder.
            String json = null;

            try {
                String serialized = GsonHolder.getGson().toJson(this);
                json = serialized;
            } catch (Exception e) {
                e.printStackTrace();
            }

            result = json;
        }

        return result;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The field writes run only when no patch applies. Their order is the read order the
        // Parcel constructor depends on.
        if (!PatchProxy.isSupport(new Object[]{parcel, flags}, this, changeQuickRedirect, false, 17086, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            parcel.writeString(this.text);
            parcel.writeInt(this.zz_type);
            parcel.writeInt(this.index);
            parcel.writeLong(this.uid);
            parcel.writeString(this.tips);
            parcel.writeString(this.open_url);
        } else {
            PatchProxy.accessDispatch(new Object[]{parcel, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 17086, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        }

    }

    /**
     * Android uses this to rebuild instances from a Parcel. newArray returns an array of nulls of
     * the requested size.
     */
    public static final Creator<MatchObj> CREATOR = new Creator<MatchObj>() {
        public MatchObj createFromParcel(Parcel parcel) {
            MatchObj result;
            if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, 17087, new Class[]{Parcel.class}, MatchObj.class)) {
                result = (MatchObj) PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, 17087, new Class[]{Parcel.class}, MatchObj.class);
            } else {
                result = new MatchObj(parcel);
            }

            return result;
        }

        public MatchObj[] newArray(int size) {
            return new MatchObj[size];
        }
    };
    // Hot-patch redirect hook consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;
    public String tips;
    public long uid;
    public int index;
    public String open_url;
    /**
     * Default type tag 4, which the Parcel constructor overwrites with whatever value was written.
     */
    public int zz_type = 4;
    public String text;
}
