package com.ss.android.im.richcontent.bean;

/**
 * 声音响应体
 */

public class VoiceResponse {

}
