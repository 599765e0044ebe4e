/*
 * Answers getSavedFileList by fetching every saved file's info from FileManager and writing each
 * entry as filePath, createTime and size inside a fileList array. When the lookup throws, makeMsg
 * receives null and still replies ok, only with an empty list.
 */
package com.tt.miniapp.msg;

import android.support.annotation.Nullable;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.storage.filestorge.FileManager;
import com.tt.miniapp.util.StringUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiGetSavedFileListCtrl extends ApiHandler {
    public ApiGetSavedFileListCtrl(String args, int callbackId, ApiHandlerCallback apiHandlerCallback) {
        super(args, callbackId, apiHandlerCallback);
    }

    @Override
    public void act() {
        try {
            List<FileManager.FileInfo> fileInfoList = FileManager.inst().getFileListInfo();
            mApiHandlerCallback.callback(mCallBackId, makeMsg(fileInfoList));
        } catch (Exception e) {
            // The failure is reported as an ok reply with an empty fileList, so the caller cannot
            // tell it apart from having no saved files.
            mApiHandlerCallback.callback(mCallBackId, makeMsg(null));
            e.printStackTrace();
        }
    }

    String makeMsg(@Nullable List<FileManager.FileInfo> fileInfoList) {
        String jsonMsg;
        try {
            JSONObject jo = new JSONObject();
            jo.put("errMsg", buildErrorMsg("getSavedFileList", "ok"));
            JSONArray fileInfoArray = new JSONArray();
            // Only a null list is skipped; a null element inside it would throw in the loop and
            // make the whole reply the empty string.
            if (fileInfoList != null) {
                for (FileManager.FileInfo fileInfo : fileInfoList) {
                    JSONObject fileInfoJson = new JSONObject();
                    fileInfoJson.put("filePath", fileInfo.filePath);
                    fileInfoJson.put("createTime", fileInfo.createTime);
                    fileInfoJson.put("size", fileInfo.size);
                    fileInfoArray.put(fileInfoJson);
                }
            }
            jo.put("fileList", fileInfoArray);
            jsonMsg = jo.toString();
        } catch (Exception e) {
            e.printStackTrace();
            jsonMsg = StringUtil.empty();
        }
        return jsonMsg;
    }

    @Override
    public String getActionName() {
        return "getSavedFileList";
    }
}
