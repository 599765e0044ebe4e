/*
 * Static helpers for game result dialogs. Three of them map numeric results to display strings and
 * return null when no text applies. flyToView animates one view onto another view's screen
 * position and size. The text helpers are independent of each other, and flyToView hands its final
 * step to FlyAnimationListener.
 */
package com.ss.android.smallgame.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.common.BezierInterpolator;

public class GameDialogUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getResultText(Context context, int runScore) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(runScore)}, null, changeQuickRedirect, true, 20372, new Class[]{Context.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, new Integer(runScore)}, null, changeQuickRedirect, true, 20372, new Class[]{Context.class, Integer.TYPE}, String.class);
        }
        // Scores are 1-based, so runScore 1 reads index 0. With a three-entry array, runScore 3
        // gives the last entry and 4 gives null; zero or a negative score also gives null.
        if (runScore > 0) {
            String[] runScoreArray = context.getResources().getStringArray(R.array.sg_run_score_texts);
            return runScore - 1 < runScoreArray.length ? runScoreArray[runScore - 1] : null;
        }
        return null;
    }

    public static String getStreakText(int state, int streak) {
        if (PatchProxy.isSupport(new Object[]{new Integer(state), new Integer(streak)}, null, changeQuickRedirect, true, 20373, new Class[]{Integer.TYPE, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(state), new Integer(streak)}, null, changeQuickRedirect, true, 20373, new Class[]{Integer.TYPE, Integer.TYPE}, String.class);
        }
        // State 2 gives a fixed label and ignores streak. States 1 and -1 put the streak count
        // before a suffix, so state 1 with streak 3 gives "3连胜". Any other state gives null.
        if (state == 2) {
            return "首胜";
        }
        if (state == 1) {
            return streak + "连胜";
        }
        if (state == -1) {
            return streak + "连败";
        }
        return null;
    }

    /**
     * Unlike the other helpers, this one has no PatchProxy check. Only some streaks earn a title:
     * for result 1, streak 3 or 4 returns null, and for result -1, streak 4 returns null. Results
     * 2 and -2 ignore streak.
     */
    public static String getStreakTitle(int result, int streak) {
        String shareText = null;
        if (result == 2) {
            shareText = "一鸣惊人";
        } else {
            if (result == 1) {
                if (streak == 2) {
                    shareText = "神操作";
                } else if (streak == 5) {
                    shareText = "打爆对手";
                } else if (streak == 8) {
                    shareText = "我要打十个";
                } else if (streak >= 10) {
                    shareText = "胜利收割机";
                }
            }
            if (result == -1) {
                if (streak == 2) {
                    shareText = "两连扑";
                } else if (streak == 3) {
                    shareText = "陪跑帝";
                } else if (streak == 5) {
                    shareText = "彻底翻车";
                } else if (streak > 5) {
                    shareText = "与胜无缘";
                }
            }
            if (result == -2) {
                shareText = "翻车现场";
            }
        }
        return shareText;
    }

    /**
     * Moves and scales fromView onto toView, then hides fromView and shows toView.
     */
    public static void flyToView(View fromView, final View toView) {
        if (PatchProxy.isSupport(new Object[]{fromView, toView}, null, changeQuickRedirect, true, 20374, new Class[]{View.class, View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{fromView, toView}, null, changeQuickRedirect, true, 20374, new Class[]{View.class, View.class}, void.class);
            return;
        }
        // Both views must be laid out and not GONE. Otherwise nothing animates and toView keeps
        // its current visibility.
        if (fromView.getVisibility() != View.GONE && toView.getVisibility() != View.GONE && fromView.getHeight() != 0 && toView.getHeight() != 0) {
            int[] location1 = new int[2];
            fromView.getLocationOnScreen(location1);
            int[] location2 = new int[2];
            toView.getLocationOnScreen(location2);

            // Offsets run from centre to centre. For example, fromView at x 0 with width 100 has
            // its centre at 50, and toView at x 300 with width 50 has its centre at 325, so deltaX
            // is 275.
            int deltaX = (int) (location2[0] + toView.getWidth() / 2.0 - (location1[0] + fromView.getWidth() / 2.0));
            int deltaY = (int) (location2[1] + toView.getHeight() / 2.0 - (location1[1] + fromView.getHeight() / 2.0));

            AnimationSet set = new AnimationSet(true);
            // Fill-after keeps fromView drawn at the end position until FlyAnimationListener hides
            // it. Passing true to the constructor makes both children share the Bezier
            // interpolator.
            set.setFillAfter(true);
            set.setDuration(400);
            set.setInterpolator(new BezierInterpolator(0.66f, 0f, 0.34f, 1f));
            // Scaling about fromView's centre by the size ratio (50/100 = 0.5 in the example) lets
            // the centre-to-centre translation line the two views up.
            set.addAnimation(new ScaleAnimation(1, toView.getWidth() / 1f / fromView.getWidth(), 1, toView.getHeight() / 1f / fromView.getHeight(), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
            TranslateAnimation animation = new TranslateAnimation(0, deltaX, 0, deltaY);
            animation.setAnimationListener(new FlyAnimationListener(fromView, toView));
            set.addAnimation(animation);

            fromView.startAnimation(set);
        }
    }

}
