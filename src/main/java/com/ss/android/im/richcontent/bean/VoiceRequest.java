package com.ss.android.im.richcontent.bean;

/**
 * 录音请求
 */

public class VoiceRequest {

}
