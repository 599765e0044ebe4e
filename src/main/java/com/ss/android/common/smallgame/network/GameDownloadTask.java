/*
 * Runs one download-and-unpack job on a background thread. If the archive already at targetFile
 * matches expectedMd5, it is reused. Otherwise the task executes the given Call, streams the body
 * into targetFile, checks the MD5, empties destDir and unzips into it. The result is one of the
 * status strings "dowload_success", "download_failed" or "download_cancle", and progress is
 * published as a whole percentage. Cancelling the task cancels the Call and stops the copy loop at
 * its next pass.
 */
package com.ss.android.common.smallgame.network;

import com.bytedance.article.dex.util.ZipUtils;
import com.bytedance.common.utility.DigestUtils;
import com.bytedance.frameworks.core.thread.AsyncTask;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.mime.TypedInput;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GameDownloadTask extends AsyncTask<String, Long, String> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Archive location; its parent directories are created before a fresh download.
     */
    private File targetFile;
    private Call<TypedInput> call;
    private File destDir;
    /**
     * Null skips every MD5 check, so any file already at targetFile is unzipped as it is.
     */
    private String expectedMd5;

    public GameDownloadTask(Call<TypedInput> call, File targetFile, File destDir, String expectedMd5) {
        this.targetFile = targetFile;
        this.call = call;
        this.destDir = destDir;
        this.expectedMd5 = expectedMd5;
    }

    @Override
    public String doInBackground(String... params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, patchRedirect, false, 14963, new Class[]{String[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{params}, this, patchRedirect, false, 14963, new Class[]{String[].class}, String.class);
        }
        try {
            // Reuse an already downloaded archive if its checksum still matches
            if (targetFile.exists() && (expectedMd5 == null || expectedMd5.equalsIgnoreCase(DigestUtils.md5Hex(targetFile)))) {
                // A null expectedMd5 also takes this branch. destDir is emptied but kept, so stale
                // files from an older unpack do not mix with the new ones.
                if (!destDir.exists()) {
                    destDir.mkdirs();
                } else {
                    deleteRecursively(destDir, false);
                }
                ZipUtils.unzip(targetFile, destDir);
                return "dowload_success";
            } else {
                // A file here failed the checksum, so it is removed before being written again;
                // otherwise the parent folders must exist for FileOutputStream.
                if (targetFile.exists()) {
                    targetFile.delete();
                } else {
                    targetFile.getParentFile().mkdirs();
                }
                // execute is synchronous; this runs inside doInBackground, off the main thread.
                SsResponse<TypedInput> response = call.execute();
                if (response.isSuccessful() && response.body() != null) {
                    String ret = downloadToFile(response.body(), targetFile);
                    // A cancelled or failed copy deletes the partial file, so the next run does
                    // not find it.
                    if (!ret.equals("dowload_success")) {
                        targetFile.delete();
                    }
                    // On a checksum mismatch this returns before unzipping, and the file stays
                    // until the next run's first check deletes it.
                    if (ret.equals("dowload_success") && expectedMd5 != null && !DigestUtils.md5Hex(targetFile).equalsIgnoreCase(expectedMd5)) {
                        return "download_failed";
                    }
                    if (ret.equals("dowload_success")) {
                        if (!destDir.exists()) {
                            destDir.mkdirs();
                        } else {
                            deleteRecursively(destDir, false);
                        }
                        ZipUtils.unzip(targetFile, destDir);
                    }
                    return ret;
                }
                return "download_failed";
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return "download_failed";
        }
    }

    @Override
    public void onCancelled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 14964, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 14964, new Class[0], Void.TYPE);
            return;
        }
        super.onCancelled();
        // Cancelling the Call ends the request itself; the copy loop notices isCancelled
        // separately.
        call.cancel();
    }

    /**
     * Copies the body to targetFile in 4096-byte chunks. Exceptions inside become
     * "download_failed", while an IOException from closing the streams propagates to
     * doInBackground's catch.
     */
    private String downloadToFile(TypedInput body, File targetFile) throws IOException {
        if (PatchProxy.isSupport(new Object[]{body, targetFile}, this, patchRedirect, false, 14965, new Class[]{TypedInput.class, File.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{body, targetFile}, this, patchRedirect, false, 14965, new Class[]{TypedInput.class, File.class}, String.class);
        }
        InputStream inputStream = null;
        OutputStream out = null;
        try {
            byte[] fileReader = new byte[4096];
            long fileSize = body.length();
            long fileSizeDownloaded = 0;
            inputStream = body.in();
            out = new FileOutputStream(targetFile);
            while (true) {
                // Checked before each read, so cancelling stops the copy within one chunk.
                if (isCancelled()) {
                    return "download_cancle";
                }
                // An unknown length (0 or -1) gives no progress rather than a division by zero.
                if (fileSize > 0) {
                    // Example: 4096 of 8192 bytes gives 50; because this runs before each read, a
                    // final 100 is published just before read returns -1.
                    publishProgress(new Long[]{(fileSizeDownloaded * 100) / fileSize});
                }
                int read = inputStream.read(fileReader);
                if (read == -1) {
                    break;
                }
                out.write(fileReader, 0, read);
                fileSizeDownloaded += (long) read;
            }
            out.flush();
            return "dowload_success";
        } catch (Exception e) {
            e.printStackTrace();
            return "download_failed";
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * With includeSelf false, only the contents are removed and the directory itself remains,
     * which is how destDir is emptied before unzipping.
     */
    public static void deleteRecursively(File fileOrDirectory, boolean includeSelf) {
        if (PatchProxy.isSupport(new Object[]{fileOrDirectory, new Byte(includeSelf ? (byte) 1 : 0)}, null, patchRedirect, true, 14966, new Class[]{File.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fileOrDirectory, new Byte(includeSelf ? (byte) 1 : 0)}, null, patchRedirect, true, 14966, new Class[]{File.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        try {
            if (fileOrDirectory.isDirectory()) {
                File[] files = fileOrDirectory.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i], true);
                }
            }
            if (includeSelf) {
                // A directory is deleted only if emptying it left it empty; errors are printed and
                // not rethrown.
                if (!fileOrDirectory.isDirectory()) {
                    fileOrDirectory.delete();
                } else if (fileOrDirectory.listFiles().length == 0) {
                    fileOrDirectory.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
