// Stand-in for the animation listener of pl.droidsonroids.gif (android-gif-drawable: native, cannot load on
// the host JVM), under the name its callers use: a() when a loop of the animation completes,
// b() when the animation ends.
package pl.droidsonroids.gif;

public interface h {
    void a();

    void b();
}
