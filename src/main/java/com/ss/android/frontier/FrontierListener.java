package com.ss.android.frontier;

import com.ss.android.article.common.wschannel.FrontierManager;

/**
 * Start of the frontier (long connection) side of the main process: the frontier manager exists
 * from here on, so settings listeners can reach it.
 */
public class FrontierListener {
    private static volatile boolean inited = false;

    public static synchronized void init() {
        if (inited) {
            return;
        }
        FrontierManager.getInstance();
        inited = true;
    }
}
