package com.ss.android.article.base.feature.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.AppResourceIds;
import com.ss.android.article.base.feature.redpacket.ui.RedPacketLoginActivity;
import com.ss.android.article.base.ui.MessageTabLineView;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.util.IntentUtils;
import com.ss.android.messagebus.MessageBus;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.newmedia.activity.BaseSwipeActivity;

/**
 * Three-tab message screen for replies, diggs and notifications. Tab indices 0..2 are shared by
 * fragments, tabIndicators, the pager and ClearTipEvent.
 */
public class MessageTabActvity extends BaseSwipeActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    private MessageTabLineView tabLineView;

    private View headerView;

    private String updateMessageType = "";
    private boolean fromMine = false;

    /**
     * Posted on the MessageBus to clear a tab's badge. It only takes effect when that tab is the
     * one currently shown.
     */
    public static class ClearTipEvent {
        public int tabIndex;

        public ClearTipEvent(int index){
            tabIndex = index;
        }
    }

    MessageListFragment[] fragments = new MessageListFragment[3];
    ViewPager viewPager;
    MessageTabIndicator[] tabIndicators = new MessageTabIndicator[3];

    /**
     * updateMessageType picks the starting tab: "reply", "digg" or "notify". Anything else, or
     * null, opens tab 0.
     */
    public static Intent createIntent(Context context, boolean fromMine, String updateMessageType) {
        if (PatchProxy.isSupport(new Object[]{context, new Byte(fromMine ? (byte) 1 : (byte) 0), updateMessageType}, null, changeQuickRedirect, true, 10079, new Class[]{Context.class, boolean.class, String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, new Byte(fromMine ? (byte) 1 : (byte) 0), updateMessageType}, null, changeQuickRedirect, true, 10079, new Class[]{Context.class, boolean.class, String.class}, Intent.class);
        }
        Intent intent = new Intent(context, MessageTabActvity.class);
        intent.putExtra("from_mine", fromMine);
        intent.putExtra("update_message_type", updateMessageType);

        return intent;
    }

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10080, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10080, new Class[0], Void.TYPE);
            return;
        }
        super.init();
        // Registered here and unregistered in onDestroy, so onClearTipEvent can arrive at any
        // point in between.
        MessageBus.register(this);
        Intent intent = getIntent();
        if (intent != null) {
            fromMine = intent.getBooleanExtra("from_mine", false);
            updateMessageType = intent.getStringExtra("update_message_type");
        }
        // A missing extra yields null. "default" matches none of the tab keys below, so the pager
        // stays on the first tab.
        if (StringUtils.isEmpty(updateMessageType)) {
            updateMessageType = "default";
        }
        // The array index is the pager position, so the order here must match the indicators
        // below. The reply tab uses sub type "comment".
        fragments[0] = createTabFragment(4, "comment", fromMine);
        fragments[1] = createTabFragment(4, "digg", fromMine);
        fragments[2] = createTabFragment(5, null, fromMine);

        tabLineView = findViewById(AppResourceIds.ArticleIdRes.message_tab_line);
        headerView = findViewById(AppResourceIds.ArticleIdRes.message_header);
        viewPager = findViewById(AppResourceIds.ArticleIdRes.message_view_pager);
        // A limit of 2 keeps all three pages alive, so switching tabs never recreates a list.
        viewPager.setOffscreenPageLimit(2);
        // The adapter reads the fragments array directly, so the array must be filled before this
        // line.
        viewPager.setAdapter(new MessageTabAdapter(this, getSupportFragmentManager()));

        tabLineView.setViewPager(viewPager);

        tabIndicators[0] = findViewById(AppResourceIds.ArticleIdRes.reply_tab_indicator);
        setupIndicator(tabIndicators[0], 0, AppResourceIds.ArticleStringRes.reply_tab_title);

        tabIndicators[1] = findViewById(AppResourceIds.ArticleIdRes.digg_tab_indicator);
        setupIndicator(tabIndicators[1], 1, AppResourceIds.ArticleStringRes.digg_tab_title);

        tabIndicators[2] = findViewById(AppResourceIds.ArticleIdRes.notify_tab_indicator);
        setupIndicator(tabIndicators[2], 2, AppResourceIds.ArticleStringRes.notify_tab_title);

        // Added only after tabIndicators is filled, because the listener indexes
        // tabIndicators[position].
        viewPager.addOnPageChangeListener(new MessageTabPageListener(this));

        // Jumping to another tab here fires the page listener, which logs the display event and
        // clears that tab's badge.
        if(!StringUtils.isEmpty(updateMessageType)){
            if ("reply".equals(updateMessageType)){
                viewPager.setCurrentItem(0);
            }
            else if ("digg".equals(updateMessageType)){
                viewPager.setCurrentItem(1);
            }
            else if ("notify".equals(updateMessageType)) {
                viewPager.setCurrentItem(2);
            }
        }

        // Logged-out users get the login screen started on top of this one. This activity keeps
        // running underneath.
        if (!AccountManager2.getInstance().isLogin()) {
            Intent i = new Intent(this, RedPacketLoginActivity.class);
            i.putExtra("key_hide_redpacket", true);
            i.putExtra("key_should_finish", false);
            startActivity(i);
        }
    }

    private View.OnClickListener tabClickListener = new MessageTabClickListener(this);

    @Subscriber
    public void onClearTipEvent(ClearTipEvent e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 10081, new Class[]{ClearTipEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 10081, new Class[]{ClearTipEvent.class}, Void.TYPE);
            return;
        }
        // The viewPager check covers events that arrive before init. tabIndex is not
        // range-checked, so it must be 0..2.
        if (viewPager != null && viewPager.getCurrentItem() == e.tabIndex) {
            tabIndicators[e.tabIndex].setTipNumber(0);
        }
    }

    private MessageListFragment createTabFragment(int updateType, String subMsgType, boolean fromMine) {
        if (PatchProxy.isSupport(new Object[]{new Integer(updateType), subMsgType, new Byte(fromMine ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10082, new Class[]{Integer.TYPE, String.class, Boolean.TYPE}, MessageListFragment.class)) {
            return (MessageListFragment) PatchProxy.accessDispatch(new Object[]{new Integer(updateType), subMsgType, new Byte(fromMine ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10082, new Class[]{Integer.TYPE, String.class, Boolean.TYPE}, MessageListFragment.class);
        }
        Bundle args = new Bundle();
        // user_id is always 0 for these tabs.
        args.putLong("user_id", 0);
        args.putInt("update_type", updateType);
        args.putBoolean("from_mine", fromMine);
        // A null sub type leaves the key out of the bundle rather than storing null.
        if (subMsgType != null) {
            args.putString("sub_msg_type", subMsgType);
        }
        MessageListFragment fragment = new MessageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupIndicator(MessageTabIndicator indicator, int tabIndex, int titleResId) {
        if (PatchProxy.isSupport(new Object[]{indicator, new Integer(tabIndex), new Integer(titleResId)}, this, changeQuickRedirect, false, 10083, new Class[]{MessageTabIndicator.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{indicator, new Integer(tabIndex), new Integer(titleResId)}, this, changeQuickRedirect, false, 10083, new Class[]{MessageTabIndicator.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        String title = getString(titleResId);
        indicator.titleView.setText(title);
        indicator.setTabListener(tabClickListener, tabIndex);
    }

    /**
     * Logged under the "message_list" category with the given label.
     */
    public void trackEvent(String eventLabel) {
        if (PatchProxy.isSupport(new Object[]{eventLabel}, this, changeQuickRedirect, false, 10084, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eventLabel}, this, changeQuickRedirect, false, 10084, new Class[]{String.class}, Void.TYPE);
            return;
        }
        EventLogger.onEvent(this, "message_list", eventLabel);
    }

    @Override
    public int getLayout() {
        return AppResourceIds.ArticleLayoutRes.message_tab_activity;
    }

    @Override
    public int getDayBackgroundRes() {
        return AppResourceIds.ArticleBackgroundRes.message_day_background;
    }

    @Override
    public int getNightBackgroundRes() {
        return AppResourceIds.ArticleBackgroundRes.message_night_background;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10085, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10085, new Class[0], Void.TYPE);
        } else {
            super.onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10086, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10086, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        MessageBus.unregister(this);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10087, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10087, new Class[0], Void.TYPE);
        } else if (!isFinishing()) {
            // When this is the only activity in the task, go back to the app's home screen
            Intent homeIntent = null;
            if (isTaskRoot()) {
                homeIntent = IntentUtils.getHomeIntent(this, getPackageName());
            }

            finish();

            // Home is started only when this activity was the task root. Otherwise, finishing
            // simply returns to the previous activity.
            if (homeIntent != null) {
                startActivity(homeIntent);
            }
        }
    }
}
