/*
 * Keeps one process-wide registry of activities held through weak references, so being listed does
 * not keep an activity alive. Adding and removing both ignore null, compare by instance identity
 * and skip entries whose activity was already collected. Holder supplies the single instance.
 */
package com.tt.miniapphost;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityContainer {

    private List<WeakReference<Activity>> activitys = new ArrayList<>();

    private ActivityContainer() {
    }

    public static ActivityContainer getInst() {
        return ActivityContainer.Holder.sInst;
    }

    public void addActivity(Activity activity) {
        if (activity != null) {
            // Set to true once a live entry holds this exact instance, which suppresses the append
            // below.
            boolean shouldAdd = false;
            for (WeakReference<Activity> activityWeakReference : activitys) {
                Activity activity_item = activityWeakReference.get();
                if (activity_item != null && activity_item == activity) {
                    shouldAdd = true;
                    break;
                }
            }
            if (!shouldAdd) {
                activitys.add(new WeakReference<Activity>(activity));
            }
        }
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            WeakReference<Activity> needToRemove = null;
            for (WeakReference<Activity> activityWeakReference : activitys) {
                Activity activity_item = activityWeakReference.get();
                if (activity_item != null && activity_item == activity) {
                    needToRemove = activityWeakReference;
                    break;
                }
            }
            if (needToRemove != null) {
                // Removal happens after the loop, because modifying the list inside the for-each
                // would make its iterator throw ConcurrentModificationException.
                activitys.remove(needToRemove);
            }
        }
    }

    public List<WeakReference<Activity>> getActivitys() {
        // Callers get the backing list itself, and collected entries stay in it, so each get() may
        // return null.
        return activitys;
    }

    /**
     * sInst is created when Holder is first initialized, which happens on the first getInst call.
     */
    static class Holder {
        static ActivityContainer sInst = new ActivityContainer();
    }
}
