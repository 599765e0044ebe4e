/*
 * Serves file-system calls from a mini-app's JavaScript side by switching on the function name
 * fixed at construction: writeFile, access, copyFile, mkdir, readFile, rename, rmdir, readdir,
 * stat, unlink or unzip. Each branch parses mArgs as JSON and maps the app-visible path to a real
 * path through FileManager. It then checks read or write permission through FileManager, usually
 * before any existence checks, performs the operation and builds a result with generateResult. The
 * result goes to mApiHandlerCallback when one was given, otherwise to the V8 JS bridge under the
 * same callback id. Binary payloads travel as base64 inside a "__nativeBuffers__" array of {key,
 * base64} objects, which writeFile reads and readFile produces.
 */
package com.tt.miniapp.msg.file;

import android.text.TextUtils;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapp.storage.filestorge.FileManager;
import com.tt.miniapp.util.ToolUtils;
import com.tt.miniapphost.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileSystemManager extends ApiHandler {
    private static final String TAG = FileSystemManager.class.getSimpleName();
    /**
     * Selects which branch act() runs and is also returned by getActionName; it is set once in the
     * constructor.
     */
    private String functionName;

    public FileSystemManager(String functionName, String args, int callbackId, ApiHandlerCallback callback) {
        super(args, callbackId, callback);
        this.functionName = functionName;
    }

    /**
     * Runs exactly one branch; an unrecognised function name matches no branch, so no result is
     * sent for that call.
     */
    @Override
    public void act() {
        // Shared by the branches: isSucc starts true and is cleared only by a failing check or an
        // exception, errMsg stays null on success, and extraInfoMap carries extra result fields
        // such as "data", "files" or "stat".
        String errMsg = null;
        boolean isSucc = true;
        HashMap<String, Object> extraInfoMap = new HashMap<>();
        if (TextUtils.equals(functionName, "writeFile")) {
            String filePath = null;

            try {
                JSONObject jsonObject = new JSONObject(mArgs);
                filePath = jsonObject.optString("filePath");
                String data = jsonObject.optString("data");
                // Encoding falls back to utf-8 when the key is absent; it is ignored when native
                // buffers are present.
                String encoding = jsonObject.optString("encoding", "utf-8");

                File file = new File(getRealFilePath(filePath));

                // Permission is checked before the parent directory, so a path outside the
                // writable area reports permission denied even when its parent is also missing.
                if (!canWrite(file)) {
                    isSucc = false;
                    errMsg = "permission denied, open " + filePath;
                } else if (!file.getParentFile().exists()) {
                    isSucc = false;
                    errMsg = "no such file or directory, open " + filePath;
                } else {
                    // When "__nativeBuffers__" is present, the plain "data" string is ignored and
                    // the base64 text from the entry keyed "data" is written with "base64"
                    // encoding. If no entry has that key, getBase64String returns null and that
                    // null is passed on.
                    if (jsonObject.has("__nativeBuffers__")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("__nativeBuffers__");
                        String base64Str = getBase64String(jsonArray);
                        ToolUtils.writeStringToFile(file.getAbsolutePath(), base64Str, "base64");
                    } else {
                        ToolUtils.writeStringToFile(file.getAbsolutePath(),data,encoding);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                isSucc = false;
                errMsg = "permission denied, open " + filePath;
            }

            // The same result string is sent either to the handler callback or to the JS bridge,
            // never to both.
            if (mApiHandlerCallback != null) {
                mApiHandlerCallback.callback(mCallBackId, generateResult(functionName, isSucc, extraInfoMap, errMsg).toString());
            } else {
                AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, generateResult(functionName, isSucc, extraInfoMap, errMsg).toString());
            }
        } else if (TextUtils.equals(functionName, "access")) {
            try {
                String filePath = new JSONObject(mArgs).optString("path");
                File file = new File(getRealFilePath(filePath));
                if (!canRead(file) || !file.exists()) {
                    isSucc = false;
                    errMsg = "no such file or directory " + filePath;
                }
            } catch (Exception e) {
                e.printStackTrace();
                extraInfoMap.put("errMsg", e.toString());
                isSucc = false;
            }

            if (mApiHandlerCallback != null) {
                mApiHandlerCallback.callback(mCallBackId, generateResult("access", isSucc, extraInfoMap, errMsg).toString());
            } else {
                AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, generateResult("access", isSucc, extraInfoMap, errMsg).toString());
            }
        } else if (TextUtils.equals(functionName, "copyFile")) {
            try {
                JSONObject jsonObject = new JSONObject(mArgs);
                String srcPath = jsonObject.optString("srcPath");
                String destPath = jsonObject.optString("destPath");
                File srcFile = new File(getRealFilePath(srcPath));
                File destFile = new File(getRealFilePath(destPath));

                // Both permission checks run before any existence check, so an unreadable source
                // reports permission denied even if it does not exist.
                if (!canRead(srcFile) || (!canWrite(destFile))) {
                    isSucc = false;
                    errMsg = "permission denied, copyFile " + srcPath + "->" + destPath;
                } else if (!srcFile.exists() || !destFile.getParentFile().exists()) {
                    isSucc = false;
                    errMsg = "no such file or directory, copyFile " + srcPath + "->" + destPath;
                } else {
                    FileUtil.copyFile(srcFile, destFile, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                extraInfoMap.put("errMsg", e.toString());
                isSucc = false;
            }

            if (mApiHandlerCallback != null) {
                mApiHandlerCallback.callback(mCallBackId, generateResult("copyFile", isSucc, extraInfoMap, errMsg).toString());
            } else {
                AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, generateResult("copyFile", isSucc, extraInfoMap, errMsg).toString());
            }
        } else if (TextUtils.equals(functionName, "mkdir")) {
            boolean needMktree = false;
            try {
                JSONObject jsonObject = new JSONObject(mArgs);
                String dirPath = jsonObject.optString("dirPath");
                // optBoolean yields false when "recursive" is missing.
                needMktree = jsonObject.optBoolean("recursive");
                File file = new File(getRealFilePath(dirPath));
                if (!canWrite(file)) {
                    isSucc = false;
                    errMsg = "permission denied, open " + dirPath;
                } else if (file.exists()) {
                    isSucc = false;
                    errMsg = "file already exists " + dirPath;
                } else if (!needMktree && !file.getParentFile().exists()) {
                    isSucc = false;
                    errMsg = "no such file or directory " + dirPath;
                }

                if (isSucc) {
                    // mkdirs is used in both modes; the parent check above is what keeps a
                    // non-recursive call to a single level. A false return marks failure with no
                    // errMsg.
                    if (!file.mkdirs()) {
                        isSucc = false;
                    }
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
                extraInfoMap.put("errMsg", exception.toString());
                isSucc = false;
            }

            if (mApiHandlerCallback != null) {
                mApiHandlerCallback.callback(mCallBackId, generateResult("mkdir", isSucc, extraInfoMap, errMsg).toString());
            } else {
                AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, generateResult("mkdir", isSucc, extraInfoMap, errMsg).toString());
            }
        } else if (TextUtils.equals(functionName, "readFile")) {
            String filePath = null;
            // An empty encoding selects binary mode, in which the contents are returned as base64
            // rather than as a "data" string.
            String encoding = "";
            String base64String="";
            try {
                JSONObject jsonObject = new JSONObject(mArgs);
                filePath = jsonObject.optString("filePath");
                encoding = jsonObject.optString("encoding", "");
                File file = new File(getRealFilePath(filePath));
                if (!canRead(file)) {
                    isSucc = false;
                    errMsg = "permission denied, open " + filePath;
                } else if (file.exists()) {
                    if (!TextUtils.isEmpty(encoding)) {
                        // Text mode puts the decoded string directly into the result under "data".
                        extraInfoMap.put("data", ToolUtils.readString(file.getAbsolutePath(), encoding));
                    } else {
                        byte[] bytes = ToolUtils.readBytes(file.getAbsolutePath());
                        // Binary mode encodes the whole file as standard base64; for example, the
                        // two bytes of "hi" become "aGk=".
                        base64String = ByteString.of(bytes, 0, bytes.length).base64();
                    }
                } else {
                    isSucc = false;
                    errMsg = "no such file or directory, open " + filePath;
                }
            } catch (Exception e) {
                e.printStackTrace();
                extraInfoMap.put("errMsg", e.toString());
                isSucc = false;
            }

            // The result object is built first so that the buffer array can be added beside the
            // other top-level fields.
            JSONObject jsonObject = generateResult("readFile", isSucc, extraInfoMap, errMsg);

            // An empty file gives an empty base64 string, so no "__nativeBuffers__" field is added
            // and the result reports success with no data.
            if (!TextUtils.isEmpty(base64String) && isSucc) {
                try {
                    JSONObject dataJson = new JSONObject();
                    dataJson.put("key", "data");
                    dataJson.put("base64", base64String);
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(dataJson);
                    jsonObject.put("__nativeBuffers__", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            if (mApiHandlerCallback != null) {
                mApiHandlerCallback.callback(mCallBackId, jsonObject.toString());
            } else {
                AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, jsonObject.toString());
            }
//***************************文件重命名******************************
        } else if (TextUtils.equals(functionName, "rename")) {
            String oldPath;
            String newPath;
            try {
                JSONObject jsonObject = new JSONObject(mArgs);
                oldPath = jsonObject.optString("oldPath");
                newPath = jsonObject.optString("newPath");
                File oldFile = new File(getRealFilePath(oldPath));
                File newFile = new File(getRealFilePath(newPath));

                // The old path must be readable and the new path writable; permission is checked
                // before existence, as in copyFile.
                if (!canRead(oldFile) || (!canWrite(newFile))) {
                    isSucc = false;
                    errMsg = "permission denied, rename " + oldPath + " -> " + newPath;
                } else if (!oldFile.exists() || !newFile.getParentFile().exists()) {
                    isSucc = false;
                    errMsg = "no such file or directory, copyFile " + oldPath + " ->" + newPath;
                } else {
                    // The outcome of renameTo alone decides success, and a false return is
                    // reported as permission denied.
                    isSucc = oldFile.renameTo(newFile);
                    if (!isSucc){
                        errMsg = "permission denied, rename " + oldPath + " -> " + newPath;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Here the exception text becomes errMsg itself rather than an entry in
                // extraInfoMap.
                errMsg = e.toString();
                isSucc = false;
            }

            if (mApiHandlerCallback != null) {
                mApiHandlerCallback.callback(mCallBackId, generateResult("rename", isSucc, extraInfoMap, errMsg).toString());
            } else {
                AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, generateResult("rename", isSucc, extraInfoMap, errMsg).toString());
            }

        } else if (TextUtils.equals(functionName, "rmdir")) {
            String dirPath = null;
            try {
                JSONObject jsonObject = new JSONObject(mArgs);
                // getString throws when "dirPath" is missing, so that case ends in the catch block
                // with the exception text as errMsg.
                dirPath = jsonObject.getString("dirPath");
                File file = new File(getRealFilePath(dirPath));
                if (!canWrite(file)) {
                    isSucc = false;
                    errMsg = "permission denied, open " + dirPath;
                } else if (file.exists() && file.isDirectory()) {
                    // File.delete removes a directory only when it is empty, so a false return is
                    // reported as "directory not empty".
                    isSucc = file.delete();
                    if (!isSucc) {
                        errMsg = "directory not empty";
                    }
                } else {
                    isSucc = false;
                    errMsg = "no such file or directory " + dirPath;
                }
            } catch (Exception e) {
                e.printStackTrace();
                isSucc = false;
                errMsg = e.toString();
            }
            if (mApiHandlerCallback != null) {
                mApiHandlerCallback.callback(mCallBackId, generateResult("rmdir", isSucc, extraInfoMap, errMsg).toString());
            } else {
                AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, generateResult("rmdir", isSucc, extraInfoMap, errMsg).toString());
            }
        } else if (TextUtils.equals(functionName, "readdir")) {
            String dirPath = null;
            try {
                JSONObject jsonObject = new JSONObject(mArgs);
                dirPath = jsonObject.getString("dirPath");
                File file = new File(getRealFilePath(dirPath));
                // The outer test catches any failure; the inner chain repeats the checks to report
                // the first failing reason, in the order permission, existence, then directory.
                if (!canRead(file) || !file.exists() || !file.isDirectory()) {
                    if (!canRead(file)) {
                        isSucc = false;
                        errMsg = "permission denied, open " + dirPath;
                    } else if (!file.exists()) {
                        isSucc = false;
                        errMsg = "no such file or directory " + dirPath;
                    } else if (!file.isDirectory()) {
                        isSucc = false;
                        errMsg = "not a directory " + dirPath;
                    }
                } else {
                    // list() returns bare entry names, not paths. A null result gives an empty
                    // "files" array, the same as an empty directory.
                    String[] files = file.list();
                    JSONArray jsonArray = new JSONArray();
                    if (files != null && files.length > 0) {
                        for (String f : files) {
                            jsonArray.put(f);
                        }
                    }
                    extraInfoMap.put("files", jsonArray);
                }
            } catch (Exception e) {
                e.printStackTrace();
                extraInfoMap.put("errMsg", e.toString());
                isSucc = false;
            }
            if (mApiHandlerCallback != null) {
                mApiHandlerCallback.callback(mCallBackId, generateResult("readdir", isSucc, extraInfoMap, errMsg).toString());
            } else {
                AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, generateResult("readdir", isSucc, extraInfoMap, errMsg).toString());
            }
        } else if (TextUtils.equals(functionName, "stat")) {
            String dirPath = null;
            try {
                JSONObject jsonObject = new JSONObject(mArgs);
                dirPath = jsonObject.getString("path");
                File file = new File(getRealFilePath(dirPath));
                if (!canRead(file)) {
                    isSucc = false;
                    errMsg = "permission denied, open " + dirPath;
                } else if (file.exists()) {
                    // Stats reads the real path again; a null result marks failure with no
                    // message.
                    Stats stats = Stats.getFileStats(getRealFilePath(dirPath));
                    if (stats != null) {
                        extraInfoMap.put("stat", stats.toJson());
                    } else {
                        isSucc = false;
                    }

                } else {
                    // Unlike most other branches, a missing file is checked after permission here
                    // and the exception path leaves errMsg null.
                    errMsg = "no such file or directory " + dirPath;
                    isSucc = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                isSucc = false;
            }
            if (mApiHandlerCallback != null) {
                mApiHandlerCallback.callback(mCallBackId,
                        generateResult("stat", isSucc, extraInfoMap, errMsg).toString());
            } else {
                AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId,
                        generateResult("stat", isSucc, extraInfoMap,
                                errMsg).toString());
            }
        } else if (TextUtils.equals(functionName, "unlink")) {
            String filePath = null;
            try {
                JSONObject jsonObject = new JSONObject(mArgs);
                filePath = jsonObject.getString("filePath");
                File file = new File(getRealFilePath(filePath));
                if (!canWrite(file)) {
                    isSucc = false;
                    errMsg = "permission denied, open " + filePath;
                } else if (file.exists()) {
                    // Only regular files are deleted; a directory is rejected with "operation not
                    // permitted".
                    if (file.isFile()) {
                        // The delete result alone sets success, with no message when it returns
                        // false.
                        isSucc = file.delete();
                    } else {
                        isSucc = false;
                        errMsg = "operation not permitted, unlink " + filePath;
                    }
                } else {
                    isSucc = false;
                    errMsg = "no such file or directory " + filePath;
                }
            } catch (Exception e) {
                e.printStackTrace();
                isSucc = false;
                // A missing "filePath" key also lands here and is reported as permission denied,
                // with "null" in place of the path.
                errMsg = "permission denied, open " + filePath;
            }
            if (mApiHandlerCallback != null) {
                mApiHandlerCallback.callback(mCallBackId, generateResult(functionName, isSucc, extraInfoMap, errMsg).toString());
            } else {
                AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, generateResult(functionName, isSucc, extraInfoMap, errMsg).toString());
            }
        } else if (functionName.equals("unzip")) {
            try {
                JSONObject jsonObject = new JSONObject(mArgs);

                String zipFilePath = jsonObject.getString("zipFilePath");
                // The target path defaults to an empty string when the key is absent.
                String targetPath = jsonObject.optString("targetPath", "");

                File originFile = new File(getRealFilePath(zipFilePath));
                File targetFile = new File(getRealFilePath(targetPath));

                if (!canRead(originFile)) {
                    isSucc = false;
                } else if (!canWrite(targetFile)) {
                    isSucc = false;
                } else {
                    // The target directory is created before the existence checks, so the
                    // following targetFile.exists() test catches a failed mkdirs.
                    if (!targetFile.exists()) {
                        targetFile.mkdirs();
                    }

                    if (!originFile.exists() || !originFile.isFile()) {
                        isSucc = false;
                    } else if (!targetFile.exists()) {
                        isSucc = false;
                    } else if (!entriesStayInside(originFile, targetFile)) {
                        isSucc = false;
                    } else {
                        // Extraction uses absolute paths of the already-mapped source and target.
                        FileUtil.UnZipFolder(originFile.getAbsolutePath(), targetFile.getAbsolutePath());
                        isSucc = true;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                isSucc = false;
            }
            if (mApiHandlerCallback != null) {
                // Results here are built without an errMsg argument, so failures carry no message
                // text.
                mApiHandlerCallback.callback(mCallBackId, generateResult(functionName, isSucc, extraInfoMap).toString());
            } else {
                AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, generateResult(functionName, isSucc, extraInfoMap).toString());
            }
        }
    }

    /**
     * Reports the function name this handler was created for.
     */
    @Override
    public String getActionName() {
        return functionName;
    }


    /**
     * Maps an app-visible path to its real location; every permission and existence check in act()
     * runs on the mapped path.
     */
    private String getRealFilePath(String filepath) {
        return FileManager.inst().getRealFilePath(filepath);
    }

    /**
     * Write permission is decided entirely by FileManager.
     */
    private boolean canWrite(File file) {
        return FileManager.inst().canWrite(file);
    }

    /**
     * Read permission is decided entirely by FileManager.
     */
    private boolean canRead(File file) {
        return FileManager.inst().canRead(file);
    }

    /**
     * Compares canonical paths, which resolve ".." segments and symbolic links. With dir /data/t,
     * the entry "../x" resolves to /data/x, which lacks the prefix "/data/t/", so the method
     * returns false. The entry "a/b" resolves to /data/t/a/b and passes. The trailing separator in
     * the prefix keeps a sibling such as /data/tt from passing, and an entry that resolves to the
     * base itself is allowed. The zip is closed in the finally block, even on an early return.
     */
    private static boolean entriesStayInside(File zip, File dir) throws IOException {
        String basePath = dir.getCanonicalPath();
        String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        ZipFile zipFile = new ZipFile(zip);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String entryPath = new File(dir, entries.nextElement().getName()).getCanonicalPath();
                if (!entryPath.equals(basePath) && !entryPath.startsWith(basePrefix)) {
                    return false;
                }
            }
        } finally {
            zipFile.close();
        }
        return true;
    }


    /**
     * Returns the base64 text of the first element whose "key" is "data". It returns null when the
     * array is null, when no element matches, or when an element is not an object, since that
     * exception is swallowed.
     */
    public String getBase64String(JSONArray jsonArray) {
        if (jsonArray != null) {
            try {
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (TextUtils.equals(jsonObject.optString("key"), "data")) {
                        return jsonObject.optString("base64");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
