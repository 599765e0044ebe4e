/*
 * Pager that cycles through check-in winners, inflating a fresh winner item for each page and
 * filling its text from one WinnerBean. The adapter keeps its own copy of the list, reports thirty
 * times its length as the page count, and maps any page position back to a winner by modulo. Each
 * page is keyed by its own View, which isViewFromObject compares by identity and destroyItem
 * removes.
 */
package com.ss.android.smallgame.dialog.checkin;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.ss.android.smallgame.R;
import java.util.ArrayList;
import java.util.List;

public class WinnerPagerAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<CheckInBean.WinnerBean> winners = new ArrayList<>();

    /**
     * Copies the entries, so later edits to the caller's list do not reach the pages; a null
     * argument makes addAll throw.
     */
    public WinnerPagerAdapter(List<CheckInBean.WinnerBean> winners) {
        this.winners.addAll(winners);
    }

    @Override
    public int getCount() {
        // When a redirect is registered on changeQuickRedirect, PatchProxy returns its result and
        // the body below is skipped; the other guarded methods follow the same pattern.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20453, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20453, new Class[0], Integer.TYPE)).intValue();
        }
        // Thirty copies of the list: 4 winners give 120 pages, and instantiateItem maps page 5 to
        // winner 5 % 4 = 1.
        return winners.size() * 30;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (PatchProxy.isSupport(new Object[]{container, new Integer(position)},
                this, changeQuickRedirect, false, 20454, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{container, new Integer(position)},
                    this, changeQuickRedirect, false, 20454, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        }
        View view =
                LayoutInflater.from(container.getContext()).inflate(R.layout.sg_check_in_winner_item, container, false);
        TextView tv = view.findViewById(R.id.winner_text);
        CheckInBean.WinnerBean bean = winners.get(position % winners.size());
        // Names longer than three characters lose their first two, e.g. "abcdef" shows as "cdef";
        // null, empty or shorter names pass unchanged.
        String name =
                (!TextUtils.isEmpty(bean.getName()) && bean.getName().length() > 3) ? bean.getName().substring(2) :
                        bean.getName();
        tv.setText(tv.getContext().getString(R.string.sg_check_in_winner_format, name, bean.getGold()));
        // The same view is added and returned as the page key, which isViewFromObject and
        // destroyItem rely on.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object},
                this, changeQuickRedirect, false, 20455, new Class[]{ViewGroup.class, Integer.TYPE, Object.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object},
                    this, changeQuickRedirect, false, 20455, new Class[]{ViewGroup.class, Integer.TYPE, Object.class},
                    Void.TYPE);
            return;
        }
        container.removeView((View) object);
    }
}
