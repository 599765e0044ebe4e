// Stand-in for com.bytedance.ttstat (the maker's launch statistics library): version providers
// that the launch statistics use to tell a first launch after an update.
package com.bytedance.ttstat;

public class StatTracker {

    public interface VersionCodeProvider {
        int getCurrentVersionCode();

        int getStoredVersionCode();
    }
}
