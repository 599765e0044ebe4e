package com.ss.android.games.launch;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * One launcher session: boots the Application from the manifest, starts the launcher activity with
 * the intent a home screen gives, prints the screen and runs the commands of `app.commands` (or
 * standard input): tree, click ID|TEXT, tap ID|TEXT, longclick ID|TEXT, type ID TEXT, scroll [up] [ID|TEXT], back,
 * open URI|ACTION|CLASS, shot FILE, wait MS, quit; a view is named by its id, its text or the class the tree
 * shows, with [n] for the n-th so named. A started activity is followed, so every screen can be reached as a
 * user would, a finished one's result goes back to the one that asked for it, and moveTaskToBack takes the task's
 * screens off; a picture picker answers with the gallery's newest picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi") // a phone's density: the app's own pixel sizes (the PVP match's panel moves) fit
public class AppSession {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The request code of each activity started for a result. */
    private final java.util.Map<Activity, Integer> requests = new java.util.HashMap<>();
    private String lastToast;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application " + app.getClass().getName());
        // Frames come as the main looper's clock moves on (settle, wait), not on every frame callback:
        // a callback that posts itself each frame (the mini-app screen's FPS monitor) cannot spin an idle.
        ShadowChoreographer.setPaused(true);
        // The device's gallery, with one picture in it for the media chooser to show, on mounted storage.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        DeviceGallery.install();
        DeviceGallery.addImage(app, "IMG_0001.png");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            System.out.println("the manifest has no launcher activity yet");
            return;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        start(launch);
        shot("target/launch/start.png");
        String commands = System.getProperty("app.commands", "");
        BufferedReader in = commands.isEmpty() ? new BufferedReader(new InputStreamReader(System.in)) : null;
        String[] given = commands.split("\n");
        for (int i = 0; ; i++) {
            String line = in != null ? in.readLine() : (i < given.length ? given[i] : null);
            if (line == null || line.trim().equals("quit")) {
                break;
            }
            line = line.trim();
            if (!line.isEmpty()) {
                try {
                    command(line.contains(" ") ? line : line.replaceFirst(":", " "));
                } catch (IllegalArgumentException e) {
                    if (!e.getStackTrace()[0].getClassName().equals(AppSession.class.getName())) {
                        throw e; // the app's own
                    }
                    System.out.println(e.getMessage()); // a mistyped command, the walk goes on
                }
            }
        }
    }

    private void command(String line) throws Exception {
        System.out.println("> " + line);
        String[] words = line.split(" ", 2);
        String arg = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "tree":
                break;
            case "click":
                find(arg).performClick();
                break;
            case "tap":
                tap(find(arg));
                break;
            case "longclick":
                find(arg).performLongClick();
                break;
            case "scroll": {
                boolean up = arg.equals("up") || arg.startsWith("up ");
                String key = up ? arg.substring(2).trim() : arg;
                swipe(key.isEmpty() ? scrollable(root(), up ? -1 : 1) : find(key), up);
                break;
            }
            case "type": {
                String[] parts = arg.split("[ :]", 2); // `type ID TEXT`, or `type:ID:TEXT` as one argument
                View field = find(parts[0]);
                if (field instanceof ViewGroup) {
                    field = firstEditText((ViewGroup) field); // a code box wrapping its text field
                }
                if (!(field instanceof EditText)) {
                    throw new IllegalArgumentException(parts[0] + " is not a text field");
                }
                ((EditText) field).setText(parts.length > 1 ? parts[1] : "");
                break;
            }
            case "back":
                Dialog dialog = dialog();
                if (popup() != null) {
                    popup().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    popup().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else if (dialog != null) {
                    dialog.onBackPressed();
                } else if (top() != null) {
                    top().onBackPressed();
                }
                break;
            case "open":
                Intent intent = arg.contains(":") ? new Intent(Intent.ACTION_VIEW, Uri.parse(arg)) : new Intent(arg);
                if (!arg.contains(":") && RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) == null) {
                    intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), arg); // a class of the manifest
                    if (RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) == null) {
                        throw new IllegalArgumentException("no action or activity of the manifest named " + arg);
                    }
                }
                start(intent);
                break;
            case "shot":
                settle();
                shot(arg);
                return;
            case "wait": {
                // Real time for the worker threads, and the same time on the main looper's clock.
                if (!arg.matches("\\d*")) {
                    throw new IllegalArgumentException("wait takes milliseconds, not " + arg);
                }
                // The screen is drawn each tenth of a second, as a phone draws its frames.
                for (long ms = arg.isEmpty() ? 500 : Long.parseLong(arg), step; ms > 0; ms -= step) {
                    step = Math.min(ms, 100);
                    Thread.sleep(step);
                    ShadowLooper.idleMainLooper(step, java.util.concurrent.TimeUnit.MILLISECONDS);
                    draw();
                }
                break;
            }
            default:
                System.out.println("commands: tree, click ID|TEXT, tap ID|TEXT, longclick ID|TEXT, type ID TEXT, scroll [up] [ID|TEXT], back,"
                        + " open URI|ACTION|CLASS, shot FILE, wait [MS], quit (ID|TEXT|CLASS[n]: the n-th so named)");
                return;
        }
        settle();
        print();
    }

    private void start(Intent intent) throws InterruptedException {
        push(intent);
        settle();
        print();
    }

    /** Starts the activity of intent on the stack, or brings back the one singleTask / CLEAR_TOP names. */
    private void push(Intent intent) {
        if (!stack.isEmpty() && Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            System.out.println("the app's task comes to the front"); // as the launcher intent does on a running app
            return;
        }
        Class<? extends Activity> type = activityClass(intent);
        if (type == null) {
            System.out.println("outside the app: " + intent);
            return;
        }
        int mode;
        try {
            mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            mode = android.content.pm.ActivityInfo.LAUNCH_MULTIPLE;
        }
        boolean singleTop = mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clearTop = mode >= android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        ActivityController<? extends Activity> existing = null;
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass() == type && (clearTop || c == stack.peek())) {
                existing = c;
                break;
            }
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                stack.pop().pause().stop().destroy();
            }
            existing = null;
        }
        boolean covered = existing != null && existing != stack.peek();
        while (existing != null && stack.peek() != existing) {
            stack.pop().pause().stop().destroy();
        }
        if (existing != null && (singleTop || mode != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE)) {
            if (covered) {
                existing.restart();
            }
            existing.newIntent(intent);
            if (covered) {
                existing.resume();
            }
            System.out.println("brought back " + type.getName());
            return;
        }
        ActivityController<? extends Activity> below = null; // paused until the new screen shows, then stopped
        if (existing != null) {
            stack.pop().pause().stop().destroy(); // CLEAR_TOP on a standard activity makes it anew
        } else if (!stack.isEmpty()) {
            below = stack.peek().pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        if (controller.get().isFinishing()) {
            controller.destroy(); // finish() in onCreate: the system skips start and resume
            System.out.println("finished at once: " + type.getName());
            if (below != null) {
                below.resume(); // on top again
                System.out.println("resumed " + below.get().getClass().getName());
            }
            return;
        }
        stack.push(controller);
        controller.start().postCreate(null).resume().visible();
        turn(); // as the new screen shows, before its first posted work runs
        if (below != null) {
            below.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        if (intent.getComponent() == null) {
            android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) {
                return null; // another app's screen (chooser, browser, dialer)
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (!intent.getComponent().getPackageName().equals(app.getPackageName())) {
            return null; // another app's screen named by its class (QQ's sign-in)
        }
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the start stops at " + intent.getComponent().getClassName()
                    + ": that class is not in the build yet (see the end of README.md)");
        }
    }

    private static View firstEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = child instanceof EditText ? child : child instanceof ViewGroup ? firstEditText((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The phone, held upright, turns as the front screen asks (landscape; portrait, or no request, turns it back),
     * and the screen takes the turn: made anew unless its manifest entry handles the change.
     */
    private boolean turn() {
        Activity top = top();
        int orientation = RuntimeEnvironment.getApplication().getResources().getConfiguration().orientation;
        if (top == null || android.content.pm.ActivityInfo.isFixedOrientationLandscape(top.getRequestedOrientation())
                == (orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE)) {
            return false;
        }
        RuntimeEnvironment.setQualifiers(orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE ? "+port" : "+land");
        Integer request = requests.remove(top);
        stack.peek().configurationChange().visible();
        if (request != null) {
            requests.put(top(), request);
        }
        return true;
    }

    /**
     * Runs pending work, follows activities that were started and drops those that finished. While the
     * screen asks for frames (a loading animation) they come one a frame's time, real and on the clock,
     * for two seconds at most: a screen that asks for every frame (an FPS monitor) cannot hold the walk.
     */
    private void settle() throws InterruptedException {
        long frame = ShadowChoreographer.getFrameDelay().toMillis();
        long end = System.currentTimeMillis() + 2000;
        for (int round = 0; round < 20; round++) {
            ShadowLooper.idleMainLooper(frame, java.util.concurrent.TimeUnit.MILLISECONDS);
            Activity top = top();
            Intent next = top != null ? shadowOf(top).getNextStartedActivity()
                    : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && top != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                // The system's permission dialog: the user allows what the screen asks for.
                ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                System.out.println("allowed " + String.join(", ", request.requestedPermissions));
                top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]);
                continue;
            }
            if (next != null && top != null && next.getType() != null && next.getType().startsWith("image/")
                    && (Intent.ACTION_PICK.equals(next.getAction()) || Intent.ACTION_GET_CONTENT.equals(next.getAction()))) {
                // The system's picture picker: the user picks the gallery's newest picture.
                Uri picture;
                try (android.database.Cursor c = top.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC")) {
                    picture = c.moveToFirst() ? android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0)) : null;
                }
                System.out.println("picked " + picture + " from the gallery");
                shadowOf(top).receiveResult(next, picture != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent().setData(picture));
                continue;
            }
            if (next != null) {
                System.out.println("started " + next);
                ShadowActivity.IntentForResult request = top != null ? shadowOf(top).getNextStartedActivityForResult() : null;
                push(next);
                if (request != null && request.intent == next && request.requestCode >= 0 && top() != top) {
                    requests.put(top(), request.requestCode);
                }
                continue;
            }
            if (top != null && top.isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().restart();
                    Integer request = requests.remove(top);
                    if (request != null) { // the result goes back to the screen that asked for it
                        shadowOf(top()).callOnActivityResult(request, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
                    }
                    stack.peek().resume();
                }
                continue;
            }
            if (top != null && shadowOf(top).isTaskMovedToBack()) {
                // The task goes behind the one it was started from: its screens leave, kept as they are.
                String task = taskAffinity(top);
                while (!stack.isEmpty() && java.util.Objects.equals(taskAffinity(top()), task)) {
                    stack.pop().pause().stop();
                }
                System.out.println("task " + task + " moved to the back");
                if (!stack.isEmpty() && !top().isFinishing()) {
                    stack.peek().restart().resume();
                }
                continue;
            }
            if (turn()) {
                continue;
            }
            if (ShadowChoreographer.getNextVsyncTimeNanos() == 0 || System.currentTimeMillis() > end) {
                draw(); // the settled screen's frame: an image view starts loading its picture when first drawn
                return; // no frame asked for
            }
            Thread.sleep(frame);
            round--;
        }
    }

    private static String taskAffinity(Activity activity) {
        String affinity = activity.getPackageName();
        try {
            affinity = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).taskAffinity;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // not in the manifest: the app's task
        }
        return affinity;
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog of a screen below the top one is hidden behind it.
        android.content.Context owner = dialog == null ? null : owner(dialog.getContext());
        boolean covered = owner instanceof Activity && owner != top();
        return dialog != null && dialog.isShowing() && !covered ? dialog : null;
    }

    /** The popup window (a menu) shown over the top screen, or null. */
    private View popup() {
        View popup = null;
        if (top() != null) {
            for (View view : ((ShadowWindowManagerImpl) Shadow.extract(top().getSystemService(android.content.Context.WINDOW_SERVICE))).getViews()) {
                if (view.getClass().getName().startsWith(PopupWindow.class.getName()) && owner(view.getContext()) == top()) {
                    popup = view;
                }
            }
        }
        return popup;
    }

    private static android.content.Context owner(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** The windows on the screen, bottom to top: the top screen, its dialog, its popup window (each null when none). */
    private View[] windows() {
        return new View[]{top() != null ? top().getWindow().getDecorView() : null,
                dialog() != null ? dialog().getWindow().getDecorView() : null, popup()};
    }

    private View root() {
        View[] windows = windows();
        return windows[2] != null ? windows[2] : windows[1] != null ? windows[1] : windows[0];
    }

    /** The view named ID, TEXT or CLASS (as the tree shows it), or NAME[n]: the n-th of them, in the popup, dialog or screen. */
    private View find(String key) {
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)\\[(\\d+)]").matcher(key);
        String name = nth.matches() ? nth.group(1) : key;
        java.util.List<View> found = new java.util.ArrayList<>();
        View[] windows = windows();
        for (int i = windows.length - 1; i >= 0; i--) {
            if (windows[i] != null) {
                search(windows[i], name, found);
            }
        }
        int n = nth.matches() ? Integer.parseInt(nth.group(2)) : 1;
        if (n < 1 || n > found.size()) {
            throw new IllegalArgumentException("no view with id or text " + key);
        }
        return found.get(n - 1);
    }

    private void search(View view, String key, java.util.List<View> found) {
        if (view.getVisibility() == View.VISIBLE) {
            if (key.equals(idName(view)) || (view instanceof TextView && key.contentEquals(((TextView) view).getText()))
                    || key.equals(view.getClass().getSimpleName())) {
                found.add(clickable(view));
            } else if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    search(group.getChildAt(i), key, found);
                }
            }
        }
    }

    /** The first view under view that can scroll on in direction (1 down, -1 up), or view itself. */
    private static View scrollable(View view, int direction) {
        if (view instanceof ViewGroup && !view.canScrollVertically(direction)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = scrollable(group.getChildAt(i), direction);
                if (child.canScrollVertically(direction)) {
                    return child;
                }
            }
        }
        return view;
    }

    /** A finger swipes over half of view's height, up to show what is below (down with up), and holds before it lifts. */
    private void swipe(View view, boolean up) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float from = at[1] + view.getHeight() * (up ? 0.25f : 0.75f);
        float to = at[1] + view.getHeight() * (up ? 0.75f : 0.25f);
        View window = view.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x, to, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, to, 0));
    }

    /** A finger touches the middle of view and lifts, the touch going through its window as a finger's does. */
    private void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A text inside a clickable row stands for the row. */
    private View clickable(View view) {
        View v = view;
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v.isClickable() ? v : view;
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void print() {
        Activity top = top();
        CharSequence toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.toString().equals(lastToast)) {
            System.out.println("toast \"" + toast + "\"");
        }
        lastToast = toast == null ? null : toast.toString();
        System.out.println("== " + (top == null ? "no activity" : top.getClass().getName())
                + (stack.size() > 1 ? " (" + stack.size() + " on the stack)" : "")
                + (dialog() != null ? " + dialog " + dialog().getClass().getName() : "")
                + (popup() != null ? " + popup window" : ""));
        if (top != null) {
            print(top.getWindow().getDecorView(), "");
        }
        if (dialog() != null) {
            System.out.println("-- dialog");
            print(dialog().getWindow().getDecorView(), "");
        }
        if (popup() != null) {
            System.out.println("-- popup window");
            print(popup(), "");
        }
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        String id = idName(view);
        if (id != null) {
            line.append(" #").append(id);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        line.append(" [").append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private void shot(String file) throws Exception {
        Bitmap bitmap = draw();
        if (bitmap == null) {
            return;
        }
        File out = new File(file);
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot " + out.getPath());
    }

    /** Draws the screen's windows into a bitmap as a frame of the phone, or gives null when there is no screen. */
    private Bitmap draw() {
        View[] windows = windows();
        View root = windows[0];
        if (root == null || root.getWidth() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (View window : windows) {
            if (window != null && window.isAttachedToWindow()) { // a window just shown is attached at its first frame
                // Animations take their time from the frame being drawn, as ViewRootImpl sets it from the frame clock.
                ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", android.os.SystemClock.uptimeMillis());
                Canvas canvas = new Canvas(bitmap);
                if (window != root && window.getLayoutParams() instanceof WindowManager.LayoutParams) {
                    // A dialog or popup window where the window manager places it, dimming what is behind.
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                    if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                        canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
                    }
                    Rect at = new Rect();
                    Gravity.apply(params.gravity, window.getWidth(), window.getHeight(),
                            new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, at);
                    canvas.translate(at.left, at.top);
                }
                window.draw(canvas);
            }
        }
        return bitmap;
    }
}
