package com.tt.miniapp.msg.sync;

import android.media.MediaRecorder;

import com.tt.frontendapiinterface.IJsBridge;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapp.storage.filestorge.FileManager;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONObject;

import java.io.File;

/**
 * operateRecorder {"operationType":"start|pause|resume|stop"}: records the microphone to an AAC
 * file in the temp folder; states go to JS as onRecorderStateChange, stop with tempFilePath.
 */
public class OperateAudioRecorderSyncCtrl extends SyncMsgCtrl {
    private static final String TAG = "tma_AudioRecorder";
    private static MediaRecorder sRecorder;
    private static File sFile;

    public OperateAudioRecorderSyncCtrl(String params) {
        super(params);
    }

    @Override
    public String getName() {
        return "operateRecorder";
    }

    @Override
    public String act() {
        try {
            String operation = new JSONObject(mParams).optString("operationType");
            boolean ok;
            switch (operation) {
                case "start":
                    ok = start();
                    break;
                case "pause":
                    ok = sRecorder != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N && pause(true);
                    break;
                case "resume":
                    ok = sRecorder != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N && pause(false);
                    break;
                case "stop":
                    ok = stop();
                    break;
                default:
                    ok = false;
            }
            JSONObject result = new JSONObject();
            result.put("errMsg", buildErrorMsg(getName(), ok ? "ok" : "fail"));
            return result.toString();
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "", e);
            return StringUtil.empty();
        }
    }

    private static synchronized boolean start() {
        if (sRecorder != null) {
            return false;
        }
        MediaRecorder recorder = null;
        try {
            sFile = new File(FileManager.inst().getTempDir(), System.currentTimeMillis() + ".aac");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(sFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            sRecorder = recorder;
            send("start", null);
            return true;
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "start", e);
            if (recorder != null) {
                recorder.release();
            }
            send("error", null);
            return false;
        }
    }

    @android.annotation.TargetApi(24)
    private static synchronized boolean pause(boolean pause) {
        if (pause) {
            sRecorder.pause();
        } else {
            sRecorder.resume();
        }
        send(pause ? "pause" : "resume", null);
        return true;
    }

    private static synchronized boolean stop() {
        if (sRecorder == null) {
            return false;
        }
        try {
            sRecorder.stop();
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "stop", e);
            sRecorder.release();
            sRecorder = null;
            send("error", null);
            return false;
        }
        sRecorder.release();
        sRecorder = null;
        send("stop", FileManager.inst().getSchemaFilePath(sFile.getAbsolutePath()));
        return true;
    }

    private static void send(String state, String tempFilePath) {
        IJsBridge bridge = AppbrandApplication.getInst().getV8JsBridge();
        if (bridge == null) {
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("state", state);
            if (tempFilePath != null) {
                data.put("tempFilePath", tempFilePath);
            }
            bridge.sendMsgToJsCore("onRecorderStateChange", data.toString());
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "send", e);
        }
    }
}
