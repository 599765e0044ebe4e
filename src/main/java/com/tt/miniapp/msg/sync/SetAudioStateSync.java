/*
 * Applies an audio state in one synchronous call: AudioStateModule.parse turns the parameter
 * string into a module, AudioManager applies it, and makeMsg converts the outcome into an ok or
 * fail errMsg under the name "setAudioState".
 */
package com.tt.miniapp.msg.sync;

import com.tt.miniapp.audio.AudioManager;
import com.tt.miniapp.audio.AudioStateModule;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONObject;

public class SetAudioStateSync extends SyncMsgCtrl {

    private static final String TAG = "tma_SetAudioStateSync";

    private static final String API = "setAudioState";

    public SetAudioStateSync(String paramsJson) {
        super(paramsJson);
    }

    @Override
    public String getName() {
        return API;
    }

    @Override
    public String act() {
        AudioStateModule audioStateModule = AudioStateModule.parse(mParams);

        boolean isOk = false;

        // A null parse result skips AudioManager entirely and is reported as fail.
        if (audioStateModule != null) {
            try {
                isOk = AudioManager.getInst().setAudioState(audioStateModule);
            } catch (Exception e) {
                // An exception from setAudioState is logged and also leaves isOk false.
                AppBrandLogger.e(TAG, "", e);
            }
        }

        return makeMsg(isOk);
    }

    /**
     * Returns a JSON string holding only errMsg, or StringUtil.empty() when building that JSON
     * throws.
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
