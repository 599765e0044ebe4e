package com.ss.android.article.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ss.android.image.Image;

/**
 * Shows one image full screen on black (its local file when it has one, else its url); a tap
 * closes it.
 */
public class ThumbPreviewActivity extends Activity {
    public static final String EXTRA_IMAGE = "thumb_preview_image";

    private ImageView imageView;

    public static void start(Context context, Image image) {
        if (context == null || image == null) {
            return;
        }
        Intent intent = new Intent(context, ThumbPreviewActivity.class);
        intent.putExtra(EXTRA_IMAGE, (android.os.Parcelable) image);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, Image image) {
        start(context, image);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Image image = getIntent() != null ? (Image) getIntent().getParcelableExtra(EXTRA_IMAGE) : null;
        if (image == null) {
            finish();
            return;
        }
        showImage(image);
    }

    private void showImage(Image image) {
        String source = !TextUtils.isEmpty(image.local_uri) ? image.local_uri : image.url;
        if (TextUtils.isEmpty(source) && image.url_list != null && !image.url_list.isEmpty()) {
            source = String.valueOf(image.url_list.get(0).url);
        }
        if (TextUtils.isEmpty(source)) {
            return;
        }
        try {
            Picasso.with(this).load(Uri.parse(source)).into(imageView);
        } catch (Throwable t) {
            imageView.setImageURI(Uri.parse(source));
        }
    }
}
