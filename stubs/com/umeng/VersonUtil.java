// Stand-in for com.umeng.VersonUtil (the Umeng analytics SDK, served by no registry): the custom
// version name, version code and channel the SDK reports.
package com.umeng;

public class VersonUtil {
    public static String sVersionName;
    public static String sVersionCode;
    public static String sUmengChannel;
}
