/*
 * A system notice shown after a report. The reported user's id is parsed from text, and uid stays
 * 0 when that text is not a valid long.
 */
package com.ss.android.im.chat.model;

/**
 * 用户举报后的消息提醒
 */

public class ReportNotifyMsg extends SysChatMsg {
    public long uid;

    /**
     * @param uidText 被举报的uid
     */
    public ReportNotifyMsg(String uidText, long id, long creationTime, String name) {
        super(id, creationTime, name);
        try {
            uid = Long.parseLong(uidText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
