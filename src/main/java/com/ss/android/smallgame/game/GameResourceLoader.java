/*
 * Supplies game resources to the DoraPlatform base by acting as its own loader. Network bytes come
 * from one shared OkHttp client, either blocking or through a callback. Local files are read from
 * the app install directory, and media players are prepared from URLs or from basePath. The
 * asynchronous variants hand their work to ResolverResponseCallback or LoadBytesTask, which report
 * back through the given Resolver.
 */
package com.ss.android.smallgame.game;

import android.app.Activity;
import android.media.MediaPlayer;

import com.bytedance.dora.DoraPlatform;
import com.bytedance.dora.event_loop.Resolver;
import com.bytedance.frameworks.core.thread.BackgroundExecutor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapphost.util.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GameResourceLoader extends DoraPlatform implements DoraPlatform.Loader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The client is static, so every loader instance sends its requests through the same client.
     */
    private static final OkHttpClient httpClient = new OkHttpClient();

    final String basePath;

    public GameResourceLoader(Activity activity, String basePath) {
        super(activity);
        this.basePath = basePath;
        // Assigns this object to the inherited loader field, which ties the DoraPlatform base to
        // the Loader methods implemented here.
        this.loader = this;
    }

    @Override
    public byte[] get(String url) throws IOException {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 20814, new Class[]{String.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 20814, new Class[]{String.class}, byte[].class);
        }
        // Blocks the calling thread until the whole response body has been read.
        return httpClient.newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    @Override
    public void get(String url, Resolver<byte[], IOException> resolver) {
        if (!PatchProxy.isSupport(new Object[]{url, resolver}, this, changeQuickRedirect, false, 20815, new Class[]{String.class, Resolver.class}, Void.TYPE)) {
            // Returns at once. OkHttp later calls the callback on its own thread with either the
            // response or the failure.
            httpClient.newCall(new Request.Builder().url(url).build()).enqueue(new ResolverResponseCallback(this, resolver));
            return;
        }
        PatchProxy.accessDispatch(new Object[]{url, resolver}, this, changeQuickRedirect, false, 20815, new Class[]{String.class, Resolver.class}, Void.TYPE);
    }

    @Override
    public MediaPlayer loadMedia(String src) throws IOException {
        if (PatchProxy.isSupport(new Object[]{src}, this, changeQuickRedirect, false, 20816, new Class[]{String.class}, MediaPlayer.class)) {
            return (MediaPlayer) PatchProxy.accessDispatch(new Object[]{src}, this, changeQuickRedirect, false, 20816, new Class[]{String.class}, MediaPlayer.class);
        } else if (src.startsWith("http://") || src.startsWith("https://")) {
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(src);
                mediaPlayer.prepare();
            } catch (IOException | RuntimeException e) {
                // The player is released before the exception is rethrown, so a failed
                // setDataSource or prepare leaves no native player behind.
                mediaPlayer.release();
                throw e;
            }
            return mediaPlayer;
        } else {
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                // basePath and src are joined as they are, with no separator added: basePath
                // "/games/a/" and src "bgm.mp3" give "/games/a/bgm.mp3".
                mediaPlayer.setDataSource(this.basePath + src);
                mediaPlayer.prepare();
            } catch (IOException | RuntimeException e) {
                mediaPlayer.release();
                throw e;
            }
            return mediaPlayer;
        }
    }

    @Override
    public byte[] load(String path) throws IOException {
        if (!PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, 20817, new Class[]{String.class}, byte[].class)) {
            String installPath = AppbrandApplication.getInst().getAppInstallPath();
            // Reads relative to the app install path, not basePath, after checking that the joined
            // path stays inside that directory.
            return FileUtil.readBytes(resolveInside(installPath, installPath + "/" + path));
        }
        return (byte[]) PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, 20817, new Class[]{String.class}, byte[].class);
    }

    /**
     * Returns fullPath unchanged when its canonical form is the base directory itself or lies
     * beneath it, and throws FileNotFoundException otherwise. A null or empty base skips the
     * check. For base "/data/app" and fullPath "/data/app/../x", the target canonicalizes to
     * "/data/x" and is rejected.
     */
    private static String resolveInside(String base, String fullPath) throws IOException {
        if (base == null || base.isEmpty()) {
            return fullPath;
        }
        String baseDir = new File(base).getCanonicalPath();
        String target = new File(fullPath).getCanonicalPath();
        // A separator is appended before the prefix test, so a sibling such as "/data/app2" is not
        // taken as inside "/data/app".
        if (!target.equals(baseDir) && !target.startsWith(baseDir.endsWith(File.separator) ? baseDir : baseDir + File.separator)) {
            throw new FileNotFoundException(fullPath);
        }
        return fullPath;
    }

    @Override
    public void load(String path, Resolver<byte[], IOException> resolver) {
        if (!PatchProxy.isSupport(new Object[]{path, resolver}, this, changeQuickRedirect, false, 20818, new Class[]{String.class, Resolver.class}, Void.TYPE)) {
            // File reading runs on the background executor. LoadBytesTask calls the blocking load
            // above and then settles the resolver.
            BackgroundExecutor.getInstance().submit(new LoadBytesTask(this, path, resolver));
            return;
        }
        PatchProxy.accessDispatch(new Object[]{path, resolver}, this, changeQuickRedirect, false, 20818, new Class[]{String.class, Resolver.class}, Void.TYPE);
    }
}
