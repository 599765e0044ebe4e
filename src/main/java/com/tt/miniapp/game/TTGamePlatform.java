package com.tt.miniapp.game;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.bytedance.dora.DoraPlatform;
import com.bytedance.dora.event_loop.Resolver;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapp.net.NetBus;
import com.tt.miniapp.storage.filestorge.FileManager;
import com.tt.miniapphost.util.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * What the game engine (Dora) needs from the mini-game screen: files of the game package (or
 * ttfile:// sandbox files, or http(s) URLs) and media players for them.
 */
public class TTGamePlatform extends DoraPlatform implements DoraPlatform.Loader {
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    private final String mBasePath;

    public TTGamePlatform(Activity activity, String basePath) {
        super(activity);
        mBasePath = basePath;
        this.loader = this;
    }

    private static boolean isHttp(String uri) {
        return uri.startsWith("http://") || uri.startsWith("https://");
    }

    private static String installPath() {
        return AppbrandApplication.getInst().getAppInstallPath();
    }

    /** The local file a game path names; only files inside the game package or the sandbox. */
    private String localPath(String uri) throws IOException {
        if (uri.startsWith(FileManager.SCHEMA)) {
            File file = new File(FileManager.inst().getRealFilePath(uri));
            if (!FileManager.inst().canRead(file)) {
                throw new FileNotFoundException(uri);
            }
            return file.getAbsolutePath();
        }
        String base = TextUtils.isEmpty(installPath()) ? mBasePath : installPath();
        File dir = new File(base == null ? "" : base).getCanonicalFile();
        File file = new File(dir, uri).getCanonicalFile();
        if (!file.getPath().startsWith(dir.getPath() + File.separator)) {
            throw new FileNotFoundException(uri);
        }
        return file.getAbsolutePath();
    }

    @Override
    public byte[] get(String uri) throws IOException {
        if (isHttp(uri)) {
            try (Response response = NetBus.okHttpClient.newCall(new Request.Builder().url(uri).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("http " + response.code() + " " + uri);
                }
                return body.bytes();
            }
        }
        return load(uri);
    }

    @Override
    public void get(final String uri, final Resolver<byte[], IOException> callback) {
        load(uri, callback);
    }

    @Override
    public MediaPlayer loadMedia(String uri) throws IOException {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(isHttp(uri) ? uri : localPath(uri));
            player.prepare();
        } catch (IOException | RuntimeException e) {
            player.release();
            throw e;
        }
        return player;
    }

    @Override
    public byte[] load(String uri) throws IOException {
        if (isHttp(uri)) {
            return get(uri);
        }
        byte[] bytes = FileUtil.readBytes(localPath(uri));
        if (bytes == null) {
            throw new FileNotFoundException(uri);
        }
        return bytes;
    }

    @Override
    public void load(final String uri, final Resolver<byte[], IOException> callback) {
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.resolve(load(uri));
                } catch (IOException e) {
                    callback.reject(e);
                }
            }
        });
    }
}
