/*
 * Exposes one shared AppbrandPackage object. Each request for native modules is passed, with its
 * context, to AppbrandDependImpl.createLoginModules.
 */
package com.ss.android.smallgame;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.AppbrandPackage;

import java.util.List;

// Package whose native modules are built by AppbrandDependImpl.
public final class AppbrandNativeModulePackage implements AppbrandPackage {
  /**
   * This is the only instance, because the constructor is private.
   */
  final static AppbrandPackage INSTANCE = new AppbrandNativeModulePackage();

  private AppbrandNativeModulePackage() {
  }

  @Override
  public List createNativeModues(final AppbrandContext appbrandContext) {
    return AppbrandDependImpl.createLoginModules(appbrandContext);
  }
}
