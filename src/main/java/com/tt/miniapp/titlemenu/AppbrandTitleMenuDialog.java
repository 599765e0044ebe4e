/*
 * Builds and shows a bottom-anchored menu dialog whose rows are created in code and appended, in
 * order, to a container from an inflated layout. The rows are the host-supplied items, a settings
 * row, an optional return-home row, a debug toggle for local test apps, and a cancel row, with a
 * thin divider between them. Row handlers cancel the dialog, and the dialog's cancel listener
 * calls the dismiss callback. Some handlers also call that callback themselves. An instance can
 * also hold a relaunch listener, which is only stored and read through its accessors.
 */
package com.tt.miniapp.titlemenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tt.miniapp.AppConfig;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.R;
import com.tt.miniapp.TTAppbrandTabUI;
import com.tt.miniapp.VConsoleManager;
import com.tt.miniapp.msg.ApiShareMessageDirectlyCtrl;
import com.tt.miniapp.permission.PermissionSettingActivity;
import com.tt.miniapp.util.DevicesUtil;
import com.tt.miniapp.util.NativeDimenUtil;
import com.tt.miniapphost.util.ToolUtils;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.GlobalData;
import com.tt.miniapphost.IActivityProxy;
import com.tt.miniapphost.MiniappHostBase;
import com.tt.miniapphost.titlemenu.ITitleMenuItem;

import java.util.List;

import org.json.JSONObject;

public class AppbrandTitleMenuDialog {

    private static final String TAG = "tma_AppbrandTitleMenuDialog";

    /**
     * Called when the menu closes, either from a row handler or from the dialog's cancel listener.
     */
    public interface IDismissCallback {
        void onDismiss();
    }

    public interface ReLaunchListener {
        void onReLaunch(String path);
    }

    /**
     * Passes false, so no return-home row is added.
     */
    public static void showTitleMenuDialog(final Context context, final IDismissCallback callback) {
        showTitleMenuDialog(context, callback, false);
    }

    public static void showTitleMenuDialog(final Context context, final IDismissCallback callback, boolean showHomeIcon) {
        // 自定义布局
        View viewContent = View.inflate(context, R.layout.appbrand_title_menu, null);
        // Rows stack in this container in the order they are added below.
        LinearLayout containerLayout = viewContent.findViewById(R.id.appbrand_menu_container);

        // 获取小游戏的dialog item数据
        List<ITitleMenuItem> itemList = AppbrandContext.getInst().getTitleMenuItems();

        // Created before the rows so that each click handler can capture it and cancel it.
        final Dialog dialog = new Dialog(context, R.style.appbrandtitlemenudialog);

        // One params object serves every text row: full width, 44 dp converted to pixels in
        // height.
        LinearLayout.LayoutParams paramsMenu = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, NativeDimenUtil.dip2px(context, 44f));

