package com.bytedance.common.antifraud.functionlality.device;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;

/**
 * Reads the start of a file or reports that the path is a directory.
 */
public class FileHeadReader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static FileHeadReader instance = null;

    private FileHeadReader() {
    }

    public static FileHeadReader getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 849, new Class[0], FileHeadReader.class)) {
            return (FileHeadReader) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 849, new Class[0], FileHeadReader.class);
        }
        if (instance == null) {
            synchronized (FileHeadReader.class) {
                if (instance == null) {
                    instance = new FileHeadReader();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a missing path, the bytes of "DIR" for a directory, and otherwise a
     * 1024-byte buffer. I/O errors go to the caller.
     */
    public byte[] readFileHead(String file) throws Exception {
        if (PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect, false, 850, new Class[]{String.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{file}, this, changeQuickRedirect, false, 850, new Class[]{String.class}, byte[].class);
        }
        byte[] buffer = null;
        File target = new File(file);
        if (!target.exists()) {
            return null;
        }
        if (!target.isDirectory()) {
            int read_sz = 1024;
            buffer = new byte[read_sz];
            FileInputStream fis = new FileInputStream(target);
            // A single read may fill less than the buffer, and the array keeps its length of 1024.
            // A 10-byte file gives 10 data bytes followed by 1014 zero bytes.
            try {
                fis.read(buffer, 0, read_sz);
            } finally {
                fis.close();
            }
        } else {
            buffer = "DIR".getBytes();
        }
        return buffer;
    }
}
