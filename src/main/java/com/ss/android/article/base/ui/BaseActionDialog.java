package com.ss.android.article.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.article.base.R;
import com.ss.android.article.share.data.ShareParams;
import com.ss.android.article.share.entity.ShareMenuItem;
import com.ss.android.article.share.listener.ShareItemClickListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * The share panel of a media profile or an update: one row of share targets. A tap hands the item
 * to the listener (action ids 1 moments, 2 WeChat, 3 QQ, 4 QZone, 10 system share, 20 shortcut)
 * and closes the panel.
 */
public class BaseActionDialog extends Dialog implements View.OnClickListener {
    /** Switched off by the server setting; the callers then share without the panel. */
    private static boolean sShowActionDialog = true;

    public enum CtrlFlag {
        hasWeixin, disableAlipay
    }

    public enum DisplayMode {
        PGC_SHARE, UPDATE_SHARE
    }

    private final ShareItemClickListener listener;
    private final int shareSource;
    private final String source;
    private final List<ShareMenuItem> items = new ArrayList<>();
    private long entryId;
    private long shareId;
    private JSONObject extraJson;

    public BaseActionDialog(Activity activity, ShareItemClickListener listener, int shareSource, String source,
                            DisplayMode mode, EnumSet<CtrlFlag> flags) {
        super(activity);
        this.listener = listener;
        this.shareSource = shareSource;
        this.source = source;
        // Without flags (the update panel) WeChat is offered; the profile passes hasWeixin only when
        // its WeChat helper registered.
        if (flags == null || flags.contains(CtrlFlag.hasWeixin)) {
            items.add(new ShareMenuItem(2, 0, R.string.action_share_weixin));
            items.add(new ShareMenuItem(1, 0, R.string.action_share_moments));
        }
        items.add(new ShareMenuItem(3, 0, R.string.action_share_qq));
        items.add(new ShareMenuItem(4, 0, R.string.action_share_qzone));
        if (mode == DisplayMode.PGC_SHARE) {
            items.add(new ShareMenuItem(10, 0, R.string.action_share_system));
            items.add(new ShareMenuItem(20, 0, R.string.action_add_shortcut));
        }
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (ShareMenuItem item : items) {
            TextView view = new TextView(activity);
            view.setText(item.textResId);
            view.setPadding(24, 24, 24, 24);
            view.setTag(item);
            view.setOnClickListener(this);
            row.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(row);
    }

    public static void setShowActionDialog(boolean show) {
        sShowActionDialog = show;
    }

    public static boolean isShowActionDialog() {
        return sShowActionDialog;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public void setShareId(long shareId) {
        this.shareId = shareId;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    @Override
    public void onClick(View v) {
        ShareMenuItem item = (ShareMenuItem) v.getTag();
        ShareParams params = new ShareParams();
        params.source = source;
        params.extra = extraJson;
        if (listener != null) {
            listener.onShareItemClick(item, v, params);
        }
        dismiss();
    }
}
