/*
 * Callback through which a SettingViewHolder passes a tapped row's SettingItem to its owner.
 */
package com.ss.android.smallgame.setting;

public interface OnItemClickListener {
    void onItemClick(SettingItem data);
}
