package com.ss.android.article.base.feature.app;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.common.util.EventLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The push-permission guide: a picture, a title, a text, an optional tip and one button. The
 * button closes the dialog and then runs the caller's listener. The source ("push_guide_feed")
 * names where it was shown in the show / click events.
 */
public class PushGuideDialog extends Dialog {
    private final String source;
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView tipView;
    private final Button button;

    public PushGuideDialog(Context context, String source) {
        super(context);
        this.source = source;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        imageView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        contentView = new TextView(context);
        tipView = new TextView(context);
        tipView.setVisibility(View.GONE);
        button = new Button(context);
        root.addView(imageView);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(tipView);
        root.addView(button);
        setContentView(root);
    }

    public void setContent(int imageRes, int titleRes, int contentRes) {
        imageView.setImageResource(imageRes);
        titleView.setText(titleRes);
        contentView.setText(contentRes);
    }

    public void setTip(String tip) {
        tipView.setText(tip);
        tipView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }

    public void setButton(int textRes, final View.OnClickListener listener) {
        button.setText(textRes);
        button.setOnClickListener(v -> {
            log("push_guide_click");
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        log("push_guide_show");
    }

    private void log(String event) {
        JSONObject params = new JSONObject();
        try {
            params.put("source", source);
        } catch (JSONException ignored) {
        }
        EventLogger.onEvent(event, params);
    }
}
