package com.tt.miniapp.video.view.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/** The TextureView a video is drawn on. */
public class SSRenderTextureView extends TextureView {
    public SSRenderTextureView(Context context) {
        super(context);
    }

    public SSRenderTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
