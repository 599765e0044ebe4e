package com.tt.miniapphost;

import java.util.List;

/** A set of native modules a host or the SDK adds to the runtime. */
public interface AppbrandPackage {
    List<NativeModule> createNativeModues(AppbrandContext appbrandContext);
}
