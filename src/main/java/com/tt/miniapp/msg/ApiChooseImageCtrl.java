/*
 * Serves the chooseImage call in three steps. act first gets camera permission at two levels: the
 * brand permission layer, then the system runtime request. Next, chooseImage lets the host run the
 * picking, or it falls back to the built-in picker activity or the camera. The picked files come
 * back through handleActivityResult, which passes them to handleImageFiles. That method compresses
 * or copies each file into the temp directory on a long-IO background thread and reports the
 * schema paths through makeMsg; denials, a null media list and exceptions answer on the same
 * callback id.
 */
package com.tt.miniapp.msg;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.ChooseImageResultEntity;
import com.tt.miniapphost.entity.Media;
import com.tt.miniapphost.host.HostDependManager;
import com.tt.miniapphost.permission.BrandPermissionUtils;
import com.tt.miniapphost.permission.PermissionsManager;
import com.tt.miniapphost.permission.PermissionsResultAction;
import com.tt.miniapphost.util.FileUtil;
import com.tt.miniapphost.util.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiChooseImageCtrl extends ApiHandler {

    private static final String TAG = "tma_ApiChooseImageCtrl";
    /**
     * Request code for the built-in album picker; the camera path uses 112, and
     * handleActivityResult tells the two apart by these codes.
     */
    private static final int REQUEST_CODE = 11;

    public ApiChooseImageCtrl(String paramJson, int callBackId, ApiHandlerCallback apiHandlerCallback) {
        super(paramJson, callBackId, apiHandlerCallback);
    }

    @Override
    public void act() {
        final Activity currentActivity = AppbrandContext.getInst().getCurrentActivity();
        // When there is no current activity, nothing is requested and no callback is sent.
        if (currentActivity != null) {
            BrandPermissionUtils.requestPermission(currentActivity, BrandPermissionUtils.BrandPermission.CAMERA, new BrandPermissionUtils.PermissionsResultAction() {
                @Override
                public void onGranted() {
                    // Runs only after the brand-level check passes; this system-level request must
                    // also grant CAMERA before doChooseImage runs.
                    PermissionsManager.getInstance()
                            .requestPermissionsIfNecessaryForResult(currentActivity, new String[]{Manifest.permission.CAMERA}, new PermissionsResultAction() {
                                @Override
                                public void onGranted() {
                                    doChooseImage(currentActivity);
                                }

                                @Override
                                public void onDenied(String permission) {
                                    // Each denial path unregisters the result handler first and
                                    // then replies with makePermissionErrorMsg for the denied
                                    // permission.
                                    unRegesterResultHandler();
                                    mApiHandlerCallback.callback(mCallBackId,
                                            BrandPermissionUtils.makePermissionErrorMsg(getActionName(), permission));
                                }
                            });
                }

                @Override
                public void onDenied(String permission) {
                    unRegesterResultHandler();
                    mApiHandlerCallback.callback(mCallBackId,
                            BrandPermissionUtils.makePermissionErrorMsg(getActionName(), permission));
                }
            });
        }
    }

    final void doChooseImage(Activity currentActivity) {
        try {
            JSONObject args = new JSONObject(mArgs);
            // optInt yields 0 when count is absent, and that 0 is passed on unchanged as the max
            // selection count.
            int maxSelectCount = args.optInt("count");
            List<String> sourceTypes = new ArrayList<>();
            JSONArray sourceTypeArr = args.optJSONArray("sourceType");
            if (sourceTypeArr != null) {
                int length = sourceTypeArr.length();
                // A missing sourceType array leaves the list empty, so showAlbum and hasCamera are
                // both false and chooseImage goes straight to the camera.
                for(int i=0; i< length;i++) {
                    sourceTypes.add(sourceTypeArr.getString(i));
                }
            }

            boolean hasCamera = sourceTypes.contains("camera");
            chooseImage(currentActivity, maxSelectCount, sourceTypes.contains("album"), hasCamera, REQUEST_CODE, 112);

        } catch (JSONException e) {
            // Malformed mArgs is only logged; no callback is sent in this case.
            AppBrandLogger.e(TAG,"",e);
        }
    }

    public void chooseImage(Activity activity, int maxCount, boolean showAlbum, boolean showCamera,
                             int albumReqCode, int cameraReqCode) {
        // The host gets the first chance: when it returns true, it owns the whole flow and the
        // built-in picker and camera are skipped.
        boolean processByHost = HostDependManager.getInst().chooseImage(activity, maxCount, showAlbum, showCamera, mArgs);
        if (processByHost) {
            return;
        }

        // The album flag takes priority, so album plus camera still opens the picker activity and
        // passes camera only as the camerType extra; camera alone opens the camera with
        // cameraReqCode.
        if (showAlbum) {
            //打开图片选择界面
            Intent intent = new Intent(activity, PickerActivity.class);
            //模式，可选模式，最多选择图片的数量，图片的限制大小等
            intent.putExtra("select_mode", 100);
            intent.putExtra("max_select_size", 188743680L);
            intent.putExtra("max_select_count", maxCount);
            if (showCamera) {
                intent.putExtra("camerType", 1);
            }
            activity.startActivityForResult(intent, albumReqCode);
        } else {
            MediaGridAdapter.openCamera(activity, cameraReqCode);
        }

    }

    @Override
    public boolean shouldHandleActivityResult() {
        return true;
    }

    @Override
    public boolean handleActivityResult(int reqCode, int resultCode, Intent data){
        boolean handled = false;
        // A null intent goes straight to the base class, so a camera capture that returns no
        // intent never reaches the 112 branch below.
        if (data == null) {
            handled = super.handleActivityResult(reqCode, resultCode, data);
            return handled;
        }

        ChooseImageResultEntity imageResultEntity = HostDependManager.getInst().handleActivityImageResult(reqCode, resultCode, data);
        List<Media> selectedMedia = imageResultEntity.getMediaListResult();
        // When the host marks the result as its own, its media list decides the outcome: a
        // non-empty list is processed and true returned, while a null or empty one returns false.
        if (imageResultEntity.isShouldHandle()) {
            if ((selectedMedia != null) && (selectedMedia.size() > 0)) {
                handleImageFiles(selectedMedia);
                return true;
            } else {
                return false;
            }
        }

        // A non-null host list that the host did not mark for handling ends the method here with
        // false and skips the built-in checks.
        if (selectedMedia != null) {
            return handled;
        }

        // A result from the built-in picker reads the selection from the select_result extra; if
        // that extra is null, handleImageFiles replies with cancel.
        if (reqCode == REQUEST_CODE && resultCode == 19901026) {
            // 图片选择回调
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                handleImageFiles(selectedMedia);
                handled = true;
            } else {
                handled = true;
            }

            return handled;
        }

        // The photo path comes from the static PickerConfig.currentCameraPhotoPath, which the
        // camera step must have set; an empty path or a missing file leaves handled false and
        // sends no callback.
        if (reqCode == 112 && resultCode == Activity.RESULT_OK) {
            String currentCameraPhotoPath = PickerConfig.currentCameraPhotoPath;
            if (!TextUtils.isEmpty(currentCameraPhotoPath)) {
                File cameraFile = new File(currentCameraPhotoPath);
                if (cameraFile.exists()) {
                    ArrayList<Media> mediaSelectList = new ArrayList<Media>();
                    //创建一个Media对象, 只需要初始化path和size
                    Media media = new Media(currentCameraPhotoPath, cameraFile.getName(), 0, 0, cameraFile.length(), 0, "");
                    mediaSelectList.add(media);
                    handleImageFiles(mediaSelectList);
                    handled = true;
                }
            }
        }

        return handled;
    }

    void handleImageFiles(final List<Media> list) {
        // Output paths are collected here, and the list's size is part of each new name, so files
        // written in the same millisecond T still differ, as in T_0.png and then T_1.png.
        final ArrayList<String> compressList = new ArrayList<>();
        if (list == null) {
            mApiHandlerCallback.callback(mCallBackId, makeMsg(null));
            return;
        }

        // The work runs on the long-IO scheduler, so the success or failure callback arrives off
        // the calling thread.
        Observable.create(new Action() {
            @Override
            public void act() {
                try {
                    for (Media media : list) {

                        File compressedFile = null;
                        File originalFile = new File(media.path);

                        // Files that no longer exist are skipped with no entry, so the reply can
                        // list fewer paths than were picked, down to an empty array that still
                        // reports ok.
                        if (!originalFile.exists()) {
                            continue;
                        }

                        // .png, .jpg and .jpeg files are re-encoded by ImageUtil.compressImage at
                        // 640 by 480 and quality 75 in their own format; the suffix match is
                        // case-sensitive, so a name ending in .JPG takes the copy branch.
                        if (media.path.endsWith(".png")) {
                            compressedFile = new File(FileManager.inst().getTempDir(), System.currentTimeMillis() + "_" + compressList.size() + ".png");

                            ImageUtil.compressImage(originalFile, 640, 480, Bitmap.CompressFormat.PNG, 75, compressedFile.toString());
                            compressList.add(compressedFile.toString());

                        } else if (media.path.endsWith(".jpg")) {
                            compressedFile = new File(FileManager.inst().getTempDir(), System.currentTimeMillis() + "_" + compressList.size() + ".jpg");
                            ImageUtil.compressImage(originalFile, 640, 480, Bitmap.CompressFormat.JPEG, 75, compressedFile.toString());
                            compressList.add(compressedFile.toString());

                        } else if (media.path.endsWith(".jpeg")) {
                            compressedFile = new File(FileManager.inst().getTempDir(), System.currentTimeMillis() + "_" + compressList.size() + ".jpeg");
                            ImageUtil.compressImage(originalFile, 640, 480, Bitmap.CompressFormat.JPEG, 75, compressedFile.toString());
                            compressList.add(compressedFile.toString());

                        } else {
                            // finds the last period
                            int lastIndex = originalFile.getName().lastIndexOf(".");

                            // uses substring to get the file extension, including the period
                            String ext = "";
                            // The check lastIndex > 0 gives no extension to names with no dot or a
                            // leading dot only, such as ".hidden", so the copy is named just T_n.
                            if (lastIndex > 0) {
                                ext = originalFile.getName().substring(lastIndex);
                            }
                            compressedFile = new File(FileManager.inst().getTempDir(), System.currentTimeMillis() + "_" + compressList.size() + ext);
                            FileUtil.copyFile(originalFile, compressedFile, false);
                            compressList.add(compressedFile.toString());
                        }

                    }
                    // An exception for any file ends the loop, is logged and is reported as a
                    // failure.
                    mApiHandlerCallback.callback(mCallBackId, makeMsg(compressList));
                } catch (Exception e) {
                    AppBrandLogger.e(TAG, "", e);
                    // The failure reply comes from generateResult rather than makeMsg, so it
                    // carries no tempFilePaths.
                    mApiHandlerCallback.callback(mCallBackId, generateResult("chooseImage", false, null).toString());
                }
            }
        }).schudleOn(Schedulers.longIO())
                .subscribeSimple();
    }

    String makeMsg(List<String> files) {
        try {
            JSONObject jsonObject = new JSONObject();

            // A null list is treated as a cancel; otherwise each temp path is turned into a schema
            // path by FileManager, in the order the files were processed.
            if (files == null) {
                jsonObject.put("errMsg", buildErrorMsg("chooseImage", "cancel"));
            } else {
                jsonObject.put("errMsg", buildErrorMsg("chooseImage", "ok"));

                //convert the full path to schema path
                JSONArray jsonArray = new JSONArray();
                for (String file : files) {
                    jsonArray.put(FileManager.inst().getSchemaFilePath(file));
                }
                jsonObject.put("tempFilePaths", jsonArray);
            }

            return jsonObject.toString();
        } catch (Exception e) {
            // A JSON error is only printed, and the caller then gets StringUtil.empty() instead of
            // a JSON object.
            e.printStackTrace();
        }

        return StringUtil.empty();
    }

    @Override
    public String getActionName() {
        return "chooseImage";
    }
}
