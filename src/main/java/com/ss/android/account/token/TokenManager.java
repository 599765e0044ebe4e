/*
 * Static entry point that starts the shared TokenClient once and can stop it later. init builds
 * the client from the given config and enables it only when tokenEnabled is true and the config
 * exists and is enabled. Repeat calls to init are ignored, even with a different config.
 */
package com.ss.android.account.token;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TokenManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile boolean initialized = false;
    private static volatile boolean tokenEnabled = true;

    public static void init(Context context, TokenConfig config) {
        if (PatchProxy.isSupport(new Object[]{context, config}, null, changeQuickRedirect, true, 7695, new Class[]{Context.class, TokenConfig.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, config}, null, changeQuickRedirect, true, 7695, new Class[]{Context.class, TokenConfig.class}, Void.TYPE);
        } else if (!initialized) {
            TokenClient.init(context, config);
            TokenClient.getInstance().setEnabled(tokenEnabled && config != null && config.isEnabled());
            initialized = true;
        }
    }

    public static void stop() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7696, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7696, new Class[0], Void.TYPE);
        } else if (initialized) {
            // Guarded by initialized, so calling stop before init never touches TokenClient.
            TokenClient.getInstance().stop();
        }
    }
}
