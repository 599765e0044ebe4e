/*
 * Controls one audio instance synchronously: act reads audioId and operationType from the JSON
 * parameters, passes play, pause, stop or seek to the shared AudioManager, and makeMsg turns the
 * boolean result into an ok or fail errMsg.
 */
package com.tt.miniapp.msg.sync;

import android.text.TextUtils;

import com.tt.miniapp.audio.AudioManager;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONObject;

public class OperateAudioCtrl extends SyncMsgCtrl {

    private static final String TAG = "tma_OperateAudioCtrl";

    private static final String API = "operateAudio";

    public OperateAudioCtrl(String paramsJson) {
        super(paramsJson);
    }

    @Override
    public String getName() {
        return "operateAudio";
    }

    @Override
    public String act() {
        boolean isOk = false;

        try {
            JSONObject data = new JSONObject(mParams);
            // optInt yields 0 when audioId is missing or not a number, so the operation then
            // targets id 0.
            int audioId = data.optInt("audioId");
            String operateType = data.optString("operationType");

            // Any other operationType, including a missing one, matches no branch and leaves isOk
            // false, so the reply is fail.
            if (TextUtils.equals(operateType, "play")) {
                isOk = AudioManager.getInst().play(audioId);
            } else if (TextUtils.equals(operateType, "pause")) {
                isOk = AudioManager.getInst().pause(audioId);
            } else if (TextUtils.equals(operateType, "stop")) {
                isOk = AudioManager.getInst().stop(audioId);
            } else if (TextUtils.equals(operateType, "seek")) {
                // currentTime comes from the same parameters and is 0 when absent.
                isOk = AudioManager.getInst().seek(audioId, data.optInt("currentTime"));
            }
        } catch (Exception e) {
            // Malformed parameter JSON or an exception from AudioManager is logged and also
            // reported as fail.
            AppBrandLogger.e(TAG, "" ,e);
        }

        return makeMsg(isOk);
    }

    /**
     * The reply is labelled with the API constant rather than getName; StringUtil.empty() is
     * returned only if building the JSON throws.
     */
    String makeMsg(boolean isOk) {

        String errMsg = StringUtil.empty();

        try {
            JSONObject jsonObject = new JSONObject();
            if (isOk) {
                jsonObject.put("errMsg", buildErrorMsg(API, "ok"));
            } else {
                jsonObject.put("errMsg", buildErrorMsg(API, "fail"));
            }
            errMsg = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return errMsg;
    }

}
