/*
 * Carries a list of link spans across Android Parcels; each span has a link string, a start, a
 * length and an integer type. LinksBean writes its four fields in a fixed order and reads them
 * back in that order in its Parcel constructor. Links writes its whole list with writeList and
 * reads it back with readList. The two CREATOR fields give the framework the Parcelable.Creator
 * objects it calls to rebuild each type.
 */
package com.ss.android.article.lite.zhenzhen.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class Links implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One span; start, length and type are plain ints with no range checks, so any value set here
     * is written and read back unchanged.
     */
    public static class LinksBean implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String link;
        private int length;
        private int type;
        private int start;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public int getType() {
            return this.type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // When PatchProxy.isSupport reports a patch for this method, the call goes to
            // PatchProxy.accessDispatch and the body below is skipped.
            if (PatchProxy.isSupport(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 12778, new Class[]{Parcel.class, int.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 12778, new Class[]{Parcel.class, int.class}, Void.TYPE);
                return;
            }
            // The write order link, length, type, start must match the reads in the Parcel
            // constructor; swapping two int writes would silently move values between fields.
            out.writeString(this.link);
            out.writeInt(this.length);
            out.writeInt(this.type);
            out.writeInt(this.start);
        }


        public static final Creator<LinksBean> CREATOR = new LinksBeanCreator();

        public LinksBean() {
        }

        public LinksBean(Parcel in) {
            this.link = in.readString();
            this.length = in.readInt();
            this.type = in.readInt();
            this.start = in.readInt();
        }
    }


    private List<LinksBean> links;

    public List<LinksBean> getLinks() {
        return links;
    }

    public void setLinks(List<LinksBean> links) {
        this.links = links;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (PatchProxy.isSupport(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 12776, new Class[]{Parcel.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 12776, new Class[]{Parcel.class, int.class}, Void.TYPE);
            return;
        }
        // writeList stores the list size and then each element; LinksBean elements are Parcelable,
        // so each is written through its own writeToParcel.
        out.writeList(links);
    }


    public static final Creator<Links> CREATOR = new LinksCreator();

    public Links() {
    }

    public Links(Parcel in) {
        // readList appends into the list it is given, so a fresh ArrayList is created first; a
        // Links built here therefore always has a non-null list.
        links = new ArrayList<>();
        // The LinksBean class loader lets the Parcel find and create the element class while
        // reading.
        in.readList(links, LinksBean.class.getClassLoader());
    }
}
