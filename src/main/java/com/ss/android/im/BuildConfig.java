package com.ss.android.im;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String QQ_CLIENT_ID = "YOUR_QQ_CLIENT_ID";

  public static final String WX_KEY = "YOUR_WX_APP_ID";

  public static final String APPLICATION_ID = "com.ss.android.im";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 22;

  public static final String VERSION_NAME = "22.0";

  public static final String FEEDBACK_APPKEY = "instant_games";

  public static final String APP_NAME = "instant_games";

  public static final int AID = 1288;

  public static final String SDK_APP_ID = "1288";

  public static final String MZ_PUSH_APP_ID = "YOUR_MZ_PUSH_APP_ID";

  public static final String MZ_PUSH_APP_KEY = "YOUR_MZ_PUSH_APP_KEY";

  public static final String MI_PUSH_APP_ID = "YOUR_MI_PUSH_APP_ID";

  public static final String MI_PUSH_APP_KEY = "YOUR_MI_PUSH_APP_KEY";
}
