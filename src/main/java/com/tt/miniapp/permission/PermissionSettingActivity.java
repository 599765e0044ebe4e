package com.tt.miniapp.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.tt.miniapphost.permission.BrandPermissionUtils;

import java.util.HashMap;

/**
 * 设置: the mini app's permissions the user has answered (location, camera) with a switch each.
 * The changes go back to the caller (result 51, extra_change_permission_map) which stores them.
 */
public class PermissionSettingActivity extends Activity {
    public static final int RESULT_PERMISSION_CHANGE = 51;
    public static final String EXTRA_CHANGE_MAP = "extra_change_permission_map";

    private final HashMap<Integer, Boolean> mChanged = new HashMap<>();

    public static Intent genIntent(Context context) {
        return new Intent(context, PermissionSettingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        for (final BrandPermissionUtils.BrandPermission permission : BrandPermissionUtils.BrandPermission.values()) {
            Boolean granted = BrandPermissionUtils.getPermission(permission.id);
            if (granted == null) {
                continue;
            }
            Switch item = new Switch(this);
            item.setText(permission == BrandPermissionUtils.BrandPermission.LOCATION ? "地理位置" : "摄像头");
            item.setChecked(granted);
            item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mChanged.put(permission.id, isChecked);
                    Intent data = new Intent();
                    data.putExtra(EXTRA_CHANGE_MAP, mChanged);
                    setResult(RESULT_PERMISSION_CHANGE, data);
                }
            });
            root.addView(item);
        }
        setContentView(root);
    }
}
