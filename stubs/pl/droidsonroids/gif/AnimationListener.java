// Stand-in for pl.droidsonroids.gif.AnimationListener (android-gif-drawable: native, cannot load on
// the host JVM): onAnimationCompleted() when a loop of the animation completes; the app's build of the
// library also has onAnimationEnd(), told when the animation ends.
package pl.droidsonroids.gif;

public interface AnimationListener {
    void onAnimationCompleted();

    void onAnimationEnd();
}
