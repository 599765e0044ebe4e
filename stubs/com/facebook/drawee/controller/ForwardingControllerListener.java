// Stand-in for Fresco (com.facebook.fresco drawee 0.x, support-library era, native image pipeline);
// a small pure-Java drawee whose images come from the app's Picasso-backed data sources.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

import java.util.ArrayList;
import java.util.List;

/** Passes every event on to each listener added. */
public class ForwardingControllerListener<INFO> implements ControllerListener<INFO> {
    private final List<ControllerListener<? super INFO>> mListeners = new ArrayList<>(2);

    public synchronized void addListener(ControllerListener<? super INFO> listener) {
        mListeners.add(listener);
    }

    private synchronized List<ControllerListener<? super INFO>> copy() {
        return new ArrayList<>(mListeners);
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        for (ControllerListener<? super INFO> l : copy()) {
            l.onSubmit(id, callerContext);
        }
    }

    @Override
    public void onFinalImageSet(String id, INFO imageInfo, Animatable animatable) {
        for (ControllerListener<? super INFO> l : copy()) {
            l.onFinalImageSet(id, imageInfo, animatable);
        }
    }

    @Override
    public void onIntermediateImageSet(String id, INFO imageInfo) {
        for (ControllerListener<? super INFO> l : copy()) {
            l.onIntermediateImageSet(id, imageInfo);
        }
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
        for (ControllerListener<? super INFO> l : copy()) {
            l.onIntermediateImageFailed(id, throwable);
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        for (ControllerListener<? super INFO> l : copy()) {
            l.onFailure(id, throwable);
        }
    }

    @Override
    public void onRelease(String id) {
        for (ControllerListener<? super INFO> l : copy()) {
            l.onRelease(id);
        }
    }
}
