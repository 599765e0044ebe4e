/*
 * Handles destroyAudioInstance. act reads audioId from the JSON arguments, asks AudioManager to
 * release it, and replies "ok" or "fail" according to the boolean that releaseAudio returns. A
 * parse error or an exception during release leaves the result false, so the reply is "fail"; the
 * callback is sent in every case.
 */
package com.tt.miniapp.msg.audioAsync;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.audio.AudioManager;

import org.json.JSONObject;

/**
 * 异步
 */
public class ApiDestroyAudioInstanceCtrl extends ApiHandler {
    private static final String API = "destroyAudioInstance";

    public ApiDestroyAudioInstanceCtrl(String argJsonStr, int callBackId, ApiHandlerCallback apiHandlerCallback) {
        super(argJsonStr, callBackId, apiHandlerCallback);
    }

    @Override
    public void act() {
        boolean isSuccess = false;
        try {
            JSONObject jsonObject = new JSONObject(mArgs);
            // optInt returns 0 when audioId is missing or not numeric, so the release is then
            // attempted with id 0.
            int audioId = jsonObject.optInt("audioId");
            isSuccess = AudioManager.getInst().releaseAudio(audioId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mApiHandlerCallback.callback(mCallBackId, makeMsg(isSuccess));
    }

    @Override
    public String getActionName() {
        return API;
    }

    /**
     * Maps the flag to "ok" or "fail" in errMsg; if building the JSON throws, the reply falls back
     * to "{}".
     */
    String makeMsg(boolean isSuccess) {
        String msg = "";
        JSONObject resultJson = null;
        try {
            resultJson = new JSONObject();
            if (isSuccess) {
                resultJson.put("errMsg", buildErrorMsg(API, "ok"));
            } else {
                resultJson.put("errMsg", buildErrorMsg(API, "fail"));
            }
            msg = resultJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
            msg = new JSONObject().toString();
        }

        return msg;
    }

}
