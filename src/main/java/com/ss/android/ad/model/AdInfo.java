package com.ss.android.ad.model;

/**
 * The ad that came with a feed query: its id and the log extra its events carry.
 */
public class AdInfo {
    public long id;
    public String logExtra;

    public AdInfo() {
    }

    public AdInfo(long id, String logExtra) {
        this.id = id;
        this.logExtra = logExtra;
    }
}
