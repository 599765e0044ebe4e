/*
 * Wraps VideoExtendLink, an immutable Parcelable value made of an id, URL, name, wap title,
 * package name and three flags. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order, carrying each boolean as one byte. CREATOR, a
 * VideoExtendLinkCreator, calls that constructor when the object is unparcelled.
 */
package com.ss.android.article.base.feature.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Detail Model
 */
public class ArticleInfo {

  /**
   * 视频扩展链接
   */
  public static class VideoExtendLink implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Android finds the creator through a public static field named CREATOR; without it the class
     * cannot be read back from a Parcel.
     */
    public static final Creator<VideoExtendLink> CREATOR = new
        VideoExtendLinkCreator();
    public final long id;
    public final String url;
    public final String name;
    public final String wapTitle;
    public final String packageName;
    public final boolean openDirect;
    public final boolean isDownloadApp;
    public final boolean openNewPage;

    VideoExtendLink(long id, String url, String name, String wapTitle, String packageName,
        boolean openDirect, boolean isDownloadApp, boolean openNewPage) {
      this.id = id;
      this.url = url;
      this.name = name;
      this.wapTitle = wapTitle;
      this.packageName = packageName;
      this.openDirect = openDirect;
      this.isDownloadApp = isDownloadApp;
      this.openNewPage = openNewPage;
    }

    /**
     * Reads must mirror writeToParcel exactly: one long, four strings, then three bytes.
     * Reordering either side shifts every later field.
     */
    public VideoExtendLink(Parcel source) {
      this.id = source.readLong();
      this.url = source.readString();
      this.name = source.readString();
      this.wapTitle = source.readString();
      this.packageName = source.readString();
      // Any nonzero byte reads as true, and writeToParcel only writes 1 or 0.
      this.openDirect = source.readByte() != 0;
      this.isDownloadApp = source.readByte() != 0;
      this.openNewPage = source.readByte() != 0;
    }

    /**
     * Returns 0 because the parcelled form holds no file descriptors.
     */
    public int describeContents() {
      return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
      if (PatchProxy.isSupport(new Object[]{parcel, flags}, this, changeQuickRedirect, false, 9571,
          new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{parcel, flags}, this, changeQuickRedirect, false,
            9571, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
      } else {
        parcel.writeLong(this.id);
        parcel.writeString(this.url);
        parcel.writeString(this.name);
        parcel.writeString(this.wapTitle);
        parcel.writeString(this.packageName);
        parcel.writeByte((byte) (this.openDirect ? 1 : 0));
        parcel.writeByte((byte) (this.isDownloadApp ? 1 : 0));
        parcel.writeByte((byte) (this.openNewPage ? 1 : 0));
      }
    }
  }
}
