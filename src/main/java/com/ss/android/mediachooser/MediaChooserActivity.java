/*
 * Hosts the media chooser as a ViewPager of fragment tabs. onCreate reads the launch extras, binds
 * views, attaches a TabPagerAdapter over the shared tabs list, fills that list, and posts
 * SlideInRunnable on bottomView. The list holds an ImageSearchFragment tab first, only when
 * showEastIc is set, and then always a MediaChooserFragment tab. Both fragments get the intent
 * extras as arguments and are kept in fields, so page changes, back presses and result intents can
 * be forwarded to them. slideOut and animateSlide run 300 ms linear animator sets on bottomView
 * and a fade value, and finish clears the AttachmentManager singleton once super.finish has run.
 */
package com.ss.android.mediachooser;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.feature.ugc.TabFragmentHolder;
import com.ss.android.article.base.ui.DragableRelativeLayout;
import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;
import com.ss.android.article.common.view.PagerSlidingTabStrip;
import com.ss.android.article.common.view.PagerSlidingTabStrip.Tab;
import com.ss.android.common.app.SSFragmentPagerAdapter;
import com.ss.android.common.ui.view.SSViewPager;
import com.ss.android.mediachooser.attachment.AttachmentManager;
import com.ss.android.mediachooser.picker.ImageSearchFragment;
import com.ss.android.newmedia.activity.CoreActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.router.annotation.RouteUri;

/**
 * Reachable through the router path //mediachooser/chooser; it is also the tab strip's page-change
 * listener and an ExtJsonProvider.
 */
@RouteUri("//mediachooser/chooser")
public class MediaChooserActivity extends CoreActivity implements ViewPager.OnPageChangeListener, ExtJsonProvider {

    private SSViewPager viewPager;

    private TabPagerAdapter pagerAdapter;

    /**
     * Shared by the adapter and the tab methods; setupViews and loadTabs each create it if null,
     * and its order fixes the page indices: the free tab at 0 only when showEastIc is set, the
     * local tab last.
     */
    private List<TabFragmentHolder> tabs;

    private PagerSlidingTabStrip tabStrip;

    /**
     * Created by createLocalTab; onBackPressed dereferences it without a null check.
     */
    MediaChooserFragment localFragment;

    /**
     * Stays null unless showEastIc is set, which is why the page and result handlers check it.
     */
    ImageSearchFragment freeFragment;

    View bottomView;

    private ImageView backButton;

    private MediaChooserConfig config;

    View tabBar;

    /**
     * From the show_east_ic extra; when false, the tab strip, tab bar and back button are hidden
     * and the free tab is not created.
     */
    private boolean showEastIc = false;
    /**
     * From has_recommend_image; chooses page 0 over page 1 at start.
     */
    private boolean hasRecommendImage = false;

    public TextView titleView;

    public TextView tipView;

    DragableRelativeLayout dragLayout;

    public String pageTitle = "";

    public static ChangeQuickRedirect changeQuickRedirect;

    View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // As in every other method here with this guard, a call PatchProxy supports is dispatched
        // through it and the body is skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17819, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17819, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        mActivityAnimType = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_chooser_activity);


        // readIntent has to run before setupViews and loadTabs, because both read showEastIc.
        this.readIntent();

        tabStrip = this.findViewById(R.id.tab_strip);
        viewPager = this.findViewById(R.id.view_pager);
        bottomView = this.findViewById(R.id.bottom_layout);
        backButton = this.findViewById(R.id.back_icon);
        tabBar = this.findViewById(R.id.tab_bar);
        titleView = this.findViewById(R.id.page_title);
        tipView = this.findViewById(R.id.tip_view);
        dragLayout = this.findViewById(R.id.drag_layout);
        // contentView is the same view as dragLayout; onPageSelected posts the keyboard-hiding
        // runnable on it.
        contentView = dragLayout;

        this.setupViews();

        this.loadTabs();
        // Posting defers SlideInRunnable to bottomView's message queue, so it runs after onCreate
        // returns.
        bottomView.post(new SlideInRunnable(this));

