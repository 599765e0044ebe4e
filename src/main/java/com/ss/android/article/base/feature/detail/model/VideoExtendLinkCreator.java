/*
 * Parcelable.Creator for ArticleInfo.VideoExtendLink. createFromParcel delegates to createLink,
 * which builds a link through its Parcel constructor unless a Robust patch on changeQuickRedirect
 * returns one instead. newArray delegates to newLinkArray, which makes a typed array of the
 * requested size.
 */
package com.ss.android.article.base.feature.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Parcelable creator for VideoExtendLink
 */
public final class VideoExtendLinkCreator implements Parcelable.Creator {

  public static ChangeQuickRedirect changeQuickRedirect;

  VideoExtendLinkCreator() {
  }

  public ArticleInfo.VideoExtendLink createLink(Parcel parcel) {
    return PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, 9572,
        new Class[]{Parcel.class}, ArticleInfo.VideoExtendLink.class)
        ? (ArticleInfo.VideoExtendLink) PatchProxy
        .accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, 9572,
            new Class[]{Parcel.class}, ArticleInfo.VideoExtendLink.class)
        : new ArticleInfo.VideoExtendLink(parcel);
  }

  public ArticleInfo.VideoExtendLink[] newLinkArray(int size) {
    return new ArticleInfo.VideoExtendLink[size];
  }

  public Object createFromParcel(Parcel source) {
    return createLink(source);
  }

  /**
   * The returned array is a real VideoExtendLink[], so callers can cast the result to that type.
   */
  public Object[] newArray(int size) {
    return newLinkArray(size);
  }
}
