/*
 * Parcelable comment record that carries its author and recipient as nested UserInfoBean objects.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order and
 * with the same types, because a Parcel is read back by position. A field added to one and not the
 * other shifts every later read. Both classes send writeToParcel through PatchProxy first and skip
 * their own write when a patch handles it.
 */
package com.ss.android.article.lite.zhenzhen.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommendIdBean implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int status;
    public UserInfoBean to_user_info;
    public String text;
    public long comment_id;
    public long target_id;
    public String create_time;
    public long to_user_id;
    public long user_id;
    public String content_rich_span;
    public UserInfoBean user_info;

    /**
     * Snapshot of an author or recipient, parcelled as long, string, string, int, string in that
     * order.
     */
    public static class UserInfoBean implements Parcelable{

        public static ChangeQuickRedirect changeQuickRedirect;
        public long uid;
        public String desc;
        public String name;
        public int is_anonymous;
        public String avatar;

        public UserInfoBean() {
        }

        @Override
        public int describeContents() {
            // Nothing special such as a file descriptor is written, so no content flags are
            // reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12767, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12767, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            dest.writeLong(this.uid);
            dest.writeString(this.desc);
            dest.writeString(this.name);
            dest.writeInt(this.is_anonymous);
            dest.writeString(this.avatar);
        }

        /**
         * Reads in the exact order writeToParcel wrote: uid, desc, name, is_anonymous, avatar.
         */
        public UserInfoBean(Parcel in) {
            this.uid = in.readLong();
            this.desc = in.readString();
            this.name = in.readString();
            this.is_anonymous = in.readInt();
            this.avatar = in.readString();
        }

        /**
         * Lets Parcel.readParcelable rebuild nested users, as the CommendIdBean constructor does.
         */
        public static final Parcelable.Creator<UserInfoBean> CREATOR = new Parcelable.Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel source) {
                return new UserInfoBean(source);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return new UserInfoBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12765, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12765, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        dest.writeInt(this.status);
        // writeParcelable stores the class name before the data, so a null user is written as a
        // null marker and read back as null.
        dest.writeParcelable(this.to_user_info, flags);
        dest.writeString(this.text);
        dest.writeLong(this.comment_id);
        dest.writeLong(this.target_id);
        dest.writeString(this.create_time);
        dest.writeLong(this.to_user_id);
        dest.writeLong(this.user_id);
        dest.writeString(this.content_rich_span);
        dest.writeParcelable(this.user_info, flags);
    }

    public CommendIdBean() {
    }

    public CommendIdBean(Parcel in) {
        this.status = in.readInt();
        // The UserInfoBean class loader lets readParcelable resolve the class name that
        // writeParcelable stored.
        this.to_user_info = in.readParcelable(UserInfoBean.class.getClassLoader());
        this.text = in.readString();
        this.comment_id = in.readLong();
        this.target_id = in.readLong();
        this.create_time = in.readString();
        this.to_user_id = in.readLong();
        this.user_id = in.readLong();
        this.content_rich_span = in.readString();
        this.user_info = in.readParcelable(UserInfoBean.class.getClassLoader());
    }

    /**
     * Creator the platform uses to rebuild instances from a Parcel.
     */
    public static final Creator<CommendIdBean> CREATOR = new CommendIdBeanCreator();
}
