package com.ss.android.appbrand;

import android.content.Context;

import com.bytedance.ttnet.utils.RetrofitUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.bytedance.common.utility.NetworkUtils;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.dynamic.NetManager;
import com.tt.miniapphost.util.StorageUtil;

import java.io.File;

public class NetworkWrapperImpl extends NetManager.INetWrapper {
    public static ChangeQuickRedirect quickRedirect;

    private Context context;

    NetworkWrapperImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    public String get(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, quickRedirect, false, 15960, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, this, quickRedirect, false, 15960, new Class[]{String.class}, String.class);
        }
        try {
            return NetworkUtils.executeGet(Integer.MAX_VALUE, str);
        } catch (Exception e2) {
            AppBrandLogger.e("NetworkWrapperImpl", "", e2);
            return null;
        }
    }

    public String getFile(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, quickRedirect, false, 15961, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, this, quickRedirect, false, 15961, new Class[]{String.class}, String.class);
        }
        File externalCacheDir = StorageUtil.getExternalCacheDir(this.context);
        File file = getFile(str, externalCacheDir.getAbsolutePath(), System.currentTimeMillis() + ".ooo");
        if (file != null && file.exists()) {
            return file.getAbsolutePath();
        }
        return null;
    }

    public File getFile(String str, String str2, String str3) {
        if (PatchProxy.isSupport(new Object[]{str, str2, str3}, this, quickRedirect, false, 15962, new Class[]{String.class, String.class, String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{str, str2, str3}, this, quickRedirect, false, 15962, new Class[]{String.class, String.class, String.class}, File.class);
        }
        File file2 = new File(str2, str3);
        if (file2.exists()) {
            file2.delete();
        }
        try {
            boolean a2 = RetrofitUtils.downloadFile(-1, str, str2, null, str3, null, null, null, null, null, null);
            if (file2.exists() && a2) {
                return file2;
            }
            return null;
        } catch (Exception e2) {
            AppBrandLogger.e("NetworkWrapperImpl", "", e2);
            return null;
        }
    }

    public byte[] downloadFile(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, quickRedirect, false, 15963, new Class[]{String.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{str}, this, quickRedirect, false, 15963, new Class[]{String.class}, byte[].class);
        }
        try {
            return NetworkUtils.downloadBytes(Integer.MAX_VALUE, str);
        } catch (Exception e2) {
            AppBrandLogger.e("NetworkWrapperImpl", "downloadFile", e2);
            return null;
        }
    }
}
