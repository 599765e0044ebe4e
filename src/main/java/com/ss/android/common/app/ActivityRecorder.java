package com.ss.android.common.app;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/** Keeps the live activities in creation order, each under a unique key. */
public class ActivityRecorder {
    private static final AtomicLong COUNTER = new AtomicLong();
    private static final List<WeakReference<Activity>> ACTIVITIES = new ArrayList<>();

    public interface RecorderKeyHolder {
        String getRecorderKey();
    }

    public static String generateKey(Activity activity) {
        return activity.getClass().getName() + "#" + COUNTER.incrementAndGet();
    }

    public static synchronized void addActivity(Activity activity) {
        if (activity == null) return;
        removeActivity(activity);
        ACTIVITIES.add(new WeakReference<>(activity));
    }

    public static synchronized void removeActivity(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = ACTIVITIES.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null || a == activity) it.remove();
        }
    }

    /** The most recently created live activity, or null. */
    public static synchronized Activity getTopActivity() {
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity a = ACTIVITIES.get(i).get();
            if (a != null && !a.isFinishing()) return a;
        }
        return null;
    }

    public static synchronized List<Activity> getActivities() {
        List<Activity> out = new ArrayList<>();
        for (WeakReference<Activity> r : ACTIVITIES) {
            Activity a = r.get();
            if (a != null) out.add(a);
        }
        return out;
    }
}
