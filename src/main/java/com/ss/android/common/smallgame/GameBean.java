/*
 * Describes one downloadable game entry as decoded by Gson from the game list, overriding the
 * BaseGameBean getters with its own fields and adding download data such as url, version, zip name
 * and checksum. The getters and setters read and write the public fields directly, so callers may
 * use either route. equals and hashCode are built over the same set of fields, and lock state
 * comes from a locally set lockedTime rather than from the base getter chain.
 */
package com.ss.android.common.smallgame;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Java serialization writes only the fields declared here: BaseGameBean is not Serializable, so
 * after deserialization gameType is reset to null by the base class's initializer.
 */
public class GameBean extends BaseGameBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("id")
    public int mGameID;

    @SerializedName("name")
    public String mGameName;

    @Expose(deserialize = true, serialize = false)
    @SerializedName("game_path")
    public String mGamePath;

    @SerializedName("game_key")
    public String mGameKey;

    @SerializedName("game_desc")
    public String mGameDesc;

    @SerializedName("cover_image")
    public String mGameIcon;

    @SerializedName("players_count")
    public int mPlayerCount;

    /**
     * 标签信息
     **/
    @Expose(deserialize = true, serialize = false)
    @SerializedName("tags")
    public String mTag;

    /**
     * 游戏下载的地址
     **/
    @SerializedName("url")
    public String mUrl;

    /**
     * 游戏下载版本
     **/
    @SerializedName("version")
    public int mVersion;

    /**
     * 游戏压缩包名称
     **/
    @SerializedName("zip_name")
    public String mGameZipName;

    /**
     * MD5SUM
     **/
    @SerializedName("md5sum")
    public String mFileMD5;

    @Expose(deserialize = true, serialize = false)
    @SerializedName("tips")
    public ArrayList<String> mTips;

    /**
     * This annotation still applies to mProgress below, even though a doc comment sits between
     * them.
     */
    @Expose(deserialize = true, serialize = false)
    /**
     * 进度
     **/
    @SerializedName("progress")
    public int mProgress;

    @SerializedName("orientation")
    public int mOrientation;

    @Expose(deserialize = true, serialize = false)
    @SerializedName("description")
    public String mDescription;

    @SerializedName("background")
    public String color;

    @Expose(deserialize = true, serialize = false)
    @SerializedName("weight")
    public int weight;

    @Expose(deserialize = true, serialize = false)
    @SerializedName("subtitle")
    public String subTitle;

    /**
     * Has no SerializedName, so Gson, if it reads or writes it, uses the Java field name;
     * otherwise it is set only through setLockedTime.
     */
    private int lockedTime;

    @Override
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }


    /**
     * Reads the field directly instead of using the base getter chain, so zero or a negative
     * value, including the default 0, means unlocked, while 5 means locked.
     */
    @Override
    public boolean isLocked() {
        return lockedTime > 0;
    }

    @Override
    public int getLockedTime() {
        return lockedTime;
    }

    public void setLockedTime(int lockedTime) {
        this.lockedTime = lockedTime;
    }

    @Override
    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public ArrayList<String> getmTips() {
        return mTips;
    }

    public void setmTips(ArrayList<String> mTips) {
        this.mTips = mTips;
    }

    public int getmOrientation() {
        return mOrientation;
    }

    public void setmOrientation(int mOrientation) {
        this.mOrientation = mOrientation;
    }

    public int getmProgress() {
        return mProgress;
    }

    public void setmProgress(int mProgress) {
        this.mProgress = mProgress;
    }

    public String getmGameZipName() {
        return mGameZipName;
    }

    public void setmGameZipName(String mGameZipName) {
        this.mGameZipName = mGameZipName;
    }

    public String getmFileMD5() {
        return mFileMD5;
    }

    public void setmFileMD5(String mFileMD5) {
        this.mFileMD5 = mFileMD5;
    }

    @Override
    public int getmVersion() {
        return mVersion;
    }

    @Override
    public String getGameIDString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14935, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14935, new Class[0], String.class);
        } else {
            // Renders the numeric id as text, e.g. 42 becomes "42"; an id that was never set gives
            // "0".
            return String.valueOf(mGameID);
        }
    }

    public void setmVersion(int mVersion) {
        this.mVersion = mVersion;
    }

    @Override
    public int getmGameID() {
        return mGameID;
    }

    public void setmGameID(int mGameID) {
        this.mGameID = mGameID;
    }

    @Override
    public String getmGameName() {
        return mGameName;
    }

    public void setmGameName(String mGameName) {
        this.mGameName = mGameName;
    }

    public String getmGamePath() {
        return mGamePath;
    }

    public void setmGamePath(String mGamePath) {
        this.mGamePath = mGamePath;
    }

    public String getmGameKey() {
        return mGameKey;
    }

    public void setmGameKey(String mGameKey) {
        this.mGameKey = mGameKey;
    }

    public String getmGameDesc() {
        return mGameDesc;
    }

    public void setmGameDesc(String mGameDesc) {
        this.mGameDesc = mGameDesc;
    }

    @Override
    public String getmGameIcon() {
        return mGameIcon;
    }

    public void setmGameIcon(String mGameIcon) {
        this.mGameIcon = mGameIcon;
    }

    public int getmPlayerCount() {
        return mPlayerCount;
    }

    public void setmPlayerCount(int mPlayerCount) {
        this.mPlayerCount = mPlayerCount;
    }

    @Override
    public String getmTag() {
        return mTag;
    }

    public void setmTag(String mTag) {
        this.mTag = mTag;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public int getWeight() {
        return weight;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14936, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14936, new Class[0], String.class);
        }
        // Prints only id and name, so two beans with identical text here may still differ under
        // equals.
        return "GameBean{" +
                "mGameID=" + mGameID +
                ", mGameName='" + mGameName + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 14937, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 14937, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (this == o) {
            return true;
        } else {
            // Uses exact class comparison, so a GameBean and an instance of any subclass are never
            // equal, even with matching fields.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            GameBean gameBean = (GameBean) o;
            // mUrl, mFileMD5, mTips, mProgress, mOrientation, weight and gameType take no part in
            // equality, so two beans that differ only in download URL or checksum compare equal.
            return mGameID == gameBean.mGameID &&
                    mPlayerCount == gameBean.mPlayerCount &&
                    mVersion == gameBean.mVersion &&
                    Objects.equals(mGameName, gameBean.mGameName) &&
                    Objects.equals(mGamePath, gameBean.mGamePath) &&
                    Objects.equals(mGameKey, gameBean.mGameKey) &&
                    Objects.equals(mGameDesc, gameBean.mGameDesc) &&
                    Objects.equals(mGameIcon, gameBean.mGameIcon) &&
                    Objects.equals(mTag, gameBean.mTag) &&
                    Objects.equals(mGameZipName, gameBean.mGameZipName) &&
                    Objects.equals(mDescription, gameBean.mDescription) &&
                    Objects.equals(subTitle, gameBean.subTitle) &&
                    Objects.equals(color, gameBean.color) &&
                    Objects.equals(lockedTime, gameBean.lockedTime);
        }
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14938, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14938, new Class[0], Integer.TYPE)).intValue();
        }
        // Hashes exactly the fields that equals compares, in a different order, which keeps
        // hashCode consistent with equals; adding a field to only one of the two lists breaks that
        // rule. Every hashed field is mutable, so changing a bean while it is a HashSet element or
        // HashMap key leaves it in the wrong bucket.
        return Objects.hash(mGameID,
                mGameName,
                mGamePath,
                mGameKey,
                mGameDesc,
                mGameIcon,
                mPlayerCount,
                mTag,
                mVersion,
                mGameZipName,
                mDescription,
                color,
                subTitle,
                lockedTime
        );
    }
}
