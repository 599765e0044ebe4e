package com.tt.miniapp.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * A page's WebView with a layer above it for native components placed at absolute positions.
 */
public class NativeNestWebView extends FrameLayout {
    private final NestWebView mWebView;
    private final AbsoluteLayout mNativeLayer;

    public NativeNestWebView(Context context) {
        super(context);
        mWebView = new NestWebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mNativeLayer = new AbsoluteLayout(context);
        addView(mNativeLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public NestWebView getWebView() {
        return mWebView;
    }

    public AbsoluteLayout getNativeLayer() {
        return mNativeLayer;
    }

    /** The WebView of a mini-app page. */
    public static class NestWebView extends WebView {
        public NestWebView(Context context) {
            super(context);
        }
    }

    /** Lays its children out at the x/y of their LayoutParams. */
    public static class AbsoluteLayout extends ViewGroup {
        public AbsoluteLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, lp.width), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(Math.max(0, lp.height), MeasureSpec.EXACTLY));
                }
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
                }
            }
        }

        @Override
        protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
            return p instanceof LayoutParams;
        }

        @Override
        protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(0, 0, 0, 0);
        }

        @Override
        protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
            return new LayoutParams(p.width, p.height, 0, 0);
        }

        public static class LayoutParams extends ViewGroup.LayoutParams {
            public int x;
            public int y;

            public LayoutParams(int width, int height, int x, int y) {
                super(width, height);
                this.x = x;
                this.y = y;
            }
        }
    }
}
