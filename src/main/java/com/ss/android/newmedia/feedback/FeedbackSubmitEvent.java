package com.ss.android.newmedia.feedback;

/**
 * Posted on the MessageBus when a feedback has been sent; the app then uploads its log files.
 */
public class FeedbackSubmitEvent {
}
