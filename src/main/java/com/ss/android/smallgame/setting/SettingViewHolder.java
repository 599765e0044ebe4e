/*
 * Row view holder for the settings lists. bind sets up the row from the item's iconResId: a title
 * row with icon, a title row with size text, a description-only row, or a notification switch row.
 * The size row starts an AddressLoadTask that writes the measured size back to address and
 * addressView, and ItemClickListener reads that value when the row is tapped. Switch rows go
 * through updateSwitch, which sets their state and attaches a CheckedChangeListener. Its toggles
 * come back to onSwitchChanged, which updates the track, logs the change and stores the setting
 * through PushSettingManager.
 */
package com.ss.android.smallgame.setting;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.ui.view.SwitchButton;
import com.ss.android.newmedia.message.MessageManager;
import com.ss.android.smallgame.EventLogger;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.main.viewholder.BaseViewHolder;

public class SettingViewHolder extends BaseViewHolder<SettingItem, OnItemClickListener> {

    public static ChangeQuickRedirect changeRedirect;
    /**
     * The item bound last; ItemClickListener reads it, and it is null if bind got null.
     */
    SettingItem item;

    private TextView titleView;
    RelativeLayout itemLayout;

    TextView addressView;
    private ImageView iconView;
    private TextView descView;
    private View divider;
    Context context;
    /**
     * Size text written by AddressLoadTask from its background thread; it stays null until the
     * first measurement finishes.
     */
    String address;
    private SwitchButton switchButton;

    public SettingViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        titleView = itemView.findViewById(R.id.settingTitle);
        addressView = itemView.findViewById(R.id.settingAddress);
        descView = itemView.findViewById(R.id.settingDesc);
        divider = itemView.findViewById(R.id.settingDivider);
        iconView = itemView.findViewById(R.id.settingIcon);
        itemLayout = itemView.findViewById(R.id.settingItemLayout);
        switchButton = itemView.findViewById(R.id.settingSwitch);
        // There is one click listener per holder, and it reads item when clicked, so it follows
        // whichever item was bound last.
        ItemClickListener clickListener = new ItemClickListener(this);
        itemLayout.setOnClickListener(clickListener);
    }

    public void bind(SettingItem item, int position) {
        if (PatchProxy.isSupport(new Object[]{item, new Integer(position)}, this, changeRedirect, false, 21460, new Class[]{SettingItem.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, new Integer(position)}, this, changeRedirect, false, 21460, new Class[]{SettingItem.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The item is stored before the null check, so a null item clears the field and leaves
        // every view as it was.
        this.item = item;
        if (item != null) {
            // Each branch changes the visibility only of the views it names; every other view
            // keeps what the previous binding set.
            if (item.iconResId == 0) {
                addressView.setVisibility(View.INVISIBLE);
                descView.setVisibility(View.INVISIBLE);
                iconView.setVisibility(View.VISIBLE);
                // An empty title leaves the text the view already showed.
                if (!StringUtils.isEmpty(item.title)) {
                    titleView.setText(item.title);
                }
            } else if (item.iconResId == 1) {
                descView.setVisibility(View.INVISIBLE);
                iconView.setVisibility(View.INVISIBLE);
                if (!StringUtils.isEmpty(item.title)) {
                    titleView.setText(item.title);
                }
                if (!StringUtils.isEmpty(item.subtitle)) {
                    addressView.setText(item.subtitle);
                }
                // Only the cache row is measured; any other layout-1 item just shows its subtitle.
                if (item.actionType == 1) {
                    loadAddressAsync();
                }
            } else if (item.iconResId == 2) {
                titleView.setVisibility(View.INVISIBLE);
                addressView.setVisibility(View.INVISIBLE);
                iconView.setVisibility(View.INVISIBLE);
                if (!StringUtils.isEmpty(item.description)) {
                    descView.setText(item.description);
                }
            } else if (item.iconResId == 3) {
                addressView.setVisibility(View.INVISIBLE);
                descView.setVisibility(View.INVISIBLE);
                iconView.setVisibility(View.INVISIBLE);

                if (!StringUtils.isEmpty(item.title)) {
                    titleView.setText(item.title);
                }

                // The switch is made visible only in this branch; the other branches do not touch
                // its visibility.
                switchButton.setVisibility(View.VISIBLE);
                switchButton.setThumbResource(R.drawable.sg_switch_thumb);

                // The master notification setting gates the other switches: check_in and task show
                // as on only when both it and their own setting are on.
                boolean openNotify = MessageManager.getInstance().isNotifyEnabled();

                if (item.actionType == 7) {
                    updateSwitch("push", openNotify);
                } else if (item.actionType == 8) {
                    updateSwitch("check_in", openNotify && PushSettingManager.isCheckInEnabled());
                } else if (item.actionType == 9) {
                    updateSwitch("task", openNotify && PushSettingManager.isTaskEnabled());
                }
            }

            // enabled controls only the divider: VISIBLE when true, GONE when false.
            if (item.enabled) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
        }

    }

    private void loadAddressAsync() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 21461, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 21461, new Class[0], Void.TYPE);
            return;
        }
        // Every bind of the cache row starts a new thread, and each one writes its result to this
        // holder.
        AddressLoadTask task = new AddressLoadTask(this);
        task.start();
    }

    private void updateSwitch(String kind, boolean currentOpenNotify) {
        if (PatchProxy.isSupport(new Object[]{kind, new Byte(currentOpenNotify ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 21462, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{kind, new Byte(currentOpenNotify ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 21462, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The listener is detached first so that setChecked below changes the state without firing
        // onSwitchChanged and saving the setting again.
        switchButton.setOnCheckedChangeListener(null);
        switchButton.setTrackResource(currentOpenNotify ? R.drawable.sg_switch_track_on : R.drawable.sg_switch_track_off);
        switchButton.setChecked(currentOpenNotify);
        // 总推送开关关闭时，其他提醒开关不可操作
        if (kind.equalsIgnoreCase("push") || MessageManager.getInstance().isNotifyEnabled()) {
            switchButton.setEnabled(true);
            switchButton.setOnCheckedChangeListener(new CheckedChangeListener(this, kind));
        } else {
            switchButton.setEnabled(false);
        }
    }

    final void onSwitchChanged(String kind, CompoundButton buttonView, boolean isChecked) {
        // Only the track drawable changes here, since the user's toggle has already set the
        // checked state.
        switchButton.setTrackResource(isChecked ? R.drawable.sg_switch_track_on : R.drawable.sg_switch_track_off);
        EventLogger.logTwoStringPairs("change_notify", "kind", kind, "action", isChecked ? "open" : "close");
        // The master switch sets the overall notify setting, while each other kind is stored under
        // its own kind string.
        if (kind.equals("push")) {
            PushSettingManager.uploadNotifyEnabled(isChecked);
        } else {
            PushSettingManager.updatePushStatus(kind, isChecked);
        }
    }
}
