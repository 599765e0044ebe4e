package com.ss.android.article.common.module;

import android.app.Activity;

import com.tt.miniapphost.AppbrandPackage;
import com.tt.miniapphost.entity.TmaShareContent;
import com.tt.miniapphost.host.IHostDepend;
import com.tt.miniapphost.host.OnShareDialogEventListener;

/**
 * 宿主给appbrand提供的服务接口
 */
public interface AppbrandDependProvider {

    /**
     * 由宿主完成分享工作
     *
     * @param content  分享内容
     * @param callback 分享回调
     */
    void doShare(Activity activity, TmaShareContent content, IHostDepend.ShareCallback callback);

    /**
     * 显示分享面板
     *
     * @param listener 分享面板点击事件
     */
    void showShareDialog(OnShareDialogEventListener listener);

    /**
     * 创建AppbrandPackage
     *
     * @return AppbrandPackage
     */
    AppbrandPackage createAppbrandPackage();
}
