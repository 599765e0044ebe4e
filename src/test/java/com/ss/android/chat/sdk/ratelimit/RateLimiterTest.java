package com.ss.android.chat.sdk.ratelimit;

import com.ss.android.chat.client.IMSDKOptions;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.sdk.idl.request.DeleteMessageResponse;
import com.ss.android.chat.sdk.im.ChatSdkManager;
import com.ss.android.chat.sdk.queue.RequestTask;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/**
 * Server silence answers: level 1 blocks the answered command, level 2 blocks commands 1 to 5
 * and every tracked one.
 */
@RunWith(RobolectricTestRunner.class)
public class RateLimiterTest {

    private static RequestTask silenced(int level) throws Exception {
        DeleteMessageResponse response = new DeleteMessageResponse();
        response.parseJson(new JSONObject("{\"status_code\":" + IMEnum.StatusCode.USER_SILENCE
                + ",\"sequence_id\":\"1\",\"delive_silence\":{\"level\":" + level + ",\"duration\":60}}"));
        RequestTask task = new RequestTask();
        task.setResponse(response);
        return task;
    }

    @Test
    public void globalSilenceAfterASingleCommandLimitBlocksSending() throws Exception {
        ChatSdkManager.getInstance().initIMClient(RuntimeEnvironment.getApplication(), new IMSDKOptions());
        RateLimiter limiter = new RateLimiter();
        limiter.applyServerLimit(silenced(1));
        limiter.applyServerLimit(silenced(2));

        assertTrue(limiter.isBlocked(IMEnum.IMCMD.CMD_DEL_MESSAGE));
        assertTrue(limiter.isBlocked(IMEnum.IMCMD.CMD_SEND_MESSAGE));
    }
}
