package com.tt.miniapp.storage.filestorge;

import android.content.Context;
import android.text.TextUtils;

import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapphost.AppInfo;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.util.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The running app's file sandbox: ttfile://temp/... (picked and downloaded files, externalCache
 * TT/sandbox/temp/<appId>), ttfile://user/... (saved files, TT/sandbox/user/<appId>); other
 * paths are read from the app's own package. Only the user folder is writable.
 */
public class FileManager {
    public static final String SCHEMA = "ttfile://";
    private static final String TEMP = "temp";
    private static final String USER = "user";

    private static final FileManager sInstance = new FileManager();

    private String mAppId;
    private File mTempDir;
    private File mUserDir;

    public static FileManager inst() {
        sInstance.ensureInit();
        return sInstance;
    }

    private synchronized void ensureInit() {
        AppInfo appInfo = AppbrandApplication.getInst().getAppInfo();
        String appId = appInfo == null || TextUtils.isEmpty(appInfo.appId) ? "default" : appInfo.appId;
        if (!TextUtils.equals(appId, mAppId) || mTempDir == null) {
            init(appId);
        }
    }

    /** Binds the sandbox to the app now running. */
    public synchronized void reforceInit() {
        AppInfo appInfo = AppbrandApplication.getInst().getAppInfo();
        init(appInfo == null || TextUtils.isEmpty(appInfo.appId) ? "default" : appInfo.appId);
    }

    private void init(String appId) {
        Context context = AppbrandContext.getInst().getApplicationContext();
        File sandbox = new File(StorageUtil.getExternalCacheDir(context), "TT/sandbox");
        mAppId = appId;
        mTempDir = new File(sandbox, TEMP + "/" + appId);
        mUserDir = new File(sandbox, USER + "/" + appId);
        mTempDir.mkdirs();
        mUserDir.mkdirs();
    }

    public synchronized File getTempDir() {
        mTempDir.mkdirs();
        return mTempDir;
    }

    public synchronized File getUserDir() {
        mUserDir.mkdirs();
        return mUserDir;
    }

    private static File installDir() {
        String path = AppbrandApplication.getInst().getAppInstallPath();
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /** The file a JS path names: ttfile://temp/x, ttfile://user/x, or a path in the app package. */
    public String getRealFilePath(String path) {
        if (path == null) {
            return "";
        }
        if (path.startsWith(SCHEMA)) {
            String rest = path.substring(SCHEMA.length());
            if (rest.startsWith(TEMP + "/") || rest.equals(TEMP)) {
                return new File(getTempDir(), rest.substring(TEMP.length())).getAbsolutePath();
            }
            if (rest.startsWith(USER + "/") || rest.equals(USER)) {
                return new File(getUserDir(), rest.substring(USER.length())).getAbsolutePath();
            }
            return new File(getTempDir(), rest).getAbsolutePath();
        }
        File install = installDir();
        if (install == null) {
            return path;
        }
        return new File(install, path).getAbsolutePath();
    }

    /** The ttfile:// form of a file inside the sandbox; other paths come back unchanged. */
    public String getSchemaFilePath(String absolutePath) {
        if (absolutePath == null) {
            return null;
        }
        String temp = canonical(getTempDir());
        String user = canonical(getUserDir());
        String file = canonical(new File(absolutePath));
        if (file.startsWith(temp + File.separator)) {
            return SCHEMA + TEMP + "/" + file.substring(temp.length() + 1);
        }
        if (file.startsWith(user + File.separator)) {
            return SCHEMA + USER + "/" + file.substring(user.length() + 1);
        }
        return absolutePath;
    }

    private static String canonical(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }

    private static boolean inside(File dir, File file) {
        if (dir == null || file == null) {
            return false;
        }
        String base = canonical(dir);
        String target = canonical(file);
        return target.equals(base) || target.startsWith(base + File.separator);
    }

    public boolean canRead(File file) {
        return inside(getTempDir(), file) || inside(getUserDir(), file) || inside(installDir(), file);
    }

    public boolean canWrite(File file) {
        return inside(getUserDir(), file);
    }

    /** A saved file (in the user folder) by its ttfile:// path, or null. */
    public FileInfo getSavedFileInfo(String filePath) {
        File file = new File(getRealFilePath(filePath));
        if (!file.isFile() || !inside(getUserDir(), file)) {
            return null;
        }
        return new FileInfo(getSchemaFilePath(file.getAbsolutePath()), file.length(), file.lastModified() / 1000);
    }

    /** Every saved file of the app. */
    public List<FileInfo> getFileListInfo() {
        List<FileInfo> list = new ArrayList<>();
        collect(getUserDir(), list);
        return list;
    }

    private void collect(File dir, List<FileInfo> list) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, list);
            } else {
                list.add(new FileInfo(getSchemaFilePath(file.getAbsolutePath()), file.length(), file.lastModified() / 1000));
            }
        }
    }

    public static class FileInfo {
        public String filePath;
        public long size;
        public long createTime;

        public FileInfo(String filePath, long size, long createTime) {
            this.filePath = filePath;
            this.size = size;
            this.createTime = createTime;
        }
    }
}
