package com.ss.android.newmedia.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "load more" footer of a list: hidden, loading, more to load (tap to load), or failed (tap to
 * retry). It works on any footer layout: the first ProgressBar in it is the loading indicator and
 * the first TextView shows the state text.
 */
public abstract class ListFooter {
    public static final int STATE_HIDDEN = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_MORE = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_NETWORK_ERROR = 4;
    /** The list has no more pages; the footer shows a closing text and taps do nothing. */
    public static final int STATE_END = 5;

    protected final View footerView;
    protected final ProgressBar progressView;
    protected final TextView textView;
    protected int state = STATE_HIDDEN;

    public ListFooter(View footerView) {
        this.footerView = footerView;
        this.progressView = findFirst(footerView, ProgressBar.class);
        this.textView = findFirst(footerView, TextView.class);
        if (footerView != null) {
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (state == STATE_MORE || state == STATE_ERROR || state == STATE_NETWORK_ERROR) {
                        showLoading();
                        onLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Asks the list for the next page; called when the user taps the footer.
     */
    public abstract void onLoadMore();

    public View getFooterView() {
        return footerView;
    }

    public int getState() {
        return state;
    }

    public void hide() {
        state = STATE_HIDDEN;
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        show(STATE_LOADING, true, "加载中...");
    }

    public void showMore() {
        show(STATE_MORE, false, "点击加载更多");
    }

    public void showError() {
        show(STATE_ERROR, false, "加载失败，点击重试");
    }

    public void showNetworkError() {
        show(STATE_NETWORK_ERROR, false, "网络不可用，点击重试");
    }

    /** Shows the closing text with the given resource (no more pages). */
    public void showFooter(int textRes) {
        show(STATE_END, false, footerView.getContext().getString(textRes));
    }

    /** Shows the given failure text; a tap retries. */
    public void showMessage(int textRes) {
        show(STATE_NETWORK_ERROR, false, footerView.getContext().getString(textRes));
    }

    protected void show(int newState, boolean loading, String text) {
        state = newState;
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
        }
        if (progressView != null) {
            progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V findFirst(View view, Class<V> type) {
        if (view == null) {
            return null;
        }
        if (type.isInstance(view)) {
            return (V) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
