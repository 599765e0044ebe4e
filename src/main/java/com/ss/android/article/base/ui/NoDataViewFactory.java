package com.ss.android.article.base.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.article.base.R;

/**
 * Builds a NoDataView from its picture, text and button options and puts it over the given root
 * view (when the root is a ViewGroup).
 */
public final class NoDataViewFactory {
    private NoDataViewFactory() {
    }

    public static NoDataView createView(Activity activity, View root, ImgOption img, TextOption text, ButtonOption button) {
        NoDataView view = new NoDataView(activity);
        view.setOptions(img, text, button);
        if (root instanceof ViewGroup) {
            ((ViewGroup) root).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    public enum ImgType {
        NOT_NETWORK(R.drawable.image_load_failed);

        final int drawableRes;

        ImgType(int drawableRes) {
            this.drawableRes = drawableRes;
        }
    }

    public static final class ImgOption {
        final ImgType type;

        private ImgOption(ImgType type) {
            this.type = type;
        }

        public static ImgOption build(ImgType type) {
            return new ImgOption(type);
        }
    }

    public static final class TextOption {
        final String text;

        private TextOption(String text) {
            this.text = text;
        }

        public static TextOption build(String text) {
            return new TextOption(text);
        }
    }

    public static final class ButtonAction {
        final String text;
        final View.OnClickListener listener;

        public ButtonAction(String text, View.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }

    public static final class ButtonOption {
        final ButtonAction action;

        private ButtonOption(ButtonAction action) {
            this.action = action;
        }

        public static ButtonOption build(ButtonAction action) {
            return new ButtonOption(action);
        }
    }
}
