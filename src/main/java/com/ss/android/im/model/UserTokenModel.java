/*
 * Carries one token string, which Gson fills from a "token" JSON key; as a Parcelable it writes
 * and reads only that string.
 */
package com.ss.android.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserTokenModel implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("token")
    private String token;

    public UserTokenModel() {
    }

    /**
     * Reads back the single string that writeToParcel writes, so a null token survives the round
     * trip.
     */
    public UserTokenModel(Parcel in) {
        token = in.readString();
    }

    public static final Creator<UserTokenModel> CREATOR = new UserTokenModelCreator();

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 17355, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 17355, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        } else {
            dest.writeString(token);
        }
    }
}
