/*
 * Screen that lists push notification switches. onCreate sets up a RecyclerView with a
 * SettingAdapter over SettingItems.getPushSettingItems, wires the back button, asks
 * PushSettingManager to fetch the statuses and registers itself as a listener; onDestroy
 * unregisters it. Each change reported through onPushSettingChanged redraws the whole list, and a
 * local update that failed also shows a tip toast.
 */
package com.ss.android.smallgame.setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bytedance.router.annotation.RouteUri;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.newmedia.activity.CoreActivity;
import com.ss.android.smallgame.R;

/**
 * The app router opens this screen by this URI.
 */
@RouteUri("//SGPushManageActivity")
public class SGPushManageActivity extends CoreActivity implements PushSettingManager.PushSettingListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SettingAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21402,
                new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21402,
                    new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_manage);

        initViews();
        initListeners();

        // The fetch result comes back through the listener registered on the next line, not as a
        // return value.
        refreshPushStatus();
        PushSettingManager.addListener(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21403, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21403, new Class[0],
                    Void.TYPE);
            return;
        }
        // Unregistered before super.onDestroy so the manager stops calling into this activity and
        // refreshing its adapter after the screen is gone.
        PushSettingManager.removeListener(this);
        super.onDestroy();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21404, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21404, new Class[0],
                    Void.TYPE);
            return;
        }
        TextView headerText = findViewById(R.id.title_text);
        headerText.setText(R.string.push_manage_title);

        RecyclerView settingsList = findViewById(R.id.push_list);
        // Vertical and not reversed, so rows appear in the order SettingItems returns them.
        settingsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SettingAdapter(this, SettingItems.getPushSettingItems());
        settingsList.setAdapter(adapter);
    }

    private void initListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21405, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21405, new Class[0],
                    Void.TYPE);
            return;
        }
        findViewById(R.id.back_button).setOnClickListener(new PushManageClickListener(this));
    }

    final void onBackClick(View v) {
        // The back button behaves exactly like the system back key.
        onBackPressed();
    }

    private void refreshPushStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21406, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21406, new Class[0],
                    Void.TYPE);
            return;
        }
        PushSettingManager.fetchPushStatus();
    }

    @Override
    public void onPushSettingChanged(boolean fromServer, boolean success) {
        // Robust receives the two booleans boxed as Byte 1 or 0.
        if (PatchProxy.isSupport(new Object[]{new Byte(fromServer ? (byte) 1 : (byte) 0),
                        new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21407,
                new Class[]{boolean.class, boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(fromServer ? (byte) 1 : (byte) 0),
                            new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                    21407, new Class[]{boolean.class, boolean.class}, Void.TYPE);
            return;
        }
        // Every row is redrawn whatever fromServer and success are.
        adapter.notifyDataSetChanged();
        // The tip appears when an update failed (the switch has been rolled back).
        if (!fromServer && !success) {
            // Reached only when fromServer=false and success=false; any call with fromServer=true
            // never toasts, whatever success is.
            ToastUtils.showToast(this, getString(R.string.push_disabled_tip));
        }
    }
}
