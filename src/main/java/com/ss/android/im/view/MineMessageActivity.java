/*
 * Shows the user's list of chat sessions in a RecyclerView and switches between a loading
 * indicator, the list and an empty-state panel. The base activity builds the presenter through
 * createPresenter and asks for the layout, views, data and actions through the overridden hooks.
 * initData asks the presenter for all sessions, and the presenter drives the screen back through
 * the MineMessageMvpView callbacks. Every callback that changes the list ends in
 * checkDataSizeAndShowView, which picks the visible panel from the adapter's emptiness. Every
 * method first asks PatchProxy whether to hand the call to accessDispatch, and runs its own body
 * only when it does not.
 */
package com.ss.android.im.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.article.activity.AbsActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.lite.zhenzhen.base.statusview.Status;
import com.ss.android.article.lite.zhenzhen.base.statusview.StatusLayout;
import com.ss.android.im.R;
import com.ss.android.im.adapter.MineMessageAdapter;
import com.ss.android.im.model.SessionChatData;
import com.ss.android.im.presenter.MineMessagePresenter;

import java.util.ArrayList;
import java.util.List;

public class MineMessageActivity extends AbsActivity<MineMessagePresenter> implements View.OnClickListener, MineMessageMvpView {
    /**
     * Shared by all instances and passed to PatchProxy with each method's id; when
     * PatchProxy.isSupport reports a redirect, accessDispatch runs instead of the local body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Holds the three mutually exclusive panels (empty state, loading view, list) that
     * showFirstLevelView toggles; filled once in bindViews, with duplicates blocked by contains
     * checks.
     */
    private List<View> mFirstLevelViews = new ArrayList();
    private RelativeLayout mTitleBar;
    private TextView mTitleTxt;
    private TextView mBackTxt;
    private RecyclerView mRecyclerView;
    private MineMessageAdapter mMineMessageAdapter;
    private View mNoDataContainer;
    private ImageView mNoDataImg;
    private TextView mNoDataTxt;
    private StatusLayout mLoadingView;
    /**
     * Starts the screen with a plain explicit Intent and no extras or flags.
     */
    public static void startActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 17318, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 17318, new Class[]{Context.class}, Void.TYPE);
        } else {
            context.startActivity(new Intent(context, MineMessageActivity.class));
        }
    }

    @NonNull
    @Override
    public MineMessagePresenter createPresenter(Context context) {
        // A new presenter is built on each call; the base class keeps the one returned and
        // getPresenter gives it back later.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 17319, new Class[]{Context.class}, MineMessagePresenter.class)) {
            return (MineMessagePresenter) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 17319, new Class[]{Context.class}, MineMessagePresenter.class);
        }
        return new MineMessagePresenter(context);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.mine_message_activity;
    }

    @Override
    public void bindViews() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17320, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17320, new Class[0], Void.TYPE);
        } else {
            mContext = this;
            mTitleBar = findViewById(R.id.title_bar);
            // Java only checks assert when assertions are enabled, so a missing title bar
            // otherwise fails as a NullPointerException on the next line.
            assert mTitleBar != null;
            mTitleTxt = mTitleBar.findViewById(R.id.title);
            mBackTxt = mTitleBar.findViewById(R.id.back);
            mBackTxt.setOnClickListener(this);
            mNoDataContainer = findViewById(R.id.private_letter_list_no_data_container);
            mNoDataImg = mNoDataContainer.findViewById(R.id.private_letter_list_no_data_img);
            mNoDataTxt = mNoDataContainer.findViewById(R.id.private_letter_list_no_data_txt);
            // The contains checks keep each panel in the list once, even if bindViews runs again
            // on the same instance.
            if (!mFirstLevelViews.contains(mNoDataContainer)) {
                mFirstLevelViews.add(mNoDataContainer);
            }
            mLoadingView = findViewById(R.id.mine_message_loading_view);
            if (!mFirstLevelViews.contains(mLoadingView)) {
                mFirstLevelViews.add(mLoadingView);
            }
            mRecyclerView = findViewById(R.id.mine_message_recycler_view);
            if (!mFirstLevelViews.contains(mRecyclerView)) {
                mFirstLevelViews.add(mRecyclerView);
            }
            // The screen starts in the loading state until the first session list arrives through
            // setLastChatMessageList.
            showFirstLevelView(mLoadingView);
            mMineMessageAdapter = new MineMessageAdapter(mContext);
            // setHasFixedSize lets the RecyclerView skip re-measuring itself when items change,
            // because its size comes from the layout, not from its content.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setAdapter(mMineMessageAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            closeDefaultAnimator();
        }
    }

    /**
     * Passing the loading view only sets its status to LOADING and leaves the other panels'
     * visibility as it was. Any other view sets the loading status to NORMAL, shows that view and
     * hides the rest. For example, passing mRecyclerView sets the list to VISIBLE and the
     * empty-state container to GONE.
     */
    private void showFirstLevelView(View viewDepend) {
        if (PatchProxy.isSupport(new Object[]{viewDepend}, this, changeQuickRedirect, false, 17321, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewDepend}, this, changeQuickRedirect, false, 17321, new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (mLoadingView == viewDepend) {
            mLoadingView.setStatus(Status.LOADING);
        } else {
            mLoadingView.setStatus(Status.NORMAL);
            for (View view : mFirstLevelViews) {
                // The loading view is skipped because its display is driven by setStatus, not by
                // setVisibility.
                if (mLoadingView != view) {
                    view.setVisibility(view == viewDepend ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Zero durations make adds, moves, changes and removals appear at once, and disabling change
     * animations stops notifyItemChanged from cross-fading a row. The cast assumes the
     * RecyclerView still has its default animator, which is a SimpleItemAnimator; it must run
     * after mRecyclerView has been bound.
     */
    public void closeDefaultAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17322, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17322, new Class[0], Void.TYPE);
        } else {
            mRecyclerView.getItemAnimator().setAddDuration(0);
            mRecyclerView.getItemAnimator().setChangeDuration(0);
            mRecyclerView.getItemAnimator().setMoveDuration(0);
            mRecyclerView.getItemAnimator().setRemoveDuration(0);
            ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17323, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17323, new Class[0], Void.TYPE);
        } else {
            super.onResume();
            // Re-applies colours and drawables on every resume. It dereferences mRecyclerView and
            // mTitleTxt without null checks, so it needs bindViews to have run first.
            refreshTheme();
        }
    }

    @Override
    public void initData() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17324, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17324, new Class[0], Void.TYPE);
        } else {
            mTitleTxt.setText(getString(R.string.private_letter_list_label));
            // Only starts the load; the screen stays on the loading panel until the presenter
            // delivers a list.
            getPresenter().loadAllSession();
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initActions() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17325, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17325, new Class[0], Void.TYPE);
        } else {
            mBackTxt.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17326, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17326, new Class[]{View.class}, Void.TYPE);
        } else if (view.getId() == R.id.back) {
            finish();
        }
    }

    public void refreshTheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17327, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17327, new Class[0], Void.TYPE);
        } else {
            refreshTitleBar(getResources());
            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.ssxinmian4));
            mTitleTxt.setTextColor(getResources().getColor(R.color.title_text_color));
            // Unlike the fields above, the adapter is null-checked because onDestroy clears it.
            if (mMineMessageAdapter != null) {
                mMineMessageAdapter.refreshTheme();
            }
            if (getImmersedStatusBarHelper() != null) {
            }
            if (mNoDataTxt != null) {
                mNoDataTxt.setTextColor(getResources().getColor(R.color.ssxinzi3));

            }

            if (mNoDataImg != null) {
                mNoDataImg.setImageDrawable(getResources().getDrawable(R.drawable.private_letter_list_no_data_img_src));
            }
        }
    }


    /**
     * Each view is null-checked, so this is safe to call before bindViews; it then changes only
     * the views that already exist.
     */
    public void refreshTitleBar(Resources res) {

        if (PatchProxy.isSupport(new Object[]{res}, this, changeQuickRedirect, false, 17328, new Class[]{Resources.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{res}, this, changeQuickRedirect, false, 17328, new Class[]{Resources.class}, Void.TYPE);
        } else {
            int title_bg_resid = R.drawable.bg_titlebar;
            int title_text_color_resid = R.color.title_text_color;
            int back_resid = R.drawable.btn_back;
            if (mTitleTxt != null) {
                mTitleTxt.setTextColor(res.getColor(title_text_color_resid));
            }
            if (mTitleBar != null) {
                mTitleBar.setBackgroundDrawable(res.getDrawable(title_bg_resid));
            }
            if (mBackTxt != null) {
                mBackTxt.setCompoundDrawablesWithIntrinsicBounds(res.getDrawable(back_resid), null, null, null);
            }
        }
    }

    @Override
    public void clearItemOnClick() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17329, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17329, new Class[0], Void.TYPE);
        } else if (mMineMessageAdapter != null) {
            // Passes a clear flag to the adapter without refreshing rows; its visible effect
            // depends on the adapter's next bind.
            mMineMessageAdapter.setClearCount(true);
        }
    }

    @Override
    public void updateUnReadItemCount(int position) {

        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 17330, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 17330, new Class[]{int.class}, Void.TYPE);
        } else if (mMineMessageAdapter != null) {
            // Redraws the single row at position so its unread count updates. Because the change
            // animator is turned off, the row updates without a flash.
            mMineMessageAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void refreshAllSession() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17331, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17331, new Class[0], Void.TYPE);
        } else if (mMineMessageAdapter != null) {
            mMineMessageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLastChatMessageList(List<SessionChatData> list) {

        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 17332, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 17332, new Class[]{List.class}, Void.TYPE);
        } else if (mMineMessageAdapter != null) {
            // The panel is chosen after the data is set, so an empty list goes straight from
            // loading to the empty-state view.
            mMineMessageAdapter.setData(list);
            checkDataSizeAndShowView();
        }
    }

    /**
     * An adapter with items shows the list; an empty adapter, or one already released by
     * onDestroy, shows the empty-state container. Either way the loading status is set back to
     * NORMAL.
     */
    private void checkDataSizeAndShowView() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17333, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17333, new Class[0], Void.TYPE);
        } else if (mMineMessageAdapter != null) {
            if (!mMineMessageAdapter.isEmpty()) {
                showFirstLevelView(mRecyclerView);
            } else {
                showFirstLevelView(mNoDataContainer);
            }
        } else {
            showFirstLevelView(mNoDataContainer);
        }
    }

    @Override
    public void updateItem(int position) {

        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 17334, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 17334, new Class[]{int.class}, Void.TYPE);
        } else if (mMineMessageAdapter != null) {
            mMineMessageAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void deleteItem(int position) {

        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 17335, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 17335, new Class[]{int.class}, Void.TYPE);
        } else {
            if (mMineMessageAdapter != null) {
                // The panel check runs even when the adapter is null, so a callback that arrives
                // after onDestroy still leaves a defined panel showing.
                mMineMessageAdapter.deleteItem(position);
            }
            // Re-checking after removal switches to the empty-state view when the last row goes.
            // For example, deleting position 0 from a one-item list leaves the adapter empty, so
            // mNoDataContainer is shown.
            checkDataSizeAndShowView();
        }
    }

    @Override
    public void onDestroy() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17336, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17336, new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
            if (mMineMessageAdapter != null) {
                // Once the adapter is cleared, later presenter callbacks skip their adapter work
                // because of their null checks.
                mMineMessageAdapter = null;
            }
        }
    }
}
