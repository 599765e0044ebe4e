package com.tt.miniapphost.mainprocess;

/** Work the SDK runs once in the host's main process. */
public interface MainProcessDepend {
    void init();
}
