package com.bytedance.article.dex;

/**
 * The third-party dex plugin's manager: loads the plugin's depend classes.
 */
public interface DexPartyDepend {
    void loadDependManager();
}
