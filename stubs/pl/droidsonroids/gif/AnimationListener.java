// Stand-in for pl.droidsonroids.gif.AnimationListener (android-gif-drawable: native, cannot load on
// the host JVM): onAnimationCompleted() when a loop of the animation completes. onAnimationEnd() is a
// second callback that the app's listener implements and the library's interface does not have; the
// stand-in never calls it.
package pl.droidsonroids.gif;

public interface AnimationListener {
    void onAnimationCompleted();

    void onAnimationEnd();
}
