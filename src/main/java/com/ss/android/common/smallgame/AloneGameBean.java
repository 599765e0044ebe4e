/*
 * Holds one standalone game entry that Gson reads from capitalized keys, and exposes it through
 * the BaseGameBean getters so list code can treat it like any other game bean. Getters it does not
 * override keep the base defaults: getmGameID returns -1, getmVersion returns 0, and isLocked is
 * false because getLockedTime stays -1.
 */
package com.ss.android.common.smallgame;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AloneGameBean extends BaseGameBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("AppId")
    private String appId;

    @SerializedName("Name")
    private String name;

    @SerializedName("Author")
    private String author;

    @SerializedName("Icon")
    private String icon;

    /**
     * Unlike every other key in this class, this one is lowercase.
     */
    @SerializedName("description")
    private String description;

    @SerializedName("Background")
    private String background;

    @SerializedName("PluginVersion")
    private String pluginVersion;

    public AloneGameBean(String appId) {
        this.appId = appId;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14931, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14931, new Class[0], String.class);
        } else {
            // Only appId, author and background are printed; name, icon, description and version
            // are left out.
            return "AloneGameBean{" +
                    "appId='" + appId + '\'' +
                    ", author='" + author + '\'' +
                    ", background='" + background + '\'' +
                    '}';
        }
    }

    /**
     * Fixed tag for every instance, never read from JSON.
     */
    @Override
    public String getmTag() {
        return "alone";
    }

    @Override
    public String getmGameName() {
        return name;
    }

    @Override
    public String getmVersionString() {
        return pluginVersion;
    }

    @Override
    public String getmDescription() {
        return description;
    }

    @Override
    public String getmGameIcon() {
        return icon;
    }

    /**
     * The Background value is what callers of getColor receive.
     */
    @Override
    public String getColor() {
        return background;
    }

    @Override
    public String getGameIDString() {
        return appId;
    }

}
