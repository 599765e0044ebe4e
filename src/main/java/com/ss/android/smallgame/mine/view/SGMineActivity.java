/*
 * Shows either the signed-in user's own page (MineFragment) or another user's homepage
 * (UserHomepageFragment) in one container, reached through the //sg_mine_activity route. initData
 * picks the first fragment from the intent extras isMine, userInfo and enter_from. Between
 * onCreate and onDestroy the activity listens to GameAccountManager login changes and swaps
 * fragments: a login can switch to the own page, and a logout switches back to the homepage. The
 * fromSearch flag, set once the passed user matches the logged-in one, decides whether those swaps
 * happen. Most methods first yield to a Robust hot patch through PatchProxy.
 */
package com.ss.android.smallgame.mine.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.bytedance.article.activity.AbsActivity;
import com.bytedance.frameworks.base.mvp.Presenter;
import com.bytedance.router.annotation.RouteUri;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.util.GsonUtil;
import com.ss.android.common.util.ImmersedStatusBarHelper;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.mine.presenter.MinePresenter;
import com.ss.android.smallgame.mine.view.fragment.MineFragment;
import com.ss.android.smallgame.mine.view.fragment.UserHomepageFragment;

@RouteUri("//sg_mine_activity")
public class SGMineActivity extends AbsActivity implements GameAccountManager.LoginStateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set when the passed user is, or becomes, the logged-in user. Nothing here resets it, and
     * once true it enables fragment swaps on login and logout.
     */
    private boolean fromSearch = false;
    /**
     * Kept after creation so that a later login reuses the same instance instead of building a new
     * one.
     */
    private MineFragment mineFragment;
    /**
     * Kept so that a logout can reuse the homepage fragment if it was the first one shown.
     */
    private UserHomepageFragment recentGamesFragment;

    @Override
    @NonNull
    public Presenter createPresenter(Context context) {
        // Delegates to createMinePresenter, which a hot patch can replace on its own.
        return createMinePresenter(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21280, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21280, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Pairs with removeListener in onDestroy. While registered, login changes arrive in
        // onLoggedIn and onLoggedOut.
        GameAccountManager.getInstance().addListener(this);
    }

    @NonNull
    public MinePresenter createMinePresenter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 21281, new Class[]{Context.class}, MinePresenter.class)) {
            return (MinePresenter) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 21281, new Class[]{Context.class}, MinePresenter.class);
        }
        return new MinePresenter(context);
    }

    @Override
    public ImmersedStatusBarHelper.ImmersedStatusBarConfig getImmersedStatusBarConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21282, new Class[0], ImmersedStatusBarHelper.ImmersedStatusBarConfig.class)) {
            return (ImmersedStatusBarHelper.ImmersedStatusBarConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21282, new Class[0], ImmersedStatusBarHelper.ImmersedStatusBarConfig.class);
        }
        // Immersive status bar in sg_status_bar_color, with light-status-bar mode off and the
        // content not fitted to the system windows.
        return new ImmersedStatusBarHelper.ImmersedStatusBarConfig().setStatusBarColor(R.color.sg_status_bar_color).setFitsSystemWindows(false).setLightStatusBar(false).setImmersive(true);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.sg_activity_sg_mine;
    }

    @Override
    public void bindViews() {
    }

    @Override
    public void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21283, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21283, new Class[0], Void.TYPE);
        } else {
            // This is the only setup hook here that does any work; bindViews, initViews and
            // initActions are empty.
            loadInitialFragment();
        }
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initActions() {
    }

    private void loadInitialFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21284, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21284, new Class[0], Void.TYPE);
            return;
        }
        int resourceId = R.id.fragment_container;
        Fragment fragment;
        // isMine skips the user check entirely and always shows the own page.
        if (getIntent().getBooleanExtra("isMine", false)) {
            this.mineFragment = new MineFragment();
            fragment = this.mineFragment;
        } else {
            String userString = getIntent().getStringExtra("userInfo");
            String enterFrom = getIntent().getStringExtra("enter_from");
            // A missing userInfo extra gives a null string, for which Gson returns null, so the
            // homepage branch below is taken.
            GameUser user = GsonUtil.gson.fromJson(userString, GameUser.class);
            // The own page is shown when the passed user is the logged-in one, unless opened from recent games
            if ("recent_games".equals(enterFrom) || user == null || user.userId != GameAccountManager.getInstance().getUserId()) {
                this.recentGamesFragment = new UserHomepageFragment();
                fragment = this.recentGamesFragment;
            } else {
                this.mineFragment = new MineFragment();
                fragment = this.mineFragment;
                // The flag is written into the intent before the extras become the fragment's
                // arguments below, so MineFragment can read it. The field also enables later swaps
                // on login and logout.
                getIntent().putExtra("fromSearch", true);
                this.fromSearch = true;
                resourceId = R.id.fragment_container;
            }
        }
        // Whichever branch is taken, the fragment gets the full intent extras as its arguments,
        // including userInfo and enter_from.
        fragment.setArguments(getIntent().getExtras());
        // commitAllowingStateLoss lets the replace run even after the activity state was saved, at
        // the cost of the change not being kept if that state is restored.
        getSupportFragmentManager().beginTransaction().replace(resourceId, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21285, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21285, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21286, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21286, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21287, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21287, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Unregistering here stops login callbacks from reaching this activity after it is
        // destroyed.
        GameAccountManager.getInstance().removeListener(this);
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21288, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21288, new Class[0], Void.TYPE);
            return;
        }
        super.finish();
        // mIsOverrideAnimation is inherited from AbsActivity. The transition is set right after
        // super.finish, which is when Android applies it to the closing activity.
        if (this.mIsOverrideAnimation) {
            overridePendingTransition(R.anim.slide_stay, R.anim.slide_out_right);
        }
    }

    @Override
    public void onLoggedIn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21289, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21289, new Class[0], Void.TYPE);
            return;
        }
        // The passed user is parsed again on each login, since the account just logged in may be
        // that very user.
        String userString = getIntent().getStringExtra("userInfo");
        GameUser user = GsonUtil.gson.fromJson(userString, GameUser.class);
        // Example: the page opened on user 42 while logged out; logging in as 42 sets fromSearch
        // and switches to the own page.
        if (user != null && user.userId == GameAccountManager.getInstance().getUserId()) {
            this.fromSearch = true;
        }
        // If the user does not match now and did not match earlier, a login leaves the current
        // fragment as it is.
        if (this.fromSearch) {
            // A MineFragment created in loadInitialFragment is reused with its original arguments;
            // a new one gets the intent extras with fromSearch added.
            if (this.mineFragment == null) {
                this.mineFragment = new MineFragment();
                getIntent().putExtra("fromSearch", true);
                this.mineFragment.setArguments(getIntent().getExtras());
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, this.mineFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onLoggedOut() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21290, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21290, new Class[0], Void.TYPE);
        } else if (this.fromSearch) {
            // Reuses the homepage fragment from the first load if there was one; otherwise it
            // builds one from the current intent extras, which may by now include fromSearch.
            if (this.recentGamesFragment == null) {
                this.recentGamesFragment = new UserHomepageFragment();
                this.recentGamesFragment.setArguments(getIntent().getExtras());
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, this.recentGamesFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onUserChanged(GameUser gameUser) {
    }
}
