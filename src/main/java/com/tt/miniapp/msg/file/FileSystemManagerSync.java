/*
 * Serves a mini app's synchronous file-system calls. The constructor stores an operation name and
 * a JSON parameter string, which the SyncMsgCtrl parent keeps as mParams, and act picks one branch
 * by that name. Each branch parses mParams and maps app-facing paths to local files through
 * FileManager. It then checks read or write permission, then existence, and only after that
 * touches the disk. Branches answer with a JSON string whose errMsg comes from buildErrorMsg with
 * "ok" or "fail" plus detail text, and binary file contents travel as base64 inside a
 * __nativeBuffers__ array.
 */
package com.tt.miniapp.msg.file;

import android.text.TextUtils;

import com.tt.miniapp.msg.sync.SyncMsgCtrl;
import com.tt.miniapp.storage.filestorge.FileManager;
import com.tt.miniapp.util.ToolUtils;
import com.tt.miniapphost.util.FileUtil;

import java.io.File;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileSystemManagerSync extends SyncMsgCtrl {

    private static final String TAG = FileSystemManagerSync.class.getSimpleName();

    /**
     * Operation name that selects the branch in act and is also reported by getName, so one class
     * serves every sync file operation.
     */
    private String functionName;

    /**
     * The raw JSON parameter text goes to the parent class and is read back as mParams in act;
     * nothing is parsed until act runs.
     */
    public FileSystemManagerSync(String functionName, String paramsJson) {
        super(paramsJson);
        this.functionName = functionName;
    }

    @Override
    public String act() {
        // Stays null for an unknown functionName and for most branches whose exception handler
        // runs, so callers can receive null instead of a JSON reply.
        String result = null;

        if (functionName.equals("readFileSync")) {
            try {
                JSONObject jsonObject = new JSONObject(this.mParams);
                String filePath = jsonObject.optString("filePath");
                // An absent encoding becomes the empty string, and that empty value is what
                // selects the binary base64 reply below instead of decoded text.
                String encoding = jsonObject.optString("encoding", "");
                JSONObject resultJson = new JSONObject();
                File file = new File(getRealFilePath(filePath));
                // Permission is tested before existence, so a path outside the readable area
                // reports permission denied even when no file exists there.
                if (!canRead(file)) {
                    resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " permission denied, open " + filePath);
                } else if (file.exists()) {
                    if (!TextUtils.isEmpty(encoding)) {
                        String content = ToolUtils.readString(file.getAbsolutePath(), encoding);
                        resultJson.put("errMsg", buildErrorMsg(functionName, "ok"));
                        resultJson.put("data", content);
                    } else { // 不传encoding，返回arraybuffer
                        byte[] bytes = ToolUtils.readBytes(file.getAbsolutePath());
                        // Encodes the whole file content in one string; an empty file yields an
                        // empty base64 value rather than an error.
                        String base64String = ByteString.of(bytes, 0, bytes.length).base64();
                        resultJson.put("errMsg", buildErrorMsg(functionName, "ok"));
                        // The item shape, a "key" of "data" plus a "base64" field, is the same
                        // shape getBase64String searches for when writeFileSync receives binary
                        // data.
                        JSONObject item = new JSONObject();
                        item.put("key", "data");
                        item.put("base64", base64String);
                        JSONArray nativeBuffers = new JSONArray();
                        nativeBuffers.put(item);
                        resultJson.put("__nativeBuffers__", nativeBuffers);
                    }
                } else {
                    resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " no such file or directory, open " + filePath);
                }
                result = resultJson.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (functionName.equals("accessSync")) {
            try {
                JSONObject jsonObject = new JSONObject(mParams);
                String path = jsonObject.optString("path");
                File file = new File(getRealFilePath(path));
                JSONObject resultJs = new JSONObject();
                // Unreadable and missing paths are merged here, so access fails with the same "no
                // such file or directory" text in both cases.
                if (canRead(file) && file.exists()) {
                    resultJs.put("errMsg", buildErrorMsg(functionName, "ok"));
                    result = resultJs.toString();
                } else {
                    resultJs.put("errMsg", buildErrorMsg(functionName, "fail") + " no such file or directory " + path);
                    result = resultJs.toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (functionName.equals("copyFileSync")) {
            JSONObject jsonObject;
            JSONObject resultJson = new JSONObject();
            try {
                jsonObject = new JSONObject(mParams);
                String srcPath = jsonObject.optString("srcPath");
                String destPath = jsonObject.optString("destPath");
                File srcFile = new File(getRealFilePath(srcPath));
                File destFile = new File(getRealFilePath(destPath));
                // Copying needs read permission on the source and write permission on the
                // destination; either failing stops before any existence check.
                if (!canRead(srcFile) || !canWrite(destFile)) {
                    resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " permission denied, copyFile " + srcPath + " ->" + destPath);
                    result = resultJson.toString();
                } else if (!(srcFile.exists() && destFile.getParentFile().exists())) {
                    resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " no such file or directory, copyFile " + srcPath + " ->" + destPath);
                    result = resultJson.toString();
                } else {
                    FileUtil.copyFile(srcFile, destFile, false);
                    resultJson.put("errMsg", buildErrorMsg(functionName, "ok"));
                    result = resultJson.toString();
                }
            } catch (Exception e) {
                // Catches every exception, including failures from the copy itself, and leaves
                // result null in that case.
                e.printStackTrace();
            }
        } else if (functionName.equals("mkdirSync")) {
            try {
                JSONObject jsonObject = new JSONObject(mParams);
                String dirPath = jsonObject.optString("dirPath");
                // optBoolean yields false when "recursive" is absent, so non-recursive creation is
                // the default.
                boolean recursive = jsonObject.optBoolean("recursive");
                JSONObject resultJson = new JSONObject();
                File file = new File(getRealFilePath(dirPath));
                if (!canWrite(file)) {
                    resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " permission denied, open " + dirPath);
                    result = resultJson.toString();
                } else if (file.exists()) {
                    resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " file already exists " + dirPath);
                    result = resultJson.toString();
                } else if (!(recursive || file.getParentFile().exists())) {
                    resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " no such file or directory " + dirPath);
                    result = resultJson.toString();
                } else if (file.mkdirs()) {
                    resultJson.put("errMsg", buildErrorMsg(functionName, "ok"));
                    result = resultJson.toString();
                } else {
                    resultJson.put("errMsg", buildErrorMsg(functionName, "fail"));
                    result = resultJson.toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (functionName.equals("readdirSync")) {
            try {
                JSONObject jsonObject = new JSONObject(mParams);
                // getString throws when dirPath is absent, and the catch below then leaves result
                // null.
                String dirPath = jsonObject.getString("dirPath");
                File dir = new File(getRealFilePath(dirPath));
                JSONObject resultJson = new JSONObject();
                if (!canRead(dir)) {
                    resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " permission denied, open " + dirPath);
                    result = resultJson.toString();
                } else if (!dir.exists() || !dir.isDirectory()) {
                    // Re-tests the two conditions only to choose which message to report.
                    if (!dir.exists()) {
                        resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " no such file or directory " + dirPath);
                    } else if (!dir.isDirectory()) {
                        resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " not a directory " + dirPath);
                    }
                    result = resultJson.toString();
                } else {
                    // list can return null, for example on an I/O error; a null or empty listing
                    // both produce an empty files array with an ok result.
                    String[] files = dir.list();
                    JSONArray fileArray = new JSONArray();
                    if (files != null && files.length > 0) {
                        for (String file : files) {
                            fileArray.put(file);
                        }
                    }
                    resultJson.put("errMsg", buildErrorMsg(functionName, "ok"));
                    resultJson.put("files", fileArray);
                    result = resultJson.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (functionName.equals("renameSync")) {
            try {
                JSONObject jsonObject = new JSONObject(mParams);
                String oldPath = jsonObject.optString("oldPath");
                String newPath = jsonObject.optString("newPath");
                File oldFile = new File(getRealFilePath(oldPath));
                File newFile = new File(getRealFilePath(newPath));
                JSONObject resultJson = new JSONObject();
                // Renaming uses the same gate as copying: read on the old path, write on the new
                // one.
                if (!canRead(oldFile) || !canWrite(newFile)) {
                    resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " permission denied, rename " + oldPath + " -> " + newPath);
                    result = resultJson.toString();
                } else if (!(oldFile.exists() && newFile.getParentFile().exists())) {
                    resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " no such file or directory, copyFile " + oldPath + " -> " + newPath);
                    result = resultJson.toString();
                } else {
                    // renameTo reports failure only as false, so any failure, whatever its cause,
                    // is reported as permission denied.
                    boolean success = oldFile.renameTo(newFile);
                    if (success) {
                        resultJson.put("errMsg", buildErrorMsg(functionName, "ok"));
                    } else {
                        resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " permission denied, rename " + oldPath + " -> " + newPath);
                    }
                    result = resultJson.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (functionName.equals("rmdirSync")) {
            try {
                JSONObject jsonObject = new JSONObject(mParams);
                String dirPath = jsonObject.getString("dirPath");
                File dir = new File(getRealFilePath(dirPath));
                JSONObject resultJson = new JSONObject();
                // Removing a directory is treated as a write on that directory's own path.
                if (!canWrite(dir)) {
                    resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " permission denied, open " + dirPath);
                    result = resultJson.toString();
                } else if (!dir.exists() || !dir.isDirectory()) {
                    resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " no such file or directory " + dirPath);
                    result = resultJson.toString();
                } else {
                    // File.delete removes only empty directories, so a false result is reported as
                    // "directory not empty", though other causes also return false.
                    boolean success = dir.delete();
                    if (!success) {
                        resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " directory not empty");
                        result = resultJson.toString();
                    } else {
                        resultJson.put("errMsg", buildErrorMsg(functionName, "ok"));
                        result = resultJson.toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (functionName.equals("statSync")) {
            try {
                JSONObject params = new JSONObject(mParams);
                // getString throws when path is absent; the catch below turns that into an
                // empty-string result.
                String path = params.getString("path");
                JSONObject resultJson = new JSONObject();
                File file = new File(getRealFilePath(path));
                if (!canRead(file)) {
                    resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " permission denied, open " + path);
                    result = resultJson.toString();
                } else if (!file.exists()) {
                    resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " no such file or directory " + path);
                    result = resultJson.toString();
                } else {
                    // getFileStats receives the resolved local path again; a null result is
                    // reported as permission denied.
                    Stats stats = Stats.getFileStats(getRealFilePath(path));
                    if (stats != null) {
                        resultJson.put("stat", stats.toJson());
                        resultJson.put("errMsg", buildErrorMsg(functionName, "ok"));
                        result = resultJson.toString();
                    } else {
                        resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " permission denied, open " + path);
                        result = resultJson.toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Unlike the other branches, statSync returns an empty string rather than null on
                // any exception.
                result = "";
            }
        } else if (functionName.equals("saveFileSync")) {
            try {
                JSONObject params = new JSONObject(mParams);
                String tempFilePath = params.optString("tempFilePath");
                String filePath = params.optString("filePath");
                File tempFile = new File(getRealFilePath(tempFilePath));
                File destFile = new File(getRealFilePath(filePath));
                JSONObject resultJson = new JSONObject();
                if (!canRead(tempFile) || !canWrite(destFile)) {
                    resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " permission denied, open " + filePath);
                    result = resultJson.toString();
                } else if (!(tempFile.exists() && destFile.getParentFile().exists())) {
                    // Splits the combined check to name which side is missing: the temp source or
                    // the destination's parent directory.
                    if (!tempFile.exists()) {
                        resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " tempFilePath file not exist");
                        result = resultJson.toString();
                    } else if (!destFile.getParentFile().exists()) {
                        resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " no such file or directory " + filePath);
                        result = resultJson.toString();
                    } else {
                        resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " permission denied, open " + filePath);
                        result = resultJson.toString();
                    }
                } else {
                    // The third argument differs from copyFileSync's call, so the two operations
                    // do not copy identically; a copy failure is caught below and leaves result
                    // null.
                    FileUtil.copyFile(tempFile, destFile, true);
                    resultJson.put("errMsg", buildErrorMsg(functionName, "ok"));
                    // Maps the destination's canonical local path back into the app-facing schema
                    // form through FileManager, so the caller gets a path it can pass to later
                    // calls.
                    resultJson.put("savedFilePath", FileManager.inst().getSchemaFilePath(destFile.getCanonicalPath()));
                    result = resultJson.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (functionName.equals("unlinkSync")) {
            try {
                JSONObject params = new JSONObject(mParams);
                String filePath = params.getString("filePath");
                JSONObject resultJson = new JSONObject();
                File file = new File(getRealFilePath(filePath));
                if (!canWrite(file)) {
                    // Here the detail text is passed inside buildErrorMsg's second argument
                    // instead of being appended after it as the other branches do.
                    resultJson.put("errMsg", buildErrorMsg(functionName, "fail permission denied, open " + filePath));
                    result = resultJson.toString();
                } else if (!file.exists() || !file.isFile()) {
                    if (!file.exists()) {
                        resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " no such file or directory " + filePath);
                    } else {
                        resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " operation not permitted, unlink " + filePath);
                    }
                    result = resultJson.toString();
                } else {
                    boolean success = file.delete();
                    if (success) {
                        resultJson.put("errMsg", buildErrorMsg(functionName, "ok"));
                        result = resultJson.toString();
                    } else {
                        resultJson.put("errMsg", buildErrorMsg(functionName, "fail permission denied, open " + filePath));
                        result = resultJson.toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (functionName.equals("writeFileSync")) {
            // Declared outside the try so the catch below can still build a reply; filePath stays
            // null if parsing mParams fails.
            JSONObject resultJson = new JSONObject();
            String filePath = null;
            try {
                JSONObject params = new JSONObject(mParams);
                filePath = params.optString("filePath");
                String data = params.optString("data");
                // Text writes default to utf-8 when no encoding is given.
                String encoding = params.optString("encoding", "utf-8");
                File file = new File(getRealFilePath(filePath));
                if (!canWrite(file)) {
                    resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " permission denied, open " + filePath);
                    result = resultJson.toString();
                    // Returns immediately, so no parent-directory check or write happens for a
                    // path outside the writable area.
                    return result;
                }
                if (file.getParentFile().exists()) {
                    // A __nativeBuffers__ entry takes precedence over "data"; its base64 text is
                    // written with the "base64" encoding rather than the requested one.
                    if (params.has("__nativeBuffers__")) {
                        JSONArray nativeBuffers = params.getJSONArray("__nativeBuffers__");
                        // Returns null when no item has key "data", and that null is passed on to
                        // the write unchanged.
                        String base64String = getBase64String(nativeBuffers);
                        ToolUtils.writeStringToFile(file.getAbsolutePath(), base64String, "base64");
                    } else {
                        ToolUtils.writeStringToFile(file.getAbsolutePath(), data, encoding);
                    }
                    resultJson.put("errMsg", buildErrorMsg(functionName, "ok"));
                    result = resultJson.toString();
                } else {
                    resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " no such file or directory, open " + filePath);
                    result = resultJson.toString();
                }
            } catch (Exception writeError) {
                // Any exception during parsing or writing is reported as permission denied,
                // whatever the actual cause.
                writeError.printStackTrace();
                try {
                    resultJson.put("errMsg", buildErrorMsg(functionName, "fail") + " permission denied, open " + filePath);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result = resultJson.toString();
            }
        } else if (functionName.equals("protocolPathToAbsPath")) {
            try {
                JSONObject params = new JSONObject(mParams);
                String protocolPath = params.optString("protocolPath");
                // Resolves the path directly through FileManager; the reply carries only absPath
                // and no errMsg.
                String path = FileManager.inst().getRealFilePath(protocolPath);
                if (!FileManager.inst().canRead(new File(path))) {
                    // An unreadable resolved path is returned as an empty absPath rather than as
                    // an error.
                    path = "";
                }
                JSONObject resultJs = new JSONObject();
                resultJs.put("absPath", path);
                result = resultJs.toString();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return result;
    }

    @Override
    public String getName() {
        return functionName;
    }

    /**
     * These three helpers delegate to the FileManager singleton, so every branch uses the same
     * path mapping and permission rules.
     */
    private String getRealFilePath(String path) {
        return FileManager.inst().getRealFilePath(path);
    }

    private boolean canWrite(File file) {
        return FileManager.inst().canWrite(file);
    }

    private boolean canRead(File file) {
        return FileManager.inst().canRead(file);
    }

    /**
     * Returns the "base64" value of the first item whose key is "data"; for
     * [{"key":"x"},{"key":"data","base64":"..."}] it returns the second item's value. A null
     * array, no matching key, or an entry that is not an object all yield null, because the
     * exception is swallowed.
     */
    public String getBase64String(JSONArray nativeBuffers) {
        if (nativeBuffers != null) {
            try {
                int len = nativeBuffers.length();
                for (int i = 0; i < len; i++) {
                    JSONObject item = nativeBuffers.getJSONObject(i);
                    String key = item.optString("key");
                    if (TextUtils.equals(key, "data")) {
                        return item.optString("base64");
                    }
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

}
