/*
 * Keeps one process-wide emoji font file in the app's files directory and makes sure it is present
 * and intact. getInstance builds the singleton lazily with double-checked locking. initIfNeeded
 * compares the file's MD5 with a fixed digest; on a mismatch, if the network is up, it downloads
 * the font from the URL in the app settings and checks it again. mIsInited records whether the
 * file matched at the last check, and a downloaded file that fails the check is deleted.
 */
package com.ss.android.im.chat.emoji;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.Md5Utils;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.retrofit2.body.ResponseBody;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.AppData;
import com.ss.android.common.app.AppContext;
import com.ss.android.common.smallgame.network.ISGNetworkApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EmojiManager {
    private static final String FONT_MD5 = "f71c38d406705f84788db7e04ca30f42";
    private static final String FONT_NAME = "NotoColorEmojiCompat.ttf";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile makes an instance written inside the synchronized block visible to threads that
     * read it outside the block, which the double-checked getInstance relies on.
     */
    private static volatile EmojiManager mInstance = null;

    protected File file;
    public boolean mIsInited;

    private EmojiManager() {
        this.mIsInited = false;
        // Names the same file as FONT_NAME; nothing is read or written until initIfNeeded runs.
        this.file = new File(AppContext.getInstance().getFilesDir(), "NotoColorEmojiCompat.ttf");
    }

    public static EmojiManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16847, new Class[0], EmojiManager.class)) {
            return (EmojiManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16847, new Class[0], EmojiManager.class);
        }
        if (mInstance == null) {
            synchronized (EmojiManager.class) {
                if (mInstance == null) {
                    mInstance = new EmojiManager();
                }
            }
        }
        return mInstance;
    }

    // Downloads the emoji font when the local copy is missing or its checksum does not match
    public void initIfNeeded() throws Exception {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16848, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16848, new Class[0], Void.TYPE);
            return;
        }
        boolean fontValid = false;
        if (this.file.exists() && FONT_MD5.equals(Md5Utils.md5Hex(this.file))) {
            fontValid = true;
        }
        // Recomputed on every call, so a file changed or removed since the last check resets the
        // flag before any download.
        this.mIsInited = fontValid;
        Context context = AppContext.getContext();
        // With no network or an empty font URL, the method returns with mIsInited false and the
        // file left as it was.
        if (!this.mIsInited && NetworkUtils.isNetworkAvailable(context)) {
            String fontUrl = AppData.getInstance().getSettings().mEmojiUrl;
            if (!TextUtils.isEmpty(fontUrl)) {
                Uri uri = Uri.parse(fontUrl);
                // The base URL is built from the configured URL's host and the request from its
                // path. execute() blocks until the response arrives and its exceptions leave
                // through the throws clause; Android rejects network calls on the main thread, so
                // callers need a worker thread.
                ResponseBody rawBody = RetrofitUtils.createService("http://" + uri.getHost(), ISGNetworkApi.class).downloadFile(false, uri.getPath()).execute().body();
                byte[] buffer = new byte[4096];
                InputStream in = rawBody.byteStream();
                // FileOutputStream truncates an existing file, so a stale or corrupt copy is
                // overwritten from the first byte.
                OutputStream out = new FileOutputStream(this.file);
                while (true) {
                    try {
                        int len = in.read(buffer);
                        // read returns -1 only at end of stream; only then are the streams closed
                        // and the digest checked again.
                        if (len == -1) {
                            out.flush();
                            try {
                                in.close();
                            } catch (IOException e) {
                                Logger.e("EmojiManager", e.getMessage());
                            }
                            try {
                                out.close();
                            } catch (IOException e) {
                                Logger.e("EmojiManager", e.getMessage());
                            }
                            this.mIsInited = FONT_MD5.equals(Md5Utils.md5Hex(this.file));
                            if (!this.mIsInited) {
                                this.file.delete();
                            }
                            return;
                        } else {
                            out.write(buffer, 0, len);
                        }
                    } catch (IOException e2) {
                        Logger.e("EmojiManager", e2.getMessage());
                        // A failed read or write leaves a partial file, which is deleted so the
                        // next call downloads again.
                        this.file.delete();
                        this.mIsInited = false;
                        try {
                            in.close();
                        } catch (IOException e3) {
                            Logger.e("EmojiManager", e3.getMessage());
                        }
                        try {
                            out.close();
                        } catch (IOException e3) {
                            Logger.e("EmojiManager", e3.getMessage());
                        }
                        return;
                    } catch (Throwable th) {
                        try {
                            in.close();
                        } catch (IOException e4) {
                            Logger.e("EmojiManager", e4.getMessage());
                        }
                        try {
                            out.close();
                        } catch (IOException e4) {
                            Logger.e("EmojiManager", e4.getMessage());
                        }
                        // Other errors close both streams and propagate without deleting the file;
                        // the next call's digest check then finds a partial copy and downloads
                        // again.
                        throw th;
                    }
                }
            }
        }
    }
}
