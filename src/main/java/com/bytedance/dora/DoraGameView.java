/*
 * Hosts the game on a SurfaceView and ties it to a GameLoop and a DoraPlatform. setPlatform must
 * be called after the view is added to its parent, because it records that parent as the container
 * and builds the SurfaceManager from it. It also installs the loop as the platform's job queue and
 * links surface creation and destruction to resumeDrawing and stopDrawing. The loop starts on the
 * first pre-draw pass, and pause, resume and destroy are forwarded to it.
 */
package com.bytedance.dora;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.bytedance.dora.event_loop.GameLoop;

public class DoraGameView extends SurfaceView implements ViewTreeObserver.OnPreDrawListener {

    public GameLoop loop;

    public DoraGameView(Context context) {
        super(context);
    }

    public static boolean sCheckV8Release = false;

    public void setPlatform(DoraPlatform platform, GameLoop loop) {
        this.loop = loop;
        platform.queue = loop;
        // The parent must be a ViewGroup or this cast throws; before the view is attached it is
        // null.
        platform.container = (ViewGroup) this.getParent();
        platform.surfaceManager = new SurfaceManager(this);
        getViewTreeObserver().addOnPreDrawListener(this);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Drawing resumes only while a surface exists and stops when the surface is
                // destroyed.
                platform.queue.resumeDrawing();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                platform.queue.stopDrawing();
            }
        });
    }

    @Override
    public final boolean onPreDraw() {
        // The listener is removed first so the loop starts only once; returning false cancels this
        // one draw pass.
        getViewTreeObserver().removeOnPreDrawListener(this);
        loop.start();
        return false;
    }

    public void pause(){
        loop.pause();
    }

    public void resume(){
        loop.resume();
    }

    public void destroy(boolean check){
        loop.destroy(check);
    }

    /**
     * 首次返回游戏视图本身，之后在父布局中新建SurfaceView
     */
    public static class SurfaceManager implements DoraPlatform.SurfaceManager {

        /**
         * Every extra surface is added to this parent, so it is expected to be a RelativeLayout
         * for the layout rules below.
         */
        final ViewGroup parent_view;
        SurfaceView first_surfaceview = null;

        public SurfaceManager(SurfaceView sv) {
            first_surfaceview = sv;
            parent_view = (ViewGroup) sv.getParent();
        }

        @Override
        public SurfaceView create(int x, int y, int w, int h) {
            // On the first call x, y, w and h are ignored. Later calls build a new view, for
            // example create(10, 20, 300, 200) gives a 300x200 view with left margin 10 and top
            // margin 20, inserted at index 0 so it sits beneath the existing children.
            if (first_surfaceview != null) {
                SurfaceView sv = first_surfaceview;
                first_surfaceview = null;
                return sv;
            } else {
                SurfaceView sv = new SurfaceView(parent_view.getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                params.setMargins(x, y, 0, 0);
                parent_view.addView(sv, 0, params);
                return sv;
            }
        }

        @Override
        public void destroy(SurfaceView sv) {
            // This also works for the game view returned by the first create, which is then
            // removed from its parent.
            parent_view.removeView(sv);
        }
    }

}
