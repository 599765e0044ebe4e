package com.tt.miniapphost;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

/**
 * The activity a mini app or game runs in (in its own :miniappN process). The screen's work is
 * done by its proxy: the game screen (com.tt.miniapp.game.TTAppbrandGameActivity) for app_type 2,
 * the mini-app page screen (com.tt.miniapp.TTAppbrandTabUI) otherwise.
 */
public class MiniappHostBase extends FragmentActivity {
    private static final String GAME_PROXY = "com.tt.miniapp.game.TTAppbrandGameActivity";
    private static final String APP_PROXY = "com.tt.miniapp.TTAppbrandTabUI";

    protected IActivityProxy mActivityProxy;

    public IActivityProxy getActivityProxy() {
        return mActivityProxy;
    }

    protected IActivityProxy createActivityProxy(Intent intent) {
        boolean isGame = intent == null || intent.getIntExtra("app_type", 2) == 2;
        String clazz = isGame ? GAME_PROXY : APP_PROXY;
        try {
            return (IActivityProxy) Class.forName(clazz).getConstructor(FragmentActivity.class).newInstance(this);
        } catch (Exception e) {
            AppBrandLogger.e("MiniappHostBase", "create proxy " + clazz, e);
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityProxy = createActivityProxy(getIntent());
        AppbrandContext.getInst().setCurrentActivity(this);
        if (mActivityProxy == null) {
            finish();
            return;
        }
        AppbrandContext.getInst().setGame(mActivityProxy.getClass().getName().equals(GAME_PROXY));
        mActivityProxy.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (mActivityProxy != null) {
            mActivityProxy.onNewIntent(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mActivityProxy != null) {
            mActivityProxy.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppbrandContext.getInst().setCurrentActivity(this);
        if (mActivityProxy != null) {
            mActivityProxy.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mActivityProxy != null) {
            mActivityProxy.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mActivityProxy != null) {
            mActivityProxy.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        if (mActivityProxy != null) {
            mActivityProxy.onDestroy();
        }
        if (AppbrandContext.getInst().getCurrentActivity() == this) {
            AppbrandContext.getInst().setCurrentActivity(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mActivityProxy == null || !mActivityProxy.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mActivityProxy != null) {
            mActivityProxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        if (mActivityProxy != null) {
            mActivityProxy.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
