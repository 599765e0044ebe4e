/*
 * Background task behind GameResourceLoader's asynchronous load. It performs the blocking file
 * read and settles the resolver with either the bytes or the IOException.
 */
package com.ss.android.smallgame.game;

import com.bytedance.dora.event_loop.Resolver;
import com.bytedance.frameworks.core.thread.ThreadTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.FileNotFoundException;
import java.io.IOException;

public class LoadBytesTask extends ThreadTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    final GameResourceLoader loader;
    final String path;

    final Resolver<byte[], IOException> resolver;

    LoadBytesTask(GameResourceLoader loader, String path, Resolver<byte[], IOException> resolver) {
        this.loader = loader;
        this.path = path;
        this.resolver = resolver;
    }

    @Override
    public void run() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20821, new Class[0], Void.TYPE)) {
            try {
                byte[] bytes = this.loader.load(this.path);
                // A null result is turned into a FileNotFoundException for the path, so the
                // resolver is never resolved with null.
                if (bytes == null) {
                    throw new FileNotFoundException(this.path);
                }
                this.resolver.resolve(bytes);
            } catch (IOException e) {
                this.resolver.reject(e);
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20821, new Class[0], Void.TYPE);
        }
    }
}
