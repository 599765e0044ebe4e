/*
 * Rebuilds MediaChooserConfig objects for Android parceling: createFromParcel hands the parcel to
 * createConfig, which calls the config's Parcel constructor, and newArray delegates to
 * createConfigArray.
 */
package com.ss.android.article.common.exposed.mediachooser;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MediaChooserConfigCreator implements Parcelable.Creator {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so only this package can make instances, such as MediaChooserConfig's
     * CREATOR.
     */
    MediaChooserConfigCreator() {
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createConfig(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createConfigArray(size);
    }


    public MediaChooserConfig createConfig(Parcel source) {
        // Forwarded through PatchProxy when it reports support; otherwise the constructor reads
        // the parcel field by field.
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 12549, new Class[]{Parcel.class}, MediaChooserConfig.class)) {
            return (MediaChooserConfig) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 12549, new Class[]{Parcel.class}, MediaChooserConfig.class);
        }
        return new MediaChooserConfig(source);
    }


    public MediaChooserConfig[] createConfigArray(int size) {
        // Elements start null; a negative size throws NegativeArraySizeException.
        return new MediaChooserConfig[size];
    }
}
