package com.bytedance.common.databinding;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An observable short that can be written to a Parcel (as an int).
 */
public class ObservableShort extends BaseObservable implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ObservableShortCreator();

    private short value;

    public ObservableShort() {
    }

    public ObservableShort(short value) {
        this.value = value;
    }

    public short get() {
        return value;
    }

    public void set(short value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }
}
