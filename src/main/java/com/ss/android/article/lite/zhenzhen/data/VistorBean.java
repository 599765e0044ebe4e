/*
 * Parcelable visitor summary made of a total visit count and a list of visiting users, each with
 * school, visit time, avatar, name and uid. In both classes, writeToParcel writes the fields in a
 * fixed order and the Parcel constructor reads them back in that same order, so the two must
 * change together. When a Robust patch is installed for writeToParcel, the patched code runs
 * instead of the field writes.
 */
package com.ss.android.article.lite.zhenzhen.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class VistorBean implements Parcelable {

  public static ChangeQuickRedirect changeQuickRedirect;

  public int total_visit;
  public List<User> users = new ArrayList<User>();

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // If a patch is registered for this method, dispatch to it and skip the default writes below.
    if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, false, 12793, new Class[]{Parcel.class, int.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, false, 12793, new Class[]{Parcel.class, int.class}, void.class);
    } else {
      dest.writeInt(total_visit);
      // writeList records each element's class, so readList can rebuild User objects through the
      // class loader passed in the constructor.
      dest.writeList(users);
    }
  }

  public static final Creator<VistorBean> CREATOR = new VistorBeanCreator();

  /**
   * Reads in write order, count first and then the list; swapping them would misread the parcel.
   */
  public VistorBean(Parcel source) {
    total_visit = source.readInt();
    // readList appends into the list it is given, so it starts from a fresh empty list.
    users = new ArrayList<>();
    source.readList(users, User.class.getClassLoader());
  }

  public VistorBean() {
  }


  public static class User implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String school;
    public int visit_time;
    public String avatar;
    public String name;
    public long uid;

    public User() {}

    /**
     * Order must mirror writeToParcel below: school, visit_time, avatar, name, uid.
     */
    public User(Parcel source) {
      school = source.readString();
      visit_time = source.readInt();
      avatar = source.readString();
      name = source.readString();
      uid = source.readLong();
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, false, 12795, new Class[]{Parcel.class, int.class}, void.class)) {
        PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, false, 12795, new Class[]{Parcel.class, int.class}, void.class);
      } else {
        dest.writeString(school);
        dest.writeInt(visit_time);
        dest.writeString(avatar);
        dest.writeString(name);
        dest.writeLong(uid);
      }
    }

    public static final Creator<User> CREATOR = new UserCreator();
  }
}
