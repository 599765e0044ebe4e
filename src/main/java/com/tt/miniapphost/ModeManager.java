package com.tt.miniapphost;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The native modules of the runtime by name. */
public class ModeManager {
    private static final ModeManager sInstance = new ModeManager();

    private final Map<String, NativeModule> mModules = new ConcurrentHashMap<>();

    private ModeManager() {
    }

    public static ModeManager getInst() {
        return sInstance;
    }

    /** A module without a name cannot be looked up and is left out. */
    public void register(String name, NativeModule module) {
        if (name == null || module == null) {
            return;
        }
        mModules.put(name, module);
    }

    public NativeModule get(String name) {
        return name == null ? null : mModules.get(name);
    }

    public Map<String, NativeModule> getModules() {
        return mModules;
    }
}
