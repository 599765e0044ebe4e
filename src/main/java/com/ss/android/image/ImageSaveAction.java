/*
 * Permission callback that copies an already cached image file into the save directory once the
 * permission is granted. onGranted checks storage through the ImageCacheConfig, then builds the
 * target name from filePrefix and the suffix the config derives from fileName and subDirectory. It
 * skips the copy when a file of equal size is already there; otherwise it copies and asks the
 * media scanner to index the new file. Each outcome ends in a toast.
 */
package com.ss.android.image;

import android.content.Context;

import com.bytedance.common.utility.UIUtils2;
import com.bytedance.common.utility.io.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.permission.PermissionCallback;
import com.ss.android.common.util.MediaUtils;

import java.io.File;

public class ImageSaveAction extends PermissionCallback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * All fields are set once by the constructor and read only by onGranted.
     */
    final ImageCacheConfig cache;
    final Context context;
    final String fileName;
    final String subDirectory;
    final String filePrefix;
    final File sourceFile;

    ImageSaveAction(ImageCacheConfig cache, Context context, String fileName, String subDirectory, String filePrefix, File sourceFile) {
        this.cache = cache;
        this.context = context;
        this.fileName = fileName;
        this.subDirectory = subDirectory;
        this.filePrefix = filePrefix;
        this.sourceFile = sourceFile;
    }

    @Override
    public void onGranted() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 17627, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 17627, new Class[0], Void.TYPE);
        } else if (!this.cache.isStorageAvailable()) {
            UIUtils2.showToast(this.context, ToastText.ToastType.ERROR, ToastText.ToastMessage.STORAGE_UNAVAILABLE);
        } else {
            String suffix = this.cache.getFileSuffix(this.fileName, this.subDirectory);
            String updatedFileName = this.filePrefix + suffix;
            String directory = this.cache.getSaveDirectory();
            // Joins directory and name with a single slash: "/sdcard/x/" and "/sdcard/x" both give
            // "/sdcard/x/name".
            String filePath = directory.endsWith("/") ? directory + updatedFileName : directory + "/" + updatedFileName;
            File destinationFile = new File(filePath);
            // A file of the same size already at the destination counts as saved
            if (destinationFile.isFile() && this.sourceFile.length() == destinationFile.length()) {
                UIUtils2.showToast(this.context, ToastText.ToastType.SUCCESS, ToastText.ToastMessage.SAVE_SUCCESS);
            } else if (!FileUtils.copyFile(this.sourceFile.getAbsolutePath(), directory, updatedFileName)) {
                UIUtils2.showToast(this.context, ToastText.ToastType.ERROR, ToastText.ToastMessage.SAVE_FAILED);
            } else {
                // Scanning makes the copy visible to media apps; the same-size branch skips this
                // step.
                MediaUtils.scanFile(this.context, filePath);
                UIUtils2.showToast(this.context, ToastText.ToastType.SUCCESS, ToastText.ToastMessage.SAVE_SUCCESS);
            }
        }
    }

    @Override
    public void onDenied(String perm) {
    }
}
