package com.ss.android.smallgame.setting;

import android.view.View;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.common.ThrottledClickListener;

/**
 * Click handler for a setting row. ThrottledClickListener delivers clicks through onSingleClick.
 */
public class ItemClickListener extends ThrottledClickListener {

    public static ChangeQuickRedirect changeRedirect;
    final SettingViewHolder holder;

    ItemClickListener(SettingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSingleClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeRedirect, false, 21464, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeRedirect, false, 21464, new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (v == holder.itemLayout) {
            // holder.data is cast to OnItemClickListener, and clicks before a bind sets both
            // fields are ignored.
            if(holder.item != null && holder.data != null) {

                // 缓存大小以"0"开头时只提示，不进入清理
                if (holder.item.actionType == 1 && !StringUtils.isEmpty(holder.address) && ( holder.address).startsWith
                        ("0")) {
                    // address is set only after AddressLoadTask finishes, so an earlier click on
                    // the cache row still reaches onItemClick.
                    ToastUtils.showToast(holder.context, R.string.sg_noCacheToClear);
                } else {
                    holder.data.onItemClick(holder.item);
                }
            }
        }
    }
}
