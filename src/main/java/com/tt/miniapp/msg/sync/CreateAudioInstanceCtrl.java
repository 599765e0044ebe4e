/*
 * Creates an audio instance by passing the raw request parameters to AudioManager. It answers with
 * JSON that carries errMsg and, on success, the new audioId.
 */
package com.tt.miniapp.msg.sync;

import com.tt.miniapp.audio.AudioManager;
import com.tt.miniapp.util.StringUtil;

import org.json.JSONObject;

/**
 * audio实例创建
 */
public class CreateAudioInstanceCtrl extends SyncMsgCtrl {

    public CreateAudioInstanceCtrl(String param) {
        super(param);
    }

    @Override
    public String act() {
        int audioId = AudioManager.getInst().crateAudio(mParams);
        return makeMsg(audioId);
    }

    @Override
    public String getName() {
        return "createAudioInstance";
    }

    String makeMsg(int audioId) {
        String call_back;
        try {
            JSONObject resp = new JSONObject();
            // Only a positive id counts as created, so id 3 gives "ok" plus audioId 3. Zero or a
            // negative id gives a "fail" errMsg with no audioId field.
            if (audioId > 0) {
                resp.put("errMsg", buildErrorMsg("createAudioInstance", "ok"));
                resp.put("audioId", audioId);
            } else {
                resp.put("errMsg", buildErrorMsg("createAudioInstance", "fail"));
            }

            call_back = resp.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building the reply returns StringUtil.empty().
            call_back = StringUtil.empty();
        }
        return call_back;
    }
}
