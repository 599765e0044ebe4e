/*
 * Animates one dot along a curved path from a random start point toward the centre of the drawing
 * area, with a factory that builds small batches of them. The constructor picks the start, bends a
 * quadratic path toward the centre, and picks a speed and an easing curve. The owning view then
 * calls draw once per frame, and calls reset when draw reports the particle finished. The area
 * size comes from the static screenWidth and screenHeight, which must hold a real size before any
 * particle is built. When a Robust patch is active for a method, PatchProxy routes the call to it
 * and the body below is skipped.
 */
package com.ss.android.smallgame.game.view;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class Particle {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static Random random = new Random();
    private final PathMeasure pathMeasure;
    final float startX;
    final float startY;
    /**
     * Shared by every particle and set by the hosting view when its size changes. With the
     * starting value of 1, (int)(1 * 0.75) is zero and Random.nextInt(0) throws, so particles can
     * only be built once a real size is stored.
     */
    public static int screenWidth = 1;
    public static int screenHeight = 1;
    float posX;
    float posY;
    float speed;
    /**
     * Fraction of the path covered. It starts at 0, grows by speed on each draw call, and the
     * particle counts as finished at 0.99.
     */
    float progress;
    Path path = new Path();
    private float[] controlPoint;
    private Interpolator interpolator;
    /**
     * Easing curves to pick from: linear, or a deceleration with factor 0.8 that slows the dot as
     * it nears the centre.
     */
    static List<Interpolator> interpolators = new ArrayList<>();

    static {
        interpolators.add(new LinearInterpolator());
        interpolators.add(new DecelerateInterpolator(0.8f));
    }



    public Particle() {
        posX = random.nextInt((int) (screenWidth * 0.75));
        posY = random.nextInt((int) (screenHeight * 0.75));
        // the start point is kept before it is pushed out of the central area
        startX = posX;
        startY = posY;
        // Coordinates from the upper half of the range are shifted by a quarter of the size, so
        // each axis lands outside its middle quarter. With a width of 1000, x = 300 stays, x = 500
        // becomes 750, and no x falls between 375 and 625.
        if (posX > screenWidth * 0.375) {
            posX += screenWidth * 0.25;
        }
        if (posY > screenHeight * 0.375) {
            posY += screenHeight * 0.25;

        }
        speed = randomSpeed();
        path.moveTo(posX, posY);
        // The control point must be computed after the shift, because it rotates the centre about
        // the final start point.
        controlPoint = computeControlPoint();
        path.quadTo(controlPoint[0], controlPoint[1], screenWidth / 2, screenHeight / 2);
        pathMeasure = new PathMeasure(path, false);
        interpolator = interpolators.get(random.nextInt(interpolators.size()));
    }

    private float randomAngle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20949, new Class[0], Float.TYPE)) {
            return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20949, new Class[0], Float.TYPE);
        }
        // Returns a whole number of degrees from -49 to -20, so every path bends the same
        // rotational way by 20 to 49 degrees.
        return -(random.nextInt(30) + 20);
    }

    private float[] computeControlPoint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20950, new Class[0], float[].class)) {
            return (float[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20950, new Class[0], float[].class);
        }
        Matrix matrix = new Matrix();
        // Rotating the centre point about the start keeps its distance from the start but turns it
        // off the straight line, so the quadratic curve arcs instead of running straight.
        matrix.setRotate(randomAngle(), posX, posY);
        float[] fx = new float[]{screenWidth / 2, screenHeight / 2};
        matrix.mapPoints(fx);
        return fx;
    }

    private float randomSpeed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20951, new Class[0], Float.TYPE)) {
            return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20951, new Class[0], Float.TYPE);
        }
        // Gives 0.015 to 0.049 of the path per frame, so a trip takes about 21 to 66 draw calls
        // before progress reaches 0.99.
        return (random.nextInt(35) + 15) / 1000f;
    }

    public static List<Particle> createParticles() {
         if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 20952, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 20952, new Class[0], List.class);
        }
        // Between 3 and 9 particles per batch.
        int count = random.nextInt(7) + 3;
        List<Particle> particles = new LinkedList<>();
        for (int i = 0; i < count; i++) {
            particles.add(new Particle());
        }
        return particles;
    }

    public boolean draw(Canvas canvas, Paint paint, float density) {
        if (PatchProxy.isSupport(new Object[]{canvas, paint, new Float(density)}, this, changeQuickRedirect, false, 20953, new Class[]{Canvas.class, Paint.class, Float.TYPE}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{canvas, paint, new Float(density)}, this, changeQuickRedirect, false, 20953, new Class[]{Canvas.class, Paint.class, Float.TYPE}, Boolean.TYPE);
        }
        // Progress advances before the check, so the dot is never drawn at progress 0 and the last
        // drawn step is below 0.99.
        progress += speed;
        if (progress >= 0.99) {
            return true;
        }
        float[] pos = {0, 0};
        // The eased progress is scaled by the path length, and PathMeasure returns the point at
        // that distance. The tangent is not needed, so null is passed for it.
        pathMeasure.getPosTan(pathMeasure.getLength() * interpolator.getInterpolation(progress), pos, null);
        posX = pos[0];
        posY = pos[1];
        // The radius is 4 dp, converted to pixels by the display density.
        canvas.drawCircle(posX, posY, 4 * density, paint);
        // Also reports the particle as finished when the dot leaves the view bounds, so the caller
        // resets it.
        return posX < 0 || posX > screenWidth || posY < 0 || posY > screenHeight;
    }

    /**
     * Only progress matters for the next draw. The path, control point, speed and easing stay as
     * built, so a reset particle repeats the same trip.
     */
    public void reset() {
        posX = startX;
        posY = startY;
        progress = 0;
    }


}
