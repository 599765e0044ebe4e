/*
 * Holds a UgcPost being drafted together with city, forward flag, mConcernId and mFromWhere, and
 * lets the draft cross Android Parcel boundaries. writeToParcel writes the four scalar fields, and
 * the Parcel constructor reads them back in the same order. CREATOR hands reconstruction to
 * TTPostDraftCreator, so a rebuilt draft has mPost null.
 */
package com.ss.android.article.common.model.ugc;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TTPostDraft implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UgcPost mPost;
    public String mCity;
    public boolean isForward;
    public long mConcernId;
    public int mFromWhere;

    public TTPostDraft(UgcPost postItem, boolean isForward, String city, long concernId,
                       int fromWhere) {
        this.mPost = postItem;
        this.isForward = isForward;
        this.mCity = city;
        this.mConcernId = concernId;
        this.mFromWhere = fromWhere;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    // mPost is not written to the parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy.isSupport reports a dispatch target for this method, the call goes
        // through accessDispatch and the local writes are skipped.
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, false, 12756, new Class[]{Parcel.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, false, 12756, new Class[]{Parcel.class, int.class}, void.class);
        } else {
            // This order must match the Parcel constructor exactly; the boolean travels as one
            // byte, 1 for true and 0 for false.
            dest.writeByte(this.isForward ? (byte) 1 : (byte) 0);
            dest.writeString(this.mCity);
            dest.writeLong(this.mConcernId);
            dest.writeInt(this.mFromWhere);
        }
    }

    public TTPostDraft(Parcel in) {
        // Any nonzero byte reads as true.
        this.isForward = in.readByte() != 0;
        this.mCity = in.readString();
        this.mConcernId = in.readLong();
        this.mFromWhere = in.readInt();
    }

    public final static Creator<TTPostDraft> CREATOR = new TTPostDraftCreator();

}
