package com.ss.android.im.richcontent.bean;

/**
 * Function：视频响应体
 */

public class VideoResponse {

}
