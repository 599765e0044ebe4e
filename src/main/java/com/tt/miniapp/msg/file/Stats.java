package com.tt.miniapp.msg.file;

import org.json.JSONObject;

import java.io.File;

/** stat/statSync: mode (dir or file bits), size, last access and modified time in seconds. */
public class Stats {
    private static final int S_IFDIR = 0x4000;
    private static final int S_IFREG = 0x8000;

    public int mode;
    public long size;
    public long lastAccessedTime;
    public long lastModifiedTime;

    /** null when nothing is at that path. */
    public static Stats getFileStats(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        Stats stats = new Stats();
        int perm = (file.canRead() ? 0444 : 0) | (file.canWrite() ? 0200 : 0) | (file.canExecute() ? 0111 : 0);
        stats.mode = (file.isDirectory() ? S_IFDIR : S_IFREG) | perm;
        stats.size = file.isDirectory() ? 0 : file.length();
        stats.lastModifiedTime = file.lastModified() / 1000;
        stats.lastAccessedTime = stats.lastModifiedTime;
        return stats;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("mode", mode);
            object.put("size", size);
            object.put("lastAccessedTime", lastAccessedTime);
            object.put("lastModifiedTime", lastModifiedTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
