/*
 * Synchronous handler reported as setAudioState. act parses the parameters into an
 * AudioStateModule, hands its audio id and source to SoundPoolManager.play, and returns the
 * ok/fail JSON string directly rather than through a callback. The result is "fail" when parsing
 * yields null or play throws.
 */
package com.tt.miniapp.msg.audio;

import com.tt.miniapp.audio.AudioStateModule;
import com.tt.miniapp.audio.SoundPoolManager;
import com.tt.miniapp.msg.sync.SyncMsgCtrl;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONObject;

public class SetGameAudioStateSync extends SyncMsgCtrl {

    private static final String TAG = "SetGameAudioStateSync";

    public SetGameAudioStateSync(String jsonParams) {
        super(jsonParams);
    }

    @Override
    public String act() {
        AudioStateModule audioStateModule = AudioStateModule.parse(mParams);
        boolean isSuccess = false;
        AppBrandLogger.i(TAG, "SetGameAudioStateSync ");
        // A null module leaves isSuccess false, so the reply is "fail" without touching the sound
        // pool.
        if (null != audioStateModule) {
            try {
                isSuccess = setSoundState(audioStateModule);
            } catch (Exception e) {
                // Exceptions from play are logged and leave isSuccess false.
                AppBrandLogger.e(TAG, "", e);
            }
        }
        return makeMsg(isSuccess);
    }

    @Override
    public String getName() {
        return "setAudioState";
    }

    /**
     * Returns true whenever play returns normally; failures reach act only as exceptions.
     */
    private boolean setSoundState(AudioStateModule audioStateModule) {
        SoundPoolManager.play(audioStateModule.audioId, audioStateModule.src, -1);
        return true;
    }

    /**
     * Picks "ok" or "fail" from the flag, and returns the empty string if building the JSON
     * throws.
     */
    private String makeMsg(boolean isSuccess) {
        String msg = "";
        try {
            JSONObject resultJson = new JSONObject();
            if (isSuccess) {
                resultJson.put("errMsg", buildErrorMsg("setAudioState", "ok"));
            } else {
                resultJson.put("errMsg", buildErrorMsg("setAudioState", "fail"));
            }
            msg = resultJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
            msg = StringUtil.empty();
        }
        return msg;
    }
}
