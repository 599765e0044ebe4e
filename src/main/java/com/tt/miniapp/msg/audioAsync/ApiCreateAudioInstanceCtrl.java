/*
 * Handles createAudioInstance. act passes the raw argument JSON to AudioManager's crateAudio,
 * which returns an id, and replies with the outcome through the callback. A positive id counts as
 * success and is included as audioId; zero or a negative id gives "fail" with no id.
 */
package com.tt.miniapp.msg.audioAsync;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.audio.AudioManager;

import org.json.JSONObject;

/**
 * 异步
 */
public class ApiCreateAudioInstanceCtrl extends ApiHandler {
    public ApiCreateAudioInstanceCtrl(String argJsonStr, int callBackId, ApiHandlerCallback apiHandlerCallback) {
        super(argJsonStr, callBackId, apiHandlerCallback);
    }

    @Override
    public void act() {
        int audioId = AudioManager.getInst().crateAudio(mArgs);
        mApiHandlerCallback.callback(mCallBackId, makeMsg(audioId));
    }

    @Override
    public String getActionName() {
        return "createAudioInstance";
    }

    String makeMsg(int audioId) {
        String msg = "";
        JSONObject resultJson = null;
        try {
            resultJson = new JSONObject();
            // For example, id 3 gives {"errMsg": ok, "audioId": 3}, while 0 or -1 gives only the
            // "fail" errMsg.
            if (audioId > 0) {
                resultJson.put("errMsg", buildErrorMsg("createAudioInstance", "ok"));
                resultJson.put("audioId", audioId);
            } else {
                resultJson.put("errMsg", buildErrorMsg("createAudioInstance", "fail"));
            }
            msg = resultJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // If building the JSON throws, the reply is "{}" rather than an empty string, so the
            // caller gets valid JSON with no errMsg.
            msg = new JSONObject().toString();
        }

        return msg;
    }
}