        // Keeps the soft keyboard hidden on entry and stops the window from resizing or panning
        // for it.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{parent, name, context, attrs}, this, changeQuickRedirect, false, 17820, new Class[]{View.class, String.class, Context.class, AttributeSet.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, name, context, attrs}, this, changeQuickRedirect, false, 17820, new Class[]{View.class, String.class, Context.class, AttributeSet.class}, View.class);
        }
        return super.onCreateView(parent, name, context, attrs);
    }

    private void readIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17821, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17821, new Class[0], Void.TYPE);
            return;
        }

        Intent intent = this.getIntent();
        // With no intent or no extras, the activity finishes and the fields keep their defaults:
        // config null and both flags false; the finish override also clears AttachmentManager.
        if (intent == null) {
            this.finish();
            return;
        }

        Bundle extras = intent.getExtras();
        if (extras == null) {
            this.finish();
            return;
        }

        // These keys are the launch contract; an absent boolean extra reads as false.
        this.config = extras.getParcelable("media_chooser_config");
        this.showEastIc = extras.getBoolean("show_east_ic");
        this.hasRecommendImage = extras.getBoolean("has_recommend_image");
    }

    private void setupViews() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17822, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17822, new Class[0], Void.TYPE);
            return;
        }

        backButton.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_back, null));
        backButton.setOnClickListener(new BackClickListener(this));

        if (tabs == null) {
            tabs = new ArrayList<>();
        }
        // Only the false branch touches the back button; with showEastIc set, its visibility stays
        // as inflated.
        if (showEastIc) {
            tabStrip.setVisibility(View.VISIBLE);
            tabBar.setVisibility(View.VISIBLE);
        } else {
            tabStrip.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            tabBar.setVisibility(View.GONE);
        }

        // The pager gets its adapter before the strip is bound to it, and the strip, not the
        // pager, receives this activity as its page-change listener.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(this);
        dragLayout.setOnDragListener(new ChooserDragListener(this));
    }

    private void loadTabs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17823, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17823, new Class[0], Void.TYPE);
            return;
        }

        if (tabs == null) {
            tabs = new ArrayList<>();
        }

        // Clearing first means a repeated call rebuilds the list instead of appending duplicate
        // tabs.
        tabs.clear();

        if (showEastIc) {
            tabs.add(createFreeTab("免费图库"));
        }

        tabs.add(createLocalTab("本地"));

        // Both the adapter and the strip are told about the rebuilt list, so the pages and tab
        // titles follow the new count.
        viewPager.getAdapter().notifyDataSetChanged();
        tabStrip.notifyDataSetChanged();
        // Example: showEastIc true gives [free, local], and hasRecommendImage true opens page 0
        // while false opens page 1, the local tab; with only the local tab, ViewPager clamps index
        // 1 to the last index, 0.
        if (hasRecommendImage) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    private TabFragmentHolder createFreeTab(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 17824, new Class[]{String.class}, TabFragmentHolder.class)) {
            return (TabFragmentHolder) PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 17824, new Class[]{String.class}, TabFragmentHolder.class);
        }

        Tab tab = new Tab(title, title);
        // Kept in freeFragment so onPageSelected and handleFreeIntent can reach it; its arguments
        // are the activity's whole extras bundle.
        freeFragment = new ImageSearchFragment();

        Intent intent = this.getIntent();
        if (intent != null) {
            freeFragment.setArguments(intent.getExtras());
        }

        return new TabFragmentHolder(tab, freeFragment);
    }

    private TabFragmentHolder createLocalTab(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 17825, new Class[]{String.class}, TabFragmentHolder.class)) {
            return (TabFragmentHolder) PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 17825, new Class[]{String.class}, TabFragmentHolder.class);
        }
        Tab tab = new Tab(title, title);
        // Same pattern as createFreeTab, kept in localFragment for back handling, page changes and
        // handleLocalIntent.
        localFragment = new MediaChooserFragment();

        Intent intent = this.getIntent();
        if (intent != null) {
            localFragment.setArguments(intent.getExtras());
        }

        return new TabFragmentHolder(tab, localFragment);
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17826, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17826, new Class[0], Void.TYPE);
            return;
        }
        // super.finish runs first and then the shared AttachmentManager is cleared, so every
        // finishing path, including readIntent's early exit and finishWithoutAnimation, drops the
        // collected attachments.
        super.finish();
        AttachmentManager.getInstance().clear();
    }

    boolean animating = false;

    /**
     * A one-count latch, so a single countDown releases every thread waiting on it.
     */
    public CountDownLatch readyLatch = new CountDownLatch(1);

    public void slideOut() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17827, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17827, new Class[0], Void.TYPE);
            return;
        }
        // bottomView slides from 0 down to the screen height while a 1→0 value drives the fade,
        // both linear over 300 ms. ActivityFinishListener handles the end.
        ObjectAnimator slideAnim = ObjectAnimator.ofFloat(bottomView, "translationY", 0f, UIUtils2.getScreenHeight(this));
        ValueAnimator fadeAnim = ValueAnimator.ofFloat(1f, 0f);
        fadeAnim.addUpdateListener(new BackgroundFadeListener(this));

        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.playTogether(slideAnim, fadeAnim);
        set.setInterpolator(new LinearInterpolator());
        set.addListener(new ActivityFinishListener(this));
        // The set is built on every call but started only while animating is false; otherwise it
        // is discarded.
        if (!animating) {
            set.start();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17828, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17828, new Class[0], Void.TYPE);
            return;
        }
        // Back is handed entirely to the local fragment, and super.onBackPressed is not called, so
        // the activity closes only if that fragment closes it.
        localFragment.closeAlbumOrActivity();
    }

    public void finishWithoutAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17829, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17829, new Class[0], Void.TYPE);
            return;
        }
        // Sets the base class's mActivityAnimType to 1, the same value onCreate sets, before
        // finishing.
        mActivityAnimType = 1;
        this.finish();
    }

    public void animateSlide(boolean in, final boolean forceFadeOut) {
        if (PatchProxy.isSupport(new Object[]{new Byte(in ? (byte) 1 : (byte) 0), new Byte(forceFadeOut ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17830, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(in ? (byte) 1 : (byte) 0), new Byte(forceFadeOut ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17830, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        ObjectAnimator slideAnim = null;
        // Sliding in moves bottomView from the screen height up to 0 alongside a 0→1 fade value;
        // sliding out plays only the fade value and does not move bottomView here.
        if (in) {
            slideAnim = ObjectAnimator.ofFloat(bottomView, "translationY", UIUtils2.getScreenHeight(this), 0f);
        }
        ValueAnimator fadeAnim = ValueAnimator.ofFloat(0f, 1f);
        fadeAnim.addUpdateListener(new SlideBackgroundListener(this, in, forceFadeOut));

        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        if (in) {
            set.playTogether(slideAnim, fadeAnim);
        } else {
            set.play(fadeAnim);
        }
        set.setInterpolator(new LinearInterpolator());
        set.addListener(new SlideEndListener(this, in));
        // Unlike slideOut, this starts without checking animating.
        set.start();
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17831, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17831, new Class[0], JSONObject.class);
        }
        Intent intent = getIntent();
        if (intent == null) {
            // Example: no intent, or an absent or empty gd_ext_json, gives an empty object, while
            // a value of {"k":1} gives an object holding k.
            return new JSONObject();
        }

        String extJsonString = intent.getStringExtra("gd_ext_json");
        JSONObject extJsonObject = null;
        try {
            extJsonObject = StringUtils.isEmpty(extJsonString) ? new JSONObject() : new JSONObject(extJsonString);
        } catch (JSONException e) {
            // invalid JSON leaves the result null
        }
        return extJsonObject;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17832, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17832, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Every selection refreshes both fragments whatever the position; positions follow
        // loadTabs' two-tab order, 0 for the free tab and 1 for the local tab.
        if (freeFragment != null) {
            freeFragment.updateCountBadge(false);
            freeFragment.refreshAdapter();
            // Page 0 only ever shows the tab bar; this branch never hides it.
            if (position == 0) {
                tabBar.setVisibility(View.VISIBLE);
            }
        }

        if (localFragment != null) {
            localFragment.updateSelectionUi(false);
            localFragment.refreshAdapter();
            if (position == 1) {
                if (showEastIc) {
                    tabBar.setVisibility(View.VISIBLE);
                } else {
                    tabBar.setVisibility(View.GONE);
                }
                // HideKeyboardRunnable runs 300 ms later through contentView's message queue.
                contentView.postDelayed(new HideKeyboardRunnable(this), 300);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void handleLocalIntent(Intent data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 17833, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 17833, new Class[]{Intent.class}, Void.TYPE);
            return;
        }

        // A result that arrives when the fragment was never created is dropped; handleFreeIntent
        // does the same, which matters because freeFragment exists only when showEastIc is set.
        if (localFragment != null) {
            localFragment.applyResultImages(data);
        }
    }

    public void handleFreeIntent(Intent data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 17834, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 17834, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        if (freeFragment != null) {
            freeFragment.handleResultIntent(data);
        }
    }

    /**
     * An inner class that reads the activity's tabs list directly, so it reflects a rebuilt list
     * after notifyDataSetChanged; it also resolves tabs by id and position for the strip.
     */
    class TabPagerAdapter extends SSFragmentPagerAdapter implements Tab.Provider {

        public static ChangeQuickRedirect changeQuickRedirect;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17846, new Class[]{Integer.TYPE}, Fragment.class)) {
                return (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17846, new Class[]{Integer.TYPE}, Fragment.class);
            }
            // No bounds or null check here: position must be below getCount.
            return tabs.get(position).getFragment();
        }

        @Override
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17847, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17847, new Class[0], Integer.TYPE)).intValue();
            }
            // tabs is already non-null here, because setupViews creates it before it constructs
            // the adapter.
            return tabs.size();
        }

        @Override
        public Tab getTab(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17848, new Class[]{Integer.TYPE}, Tab.class)) {
                return (Tab) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17848, new Class[]{Integer.TYPE}, Tab.class);
            }
            // Empty and out-of-range cases return null instead of throwing; for example, position
            // 2 with two tabs gives null.
            if (tabs == null || tabs.isEmpty()) {
                return null;
            }

            if (position < 0 || position >= tabs.size()) {
                return null;
            }

            return tabs.get(position).getTab();
        }

        @Override
        public Tab getTab(String tabId) {
            if (PatchProxy.isSupport(new Object[]{tabId}, this, changeQuickRedirect, false, 17849, new Class[]{String.class}, Tab.class)) {
                return (Tab) PatchProxy.accessDispatch(new Object[]{tabId}, this, changeQuickRedirect, false, 17849, new Class[]{String.class}, Tab.class);
            }
            if (tabs == null || TextUtils.isEmpty(tabId)) {
                return null;
            }
            // Returns the first tab whose id equals tabId, skipping null holders and holders
            // without a tab.
            for (TabFragmentHolder tab : tabs) {
                if (tab == null || tab.getTab() == null) {
                    continue;
                }
                if (tabId.equals(tab.getTab().getId())) {
                    return tab.getTab();
                }
            }
            return null;
        }

        @Override
        public int getTabPositionById(String tabId) {
            if (PatchProxy.isSupport(new Object[]{tabId}, this, changeQuickRedirect, false, 17850, new Class[]{String.class}, Integer.TYPE)) {
                return (Integer) PatchProxy.accessDispatch(new Object[]{tabId}, this, changeQuickRedirect, false, 17850, new Class[]{String.class}, Integer.TYPE);
            }
            if (tabs == null) {
                return -1;
            }
            if (TextUtils.isEmpty(tabId)) {
                return -1;
            }
            // Same id match as getTab(String), but it yields the index, or -1 for a null list, an
            // empty id or no match.
            int N = tabs.size();
            for (int i = 0; i < N; i++) {
                TabFragmentHolder temp = tabs.get(i);
                if (temp == null || temp.getTab() == null) {
                    continue;
                }

                if (tabId.equals(temp.getTab().getId())) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public String getTabIdByPosition(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17851, new Class[]{Integer.TYPE}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17851, new Class[]{Integer.TYPE}, String.class);
            }
            Tab tab = getTab(position);
            // Never returns null: a missing tab and a null id both give an empty string.
            return (tab == null ? "" : ((tab.getId() == null) ? "" : tab.getId()));
        }
    }
}
