/*
 * Handles responses from the messaging SDK. It keeps the base handler's creation and response
 * handling, and afterwards reports each non-null response's transaction to WXResponseHandler,
 * along with whether errCode was 0.
 */
package com.ss.android.games.wxapi;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.feature.share.WeixinCallbackHandler;
import com.ss.android.newmedia.weixin.WXResponseHandler;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXEntryActivity extends WeixinCallbackHandler {
    public static ChangeQuickRedirect patchRedirect;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 16565, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 16565, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResp(BaseResp resp) {
        if (PatchProxy.isSupport(new Object[]{resp}, this, patchRedirect, false, 16566, new Class[]{BaseResp.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resp}, this, patchRedirect, false, 16566, new Class[]{BaseResp.class}, Void.TYPE);
            return;
        }
        super.onResp(resp);
        // super.onResp runs even for a null response; only the extra report is skipped. errCode 0
        // counts as success and any other code as failure.
        if (resp != null) {
            WXResponseHandler.handleResponse(resp.transaction, resp.errCode == 0);
        }
    }
}
