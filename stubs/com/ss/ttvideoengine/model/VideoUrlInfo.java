// Stand-in for the video engine's (com.ss.ttvideoengine, not served by any registry) play-address
// model: a video's main and backup URLs.
package com.ss.ttvideoengine.model;

public class VideoUrlInfo {
    public String url1;
    public String url2;
    public String url3;
    public String url4;
}
