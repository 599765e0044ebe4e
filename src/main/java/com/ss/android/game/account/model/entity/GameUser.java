/*
 * Models a user both as a Gson object and as an ORMLite row in the "friends" table, keyed by
 * user_id. Online status, its description and the device id come only from JSON and are not stored
 * in the table. Equality and hashing use user_id, falling back to the device id when user_id is
 * zero, so both agree for hash sets and maps.
 */
package com.ss.android.game.account.model.entity;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@DatabaseTable(tableName = "friends")
public class GameUser implements Serializable, Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("user_id")
    @DatabaseField(columnName = "user_id", id = true)
    public long userId;

    @SerializedName("avatar")
    @DatabaseField(columnName = "avatar")
    public String avatarUrl;

    @SerializedName("name")
    @DatabaseField(columnName = "name")
    public String name;

    @SerializedName("gender")
    @DatabaseField(columnName = "gender")
    public String gender;

    @SerializedName("constellation")
    @DatabaseField(columnName = "constellation")
    public String constellation;

    @SerializedName("age")
    @DatabaseField(columnName = "age")
    public int age;

    @SerializedName("description")
    @DatabaseField(columnName = "description")
    public String description;

    @SerializedName("birthday")
    @DatabaseField(columnName = "birthday")
    public long birthday;

    @SerializedName("state")
    @DatabaseField(columnName = "state")
    public int state;
    /**
     * JSON "friend_status" is stored in the column "friendState", so queries must use the column
     * name.
     */
    @SerializedName("friend_status")
    @DatabaseField(columnName = "friendState")
    public int friendState;
    //online_status
    @SerializedName("online_status")
    public int onlineState;
    // online_status_desc
    @SerializedName("online_status_desc")
    public String onlineDesc;
    /**
     * Not a database field, so users loaded from the table have did 0 and compare by user_id
     * alone.
     */
    @SerializedName("device_id")
    public long did;

    public GameUser() {
    }

    /**
     * Leaves the friend and online fields and did at 0 or null, and widens userId from int.
     */
    public GameUser(String avatarUrl, String name, int userId, String gender, String constellation, int age, String description, long birthday, int state,String sessionKey) {
        this.avatarUrl = avatarUrl;
        this.name = name;
        this.userId = userId;
        this.gender = gender;
        this.constellation = constellation;
        this.age = age;
        this.description = description;
        this.birthday = birthday;
        this.state = state;
    }

    public GameUser(String avatarUrl, String name, long userId, String gender, String constellation, int age, String description, long birthday, int state,int friendState,int onlineState,String onlineDesc) {
        this.avatarUrl = avatarUrl;
        this.name = name;
        this.userId = userId;
        this.gender = gender;
        this.constellation = constellation;
        this.age = age;
        this.description = description;
        this.birthday = birthday;
        this.state = state;
        this.friendState = friendState;
        this.onlineState = onlineState;
        this.onlineDesc = onlineDesc;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GameUser)) {
            return false;
        }
        // For example, user_id 7 equals any GameUser with user_id 7, whatever their device ids.
        // With user_id 0 and device id 9, it equals any GameUser whose device id is 9.
        if (userId != 0) {
            return userId == ((GameUser) o).userId;
        } else if (did!=0){
            return did == ((GameUser) o).did;
        }else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares: user_id when non-zero, otherwise device_id.
        long id = userId != 0 ? userId : did;
        // Folds the 64-bit id into 32 bits: for id 4294967297, the low word after the XOR is 1 ^
        // 1, giving 0.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public GameUser clone() throws CloneNotSupportedException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16432, new Class[0], GameUser.class)) {
            return (GameUser) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16432, new Class[0], GameUser.class);
        }
        // Object.clone copies each field, and every field is a primitive or an immutable String,
        // so the copy shares no mutable state.
        return (GameUser) super.clone();
    }
}
