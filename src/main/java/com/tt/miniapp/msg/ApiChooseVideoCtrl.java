/*
 * Serves the chooseVideo API by getting one video from the host app, the built-in picker or the
 * camera, and sending back its copy's path, size and duration as JSON. act asks for camera
 * permission in two stages and then calls doChooseVideo, which parses the arguments and hands them
 * to chooseVideo to launch a chooser. The result comes back through handleActivityResult, which
 * passes a path to invokeCallBack. invokeCallBack stores it in mVideoPath for doLogic, which
 * copies the file and answers on a background scheduler.
 */
package com.tt.miniapp.msg;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.storage.async.Action;
import com.storage.async.Observable;
import com.storage.async.Schedulers;
import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.chooser.PickerActivity;
import com.tt.miniapp.chooser.PickerConfig;
import com.tt.miniapp.chooser.adapter.MediaGridAdapter;
import com.tt.miniapp.storage.filestorge.FileManager;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.ChooseVideoResultEntity;
import com.tt.miniapphost.entity.Media;
import com.tt.miniapphost.host.HostDependManager;
import com.tt.miniapphost.permission.BrandPermissionUtils;
import com.tt.miniapphost.permission.PermissionsManager;
import com.tt.miniapphost.permission.PermissionsResultAction;
import com.tt.miniapphost.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiChooseVideoCtrl extends ApiHandler {


    static final String API = "chooseVideo";

    private static final String TAG = "tma_ApiChooseVideoCtrl";
    /**
     * Request code used for the album picker; the camera capture path uses 111 instead, and
     * handleActivityResult tells the two apart by these values.
     */
    private static final int REQUEST_CODE = 4;


    public ApiChooseVideoCtrl(String args, int callBackId, ApiHandlerCallback callback) {
        super(args, callBackId, callback);
    }

    @Override
    public void act() {
        final Activity activity = AppbrandContext.getInst().getCurrentActivity();
        if (activity == null) {
            return;
        }
        // Two checks run in turn: the brand-level camera permission first, then the Android
        // runtime CAMERA permission. Only when both are granted does the chooser open; a denial at
        // either stage unregisters the result handler and sends a permission error. With no
        // current activity nothing is launched and no callback is sent.
        BrandPermissionUtils.requestPermission(activity, BrandPermissionUtils.BrandPermission.CAMERA, new BrandPermissionUtils.PermissionsResultAction() {
            @Override
            public void onGranted() {
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, new String[]{Manifest.permission.CAMERA}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        doChooseVideo(activity);
                    }

                    @Override
                    public void onDenied(String permission) {
                        unRegesterResultHandler();
                        mApiHandlerCallback.callback(mCallBackId, BrandPermissionUtils.makePermissionErrorMsg(getActionName(), permission));
                    }
                });
            }

            @Override
            public void onDenied(String permission) {
                unRegesterResultHandler();
                mApiHandlerCallback.callback(mCallBackId, BrandPermissionUtils.makePermissionErrorMsg(getActionName(), permission));
            }
        });
    }

    final void doChooseVideo(Activity activity) {
        try {

            JSONObject jsonObject = new JSONObject(mArgs);

            // A missing or non-array sourceType leaves this list empty, so both flags below are
            // false and chooseVideo falls through to camera capture.
            List<String> sourceTypes = new ArrayList<>();
            JSONArray sourceTypeArray = jsonObject.optJSONArray("sourceType");
            if (sourceTypeArray != null) {
                int length = sourceTypeArray.length();
                for (int i = 0; i < length; i++) {
                    sourceTypes.add(sourceTypeArray.getString(i));
                }
            }

            boolean useCamera = sourceTypes.contains("camera");
            boolean useAlbum = sourceTypes.contains("album");
            // optInt yields 0 when the key is absent; values are capped at 60 here and any value
            // of 0 or below becomes 60 below, so 90 gives 60, 0 gives 60 and 30 stays 30.
            int maxDuration = jsonObject.optInt("maxDuration");
            if (maxDuration > 60) {
                maxDuration = 60;
            }

            chooseVideo(activity, maxDuration > 0 ? maxDuration : 60, useAlbum, useCamera, REQUEST_CODE, 111);
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "", e);
        }
    }

    /**
     * The host gets the first chance to show its own chooser; only if it returns false does the
     * built-in flow run. With the album allowed the picker opens for a single video up to 180 ×
     * 2^20 = 188743680 bytes, and the camerType extra is added when the camera is also allowed.
     * Otherwise video capture starts directly, e.g. sourceType ["camera"] opens capture with code
     * 111.
     */
    public void chooseVideo(Activity activity, int maxDuration, boolean useAlbum, boolean useCamera, int useAlbumRequestCode, int useCameraRequestCode) {
        HostDependManager inst = HostDependManager.getInst();
        boolean handleResult = inst.chooseVideo(activity, maxDuration, useAlbum, useCamera, mArgs);
        if (!handleResult) {
            if (useAlbum) {
                Intent intent = new Intent(activity, PickerActivity.class);
                intent.putExtra("select_mode", 102);
                intent.putExtra("max_select_size", 180L * (1 << 20));
                intent.putExtra("max_select_count", 1);
                if (useCamera) {
                    intent.putExtra("camerType", 2);
                }

                activity.startActivityForResult(intent, useAlbumRequestCode);
            } else {
                MediaGridAdapter.openVideoCap(activity, useCameraRequestCode);
            }
        }
    }

    /**
     * Returning true makes activity results reach handleActivityResult.
     */
    @Override
    public boolean shouldHandleActivityResult() {
        return true;
    }


    /**
     * Set by invokeCallBack and read later by doLogic on the background thread.
     */
    String mVideoPath;

    private void invokeCallBack(String videoPath, boolean cancel) {
        boolean success;
        // Success requires a non-empty path to an existing file; anything else, including a
        // cancelled pick passed as null, sends a fail errMsg.
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
            success = false;
        } else {
            success = true;
        }
        mVideoPath = videoPath;
        try {
            if (!success) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("errMsg", buildErrorMsg(API, "fail"));
                mApiHandlerCallback.callback(mCallBackId, jsonObject.toString());
            } else {
                doLogic();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doLogic() {
        Observable.create(new Action() {
            @Override
            public void act() {
                try {
                    JSONObject jsonObject = new JSONObject();

                    File tempDir = FileManager.inst().getTempDir();
                    long currentTimeMillis = System.currentTimeMillis();
                    // The copy is named by the current time in milliseconds inside the temp dir,
                    // so each call writes a new file.
                    File videoFile = new File(tempDir, "" + currentTimeMillis);
                    FileUtil.copyFile(new File(mVideoPath), videoFile, false);

                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    String duration;
                    try {
                        // Metadata is read from the source path, not from the copy; the retriever
                        // is released in finally even if reading fails.
                        retriever.setDataSource(mVideoPath);
                        duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    } finally {
                        retriever.release();
                    }
                    try {
                        // Duration metadata is in milliseconds and is turned into whole seconds,
                        // e.g. "12345" gives 12. If it is null or not numeric, parseLong throws
                        // NumberFormatException and the key is left out, while the rest of the
                        // result is still sent.
                        jsonObject.put("duration", Long.parseLong(duration) / 1000);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    jsonObject.put("errMsg", buildErrorMsg(API, "ok"));
                    jsonObject.put("tempFilePath", FileManager.inst().getSchemaFilePath(videoFile.getCanonicalPath()));
                    jsonObject.put("size", videoFile.length());

                    mApiHandlerCallback.callback(mCallBackId, jsonObject.toString());
                } catch (Exception e) {
                    AppBrandLogger.e(TAG, "", e);
                    mApiHandlerCallback.callback(mCallBackId, generateResult(API, false, null).toString());
                }
            }
        }).schudleOn(Schedulers.longIO()).subscribeSimple();
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Without an Intent the base class handles the result, so a cancelled activity returning
        // no data never reaches the branches below.
        if (data == null) {
            return super.handleActivityResult(requestCode, resultCode, data);
        }
        // The host's result takes priority: if it says to handle, its first URL is used, or a fail
        // is sent when its list is empty. A non-null list that the host does not claim makes this
        // method return false without a callback.
        ChooseVideoResultEntity chooseVideoResultEntity = HostDependManager.getInst().handleActivityVideoResult(requestCode, resultCode, data);
        List<String> mediaUrlListResult = chooseVideoResultEntity.getMediaUrlListResult();
        if (chooseVideoResultEntity.isShouldHandle()) {
            if (mediaUrlListResult != null && mediaUrlListResult.size() > 0) {
                invokeCallBack(mediaUrlListResult.get(0), false);
                return true;
            } else {
                invokeCallBack(null, true);
                return true;
            }
        }

        if (mediaUrlListResult != null) {
            return false;
        }

        if (requestCode == REQUEST_CODE) {
            // The album result counts only when resultCode equals 19901026; the first selected
            // media's path is used, and an empty or missing selection sends a fail.
            if (resultCode == 19901026) {
                if (data != null) {
                    ArrayList<Media> medias = data.getParcelableArrayListExtra("select_result");
                    if (medias != null && medias.size() > 0) {
                        invokeCallBack(medias.get(0).path, false);
                        return true;
                    } else {
                        invokeCallBack(null, true);
                        return true;
                    }
                }
                return true;
            }
        } else if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            // Capture results are read from the static path stored in PickerConfig instead of the
            // Intent; if that file is missing, no callback is sent and false is returned.
            String videoPath = PickerConfig.currentCamerVideoPath;
            if (!TextUtils.isEmpty(videoPath) && new File(videoPath).exists()) {
                invokeCallBack(videoPath, false);
            }
        }

        return false;
    }

    @Override
    public String getActionName() {
        return API;
    }
}
