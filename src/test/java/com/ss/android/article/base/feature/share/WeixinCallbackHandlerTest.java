package com.ss.android.article.base.feature.share;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.subscribe.model.EntryItem;
import com.ss.android.article.common.share.helper.ShareStateHolder;
import com.ss.android.games.launch.LocalServer;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** WeChat's "sent" answer to a pending share ends the share and counts it for the share task. */
@RunWith(RobolectricTestRunner.class)
public class WeixinCallbackHandlerTest {

    private static int shareTasksDone() {
        synchronized (StubServer.state().lock()) {
            int done = 0;
            for (JsonElement e : StubServer.state().array("task_progress")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("task_id").getAsInt() == 1) done = p.get("done").getAsInt();
            }
            return done;
        }
    }

    @Test
    public void sentAnswerCountsShare() throws Exception {
        LocalServer.start();
        WeixinCallbackHandler handler = Robolectric.buildActivity(WeixinCallbackHandler.class).create().get();
        EntryItem entry = new EntryItem(9001);
        entry.mName = "小游戏日报";
        entry.mShareUrl = "http://api.example/2/pgc/profile/?media_id=9001";
        assertTrue(ShareStateHolder.create(handler, AppContext.getInstance(), 0).share(entry));

        BaseResp sent = new BaseResp() {
            @Override
            public int getType() {
                return 2;
            }
        };
        sent.errCode = BaseResp.OK;
        handler.onResp(sent);
        assertNull(ShareStateHolder.getCurrentShareData());
        waitFor(() -> shareTasksDone() != 0);
        assertEquals(1, shareTasksDone());
    }
}
