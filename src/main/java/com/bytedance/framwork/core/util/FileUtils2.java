/*
 * Groups static helpers for sizes and files: formatting a byte count, deleting and zipping
 * directory trees, and copying data into a directory. Copying a file opens it and hands it to the
 * stream copier, which owns and closes the stream it is given. Zipping opens one ZipOutputStream
 * and walks the tree recursively into it. The helpers handle errors differently: the copy helpers
 * return false, the delete helper ignores failed deletes, and the zip helpers throw.
 */
package com.bytedance.framwork.core.util;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils2 {

    public static final String TAG = FileUtils2.class.getSimpleName();
    
	/**
	 * Divides by 1024 step by step and picks the first unit in which the value drops below 1024.
	 * Sizes under 1024 print the raw double without rounding, so 500 gives "500.0Byte(s)", 1536
	 * gives "1.50KB" and 3221225472 gives "3.00GB".
	 */
	public static String formatSize(double size) {
		if(PatchProxy.isSupport(new Object[] {size},null,changeQuickRedirect,true,4599,new Class[]{Double.TYPE},String.class)){
			return (String) PatchProxy.accessDispatch(new Object[] {size},null,changeQuickRedirect,true,4599,new Class[]{Double.TYPE},String.class);
		}
        double newSize = size / 1024;
        if (newSize < 1) {
            return size + "Byte(s)";
        }
        newSize = newSize / 1024;
        if (newSize < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(size / 1024));
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        newSize = newSize / 1024;
        if (newSize < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(size / 1024 / 1024));
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        newSize = newSize / 1024;
        if (newSize < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(size / 1024 / 1024 / 1024));
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // At this point newSize already equals size / 1024^4, so any size from 1024 GB up is shown
        // in TB.
        BigDecimal bd = new BigDecimal(newSize);
        return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
	
	/**
	 * Recurses into subdirectories before deleting the directory itself, because File.delete
	 * removes only empty directories; failed deletes are ignored, and a missing path or a plain
	 * file does nothing.
	 */
	public static void deleteDirectory(String directoryName) {
		if(PatchProxy.isSupport(new Object[] {directoryName},null,changeQuickRedirect,true,4600,new Class[]{String.class},Void.TYPE)){
			PatchProxy.accessDispatch(new Object[] {directoryName},null,changeQuickRedirect,true,4600,new Class[]{String.class},Void.TYPE);
			return;
		}
		File f = new File(directoryName);
		if (f.exists() && f.isDirectory()) {
			File files[] = f.listFiles();
			int length = files.length;
			for (int i = 0; i < length; i++) {
				if (files[i].isDirectory()) {
					deleteDirectory(files[i].getAbsolutePath());
				} else {
					files[i].delete();
				}
			}
			f.delete();
		}
	}
	
	/**
	 * Returns false for an empty argument or for any error while opening or copying the source; an
	 * existing target file is overwritten.
	 */
	public static boolean copyFileToDir(String fromFilePath, String toDir, String toFileName) {
		if(PatchProxy.isSupport(new Object[] {fromFilePath, toDir, toFileName},null,changeQuickRedirect,true,4601,new Class[]{String.class, String.class, String.class},Boolean.TYPE)){
			return (Boolean) PatchProxy.accessDispatch(new Object[] {fromFilePath, toDir, toFileName},null,changeQuickRedirect,true,4601,new Class[]{String.class, String.class, String.class},Boolean.TYPE);
		}
		if (TextUtils.isEmpty(fromFilePath) || TextUtils.isEmpty(toDir) || TextUtils.isEmpty(toFileName))
			return false;
		
		FileInputStream fis = null;
		boolean ret = false;
		try {
			fis = new FileInputStream(fromFilePath);
			ret = FileUtils2.saveStreamToFile(fis, toDir, toFileName);
			
		} catch (Exception e) {
		    e.printStackTrace();
		} finally {
		    try {
				if (fis != null) {
					fis.close();
				}
			} catch (Exception e) {
			}
		}
		
		return ret;
	}

	
	/**
	 * Creates saveDir when it is missing and writes saveName inside it, overwriting any existing
	 * file. A non-null stream is closed here in every case, so callers must not reuse it. Returns
	 * false if the directory cannot be made or if any I/O step fails.
	 */
	public static boolean saveStreamToFile(InputStream inputStream, String saveDir, String saveName) {
		if(PatchProxy.isSupport(new Object[] {inputStream, saveDir, saveName},null,changeQuickRedirect,true,4602,new Class[]{InputStream.class, String.class, String.class},Boolean.TYPE)){
			return (Boolean) PatchProxy.accessDispatch(new Object[] {inputStream, saveDir, saveName},null,changeQuickRedirect,true,4602,new Class[]{InputStream.class, String.class, String.class},Boolean.TYPE);
		}
		if (inputStream == null) {
			return false;
		}
		FileOutputStream fos = null;
		try {
			File file = null;
			
			File saveFileDir = new File(saveDir);
			if (!saveFileDir.exists()) {
				if (!saveFileDir.mkdirs()) {
					return false;
				}
			}
			file = new File(saveFileDir, saveName);
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int byteread = 0;
            while ((byteread = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, byteread);
            }
            // Both streams are closed and nulled on success, which leaves the finally block with
            // nothing to close.
            fos.flush();
            fos.close();
            fos = null;
            inputStream.close();
            inputStream = null;
            
		} catch (Exception e) {
			Log.d(TAG, "save inputstream error: " + e);
			return false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e2) {
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e2) {
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Zips the tree rooted at directoryName into zipFileName, creating or overwriting that file;
	 * I/O errors propagate to the caller.
	 */
	public static void zipDirectory(String directoryName, String zipFileName) throws Exception {
		if(PatchProxy.isSupport(new Object[] {directoryName, zipFileName},null,changeQuickRedirect,true,4603,new Class[]{String.class, String.class},Void.TYPE)){
			PatchProxy.accessDispatch(new Object[] {directoryName, zipFileName},null,changeQuickRedirect,true,4603,new Class[]{String.class, String.class},Void.TYPE);
			return;
		}
		File file = new File(directoryName);
		createZipFile(zipFileName, file);
	}
	
	private static void createZipFile(String zipFileName, File file) throws Exception {
		if(PatchProxy.isSupport(new Object[] {zipFileName, file},null,changeQuickRedirect,true,4604,new Class[]{String.class, File.class},Void.TYPE)){
			PatchProxy.accessDispatch(new Object[] {zipFileName, file},null,changeQuickRedirect,true,4604,new Class[]{String.class, File.class},Void.TYPE);
			return;
		}
		// The stream is closed in finally, so the zip file handle is released even when adding an
		// entry fails.
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFileName));   
		try {
			addToZip(out, file, "");   
		} finally {
			out.close();
		}
	}
	
	/**
	 * Entry names are paths relative to the root. The root is visited with an empty base, and that
	 * empty base is kept for its children, so for root/a/b.txt the calls write the entries "/",
	 * "a/" and "a/b.txt".
	 */
	private static void addToZip(ZipOutputStream out, File fileToZip, String base) throws Exception {
		if(PatchProxy.isSupport(new Object[] {out, fileToZip, base},null,changeQuickRedirect,true,4605,new Class[]{ZipOutputStream.class, File.class, String.class},Void.TYPE)){
			PatchProxy.accessDispatch(new Object[] {out, fileToZip, base},null,changeQuickRedirect,true,4605,new Class[]{ZipOutputStream.class, File.class, String.class},Void.TYPE);
			return;
		}
		if (fileToZip.isDirectory()) {
			File[] files = fileToZip.listFiles();
			out.putNextEntry(new ZipEntry(base + "/"));
			base = base.length() == 0 ? "" : base + "/";
			
			for (int i = 0; i < files.length; i++) {
				addToZip(out, files[i], base + files[i].getName());
			}
		} else {
			out.putNextEntry(new ZipEntry(base));
			FileInputStream fin = new FileInputStream(fileToZip);
			try {
				// Prints each file entry's name to standard output, then copies the file's bytes
				// one at a time.
				System.out.println(base);
				int c;
				while ((c = fin.read()) != -1) {
					out.write(c);
				}
			} finally {
				fin.close();
			}
		}
		
	}
	public static ChangeQuickRedirect changeQuickRedirect;
}
