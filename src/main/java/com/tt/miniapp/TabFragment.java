package com.tt.miniapp;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab pages of a mini app: a bottom bar from the app config's tabBar and one page per tab,
 * each kept alive and shown when its tab is picked.
 */
public class TabFragment extends Fragment {
    private final List<AppConfig.TabBar.TabContent> mTabs = new ArrayList<>();
    private final List<AppbrandFragment> mPages = new ArrayList<>();
    private final List<TextView> mTabViews = new ArrayList<>();
    private int mCurrent = -1;
    private OpenType mOpenType;
    private String mReOpenType;
    private LinearLayout mTabBar;

    public void setOpenType(OpenType openType) {
        mOpenType = openType;
    }

    public void setReOpen(String openType) {
        mReOpenType = openType;
        if (mCurrent >= 0 && mCurrent < mPages.size()) {
            mPages.get(mCurrent).setOpenType(openType);
        }
    }

    public void setCurrentTabOpenType(String openType) {
        if (mCurrent >= 0 && mCurrent < mPages.size()) {
            mPages.get(mCurrent).setOpenType(openType);
        }
    }

    /** The page of the tab shown, or "" before any. */
    public String getCurrentPage() {
        return mCurrent >= 0 && mCurrent < mTabs.size() ? mTabs.get(mCurrent).pagePath : "";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.appbrand_fragment_tab, container, false);
        mTabBar = root.findViewById(R.id.miniapp_tab_bar);
        AppConfig config = AppbrandApplicationImpl.getInst().getAppConfig();
        mTabs.clear();
        mTabViews.clear();
        if (config != null && config.tabBar != null) {
            mTabs.addAll(config.tabBar.tabs);
        }
        for (int i = 0; i < mTabs.size(); i++) {
            TextView tab = new TextView(getActivity());
            tab.setText(mTabs.get(i).text);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new TabClick(this, mTabs.get(i).pagePath));
            mTabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            mTabViews.add(tab);
        }
        Bundle args = getArguments();
        String url = args == null ? null : args.getString("url");
        String openType = args == null ? "appLaunch" : args.getString("openType", "appLaunch");
        if (TextUtils.isEmpty(url) && !mTabs.isEmpty()) {
            url = mTabs.get(0).pagePath;
        }
        mOpenType = new OpenType(openType, url);
        root.post(new ShowFirst(this, url));
        return root;
    }

    /** Shows the tab whose page is url (query dropped); the first tab for an unknown page. */
    public void showTab(String url) {
        if (mTabs.isEmpty() || !isAdded()) {
            return;
        }
        String path = url == null ? "" : url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int index = 0;
        for (int i = 0; i < mTabs.size(); i++) {
            if (TextUtils.equals(mTabs.get(i).pagePath, path)) {
                index = i;
                break;
            }
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        while (mPages.size() < mTabs.size()) {
            mPages.add(null);
        }
        String openType = mOpenType != null ? mOpenType.openType : (mReOpenType != null ? mReOpenType : "switchTab");
        for (int i = 0; i < mPages.size(); i++) {
            AppbrandFragment page = mPages.get(i);
            if (i == index) {
                if (page == null) {
                    page = new AppbrandFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("page_url", mTabs.get(i).pagePath);
                    bundle.putString("open_type", openType);
                    page.setArguments(bundle);
                    mPages.set(i, page);
                    transaction.add(R.id.miniapp_tab_content, page);
                } else {
                    page.setOpenType(openType);
                    transaction.show(page);
                }
            } else if (page != null) {
                transaction.hide(page);
            }
        }
        transaction.commitAllowingStateLoss();
        mCurrent = index;
        for (int i = 0; i < mTabViews.size(); i++) {
            mTabViews.get(i).setTextColor(i == index ? Color.parseColor("#F85959") : Color.parseColor("#999999"));
        }
        mOpenType = null;
    }

    public static class OpenType {
        public final String openType;
        public final String url;

        public OpenType(String openType, String url) {
            this.openType = openType;
            this.url = url;
        }
    }

    static class TabClick implements View.OnClickListener {
        private final TabFragment mFragment;
        private final String mPage;

        TabClick(TabFragment fragment, String page) {
            mFragment = fragment;
            mPage = page;
        }

        @Override
        public void onClick(View v) {
            mFragment.setOpenType(new OpenType("switchTab", mPage));
            mFragment.showTab(mPage);
        }
    }

    static class ShowFirst implements Runnable {
        private final TabFragment mFragment;
        private final String mUrl;

        ShowFirst(TabFragment fragment, String url) {
            mFragment = fragment;
            mUrl = url;
        }

        @Override
        public void run() {
            mFragment.showTab(mUrl);
        }
    }
}
