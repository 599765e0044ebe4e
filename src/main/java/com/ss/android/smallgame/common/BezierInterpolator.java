package com.ss.android.smallgame.common;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Cubic Bezier easing from (0,0) to (1,1). y is found by scanning t in steps of 1/128 until the
 * curve's x reaches the input.
 */
public class BezierInterpolator implements Interpolator {

    public static ChangeQuickRedirect redirect;

    /**
     * 若起点(0,0) 终点(1,1)，两个控制点：controlPoint1 , controlPoint2, 则有
     * 三次方贝塞尔曲线方程 P(t) = (1-t)^3 * P0 + 3t(1-t)^2 * P1 + 3t^2(1-t) * P2 + t^3 * P3
     */
    private final PointF controlPoint1 = new PointF();
    private final PointF controlPoint2 = new PointF();

    /**
     * Carries state between calls, so one instance must drive only one animation at a time.
     */
    private int cachedIndex = 0;

    public BezierInterpolator(float p1x, float p1y, float p2x, float p2y) {
        controlPoint1.x = p1x;
        controlPoint1.y = p1y;
        controlPoint2.x = p2x;
        controlPoint2.y = p2y;
    }

    @Override
    public float getInterpolation(float input) {
        if (PatchProxy.isSupport(new Object[]{new Float(input)}, this, redirect, false, 20297, new Class[]{Float.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(input)}, this, redirect, false, 20297, new Class[]{Float.TYPE}, Float.TYPE)).floatValue();
        }
        //已知横坐标求纵坐标的方法是 横坐标 = 固定值 , 求跟横坐标相关的t, 然后用此t计算纵坐标
        if (input == 0) {//input==0 时重新计算cachedIndex
            cachedIndex = 0;
        }

        //cachedIndex必须  >=0  && <= 128
        //从cachedIndex开始顺序检索  注意 input是渐增的，不能乱跳，否则会有问题。
        float mid = 0;
        // The last step is t=1, where x is 1, so an input within [0,1] is always reached.
        for (int i = cachedIndex; i <= 128; i++) {
            mid = i / 128.0f;
            // P0=0 and P3=1 reduce the curve to 3t(1-t)^2*p1 + 3t^2(1-t)*p2 + t^3. At t=0.5 this
            // is 0.375*p1 + 0.375*p2 + 0.125.
            double x = calculateBezier(mid, controlPoint1.x, controlPoint2.x);
            if (x >= input) {//已增大到x>=input, 然后利用x求y
                cachedIndex = i;
                break;
            }
        }
        double y = calculateBezier(mid, controlPoint1.y, controlPoint2.y);
        if (input == 1) {//input==1 时同样重置cachedIndex
            cachedIndex = 0;
        }
        return (float) y;
    }

    /**
     * 根据起点0，终点1，求获取贝塞尔曲线上某一点位置
     *
     * @param t 曲线长度比例
     * @param p1 曲线的控制点1
     * @param p2 曲线的控制点2
     *
     * @return t对应的点
     */
    public static double calculateBezier(double t, double p1, double p2) {
        //三次方贝塞尔曲线方程 : P(t) = (1-t)^3 * P0 + 3t(1-t)^2 * P1 + 3t^2(1-t) * P2 + t^3 * P3
        return 3 * (1 - t) * t * t * p2 + 3 * (1 - t) * (1 - t) * t * p1 + t * t * t;
    }
}
