/*
 * Maps raw sensor angles from an OrientationEventListener to one of four ActivityInfo screen
 * orientation constants, and notifies registered listeners only when that mapped orientation
 * changes. Callers add listeners, then startTrack enables sensor callbacks and stopTrack disables
 * them. The last mapped value lives in the inner listener, where peekLastOrientation reads it and
 * reset clears it. The copy-on-write set lets callbacks iterate a snapshot while listeners are
 * added or removed.
 */
package com.tt.miniapp.video.common;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import java.util.concurrent.CopyOnWriteArraySet;

public class ScreenOrientationHelper
{
    public interface OnScreenOrientationChangedListener
    {
        /**
         * Orientation of device changed.
         *
         * @see android.content.pm.ActivityInfo#SCREEN_ORIENTATION_PORTRAIT
         * @see android.content.pm.ActivityInfo#SCREEN_ORIENTATION_REVERSE_PORTRAIT
         * @see android.content.pm.ActivityInfo#SCREEN_ORIENTATION_LANDSCAPE
         * @see android.content.pm.ActivityInfo#SCREEN_ORIENTATION_REVERSE_LANDSCAPE
         */
        void onScreenOrientationChanged(int orientation);
    }

    private final CopyOnWriteArraySet<OnScreenOrientationChangedListener> listeners;
    private final Context context;
    private final EventHelper orientationEventListener;

    public ScreenOrientationHelper(Context context)
    {
        listeners = new CopyOnWriteArraySet<>();
        // Only the application context is kept, so an activity passed in is not retained by this
        // helper or its sensor listener.
        this.context = context.getApplicationContext();
        orientationEventListener = new EventHelper(this.context);
    }

    public void reset()
    {
        // With -1 stored, the next definite orientation is reported even if it equals the one
        // reported before.
        orientationEventListener.lastOrientation = -1;
    }

    public int peekLastOrientation()
    {
        return orientationEventListener.lastOrientation;
    }

    public void startTrack()
    {
        orientationEventListener.enable();
    }

    public void stopTrack()
    {
        orientationEventListener.disable();
    }

    public void addOnScreenOrientationChangedListener(OnScreenOrientationChangedListener listener)
    {
        if (listener != null)
        {
            listeners.add(listener);
        }
    }

    public void removeOnScreenOrientationChangedListener(OnScreenOrientationChangedListener listener)
    {
        if (listener != null)
        {
            listeners.remove(listener);
        }
    }

    public boolean isSystemAutoRotateEnabled()
    {
        // A missing setting falls back to 0, which reads as auto-rotate disabled.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    private class EventHelper extends OrientationEventListener
    {
        /**
         * -1 means no definite orientation yet, or the device was last seen in a gap between
         * ranges.
         */
        private int lastOrientation = -1;

        public EventHelper(Context context)
        {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation)
        {
            // A device lying flat gives ORIENTATION_UNKNOWN; it is ignored and leaves
            // lastOrientation unchanged.
            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN)
            {
                return;
            }
            int newOrientation = convertOrientation(orientation);
            if (lastOrientation != newOrientation)
            {
                // A gap value of -1 is stored but not sent, so returning to the same orientation
                // fires again: 20 reports portrait, 40 stores -1 silently, 10 reports portrait
                // again.
                lastOrientation = newOrientation;
                if (newOrientation == -1)
                {
                    return;
                }
                for (OnScreenOrientationChangedListener listener : listeners)
                {
                    listener.onScreenOrientationChanged(newOrientation);
                }
            }
        }

        // Angles between the ranges below map to -1 (no definite orientation).
        private int convertOrientation(int orientation)
        {
            // Angles inside the gaps (such as 45 or 300) change nothing for listeners; for example
            // 350 gives portrait and 90 gives reverse landscape.
            if (orientation >= 0 && orientation < 23 || orientation >= 338)
            {
                // portrait
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
            else if (orientation >= 68 && orientation < 112)
            {
                // reverse landscape
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            }
            else if (orientation >= 158 && orientation < 202)
            {
                // reverse portrait
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            }
            else if (orientation >= 248 && orientation < 298)
            {
                // landscape
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
            return -1;
        }
    }
}
