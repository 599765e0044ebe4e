/*
 * Callback registered for the background-change event. It does nothing and returns null.
 */
package com.ss.android.mediachooser.image;

import com.ss.android.common.eventbus.Callback;

public class PreviewEventCallback implements Callback {
    final ImagePreviewFragment owner;

    PreviewEventCallback(ImagePreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public Object onCallback(Object... objects) {
        return null;
    }
}
