// Stand-in for pl.droidsonroids.gif.AnimationListener (android-gif-drawable: native, cannot load on
// the host JVM): onAnimationCompleted() when a loop of the animation completes, onAnimationEnd() when
// the animation ends.
package pl.droidsonroids.gif;

public interface AnimationListener {
    void onAnimationCompleted();

    void onAnimationEnd();
}
