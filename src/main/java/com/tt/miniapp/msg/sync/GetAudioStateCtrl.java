/*
 * Reports the playback state of one audio instance. act parses audioId from the JSON parameters
 * and fetches an AudioManager.AudioState, and makeMsg serialises its fields into the reply. A
 * usable state produces a flat object of playback fields with no errMsg, while an unusable one
 * returns only a "fail" errMsg.
 */
package com.tt.miniapp.msg.sync;

import com.tt.miniapp.audio.AudioManager;
import com.tt.miniapp.util.StringUtil;

import org.json.JSONObject;

public class GetAudioStateCtrl extends SyncMsgCtrl {

    private static final String API = "getAudioState";

    public GetAudioStateCtrl(String param) {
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
            // A missing or non-numeric audioId becomes 0 through optInt.
            int audioId = jo.optInt("audioId");
            AudioManager.AudioState state = AudioManager.getInst().getAudioState(audioId);
            call_back = makeMsg(state);
        } catch (Exception e) {
            e.printStackTrace();
            call_back = StringUtil.empty();
        }
        return call_back;
    }

    String makeMsg(AudioManager.AudioState state) {
        String call_back;
        try {
            JSONObject resp = new JSONObject();
            // A null state or a negative duration counts as failure, so duration -1 gives only
            // errMsg "fail". A duration of 0 is still reported as valid.
            if (state != null && state.duration >= 0) {
                resp.put("src", state.src);
                resp.put("startTime", state.startTime);
                resp.put("paused", state.paused);
                resp.put("currentTime", state.currentTime);
                resp.put("duration", state.duration);
                resp.put("obeyMuteSwitch", state.obeyMuteSwitch);
                resp.put("buffered", state.buffered);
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
