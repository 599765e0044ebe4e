/*
 * Wraps a list of user models read from the "user_infos" array of a JSON object. parse turns the
 * JSONObject into text and lets Gson fill the list through a TypeToken. As a Parcelable,
 * writeToParcel sends the list with writeList and the parcel constructor reads it back with
 * UserModel's class loader.
 */
package com.ss.android.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.model.UserModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserInfosModel implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("user_infos")
    private List<UserModel> mUserModelList = new ArrayList<>();

    public UserInfosModel() {

    }

    /**
     * Uses UserModel's class loader so the element type can be resolved; a list written as null
     * comes back as null.
     */
    UserInfosModel(Parcel in) {
        mUserModelList = in.readArrayList(UserModel.class.getClassLoader());
    }

    public static UserInfosModel parse(JSONObject jo) {
        if (PatchProxy.isSupport(new Object[]{jo}, null, changeQuickRedirect, true, 17352, new Class[]{JSONObject.class}, UserInfosModel.class)) {
            return (UserInfosModel) PatchProxy.accessDispatch(new Object[]{jo}, null, changeQuickRedirect, true, 17352, new Class[]{JSONObject.class}, UserInfosModel.class);
        } else {
            Gson gson = new Gson();
            Type type = new UserInfosModelTypeToken().getType();
            // Gson builds the object through the no-argument constructor, so JSON without
            // "user_infos" leaves the empty list in place; a null jo throws before Gson runs.
            return gson.fromJson(jo.toString(), type);
        }
    }

    public static final Creator<UserInfosModel> CREATOR = new UserInfosModelCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 17353, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 17353, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Each element must be of a type that Parcel.writeValue accepts.
            dest.writeList(mUserModelList);
        }
    }

    public List<UserModel> getUserModelList() {
        return mUserModelList;
    }

    public void setUserModelList(List<UserModel> userModelList) {
        mUserModelList = userModelList;
    }
}