        // 如果宿主已经注入itemList数据，会在此展示，否则不展示
        if (itemList != null) {
            // Each host item adds a text row and then a divider, so the divider after the last
            // item separates it from the settings row.
            for (final ITitleMenuItem item : itemList) {
                TextView tvParams = new TextView(context);
                tvParams.setText(item.getName());
                tvParams.setTextSize(16);
                tvParams.setTextColor(context.getResources().getColor(R.color.tma_ssxinzi1));
                tvParams.setGravity(Gravity.CENTER);

                containerLayout.addView(tvParams, paramsMenu);
                tvParams.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Order: cancel the dialog, mark a share click, call the callback, then
                        // run the item's own action.
                        dialog.cancel();
                        // For the item keyed "share", click position 1 is recorded on the share
                        // control before the item's handler runs.
                        if (TextUtils.equals(item.getKey(), "share")) {
                            ApiShareMessageDirectlyCtrl.setClickPosition(1);
                        }
                        if (callback != null) {
                            callback.onDismiss();
                        }
                        item.onItemClick();
                    }
                });
                View divide = new View(context);
                divide.setBackgroundColor(context.getResources().getColor(R.color.tma_menu_divder_color));
                LinearLayout.LayoutParams paramsDivide = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        NativeDimenUtil.dip2px(context, 0.5f));
                divide.setLayoutParams(paramsDivide);
                containerLayout.addView(divide);
            }
        }

        // 增加 设置  选项
        TextView tvSetting = new TextView(context);
        tvSetting.setText("设置");
        tvSetting.setTextSize(16);
        tvSetting.setTextColor(context.getResources().getColor(R.color.tma_ssxinzi1));
        tvSetting.setGravity(Gravity.CENTER);
        containerLayout.addView(tvSetting, paramsMenu);
        tvSetting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This handler does not call the callback itself; it is reached only through the
                // dialog's cancel listener.
                dialog.cancel();

                // The settings page opens only from an Activity context. Its result returns to
                // that Activity with request code REQUEST_PERMISSION_SETTING.
                if (context instanceof Activity) {
                    Intent intent = PermissionSettingActivity.genIntent(context);
                    ((Activity) context).startActivityForResult(intent, GlobalData.RequestCode.REQUEST_PERMISSION_SETTING);
                }
            }
        });

        // 返回首页

        if (showHomeIcon) {
            // divider
            View divide = new View(context);
            divide.setBackgroundColor(context.getResources().getColor(R.color.tma_menu_divder_color));
            LinearLayout.LayoutParams paramsDivide = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    NativeDimenUtil.dip2px(context, 0.5f));
            divide.setLayoutParams(paramsDivide);
            // This divider sits between the settings row and the return-home row.
            containerLayout.addView(divide);

            TextView tvGoHome = new TextView(context);
            tvGoHome.setText("返回首页");
            tvGoHome.setTextSize(16);
            tvGoHome.setTextColor(context.getResources().getColor(R.color.tma_ssxinzi1));
            tvGoHome.setGravity(Gravity.CENTER);
            containerLayout.addView(tvGoHome, paramsMenu);
            tvGoHome.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    if (callback != null) {
                        callback.onDismiss();
                    }

                    // Navigation happens only when the context is a MiniappHostBase whose proxy is
                    // a TTAppbrandTabUI; otherwise the click only closes the menu.
                    if (context instanceof MiniappHostBase) {
                        final MiniappHostBase appHostActivity = (MiniappHostBase) context;
                        final IActivityProxy activityProxy = appHostActivity.getActivityProxy();
                        if (activityProxy instanceof TTAppbrandTabUI) {
                            AppConfig appConfig = AppbrandApplicationImpl.getInst().getAppConfig();
                            // With no config or an empty entry path, it returns without
                            // navigating; the dialog is already cancelled by then.
                            if (appConfig == null || TextUtils.isEmpty(appConfig.mEntryPath) || TextUtils.isEmpty(appConfig.mEntryPath)) {

                                return;
                            }

                            // Percent escapes are decoded, e.g. "pages%2Findex" becomes
                            // "pages/index".
                            String entryPath = Uri.decode(appConfig.mEntryPath);

                            try {
                                // The relaunch payload is a JSON object holding the entry path
                                // under "url", passed as a string.
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("url", entryPath);
                                ((TTAppbrandTabUI) activityProxy).reLaunch(jsonObject.toString(), true);
                            } catch (Exception e) {
                                // A JSON or relaunch failure is only logged, and the page stays as
                                // it is.
                                AppBrandLogger.e(TAG, "onNewIntent", e);
                            }
                        }
                    }
                }
            });
        }

        // 当前是否是宿主包配置的本地测试应用
        final boolean isLocalTest = AppbrandApplicationImpl.getInst().getAppInfo().isLocalTest;

        // 如果当前应用是宿主包配置的测试应用, 增加vconsole开关
        if (isLocalTest) {
            // divider
            View divide = new View(context);
            divide.setBackgroundColor(context.getResources().getColor(R.color.tma_menu_divder_color));
            LinearLayout.LayoutParams paramsDivide = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    NativeDimenUtil.dip2px(context, 0.5f));
            divide.setLayoutParams(paramsDivide);
            containerLayout.addView(divide);

            // vconsole
            final String appId = AppbrandApplicationImpl.getInst().getAppInfo().appId;

            TextView tvVconsoleSwitch = new TextView(context);


            // The state is read once, while the menu is built; both the label and the click
            // handler use this captured value.
            final boolean vconsoleSwitchOn = VConsoleManager.isVConsoleSwitchOn(context, appId, isLocalTest);
            if (vconsoleSwitchOn) {
                tvVconsoleSwitch.setText("关闭调试");
            } else {
                tvVconsoleSwitch.setText("打开调试");
            }
            tvVconsoleSwitch.setTextSize(16);
            tvVconsoleSwitch.setTextColor(context.getResources().getColor(R.color.tma_ssxinzi1));
            tvVconsoleSwitch.setGravity(Gravity.CENTER);
            containerLayout.addView(tvVconsoleSwitch, paramsMenu);
            tvVconsoleSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes the opposite of the captured state and then kills the current
                    // process; this row never cancels the dialog or calls the callback.
                    if (vconsoleSwitchOn) {
                        VConsoleManager.setVConsoleSwitchOn(context, appId, false);
                    } else {
                        VConsoleManager.setVConsoleSwitchOn(context, appId, true);
                    }
                    // 切换调试开关后，杀掉当前进程
                    ToolUtils.killProcess(context, ToolUtils.getCurProcessName(context));
                }
            });
        }

        // divider
        View divide = new View(context);
        // The last divider separates the cancel row from whichever row came before it.
        divide.setBackgroundColor(context.getResources().getColor(R.color.tma_menu_divder_color));
        LinearLayout.LayoutParams paramsDivide = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                NativeDimenUtil.dip2px(context, 0.5f));
        divide.setLayoutParams(paramsDivide);
        containerLayout.addView(divide);

        // 取消
        TextView tvCancel = new TextView(context);
        tvCancel.setText("取消");
        tvCancel.setTextSize(16);
        // The cancel row uses a different text color from the other rows.
        tvCancel.setTextColor(context.getResources().getColor(R.color.tma_text_normal));
        tvCancel.setGravity(Gravity.CENTER);
        containerLayout.addView(tvCancel, paramsMenu);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is called here and again from the cancel listener that this cancel
                // triggers.
                dialog.cancel();
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
        // 对话框 属性设置
        dialog.setCancelable(true);
        // Back presses and outside touches also cancel, and they reach the callback only through
        // the cancel listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(viewContent);
        Window window = dialog.getWindow();
        if (window != null) {
            // 华为设备上的小游戏：对话框保持全屏沉浸
            String cacheBrand = DevicesUtil.getBrand().toLowerCase();
            if (TextUtils.equals(cacheBrand, "huawei")) {
                if (AppbrandContext.getInst().isGame()) {
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // Hides the status and navigation bars, and the immersive flag keeps them
                    // hidden until the user swipes them back.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE);
                }
            }
            // The window fills the width, wraps its height to the rows, and sits at the bottom
            // with the slide animation style.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
        }
        // Every cancel path ends here, including the dialog.cancel() calls in the row handlers.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });

        // Shows the menu; nothing is returned, so closing it is reported only through the
        // callback.
        dialog.show();

    }

    /**
     * Per-instance state with no link to the static dialog code; it is set and read only through
     * the two accessors below.
     */
    private ReLaunchListener mReLaunchListener;

    public ReLaunchListener getReLaunchListener() {
        return mReLaunchListener;
    }

    public void setReLaunchListener(ReLaunchListener mReLaunchListener) {
        this.mReLaunchListener = mReLaunchListener;
    }
}
