/*
 * Holds the outcome of handling a scan activity result: whether it should be handled, the
 * recognized text and the recognition type.
 */
package com.tt.miniapphost.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ScanResultEntity {
    private boolean shouldHandle;// 是否应该处理

    @Nullable
    private String result;// 识别到的字符串数据
    @NonNull
    private String scanType;// 识别类型

    /**
     * False on a new instance, which is what the base handleActivityScanResult hands back when no
     * host handles the scan.
     */
    public boolean isShouldHandle() {
        return shouldHandle;
    }

    public void setShouldHandle(final boolean shouldHandle) {
        this.shouldHandle = shouldHandle;
    }

    @Nullable
    public String getResult() {
        return result;
    }

    public void setResult(@Nullable final String result) {
        this.result = result;
    }

    @NonNull
    public String getScanType() {
        return scanType;
    }

    public void setScanType(@NonNull final String scanType) {
        this.scanType = scanType;
    }
}
