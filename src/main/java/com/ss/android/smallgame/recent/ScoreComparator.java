/*
 * Comparable that treats every Integer as equal: compareTo returns 0 for any argument, and the
 * stored adapter is not read.
 */
package com.ss.android.smallgame.recent;

import android.support.annotation.NonNull;

public class ScoreComparator implements Comparable<Integer> {
    final SGRecentActivity.RecentAdapter adapter;

    ScoreComparator(SGRecentActivity.RecentAdapter recentAdapter) {
        this.adapter = recentAdapter;
    }

    @Override
    public int compareTo(@NonNull Integer num) {
        return 0;
    }
}
