/*
 * Interface through which code obtains app and device details: app id, domain, version name, code
 * and build number, package and app name, channel values, device id and model, user agent, session
 * id, language, region and an Android Context.
 */
package com.ss.android.common;

import android.content.Context;

public abstract interface AppInfoProvider {
  public abstract int getAid();

  public abstract String getDomain();

  public abstract String getVersion();

  public abstract int getVersionCode();

  public abstract int getBuildNumber();

  public abstract Context getContext();

  public abstract String getPackageName();

  @Deprecated
  public abstract long getInstallId();

  public abstract String getTweakedChannel();

  public abstract String getDeviceId();

  public abstract String getDeviceModel();

  public abstract int getChannelCode();

  public abstract String getAppName();

  public abstract String getUserAgent();

  public abstract String getChannel();

  public abstract String getSessionId();

  public abstract String getLanguage();

  public abstract String getRegion();
}
