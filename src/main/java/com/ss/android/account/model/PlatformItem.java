package com.ss.android.account.model;

/**
 * A third-party platform the user can sign in with or bind: its passport name, the title shown on
 * its authorisation page, and whether it is bound to the current account.
 */
public class PlatformItem {
    public static final PlatformItem WEIXIN = new PlatformItem("weixin", "微信");
    public static final PlatformItem QZONE = new PlatformItem("qzone_sns", "QQ");
    public static final PlatformItem MOBILE = new PlatformItem("mobile", "手机号");
    public static final PlatformItem HUAWEI = new PlatformItem("huawei", "华为帐号");
    public static final PlatformItem FLYME = new PlatformItem("flyme", "魅族帐号");

    static final PlatformItem[] ALL = {WEIXIN, QZONE, MOBILE, HUAWEI, FLYME};

    public final String mName;
    public final String mVerbose;
    public boolean mLogin;
    public boolean mRecommendShowed;

    public PlatformItem(String name, String verbose) {
        this.mName = name;
        this.mVerbose = verbose;
    }

    public static PlatformItem getByName(String name) {
        for (PlatformItem item : ALL) {
            if (item.mName.equals(name)) {
                return item;
            }
        }
        return null;
    }

    public static PlatformItem[] getAll() {
        return ALL;
    }
}
