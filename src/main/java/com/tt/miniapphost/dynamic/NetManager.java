/*
 * Sends network requests through one pluggable INetWrapper held by a singleton. Until
 * setNetWrapper is called, every request method returns null. Each method forwards to the wrapper.
 * If the wrapper throws, the method prints the stack trace, rethrows as a RuntimeException in
 * debug builds, and otherwise returns null.
 */
package com.tt.miniapphost.dynamic;

import com.tt.miniapphost.AppBrandLogger;

import java.io.File;

public class NetManager {
    /**
     * Null until setNetWrapper is called; a later call replaces the wrapper.
     */
    INetWrapper mINetWrapper;

    private NetManager() {
    }

    public static NetManager getInst() {
        return Holder.instance;
    }

    public void setNetWrapper(INetWrapper netWrapper) {
        this.mINetWrapper = netWrapper;
    }

    public String get(String url) {
        try {
            if (this.mINetWrapper != null)
                return this.mINetWrapper.get(url);
        } catch (Exception e) {
            e.printStackTrace();
            if (AppBrandLogger.debug())
                throw new RuntimeException("NetManager get exception " + e);
        }
        return null;
    }

    public byte[] downloadFile(String url) {
        try {
            if (this.mINetWrapper != null)
                return this.mINetWrapper.downloadFile(url);
        } catch (Exception e) {
            e.printStackTrace();
            if (AppBrandLogger.debug())
                throw new RuntimeException("NetManager downloadFile exception " + e);
        }
        return null;
    }

    public String getFile(String url) {
        try {
            if (this.mINetWrapper != null)
                return this.mINetWrapper.getFile(url);
        } catch (Exception e) {
            e.printStackTrace();
            if (AppBrandLogger.debug())
                throw new RuntimeException("NetManager getFile exception " + e);
        }
        return null;
    }

    /**
     * Unlike getFile(String), which returns a String, this overload also passes a target directory
     * and file name and returns the File the wrapper gives back.
     */
    public File getFile(String url, String dir, String fileName) {
        try {
            if (this.mINetWrapper != null)
                return this.mINetWrapper.getFile(url, dir, fileName);
        } catch (Exception e) {
            e.printStackTrace();
            if (AppBrandLogger.debug())
                throw new RuntimeException("NetManager getFile2 exception " + e);
        }
        return null;
    }

    /**
     * Implementations provide the actual transport. NetManager catches their exceptions, so
     * callers see them only in debug builds.
     */
    public static abstract class INetWrapper {
        public abstract byte[] downloadFile(String url);

        public abstract String get(String url);

        public abstract File getFile(String url, String dir, String fileName);

        public abstract String getFile(String url);
    }

    /**
     * The JVM loads Holder only when getInst() first touches it, so the instance is created lazily
     * and thread-safely.
     */
    static class Holder {
        static NetManager instance = new NetManager();
    }
}
