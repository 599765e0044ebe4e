/*
 * Hosts the particle effect: a View that keeps a list of particles, a 20 ms animator repeating
 * forever whose repeats invalidate the view, and an onDraw that tops up and paints the particles.
 * onSizeChanged copies the view size into Particle's static fields, which particle construction
 * depends on. Particles are created only in onDraw, after layout has set the size. start and stop
 * resume and cancel the animator, and detaching from the window stops it. When a Robust patch is
 * active for a method, PatchProxy routes the call to it instead.
 */
package com.ss.android.smallgame.game.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class ParticleCircleView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint paint;
    private float density;
    private Matrix matrix;

    /**
     * Grows in batches and is never trimmed. Finished particles are reset and reused instead of
     * being removed.
     */
    private List<Particle> particles = new LinkedList<>();
    private ValueAnimator animator;

    private int width;
    private int height;
    private Random random = new Random();
    public ParticleCircleView(Context context) {
        super(context);
        init(context, null);
    }

    public ParticleCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ParticleCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Sets up a translucent white filled paint, reads the display density for dp sizes, and starts
     * the animator at once, so the effect runs as soon as the view is built.
     */
    private void init(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, 20939, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, 20939, new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            paint = new Paint();
            density = getContext().getResources().getDisplayMetrics().density;
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            // An alpha of 100 out of 255 gives roughly 40 percent opacity.
            paint.setAlpha(100);
            paint.setDither(true);
            paint.setStyle(Paint.Style.FILL);
            matrix = new Matrix();
            setLayerType(LAYER_TYPE_HARDWARE, null);
            // The animated value is never read. The animator only serves as a 20 ms timer whose
            // repeats trigger invalidate through ParticleAnimatorListener.
            animator = ValueAnimator.ofInt(0).setDuration(20);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addListener(new ParticleAnimatorListener(this));
            animator.start();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 20940, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 20940, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
         if (PatchProxy.isSupport(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 20941, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 20941, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            super.onSizeChanged(w, h, oldw, oldh);
            width = w;
            height = h;
            // These statics are shared by all particles of all views in the process. The last view
            // to be resized decides the area new particles use, and particles already built keep
            // their old paths.
            Particle.screenWidth = width;
            Particle.screenHeight = height;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 20942, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 20942, new Class[]{Canvas.class}, Void.TYPE);
        } else {
            super.onDraw(canvas);
            // Adds a batch of 3 to 9 each frame until the list holds at least 15, so it ends with
            // 15 to 23 particles; for example, 14 plus a batch of 9 gives 23.
            if (particles.size() < 15) {
                particles.addAll(Particle.createParticles());
            }
            for (Particle particle : particles) {
                // draw returns true when the trip is done or the dot has left the view, and reset
                // sends the particle back to its start for the next frame.
                if (particle.draw(canvas, paint, density)) {
                    particle.reset();
                }
            }
        }
    }


    /**
     * Cancelling ends the repeats, so no further invalidates arrive and the dots stop advancing
     * unless something else redraws the view.
     */
    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20943, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20943, new Class[0], Void.TYPE);
        } else if(animator != null) {
            animator.cancel();
        }
    }

    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20944, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20944, new Class[0], Void.TYPE);
        } else if(animator != null && !animator.isRunning()){
            animator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
       if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20945, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20945, new Class[0], Void.TYPE);
        } else {
            super.onDetachedFromWindow();
            // Stops the animator so it no longer invalidates a view that has left the window.
            if(animator != null) {
                stop();
            }
        }
    }
}
