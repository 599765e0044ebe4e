package com.tt.miniapp.net;

import com.ss.android.games.launch.LocalServer;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.NativeModule;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** createRequestTask tells the script how its request ended. */
@RunWith(RobolectricTestRunner.class)
public class RequestImplTest {

    @Test
    public void headerThatCannotBeSentFailsTheRequest() throws Exception {
        String base = LocalServer.start();
        LinkedBlockingQueue<String> answers = new LinkedBlockingQueue<>();
        JSONObject params = new JSONObject()
                .put("url", base + "/")
                .put("header", new JSONObject().put("X-Player", "玩家").put("X-Level", "3"));
        new RequestImpl(AppbrandContext.getInst()).invoke(params.toString(),
                (NativeModule.NativeModuleCallback<String>) answers::add);

        String answer = answers.poll(15, TimeUnit.SECONDS);
        assertNotNull("request was not answered", answer);
        assertEquals(answer, "fail", new JSONObject(answer).getString("state"));
    }
}
