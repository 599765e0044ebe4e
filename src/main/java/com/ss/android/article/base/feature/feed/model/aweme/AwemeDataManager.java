package com.ss.android.article.base.feature.feed.model.aweme;

import java.util.concurrent.Executor;

/**
 * Loads short-video (aweme) feed data in the background; the application gives it the executor
 * to use.
 */
public class AwemeDataManager {
    private static volatile AwemeDataManager instance;
    private Config config;

    public static class Config {
        private Executor executor;

        public Config setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }
    }

    public static AwemeDataManager getInstance() {
        if (instance == null) {
            synchronized (AwemeDataManager.class) {
                if (instance == null) {
                    instance = new AwemeDataManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Config config) {
        this.config = config;
    }
}
