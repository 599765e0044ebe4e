/*
 * Releases an audio instance. act reads audioId from the JSON parameters and asks AudioManager to
 * release it, then makeMsg turns the boolean result into a JSON errMsg of "ok" or "fail".
 */
package com.tt.miniapp.msg.sync;

import com.tt.miniapp.audio.AudioManager;
import com.tt.miniapp.util.StringUtil;

import org.json.JSONObject;

public class DestroyAudioInstanceCtrl extends SyncMsgCtrl {

    private static final String API = "destroyAudioInstance";

    public DestroyAudioInstanceCtrl(String param) {
        super(param);
    }

    @Override
    public String getName() {
        return API;
    }

    @Override
    public String act() {
        String call_back;
        try {
            JSONObject jo = new JSONObject(mParams);
            // optInt yields 0 when audioId is missing or not numeric, so in that case the release
            // is attempted with id 0.
            int audioId = jo.optInt("audioId");
            boolean isSuccess = AudioManager.getInst().releaseAudio(audioId);
            call_back = makeMsg(isSuccess);
        } catch (Exception e) {
            e.printStackTrace();
            // Unparseable parameters, or an exception thrown during the release, give an empty
            // string.
            call_back = StringUtil.empty();
        }
        return call_back;
    }

    String makeMsg(boolean isSuccess) {
        String call_back;
        try {
            JSONObject resp = new JSONObject();
            if (isSuccess) {
                resp.put("errMsg", buildErrorMsg(API, "ok"));
            } else {
                resp.put("errMsg", buildErrorMsg(API, "fail"));
            }

            call_back = resp.toString();
        } catch (Exception e) {
            e.printStackTrace();
            call_back = StringUtil.empty();
        }
        return call_back;
    }

}
