/*
 * Stateless comparator for HistoryBean items that defers all ordering to
 * GameInviteFragment.compareByTime and is shared as a single INSTANCE.
 */
package com.ss.android.smallgame.main.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.ss.android.smallgame.main.history.HistoryBean;

import java.util.Comparator;

public final class DelegatingComparator implements Comparator {
    public static ChangeQuickRedirect redirect;
    /**
     * A single shared instance is enough because the comparator holds no state, and the private
     * constructor prevents any other instance.
     */
    static final Comparator INSTANCE = new DelegatingComparator();

    private DelegatingComparator() {
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        // An installed patch takes over when PatchProxy reports support; otherwise both arguments
        // are cast to HistoryBean, so any other type throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{obj1, obj2}, this, redirect, false, 21054, new Class[]{Object.class, Object.class}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{obj1, obj2}, this, redirect, false, 21054, new Class[]{Object.class, Object.class}, Integer.TYPE)).intValue() : GameInviteFragment.compareByTime((HistoryBean) obj1, (HistoryBean) obj2);
    }
}
