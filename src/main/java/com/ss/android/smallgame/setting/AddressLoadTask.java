/*
 * Background thread that measures the combined size of the game core and download directories and
 * stores the text on the SettingViewHolder. It then hands the text to the UI thread through an
 * AddressUpdateRunnable, which calls showAddress.
 */
package com.ss.android.smallgame.setting;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.concurrent.BackgroundThread;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.utils.FileUtils2;
import com.ss.android.common.smallgame.network.GameDownloadManager;

/**
 * 地址加载器任务
 * 非abstract类
 */
public class AddressLoadTask extends BackgroundThread {
    public static ChangeQuickRedirect changeRedirect;
    final SettingViewHolder holder;

    AddressLoadTask(SettingViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 21465, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 21465, new Class[0], Void.TYPE);
            return;
        }
        super.run();
        try {
            // With no core directory set, nothing is measured, and the holder's address and view
            // keep their earlier values.
            if (StringUtils.isEmpty(GameDownloadManager.getInstance().getCoreDir())) {
                return;
            }
            String[] paths = new String[]{GameDownloadManager.getInstance().getCoreDir(), GameDownloadManager.getInstance().getDownloadDir()};
            final String address = FileUtils2.getPathsSize(paths);
            // ItemClickListener reads this value and checks its first character before letting a
            // cache-clear click through.
            holder.address = address;
            // View.post runs the update on the UI thread, because the text view must not be
            // touched from this background thread.
            holder.addressView.post(new AddressUpdateRunnable(this, address));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Called from AddressUpdateRunnable, so it runs on the UI thread.
     */
    final void showAddress(String address) {
        holder.addressView.setText(address);
    }
}
