/*
 * Parcelable, Gson-mapped pair of a display text and a relation status; the JSON key
 * relation_status fills relationStatus. writeToParcel writes the text and then the int, and the
 * Parcel constructor reads them back in that order, so both must change together. The write first
 * checks PatchProxy and returns early when a patch handles it.
 */
package com.ss.android.article.lite.zhenzhen.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HandleBean implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String text;
    @SerializedName("relation_status")
    private int relationStatus;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getRelationStatus() {
        return relationStatus;
    }

    public void setRelationStatus(int relationStatus) {
        this.relationStatus = relationStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12774, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12774, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        dest.writeString(this.text);
        dest.writeInt(this.relationStatus);
    }

    public HandleBean() {
    }

    public HandleBean(Parcel in) {
        this.text = in.readString();
        this.relationStatus = in.readInt();
    }

    /**
     * Creator the platform uses to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<HandleBean> CREATOR = new HandleBeanCreator();
}
