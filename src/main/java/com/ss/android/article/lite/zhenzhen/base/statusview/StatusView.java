package com.ss.android.article.lite.zhenzhen.base.statusview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The state overlay of a StatusLayout: a loading spinner with its text, an empty state (icon,
 * title, subheading) and an error state (icon, title, subheading, retry button). NORMAL and OTHER
 * hide it and show the content view; DIALOG_LOADING shows the spinner over the content.
 */
public class StatusView extends FrameLayout {
    private View contentView;
    private final int statusType;
    private Status status = Status.NORMAL;

    private final LinearLayout loadingLayout;
    private final TextView loadingText;
    private final LinearLayout infoLayout;
    private final ImageView infoIcon;
    private final TextView infoTitle;
    private final TextView infoSubheading;
    private final Button retryButton;

    private int emptyIcon;
    private int errorIcon;
    private String emptyTitle = "暂无内容";
    private String emptySubheading = "";
    private String errorTitle = "网络不给力";
    private String errorSubheading = "请检查网络后重试";
    private String errorButton = "重试";
    private OnRetryBtnClickListener onRetryBtnClickListener;

    public StatusView(Context context, int statusType) {
        super(context);
        this.statusType = statusType;
        setClickable(true);

        loadingLayout = new LinearLayout(context);
        loadingLayout.setOrientation(LinearLayout.VERTICAL);
        loadingLayout.setGravity(Gravity.CENTER);
        loadingLayout.addView(new ProgressBar(context), new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        loadingText = newText(context, 14, 0xFF999999);
        loadingText.setText("加载中...");
        loadingLayout.addView(loadingText);
        addView(loadingLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        infoLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        infoIcon = new ImageView(context);
        infoLayout.addView(infoIcon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        infoTitle = newText(context, 16, 0xFF333333);
        infoLayout.addView(infoTitle);
        infoSubheading = newText(context, 13, 0xFF999999);
        infoLayout.addView(infoSubheading);
        retryButton = new Button(context);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryBtnClickListener != null) {
                    onRetryBtnClickListener.onClick(retryButton);
                }
            }
        });
        infoLayout.addView(retryButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(infoLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setVisibility(GONE);
    }

    private static TextView newText(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setStatus(Status status, StatusActionListener listener) {
        if (status == null) {
            return;
        }
        this.status = status;
        switch (status) {
            case LOADING:
            case DIALOG_LOADING:
                loadingLayout.setVisibility(VISIBLE);
                infoLayout.setVisibility(GONE);
                setBackgroundColor(status == Status.LOADING ? Color.WHITE : Color.TRANSPARENT);
                setVisibility(VISIBLE);
                setContentVisible(status == Status.DIALOG_LOADING);
                break;
            case EMPTY:
            case EMPTY_REFRESH:
                showInfo(emptyIcon, emptyTitle, emptySubheading, status == Status.EMPTY_REFRESH ? errorButton : null);
                break;
            case ERROR:
                showInfo(errorIcon, errorTitle, errorSubheading, errorButton);
                break;
            case NORMAL:
            case OTHER:
            default:
                setVisibility(GONE);
                setContentVisible(true);
                break;
        }
        if (listener != null) {
            listener.onStatusChanged(status);
        }
    }

    private void showInfo(int icon, String title, String subheading, String button) {
        loadingLayout.setVisibility(GONE);
        infoLayout.setVisibility(VISIBLE);
        if (icon != 0) {
            infoIcon.setImageResource(icon);
            infoIcon.setVisibility(VISIBLE);
        } else {
            infoIcon.setVisibility(GONE);
        }
        setTextOrHide(infoTitle, title);
        setTextOrHide(infoSubheading, subheading);
        setTextOrHide(retryButton, button);
        setBackgroundColor(Color.WHITE);
        setVisibility(VISIBLE);
        setContentVisible(false);
    }

    private static void setTextOrHide(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private void setContentVisible(boolean visible) {
        if (contentView != null && contentView != this) {
            contentView.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    private void refresh() {
        if (status != Status.NORMAL && status != Status.OTHER) {
            setStatus(status, null);
        }
    }

    public void setOnRetryBtnClickListener(OnRetryBtnClickListener listener) {
        this.onRetryBtnClickListener = listener;
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
    }

    public void setLoadingText(int resource) {
        loadingText.setText(resource);
    }

    public void setEmptyViewIcon(int resource) {
        emptyIcon = resource;
        refresh();
    }

    public void setErrorViewIcon(int resource) {
        errorIcon = resource;
        refresh();
    }

    public void setEmptyTitle(String title) {
        emptyTitle = title;
        refresh();
    }

    public void setEmptySubheading(String subheading) {
        emptySubheading = subheading;
        refresh();
    }

    public void setErrorTitle(String title) {
        errorTitle = title;
        refresh();
    }

    public void setErrorSubheading(String subheading) {
        errorSubheading = subheading;
        refresh();
    }

    public void setErrorButton(String button) {
        errorButton = button;
        refresh();
    }
}
