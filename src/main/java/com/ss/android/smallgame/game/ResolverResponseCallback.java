/*
 * Adapts an OkHttp callback to a Resolver for GameResourceLoader's asynchronous get. A transport
 * failure rejects, and a received response resolves with its full body bytes.
 */
package com.ss.android.smallgame.game;

import com.bytedance.dora.event_loop.Resolver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResolverResponseCallback implements Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final GameResourceLoader loader;

    final Resolver<byte[], IOException> resolver;

    ResolverResponseCallback(GameResourceLoader loader, Resolver<byte[], IOException> resolver) {
        this.loader = loader;
        this.resolver = resolver;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (!PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 20819, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            // Failures such as cancellation, connectivity problems or timeouts arrive here and are
            // passed straight to the resolver.
            this.resolver.reject(e);
        } else {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 20819, new Class[]{Call.class, IOException.class}, Void.TYPE);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 20820, new Class[]{Call.class, Response.class}, Void.TYPE)) {
            byte[] bytes;
            try {
                // Any response that reaches here is resolved with its body, whatever its HTTP
                // status. Only an IOException while reading the body becomes a reject, and the
                // early return keeps the resolver from being settled twice.
                bytes = response.body().bytes();
            } catch (IOException e) {
                this.resolver.reject(e);
                return;
            }
            this.resolver.resolve(bytes);
        } else {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 20820, new Class[]{Call.class, Response.class}, Void.TYPE);
        }
    }
}
