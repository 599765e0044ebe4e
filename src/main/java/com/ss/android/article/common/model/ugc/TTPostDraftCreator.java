/*
 * Parcelable.Creator for TTPostDraft: the untyped createFromParcel and newArray overrides forward
 * to typed helpers that build a draft from a Parcel or allocate an empty TTPostDraft array of the
 * requested size.
 */
package com.ss.android.article.common.model.ugc;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TTPostDraftCreator implements Parcelable.Creator{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so instances are created within this package, as TTPostDraft.CREATOR does.
     */
    TTPostDraftCreator() {
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return readPostDraft(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newPostDraftArray(size);
    }

    /**
     * Unless PatchProxy supplies a result, this builds through TTPostDraft's Parcel constructor,
     * which consumes the four values writeToParcel wrote.
     */
    public TTPostDraft readPostDraft(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 12757, new Class[]{Parcel.class}, TTPostDraft.class)) {
            return (TTPostDraft) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 12757, new Class[]{Parcel.class}, TTPostDraft.class);
        } else {
            return new TTPostDraft(in);
        }
    }

    public TTPostDraft[] newPostDraftArray(int size) {
        return new TTPostDraft[size];
    }
}
