package com.tt.miniapp.video.view.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** The SurfaceView a video is drawn on. */
public class SSRenderSurfaceView extends SurfaceView {
    public SSRenderSurfaceView(Context context) {
        super(context);
    }

    public SSRenderSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
