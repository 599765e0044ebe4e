/*
 * Answers getSavedFileInfo by parsing filePath from the JSON arguments, asking FileManager for
 * that file's info and replying with its size and createTime. A null info becomes a fail status in
 * makeMsg, and so does the null passed when parsing or lookup throws.
 */
package com.tt.miniapp.msg;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.storage.filestorge.FileManager;
import com.tt.miniapp.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiGetSavedFileInfo extends ApiHandler{
    public ApiGetSavedFileInfo(String args, int callbackId,ApiHandlerCallback apiHandlerCallback) {
        super(args, callbackId,apiHandlerCallback);
    }

    @Override
    public void act() {
        try {
            JSONObject jo = new JSONObject(mArgs);
            // optString returns an empty string when filePath is absent, so the lookup still runs
            // and its result decides ok or fail.
            String filePath = jo.optString("filePath");
            FileManager.FileInfo fileInfo = FileManager.inst().getSavedFileInfo(filePath);
            mApiHandlerCallback.callback(mCallBackId,makeMsg(fileInfo));
        } catch (Exception e) {
            e.printStackTrace();
            mApiHandlerCallback.callback(mCallBackId,makeMsg(null));
        }
    }
    String makeMsg(FileManager.FileInfo fileInfo){
        String jsonMsg;
        try {
            JSONObject jo = new JSONObject();
            if(fileInfo == null){
                // Only fileInfo decides the status, and the failing reply carries no size or
                // createTime fields.
                jo.put("errMsg", buildErrorMsg(getActionName(), "fail"));
            }else {
                jo.put("errMsg", buildErrorMsg(getActionName(), "ok"));
                jo.put("size",fileInfo.size);
                jo.put("createTime",fileInfo.createTime);
            }

            jsonMsg = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            jsonMsg = StringUtil.empty();
        }
        return jsonMsg;
    }

    @Override
    public String getActionName() {
        return "getSavedFileInfo";
    }
}
