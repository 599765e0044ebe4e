/*
 * Hosts the game account screens in one container and routes the back key through them. onCreate
 * picks one of three fragments from the integer intent extra "extraEntry" and hands it every
 * intent extra as its arguments. Fragments that want a say in back presses register with
 * addBackHandler and leave with removeBackHandler. onBackPressed first hides an open soft
 * keyboard, then asks the registered handlers in the order they were added, and runs the default
 * activity back only if none consumes the press. The handler list exists only from onCreate on, so
 * registration must come after it.
 */
package com.ss.android.game.account.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bytedance.router.annotation.RouteUri;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.utils.KeyboardUtils;
import com.ss.android.common.app.AbsActivity;
import com.ss.android.common.util.ImmersedStatusBarHelper.ImmersedStatusBarConfig;
import com.ss.android.game.account.ui.login.MainLoginFragment;
import com.ss.android.game.account.ui.profile.ProfileFragment;
import com.ss.android.game.account.ui.binding.EditInfoFragment;
import com.ss.game.account.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@RouteUri("//GameLoginActivity")
public class GameLoginActivity extends AbsActivity {
    /**
     * Static hook shared by all instances: each method below first asks PatchProxy whether a
     * replacement is registered here and, if so, runs that instead of its own body and returns at
     * once.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Ordered, and may hold the same handler more than once; it is created in onCreate, so a call
     * that uses it before then would hit null.
     */
    private List<BackHandler> backHandlers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 16433, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 16433, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_login);
        this.backHandlers = new ArrayList();
        // On recreation the fragment manager restores the fragment already in the container, so
        // adding one again would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment;
            // A missing extra reads as 0 and opens the login fragment, as does any value other
            // than 1 or 2; for example, 2 opens the info editor.
            switch (getIntent().getIntExtra("extraEntry", 0)) {
                case 1:
                    fragment = new ProfileFragment();
                    break;
                case 2:
                    fragment = new EditInfoFragment();
                    break;
                default:
                    fragment = new MainLoginFragment();
                    break;
            }
            // All intent extras become the fragment's arguments; EditInfoFragment reads its
            // back-button and local-data flags from them.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    public void addBackHandler(BackHandler handler) {
        if (PatchProxy.isSupport(new Object[]{handler}, this, patchRedirect, false, 16434, new Class[]{BackHandler.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{handler}, this, patchRedirect, false, 16434, new Class[]{BackHandler.class}, Void.TYPE);
        } else {
            // Appends without a duplicate check, so the order of calls here is the order in which
            // onBackPressed asks the handlers.
            this.backHandlers.add(handler);
        }
    }

    public void removeBackHandler(BackHandler handler) {
        if (PatchProxy.isSupport(new Object[]{handler}, this, patchRedirect, false, 16435, new Class[]{BackHandler.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{handler}, this, patchRedirect, false, 16435, new Class[]{BackHandler.class}, Void.TYPE);
        } else {
            // List.remove drops only the first matching entry, so a handler added twice stays
            // registered once.
            this.backHandlers.remove(handler);
        }
    }

    @Override
    public ImmersedStatusBarConfig getImmersedStatusBarConfig() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16436, new Class[0], ImmersedStatusBarConfig.class)) {
            return (ImmersedStatusBarConfig) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16436, new Class[0], ImmersedStatusBarConfig.class);
        }
        return new ImmersedStatusBarConfig().setStatusBarColor(R.color.status_bar_background).setUseLightStatusBar(true);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16437, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16437, new Class[0], Void.TYPE);
        } else if (KeyboardUtils.isKeyboardShown(getWindow().getDecorView())) {
            KeyboardUtils.hideKeyboard(this);
        } else {
            // The first registered handler that consumes the event stops the default back behaviour.
            boolean interceptBack = false;
            if (this.backHandlers != null && !this.backHandlers.isEmpty()) {
                for (BackHandler backHandler : this.backHandlers) {
                    if (backHandler.interceptBack()) {
                        interceptBack = true;
                        break;
                    }
                }
            }
            if (!interceptBack) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Implemented by hosted fragments; returning true means the press was handled and the activity
     * must not run its default back.
     */
    public interface BackHandler {
        boolean interceptBack();
    }
}
