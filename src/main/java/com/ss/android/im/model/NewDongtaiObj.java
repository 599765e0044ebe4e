/*
 * Carries a latest-activity chat message payload that wraps a DongtaiBean with a deleted flag, and
 * converts it to a Parcel, Java serialized form or Gson JSON. getTextContent returns one fixed
 * label and never checks PatchProxy. The other methods consult PatchProxy with changeQuickRedirect
 * first and run their own body only when no patch applies. Parcel reads in the constructor follow
 * the exact order of writes in writeToParcel, with CREATOR as the framework's entry point.
 */
package com.ss.android.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.startup.GsonHolder;

import java.io.Serializable;

public class NewDongtaiObj implements Parcelable, Serializable {
    public int zz_type;
    public int index;
    public long uid;
    public String content;
    public DongtaiBean dongtai_bean;
    public boolean deleted;

    /**
     * The type tag 7 and deleted=false are set in each constructor here rather than in the field
     * declarations.
     */
    public NewDongtaiObj() {
        this.zz_type = 7;
        this.deleted = false;
    }

    public NewDongtaiObj(long uid) {
        this.zz_type = 7;
        this.deleted = false;
        this.uid = uid;
    }

    /**
     * zz_type and deleted are reset first and then overwritten by the values read. The order
     * content, zz_type, index, uid, dongtai_bean, deleted must match writeToParcel.
     */
    public NewDongtaiObj(Parcel parcel) {
        this.zz_type = 7;
        this.deleted = false;
        this.content = parcel.readString();
        this.zz_type = parcel.readInt();
        this.index = parcel.readInt();
        this.uid = parcel.readLong();
        // dongtai_bean travels as a Java serialized object, so DongtaiBean's serial form must stay
        // compatible between the writer and the reader.
        this.dongtai_bean = (DongtaiBean) parcel.readSerializable();
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        this.deleted = parcel.readByte() != 0;
    }

    public String getTextContent() {
        return "[用户最新动态]";
    }

    public String toExtString() {
        String result;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17088, new Class[0], String.class)) {
            result = (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17088, new Class[0], String.class);
        } else {
            // Null is returned if Gson throws. The exception is printed and swallowed.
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
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17089, new Class[0], String.class)) {
            result = (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17089, new Class[0], String.class);
        } else {
            // Builds the same JSON as toExtString through the same Gson instance.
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
        // A patched implementation fully replaces the writes below, so none of these fields are
        // written in that case.
        if (PatchProxy.isSupport(new Object[]{parcel, flags}, this, changeQuickRedirect, false, 17090, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 17090, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        } else {
            parcel.writeString(this.content);
            parcel.writeInt(this.zz_type);
            parcel.writeInt(this.index);
            parcel.writeLong(this.uid);
            parcel.writeSerializable(this.dongtai_bean);
            parcel.writeByte(this.deleted ? (byte) 1 : 0);
        }

    }

    /**
     * Rebuilds instances through the Parcel constructor unless a patch supplies the result.
     */
    public static final Creator<NewDongtaiObj> CREATOR = new Creator<NewDongtaiObj>() {
        public NewDongtaiObj createFromParcel(Parcel parcel) {
            NewDongtaiObj result;
            if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, 17091, new Class[]{Parcel.class}, NewDongtaiObj.class)) {
                result = (NewDongtaiObj) PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, 17091, new Class[]{Parcel.class}, NewDongtaiObj.class);
            } else {
                result = new NewDongtaiObj(parcel);
            }

            return result;
        }

        public NewDongtaiObj[] newArray(int size) {
            return new NewDongtaiObj[size];
        }
    };
    // Hot-patch redirect hook consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;
}
