/*
 * Developer screen for overriding two addresses: the ws channel address and the game list URL.
 * init looks up the views, loads both values from SettingsStore into the EditTexts and into the
 * wsAddress and gameListUrl fields, attaches text watchers and preset buttons, then shows the
 * loaded values in infoText. The clear and save buttons reach clearInputs and saveSettings through
 * small listener classes, which reset or persist the two fields under the same keys the init
 * methods read. The submit button starts submitRequest, which runs work on a background scheduler
 * and delivers its result on the UI thread.
 */
package com.ss.android.smallgame.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.newmedia.activity.BaseActivity;
import com.ss.android.prefs.SettingsStore;
import com.ss.android.smallgame.R;
import com.storage.async.Observable;
import com.storage.async.Schedulers;

public class DevelopActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * saveSettings writes these fields, not the current EditText text.
     */
    String wsAddress = "";
    String gameListUrl = "";

    //--------ui--------//
    TextView infoText;
    Button submitButton;
    private EditText wsAddressInput;
    private EditText gameListInput;
    private Button clearButton;
    private Button presetButton1;
    private Button presetButton2;
    private Button presetButton3;
    private Button presetButton4;
    private Button presetButton5;
    private Button presetButton6;
    private Button saveButton;


    @Override
    public int getLayout() {
        return R.layout.activity_develop;
    }

    @Override
    public void init() {
        // With a Robust patch loaded, the patched init runs and none of the setup below happens.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21383, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21383, new Class[0], Void.TYPE);
            return;
        }
        super.init();
        mTitleView.setText(R.string.develop_title);
        // gameListInput is looked up here because initGameListInput uses it without a lookup of
        // its own; the preset buttons likewise must exist before initPresetButtons attaches
        // listeners.
        gameListInput = findViewById(R.id.game_list_input);
        presetButton1 = findViewById(R.id.preset_button_1);
        presetButton2 = findViewById(R.id.preset_button_2);
        presetButton3 = findViewById(R.id.preset_button_3);
        presetButton4 = findViewById(R.id.preset_button_4);
        presetButton5 = findViewById(R.id.preset_button_5);
        presetButton6 = findViewById(R.id.preset_button_6);

        submitButton = findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);

        TextView device = findViewById(R.id.device_id_text);
        device.setText("did:" + AppLog.getServerDeviceId());

        // Order matters: the two init methods fill wsAddress and gameListUrl, which the info text
        // below reads; built before them, it would show empty strings.
        initPresetButtons();
        initWsInput();
        initGameListInput();
        clearButton = findViewById(R.id.clear_button);
        saveButton = findViewById(R.id.save_button);

        infoText = findViewById(R.id.info_text);
        // The message shows both addresses and asks the user to confirm and restart, or to clear a
        // wrong entry.
        infoText.setText("设置长链接地址是：" + wsAddress + "\n"
                + "游戏列表地址是：" + gameListUrl + "\n"
                + "没问题的话请按确定并重启，输入错误请清除");

        clearButton.setOnClickListener(new ClearClickListener(this));
        saveButton.setOnClickListener(new ActivityClickListener(this));
    }

    /**
     * Empties both inputs and both fields; a save after this stores empty strings under both keys.
     */
    final void clearInputs(View v) {
        wsAddressInput.setText("");
        gameListInput.setText("");
        wsAddress = "";
        gameListUrl = "";
    }

    /**
     * Writes the fields as they stand under the keys initWsInput and initGameListInput read, so
     * the next visit shows the saved values, then shows a success toast.
     */
    final void saveSettings(View v) {
        SettingsStore.getInstance().putString("key_ws_channel_address", wsAddress);
        SettingsStore.getInstance().putString("key_game_list_url", gameListUrl);

        ToastUtils.showToast(this, "设置成功");
    }

    private void initWsInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21384, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21384, new Class[0],
                    Void.TYPE);
            return;
        }
        wsAddressInput = findViewById(R.id.ws_address_input);
        // Defaults to an empty string when nothing has been saved yet, so the field is never null.
        wsAddress = SettingsStore.getInstance().getString("key_ws_channel_address", "");
        wsAddressInput.setText(wsAddress);
        // Attached after setText, so loading the stored value does not fire the watcher.
        wsAddressInput.addTextChangedListener(new LongUrlWatcher(this));
    }

    private void initGameListInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21385, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21385, new Class[0],
                    Void.TYPE);
            return;
        }
        // Input text and field both come from the same stored key; the watcher is attached last,
        // as above.
        gameListInput.setText(SettingsStore.getInstance().getString("key_game_list_url", ""));
        gameListUrl = SettingsStore.getInstance().getString("key_game_list_url", "");
        gameListInput.addTextChangedListener(new GameListUrlWatcher(this));
    }

    private void initPresetButtons() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21386, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21386, new Class[0],
                    Void.TYPE);
            return;
        }
        presetButton1.setOnClickListener(new DevWsAddress1Listener(this));
        presetButton2.setOnClickListener(new DevWsAddress2Listener(this));
        presetButton3.setOnClickListener(new DevWsAddress3Listener(this));
        presetButton4.setOnClickListener(new DevListUrl1Listener(this));
        presetButton5.setOnClickListener(new DevListUrl2Listener(this));
        presetButton6.setOnClickListener(new DevListUrl3Listener(this));
    }

    /* OnClickListener

     */

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 21387, new Class[]{View.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 21387, new Class[]{View.class},
                    Void.TYPE);
            return;
        }
        // Only the submit button is routed here; the other buttons have their own listeners.
        if (v.getId() == R.id.submit_button) {
            // Disabled before the request so repeated taps cannot start a second one.
            submitButton.setClickable(false);
            submitRequest();
        }
    }

    void submitRequest() {
        if (PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, false, 21388, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21388, new Class[0],
                    Void.TYPE);
            return;
        }

        // CacheSizeFunction runs on the longIO scheduler; observeOn(ui) hands the result to
        // ShareFileSubscriber on the main thread, where views may be touched.
        Observable.create(
                new CacheSizeFunction(this))
                .schudleOn(Schedulers.longIO()).observeOn(Schedulers.ui())
                .subscribe(new ShareFileSubscriber(this));
    }
}
