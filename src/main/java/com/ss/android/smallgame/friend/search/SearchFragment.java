/*
 * Hosts the friend search page: a text box, a hint view that starts a search when tapped, and a
 * three-column grid of matching users. Separate listener classes keep a reference to this fragment
 * and read or write its package-private fields, such as searchInput, query, resultCount,
 * searchByButton and queryEdited, so state is shared rather than passed. SearchPresenter calls
 * back through the SearchView methods to show or hide the loading dialog and to show results. From
 * the first resume until stop it tracks stay time and whether the user searched or typed, and logs
 * page, result and avatar-click events.
 */
package com.ss.android.smallgame.friend.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.frameworks.fragment.BaseMvpFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.utils.KeyboardUtils;
import com.ss.android.common.ui.view.RoundedBackgroundDrawable;
import com.ss.android.common.util.EventLogger;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.common.GridSpacingItemDecoration;
import com.ss.android.smallgame.utils.ScreenUtils2;
import com.ss.android.widget.dialog.InfoDialog;

import java.util.List;

/**
 * an fragment for friend searching
 */

public class SearchFragment extends BaseMvpFragment<SearchPresenter> implements SearchView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * edit text for input search words
     */
    EditText searchInput;
    /**
     * view which prompts searching the typed words, clicking it starts the search
     */
    View emptyView;

    /**
     * text view which displays the search hint
     */
    TextView emptyHintView;

    /**
     * result list of searching
     */
    RecyclerView resultList;

    /**
     * loading dialog which displays loading when search results
     */
    private InfoDialog loadingDialog;

    /**
     * adapter for result list
     */
    private SearchResultAdapter resultAdapter;
    /**
     * Set on the first resume after each stop and read in onStop to work out the stay time.
     */
    private long enterTime;
    /**
     * Query sent by the last search click; it goes into the result-show and clear-box events, and
     * SearchTextWatcher resets it to empty when the box is cleared.
     */
    String query = "";
    /**
     * searched by clicking the button
     */
    int searchByButton = 0;
    /**
     * Size of the last result list, 0 for null; reported when the box is cleared and then reset to
     * 0.
     */
    int resultCount;
    /**
     * 0 or 1, like searchByButton. Both are reset on the first resume after each stop and
     * reported in the stay_page event.
     */
    int queryEdited = 0;

    @NonNull
    @Override
    public SearchPresenter createPresenter(Context context) {
        // Creation goes through buildPresenter, which PatchProxy may redirect.
        return buildPresenter(context);
    }

    @NonNull
    public SearchPresenter buildPresenter(Context context) {
        // Each method below opens with the same check: when PatchProxy has a replacement
        // registered in changeQuickRedirect, the call is dispatched to it and the rest of the
        // body, including any super call, is skipped.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 20796, new Class[]{Context.class}, SearchPresenter.class)) {
            return (SearchPresenter) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 20796, new Class[]{Context.class}, SearchPresenter.class);
        }
        return new SearchPresenter(context);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20797, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20797, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();

        // log the enter event
        EventLogger.onEvent("enter_page", new JsonParamsBuilder().put("tab_name", "my_friend").put("position", "search").getJson());
        // The stay time is measured from the first resume after the last stop, not from when the
        // view was created.
        if (enterTime == 0) {
            // onStop zeroes enterTime, so a resume after a pause without a stop keeps the earlier
            // start time and flags.
            enterTime = System.currentTimeMillis();

            // The flags are reset together with the timer, so each stay_page event reports only
            // the actions of that visit.
            searchByButton = 0;
            queryEdited = 0;
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20798, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20798, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();

        // log the page stay events
        int stay_time = (int) (System.currentTimeMillis() - enterTime);
        // stay_time is milliseconds cast to int: resumed at 1,000,000 and stopped at 1,045,000
        // gives 45000. is_search and is_enter_query are the 0 or 1 flags set by the button
        // listener and the text watcher.
        EventLogger.onEvent("stay_page", new JsonParamsBuilder().put("tab_name", "my_friend").put("position", "search").put("stay_time", stay_time).put("is_search", searchByButton).put("is_enter_query", queryEdited).getJson());
        // Zeroing makes the next onResume restart the timer and reset the flags.
        enterTime = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sg_search_fragment;
    }

    @Override
    public void initView(View rootView) {
        if (PatchProxy.isSupport(new Object[]{rootView}, this, changeQuickRedirect, false, 20799, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{rootView}, this, changeQuickRedirect, false, 20799, new Class[]{View.class}, Void.TYPE);
            return;
        }

        // initialize the views
        searchInput = rootView.findViewById(R.id.search_input);
        // Focus is requested and the keyboard shown at once so typing can start immediately;
        // onPause hides the keyboard again.
        searchInput.setFocusable(true);
        searchInput.requestFocus();
        KeyboardUtils.showKeyboard(getContext());
        emptyView = rootView.findViewById(R.id.search_empty_view);
        emptyHintView = emptyView.findViewById(R.id.search_hint);

        // add listener for the edit text
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        // add listener for clicking empty view
        emptyView.setOnClickListener(new SearchButtonListener(this));

        // handles the clicking of back
        rootView.findViewById(R.id.back_button).setOnClickListener(new BackClickListener(this));

        // handles the clicking of clear
        View cancelIcon = rootView.findViewById(R.id.clear_button);
        cancelIcon.setVisibility(View.VISIBLE);
        cancelIcon.setOnClickListener(new ClearClickListener(this));

        // init result adapter
        resultList = rootView.findViewById(R.id.result_list);
        resultAdapter = new SearchResultAdapter(getContext());
        resultAdapter.setOnItemClickListener(new SearchResultClickListener(this));
        // Three columns; the spacing decoration is given the same count of 3 and a 4dp gap
        // converted to pixels.
        resultList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        resultList.addItemDecoration(new GridSpacingItemDecoration((int) UIUtils2.dip2Px(getContext(), 4), 3, true));
        resultList.setAdapter(resultAdapter);
        // Hidden until showResults gets a non-empty list; SearchTextWatcher hides it again on
        // every edit.
        resultList.setVisibility(View.GONE);

        //set the background for search bar
        RoundedBackgroundDrawable background = new RoundedBackgroundDrawable(UIUtils2.dip2Px(getContext(), 10));
        // SRC_IN tints the rounded shape light grey while keeping its 10dp corners.
        background.setColorFilter(Color.parseColor("#FFEDEDED"), PorterDuff.Mode.SRC_IN);
        rootView.findViewById(R.id.search_bar).setBackground(background);
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initData(View rootView, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{rootView, savedInstanceState}, this, changeQuickRedirect, false, 20800, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{rootView, savedInstanceState}, this, changeQuickRedirect, false, 20800, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        // The dialog is only created here, so showLoading and hideLoading depend on initData
        // having run first.
        loadingDialog = new InfoDialog(getActivity());
    }

    @Override
    public void initListeners(View rootView) {
    }

    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20801, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20801, new Class[0], Void.TYPE);
            return;
        }
        // Guarded so a repeated search does not show the dialog a second time.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20802, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20802, new Class[0], Void.TYPE);
            return;
        }
        // Dismisses only when showing, so it can be called whether or not the dialog is up.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showResults(List<GameUser> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 20803, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 20803, new Class[]{List.class}, Void.TYPE);
            return;
        }

        // A null or empty list leaves the views as they are, so the hint view set by the text
        // watcher stays visible and the grid stays hidden.
        if (list != null && !list.isEmpty()) {
            // shows the list and hide the empty view
            emptyView.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            resultAdapter.setItems(list);
        }
        // Null counts as zero; the event is logged for empty results too.
        resultCount = list != null ? list.size() : 0;
        EventLogger.onEvent("search_result_show", new JsonParamsBuilder().put("query", query).put("result_num", resultCount).getJson());
    }

    /**
     * open the profile page of clicked gameUser
     */
    final void onUserClick(GameUser gameUser, int position) {
        // A null user is ignored.
        if (gameUser != null) {
            getPresenter().openProfile(gameUser);
            // The event compares genders with the signed-in user, so it is logged only when one
            // exists; the profile opens either way.
            GameUser user = GameAccountManager.getInstance().getCurrentUser();
            if (user != null) {
                // is_heterosexual is 0 when StringUtils.equal finds both genders equal and 1
                // otherwise; is_ai is always 0 and order is the cell's position in the grid.
                EventLogger.onEvent("click_avatar_profile", new JsonParamsBuilder().put("user_id", String.valueOf(gameUser.userId)).put("user_gender", ScreenUtils2.getGenderCode(gameUser.gender)).put("is_ai", 0).put("online_type", gameUser.onlineState).put("is_heterosexual", StringUtils.equal(gameUser.gender, user.gender) ? 0 : 1).put("order", position).put("is_friend", gameUser.friendState).put("position", "search_list").getJson());
            }
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20804, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20804, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // Hides the keyboard shown in initView whenever the page leaves the foreground.
        KeyboardUtils.hideKeyboard(getContext());
    }
}
