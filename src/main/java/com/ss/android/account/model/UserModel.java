package com.ss.android.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A user as the account APIs describe one to the chat screens: id, name, avatar, gender (a number
 * as text) and whether the current user blocks them.
 */
public class UserModel implements Parcelable {
    @SerializedName("user_id")
    private long userId;
    @SerializedName("name")
    private String userName;
    @SerializedName("avatar_url")
    private String avatarUrl;
    @SerializedName("gender")
    private String gender;
    @SerializedName("is_blocking")
    private boolean blocking;

    public UserModel() {
    }

    protected UserModel(Parcel in) {
        userId = in.readLong();
        userName = in.readString();
        avatarUrl = in.readString();
        gender = in.readString();
        blocking = in.readByte() != 0;
    }

    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeString(avatarUrl);
        dest.writeString(gender);
        dest.writeByte((byte) (blocking ? 1 : 0));
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isBlocking() {
        return blocking;
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    /**
     * The view model the avatar and title views bind: this user's name and avatar, avatar and
     * name shown, no verified badge.
     */
    public UserInfoModel convertUserInfoModel() {
        UserInfoModel model = new UserInfoModel();
        model.setName(userName);
        model.setAvatarUrl(avatarUrl);
        model.setAvatarViewVisible(true);
        model.setUserNameVisible(true);
        model.setVerifiedViewVisible(false);
        return model;
    }
}
