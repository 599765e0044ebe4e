// Stand-in part of the maker's scheme router (com.bytedance.router): the table from route paths
// ("//host" or "//host/path") to the classes annotated with @RouteUri. It is filled from the
// activities the app's manifest declares and from the app's own classes (class folder or jar on a
// JVM, the APK's dex on a device), once, on first use.
package com.bytedance.router;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bytedance.router.annotation.RouteUri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

final class RouteTable {
    private static final String TAG = "SchemeRouter";
    private static final byte[] MARK = "Lcom/bytedance/router/annotation/RouteUri;".getBytes(StandardCharsets.UTF_8);

    private final Map<String, String> routes = new HashMap<>();
    private boolean loaded;

    synchronized void put(String path, String className) {
        String key = normalizePath(path);
        if (key != null) {
            routes.put(key, className);
        }
    }

    /**
     * Looks up "//host/path" first, then "//host".
     */
    synchronized String find(Context context, String hostAndPath) {
        ensureLoaded(context);
        String key = normalizePath(hostAndPath);
        if (key == null) {
            return null;
        }
        String hit = routes.get(key);
        if (hit == null) {
            int slash = key.indexOf('/', 2);
            if (slash > 0) {
                hit = routes.get(key.substring(0, slash));
            }
        }
        return hit;
    }

    /** "//Host/Path/" -> "//host/Path"; the host is case-insensitive. */
    static String normalizePath(String path) {
        if (path == null) {
            return null;
        }
        String p = path.trim();
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        int scheme = p.indexOf("://");
        if (scheme >= 0) {
            p = p.substring(scheme + 1);
        }
        if (!p.startsWith("//")) {
            p = "//" + p;
        }
        while (p.length() > 2 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        if (p.length() <= 2) {
            return null;
        }
        int slash = p.indexOf('/', 2);
        String host = slash > 0 ? p.substring(2, slash) : p.substring(2);
        return "//" + host.toLowerCase() + (slash > 0 ? p.substring(slash) : "");
    }

    private void ensureLoaded(Context context) {
        if (loaded || context == null) {
            return;
        }
        loaded = true;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ClassLoader loader = app.getClassLoader() != null ? app.getClassLoader() : RouteTable.class.getClassLoader();
        for (String name : manifestActivities(app)) {
            addIfAnnotated(loader, name);
        }
        for (String name : annotatedAppClasses(app)) {
            addIfAnnotated(loader, name);
        }
    }

    private void addIfAnnotated(ClassLoader loader, String className) {
        try {
            Class<?> c = Class.forName(className, false, loader);
            RouteUri uri = c.getAnnotation(RouteUri.class);
            if (uri != null) {
                for (String v : uri.value()) {
                    put(v, c.getName());
                }
            }
        } catch (Throwable t) {
            // a class that does not load is not a route
        }
    }

    private static List<String> manifestActivities(Context app) {
        List<String> names = new ArrayList<>();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo a : info.activities) {
                    names.add(a.name);
                }
            }
        } catch (Throwable t) {
            Log.w(TAG, "cannot read activities", t);
        }
        return names;
    }

    /** Names of the app's classes whose class file mentions @RouteUri. */
    private static List<String> annotatedAppClasses(Context app) {
        List<String> names = new ArrayList<>();
        try {
            Class<?> appClass = app.getClass();
            if (appClass.getName().startsWith("android.")) {
                return names; // no app class to find the app's code by
            }
            String resource = appClass.getName().replace('.', '/') + ".class";
            ClassLoader cl = appClass.getClassLoader() != null ? appClass.getClassLoader() : RouteTable.class.getClassLoader();
            URL location = cl == null ? null : cl.getResource(resource);
            if (location != null && "file".equals(location.getProtocol())) {
                // .../classes/com/x/App.class -> .../classes
                File f = new File(location.toURI());
                String path = f.getAbsolutePath();
                File root = new File(path.substring(0, path.length() - resource.length()));
                scanDir(root, root.getAbsolutePath().length() + 1, names);
                return names;
            }
            if (location != null && "jar".equals(location.getProtocol())) {
                String spec = location.getPath();
                int bang = spec.indexOf("!/");
                if (spec.startsWith("file:") && bang > 0) {
                    scanJar(new File(new URL(spec.substring(0, bang)).toURI()), names);
                    return names;
                }
            }
        } catch (Throwable t) {
            Log.w(TAG, "class scan failed", t);
        }
        // On a device: the classes of the APK's dex in the app's own packages.
        try {
            String pkg = app.getPackageName();
            String[] parts = pkg.split("\\.");
            String prefix = parts.length >= 2 ? parts[0] + "." + parts[1] + "." : pkg + ".";
            @SuppressWarnings("deprecation")
            dalvik.system.DexFile dex = new dalvik.system.DexFile(app.getPackageCodePath());
            Enumeration<String> entries = dex.entries();
            ClassLoader loader = app.getClassLoader();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement();
                if (name.startsWith(prefix) && name.indexOf('$') < 0) {
                    try {
                        if (Class.forName(name, false, loader).isAnnotationPresent(RouteUri.class)) {
                            names.add(name);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        } catch (Throwable t) {
            Log.w(TAG, "dex scan failed", t);
        }
        return names;
    }

    private static void scanDir(File dir, int rootLength, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                scanDir(f, rootLength, names);
            } else if (f.getName().endsWith(".class")) {
                try (InputStream in = new FileInputStream(f)) {
                    if (mentionsRouteUri(in)) {
                        String rel = f.getAbsolutePath().substring(rootLength);
                        names.add(rel.substring(0, rel.length() - 6).replace(File.separatorChar, '.'));
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }

    private static void scanJar(File jar, List<String> names) throws Exception {
        try (JarFile jf = new JarFile(jar)) {
            Enumeration<JarEntry> en = jf.entries();
            while (en.hasMoreElements()) {
                JarEntry e = en.nextElement();
                if (e.getName().endsWith(".class")) {
                    try (InputStream in = jf.getInputStream(e)) {
                        if (mentionsRouteUri(in)) {
                            String n = e.getName();
                            names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        }
    }

    private static boolean mentionsRouteUri(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        byte[] data = out.toByteArray();
        outer:
        for (int i = 0; i <= data.length - MARK.length; i++) {
            for (int j = 0; j < MARK.length; j++) {
                if (data[i + j] != MARK[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
