/*
 * Orders HistoryBean entries newest first by their time field, bringing seconds and milliseconds
 * to one scale before comparing.
 */
package com.ss.android.smallgame.main.view;

import com.ss.android.smallgame.main.history.HistoryBean;

import java.util.Comparator;

public class TimestampComparator implements Comparator {
    final GameInviteFragment fragment;

    TimestampComparator(GameInviteFragment gameInviteFragment) {
        this.fragment = gameInviteFragment;
    }

    @Override // java.util.Comparator
    public int compare(Object obj1, Object obj2) {
        // Non-HistoryBean arguments throw ClassCastException here, and null entries throw
        // NullPointerException when their time is read.
        return compareTimestamps((HistoryBean) obj1, (HistoryBean) obj2);
    }

    public int compareTimestamps(HistoryBean friendInfo1, HistoryBean friendInfo2) {
        long friendInfo1Timestamp;
        long friendInfo2Timestamp;
        // values above this bound are already milliseconds, smaller ones are seconds
        if (friendInfo1.time > 32503651200L) {
            friendInfo1Timestamp = friendInfo1.time;
        } else {
            friendInfo1Timestamp = friendInfo1.time * 1000;
        }
        if (friendInfo2.time > 32503651200L) {
            friendInfo2Timestamp = friendInfo2.time;
        } else {
            friendInfo2Timestamp = friendInfo2.time * 1000;
        }
        // The reversed test gives descending order: a time of 1500 becomes 1,500,000, and against
        // 2,000,000 the second is larger, so 1 is returned and the first entry sorts after it.
        if (friendInfo2Timestamp > friendInfo1Timestamp) {
            return 1;
        }
        return friendInfo2Timestamp == friendInfo1Timestamp ? 0 : -1;
    }

}
