package com.ss.android.im.richcontent.bean;

/**
 * Function：视频请求
 */

public class VideoRequest {

}
