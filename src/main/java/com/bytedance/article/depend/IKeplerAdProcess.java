package com.bytedance.article.depend;

/**
 * The Kepler ad plugin: handles an ad's url.
 */
public interface IKeplerAdProcess {
    void processAd(String adId, String url);
}
