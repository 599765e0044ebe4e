/*
 * Carries three strings (UA name, app id, plugin version) exposed only through getters, built
 * either by the constructor or by a Builder whose setters return the builder so calls chain before
 * build().
 */
package com.tt.miniapphost;

public class TmaInitParams {
  public static class Builder {
    /**
     * Builder fields default to empty strings, so build() passes null only if a setter was given
     * null.
     */
    private String appId = "";
    
    private String pluginVersion = "";
    
    private String uaName = "";
    
    public TmaInitParams build() {
      return new TmaInitParams(this.uaName, this.appId, this.pluginVersion);
    }
    
    public Builder setAppId(String appId) {
      this.appId = appId;
      return this;
    }
    
    public Builder setPluginVersion(String pluginVersion) {
      this.pluginVersion = pluginVersion;
      return this;
    }
    
    public Builder setUaName(String uaName) {
      this.uaName = uaName;
      return this;
    }
  }
  
  private String appId;
  
  private String pluginVersion;
  
  private String uaName;
  
  /**
   * Argument order is uaName, appId, pluginVersion, and build() passes its fields in this same
   * order.
   */
  public TmaInitParams(String uaName, String appId, String pluginVersion) {
    this.uaName = uaName;
    this.appId = appId;
    this.pluginVersion = pluginVersion;
  }
  
  public String getAppId() {
    return this.appId;
  }
  
  public String getPluginVersion() {
    return this.pluginVersion;
  }
  
  public String getUaName() {
    return this.uaName;
  }
}
