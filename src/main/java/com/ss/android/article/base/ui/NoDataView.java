package com.ss.android.article.base.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The empty or failed state of a list screen: a picture, a line of text and an optional action
 * button, centred. Made by NoDataViewFactory.createView.
 */
public class NoDataView extends LinearLayout {
    final ImageView imageView;
    final TextView textView;
    final Button button;
    private NoDataViewFactory.ImgOption imgOption;
    private NoDataViewFactory.TextOption textOption;
    private NoDataViewFactory.ButtonOption buttonOption;

    public NoDataView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        button = new Button(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void setOptions(NoDataViewFactory.ImgOption img, NoDataViewFactory.TextOption text, NoDataViewFactory.ButtonOption btn) {
        this.imgOption = img;
        this.textOption = text;
        this.buttonOption = btn;
        refresh();
    }

    /** Shows the options again (after the view was hidden or its texts changed). */
    public void refresh() {
        if (imgOption != null && imgOption.type.drawableRes != 0) {
            imageView.setImageResource(imgOption.type.drawableRes);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
        textView.setText(textOption != null ? textOption.text : null);
        if (buttonOption != null && buttonOption.action != null) {
            button.setText(buttonOption.action.text);
            button.setOnClickListener(buttonOption.action.listener);
            button.setVisibility(VISIBLE);
        } else {
            button.setVisibility(GONE);
        }
    }
}
