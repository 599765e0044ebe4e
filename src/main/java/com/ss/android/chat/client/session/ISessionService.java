/*
 * Declares session operations: shrinkAll with a count to keep, setDeleteSize, and two
 * querySessionList overloads, one taking a last-message time and limit.
 */
package com.ss.android.chat.client.session;

import com.ss.android.chat.client.msg.SessionItem;

import java.util.ArrayList;

public interface ISessionService {
    void shrinkAll(int keepCount);

    void setDeleteSize(int deletedSize);

    ArrayList<SessionItem> querySessionList();

    ArrayList<SessionItem> querySessionList(long lastMsgTime, int sessionLimit);
}
