package com.ss.android.account.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Base64;

import com.bytedance.sdk.account.api.constant.ApiUrls;
import com.ss.android.AccountConfig;
import com.ss.android.account.AccountDependManager;
import com.ss.android.account.model.ImageModel;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Lets the user pick an avatar from the gallery and uploads it to the passport server. The
 * handler then gets MSG_UPLOAD_OK (1023) with an ImageModel of the local uri and the uploaded
 * url, or MSG_UPLOAD_FAILED (1024).
 */
public class AvatarPicker {
    public static final int REQUEST_PICK = 10021;
    public static final int MSG_UPLOAD_OK = 1023;
    public static final int MSG_UPLOAD_FAILED = 1024;

    private final Activity activity;
    private final Fragment fragment;
    private final Handler handler;
    private final Callback callback;

    public interface Callback {
        void onUploadStart();
    }

    public AvatarPicker(Activity activity, Fragment fragment, Handler handler, Callback callback) {
        this.activity = activity;
        this.fragment = fragment;
        this.handler = handler;
        this.callback = callback;
    }

    public void chooseAvatar() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_PICK);
        } else {
            activity.startActivityForResult(intent, REQUEST_PICK);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final Uri uri = data.getData();
        if (callback != null) {
            callback.onUploadStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = upload(uri);
                Message msg = handler.obtainMessage(url != null ? MSG_UPLOAD_OK : MSG_UPLOAD_FAILED);
                if (url != null) {
                    msg.obj = new ImageModel(uri, url);
                }
                handler.sendMessage(msg);
            }
        }, "avatar-upload").start();
    }

    /**
     * Sends the image, base64 in the form field "image", and returns the url the server gives it,
     * or null on failure.
     */
    String upload(Uri uri) {
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            try {
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            AccountConfig config = AccountDependManager.getDepend();
            if (config == null || config.getNetworkApi() == null) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            params.put("image", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            String body = config.getNetworkApi().executePost(1024 * 1024, ApiUrls.url("/passport/upload/avatar/"), params);
            JSONObject json = new JSONObject(body);
            JSONObject result = json.optJSONObject("data");
            if ("success".equals(json.optString("message")) && result != null) {
                return result.optString("url", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
