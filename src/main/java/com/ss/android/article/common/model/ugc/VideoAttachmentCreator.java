/*
 * Parcelable.Creator that rebuilds VideoCompatibleAttachment objects: createFromParcel and
 * newArray, declared with Object types, forward to typed helpers that call the Parcel constructor
 * or allocate a VideoCompatibleAttachment array of the requested size.
 */
package com.ss.android.article.common.model.ugc;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VideoAttachmentCreator implements Parcelable.Creator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so instances are made within this package, as
     * VideoCompatibleAttachment.CREATOR does.
     */
    VideoAttachmentCreator() {
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return readVideoAttachment(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newVideoAttachmentArray(size);
    }

    /**
     * Unless PatchProxy takes over, the Parcel constructor reads the twenty fields in the order
     * writeToParcel wrote them.
     */
    public VideoCompatibleAttachment readVideoAttachment(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 12760, new Class[]{Parcel.class}, VideoCompatibleAttachment.class)) {
            return (VideoCompatibleAttachment) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 12760, new Class[]{Parcel.class}, VideoCompatibleAttachment.class);
        } else {
            return new VideoCompatibleAttachment(in);
        }
    }

    public VideoCompatibleAttachment[] newVideoAttachmentArray(int size) {
        return new VideoCompatibleAttachment[size];
    }
}
