/*
 * Static helpers for a host app: recursive directory deletion and sizing, resolving the current
 * process name, checking and killing processes through ActivityManager, locating cache and files
 * directories, decoding a bitmap and expanding short colour strings. The process name is cached in
 * sCurProcessName and the MIUI result in sIsMiui/sIsMiuiInited, so only the first call pays for
 * the system query; these statics are unsynchronized. isNoDexProcess and isMainProcess both go
 * through getCurProcessName. Many helpers catch exceptions and fall back to null, "", 0 or false
 * rather than throwing.
 */
package com.tt.miniapphost.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tt.miniapphost.AppBrandLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Set;

/**
 * 临时工具类
 */
public class ToolUtils {

	private static final int FLAGS_GET_ONLY_FROM_ANDROID = (1 << 24);

	/**
	 * Matched only against the end of the process name, so "pkg:nodex" counts but "pkg:nodex2"
	 * does not.
	 */
	public static final String NODEX_PROCESS_SUFFIX = ":nodex";
	public static String MESSAGE_PROCESS_SUFFIX = ":push";

	private static final int IMAGE_MAX_SIZE = 500;
	private static boolean sIsMiui = false;
	/**
	 * Lets MIUI detection run once; sIsMiui keeps the result from then on.
	 */
	private static boolean sIsMiuiInited = false;
	/**
	 * Stays null until getCurProcessName resolves a name.
	 */
	private static String sCurProcessName = null;

	/**
	 * 删除目录下所有文件包括子目录
	 */
	public static void clearDir(String dirPath) throws Exception {
		File dirFile = new File(dirPath);
		if (dirFile.exists()) {
			File[] files = dirFile.listFiles();
			for (int i = 0, count = files.length; i < count; i++) {
				if (files[i].isDirectory()) {
					removeDir(files[i].getAbsolutePath());
				} else if (files[i].isFile()) {
					files[i].delete();
				}
			}
		}
	}

	/**
	 * 删除目录所有文件包括子目录和目录本身。
	 */
	public static void removeDir(String dirPath) throws Exception {
		File dirFile = new File(dirPath);
		if (dirFile.exists() && dirFile.isDirectory()) {
			File[] files = dirFile.listFiles();
			for (int i = 0, count = files.length; i < count; i++) {
				if (files[i].isDirectory()) {
					removeDir(files[i].getAbsolutePath());
				} else {
					files[i].delete();
				}
			}
			// Children are deleted first because File.delete only removes an empty directory. If
			// any child could not be deleted, the directory stays too.
			dirFile.delete();
		}
	}

	/**
	 * 删除目录下所有文件包括子目录
	 */
	public static void clearDir(String dirPath, Set<String> whiteList) throws Exception {
		// Whitelist entries match bare file names at any depth, and a null whitelist deletes every
		// file. Subdirectories go through the two-argument removeDir, which keeps folders. For
		// example, with {"a.txt"}: dir/a.txt and dir/sub/a.txt are kept, dir/sub/b.txt is deleted,
		// and dir/sub stays.
		File dirFile = new File(dirPath);
		if (dirFile.exists()) {
			File[] files = dirFile.listFiles();
			for (int i = 0, count = files.length; i < count; i++) {
				if (files[i].isDirectory()) {
					removeDir(files[i].getAbsolutePath(), whiteList);
				} else if (files[i].isFile()) {
					final String name = files[i].getName();
					if (null == whiteList || !whiteList.contains(name)) {
						files[i].delete();
					}
				}
			}
		}
	}

	/**
	 * 删除目录下所有文件包括子目录中的文件（不删除目录本身）。
	 * @param dirPath
	 * @param whiteList 白名单
	 * @throws Exception
	 */
	public static void removeDir(String dirPath, Set<String> whiteList) throws Exception {
		// Unlike the one-argument removeDir, this never deletes dirFile, so the folder structure
		// survives and only non-whitelisted files go.
		File dirFile = new File(dirPath);
		if (dirFile.exists() && dirFile.isDirectory()) {
			File[] files = dirFile.listFiles();
			for (int i = 0, count = files.length; i < count; i++) {
				if (files[i].isDirectory()) {
					removeDir(files[i].getAbsolutePath(), whiteList);
				} else {
					final String name = files[i].getName();
					if (null == whiteList || !whiteList.contains(name)) {
						files[i].delete();
					}
				}
			}
		}
	}

	/**
	 * 计算目录文件大小（注意：计算大目录会影响app性能）
	 * @param dir
	 * @param includeSubDir
	 * @return
	 */
	public static long getDirectorySize(final File dir, final boolean includeSubDir) {
		// Sums the lengths of regular files, adding subdirectories only when includeSubDir is set.
		// Any Throwable is swallowed and the running total returned. A missing path reaches the
		// loop with a null array and yields 0.
		long dirSize = 0;
		try {
			if (!dir.exists() && dir.isDirectory()) {
			} else {
				final File[] files = dir.listFiles();
				for (final File file : files) {
					if (file.isDirectory()) {
						if (includeSubDir) {
							dirSize += getDirectorySize(file, includeSubDir);
						}
					} else if (file.isFile()) {
						dirSize += file.length();
					}
				}
			}
		} catch (final Throwable t) {
		}
		return dirSize;
	}

	/**
	 * 判断是否是无dex进程
	 *
	 * @param ctx
	 * @return
	 */
	public static boolean isNoDexProcess(Context ctx) {
		String processName = getCurProcessName(ctx);
		return (processName != null && processName.endsWith(ToolUtils.NODEX_PROCESS_SUFFIX));
	}


	/**
	 * 判断是否是主进程
	 *
	 * @param ctx
	 * @return
	 */
	public static boolean isMainProcess(Context ctx) {
		String processName = getCurProcessName(ctx);
		boolean isMainProcess = false;
		if (processName != null) {
			// Secondary processes are named "package:suffix", so the main process is the one whose
			// name equals the package name with no colon. For example, "com.a" qualifies and
			// "com.a:nodex" does not.
			if (!processName.contains(":") && processName.equals(ctx.getPackageName())) {
				isMainProcess = true;
			}
		}
		return isMainProcess;
	}

	/**
	 * 获取当前进程名
	 *
	 * @param context
	 * @return
	 */
	public static String getCurProcessName(Context context) {
		String processName = sCurProcessName;
		// A null or empty cached name both trigger a fresh lookup.
		if (TextUtils.isEmpty(processName)) {
			try {
				int pid = android.os.Process.myPid();

				ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				// Finds this pid among the running processes; if the query throws or finds no
				// match, control falls through to the /proc read.
				for (ActivityManager.RunningAppProcessInfo appInfo : am.getRunningAppProcesses()) {
					if (appInfo.pid == pid) {
						if (AppBrandLogger.debug()) {
							AppBrandLogger.d("Process", "processName = " + appInfo.processName);
						}
						processName = sCurProcessName = appInfo.processName;
						return processName;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The /proc result is cached even when null; a null cache is retried on the next call.
			processName = sCurProcessName = getCurProcessNameFromProc();
		}
		return processName;
	}

	/**
	 * 是否是小米手机
	 *
	 * @return
	 */
	@SuppressLint("PrivateApi")
	public static boolean isMiui() {
		if (!sIsMiuiInited) {
			try {
				// Class.forName throws when the class is absent, leaving sIsMiui false;
				// sIsMiuiInited is set either way, so the check runs only once.
				Class clz = Class.forName("miui.os.Build");
				if (clz != null) {
					sIsMiui = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			sIsMiuiInited = true;
		}
		return sIsMiui;
	}

	private static String getCurProcessNameFromProc() {
		int pid = android.os.Process.myPid();
		String processName = null;

		BufferedReader reader = null;
		try {
			// /proc/<pid>/cmdline holds NUL-separated arguments. ISO-8859-1 maps each byte to one
			// char.
			reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + pid + "/cmdline"),
					"iso-8859-1"));
			int c;
			StringBuilder stringBuilder = new StringBuilder();
			// read() returns 0 at the first NUL and -1 at end of stream, so the loop keeps only
			// the first argument, the process name.
			while ((c = reader.read()) > 0) {
				stringBuilder.append((char) c);
			}
			if (AppBrandLogger.debug()) {
				AppBrandLogger.d("Process", "get processName = " + stringBuilder.toString());
			}
			processName = stringBuilder.toString();
		} catch (Throwable e) {
			// ignored
		} finally {
			if (null != reader) {
				try {
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return processName;
	}

	/**
	 * Describes the first of up to five running tasks whose base activity belongs to this package.
	 * Returns "" for a null context, a null task list, no match or any Throwable, including a null
	 * topActivity.
	 */
	public static String getRunningTaskInfoString(Context ctx) {
		StringBuilder sb = new StringBuilder();
		if (ctx == null) {
			return "";
		}
		try {
			ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
			final List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(5);
			if (runningTasks == null) {
				return "";
			}
			final String pacName = ctx.getPackageName();
			for (final ActivityManager.RunningTaskInfo info : runningTasks) {
				if (info == null || info.baseActivity == null) {
					continue;
				}
				if (pacName.equals(info.baseActivity.getPackageName())) {
					sb.append("id = ").append(info.id).append(" ");
					sb.append("description = ").append(info.description).append(" ");
					sb.append("number_of_activities = ").append(info.numActivities).append(" ");
					sb.append("number_of_running_activities = ").append(info.numRunning).append(" ");
					sb.append("topActivity = ").append(info.topActivity.toString()).append(" ");
					sb.append("baseActivity = ").append(info.baseActivity.toString());
					break;
				}
			}

		} catch (Throwable throwable) {
			return "";
		}
		return sb.toString();
	}

	/**
	 * Prefers getCacheDir(); otherwise it builds /data/data/<package>/cache and calls mkdirs. The
	 * mkdirs result is not checked, so that path is returned even if creation failed.
	 * NullPointerException signals both a null context and an empty result.
	 */
	public static String getCacheDirPath(Context context) throws NullPointerException {
		String result = null;
		if (context == null) {
			throw new NullPointerException("Context is NUll");
		}

		try {
			if (context.getCacheDir() != null) {
				result = context.getCacheDir().getPath();
			} else {
				File file = new File("/data/data/" + context.getPackageName() + "/cache/");
				file.mkdirs();
				if (file != null) {
					result = file.getPath();
				}
			}
		} catch (Throwable e) {
		}

		if (TextUtils.isEmpty(result)) {
			throw new NullPointerException("Cannot Create Cache Dir");
		}

		return result;
	}

	/**
	 * Same fallback and error rules as getCacheDirPath, applied to the files directory.
	 */
	public static String getFilesDirPath(Context context) throws NullPointerException {
		String result = null;
		if (context == null) {
			throw new NullPointerException("Context is NUll");
		}


		try {
			if (context.getFilesDir() != null) {
				result = context.getFilesDir().getPath();
			} else {
				File file = new File("/data/data/" + context.getPackageName() + "/files/");
				file.mkdirs();
				if (file != null) {
					result = file.getPath();
				}
			}
		} catch (Throwable e) {
		}

		if (TextUtils.isEmpty(result)) {
			throw new NullPointerException("Cannot Create Files Dir");
		}
		return result;
	}

	/**
	 * Exact name comparison over the whole process list; exceptions from the query reach the
	 * caller.
	 */
	public static boolean isProessRunning(Context ctx, String proessName) {
		boolean isRunning = false;
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo info : lists) {
			if (info.processName.equals(proessName)) {
				isRunning = true;
			}
		}
		return isRunning;
	}

	/**
	 * 杀死指定进程
	 * @param context
	 * @param processName
	 * @return 是否成功杀死进程
	 */
	public static boolean killProcess(Context context, String processName) {
		// Signals only the first process whose name matches, then sleeps 50 ms to give it time to
		// exit. Returning true means the signal was sent, not that the process died. An exception
		// during the attempt is printed and the scan continues.
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (manager != null) {
			List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo appProcessInfo : processInfoList) {
				if (TextUtils.equals(appProcessInfo.processName, processName)) {
					try {
						android.os.Process.killProcess(appProcessInfo.pid);
						Thread.sleep(50);
						return true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * 从文件解码Bitmap
	 *
	 * @param file
	 * @return
	 */
	public static Bitmap decodeFile(File file) {
		// Default options decode at full size. The result is null when the file is missing or
		// cannot be decoded.
		Bitmap bitmap = null;

		FileInputStream fis = null;

		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			fis = new FileInputStream(file);
			bitmap = BitmapFactory.decodeStream(fis, null, options);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return bitmap;
	}

	/**
	 * html里面颜色模式是#rgb
	 * Android支持的是 #rrggbb 或者 #AArrggbb
	 *
	 * @param color
	 * @return
	 */
	public static String toAndroidStyleColor(String color) {
		// Only a four-character "#rgb" value is expanded, each digit doubled: "#f0a" becomes
		// "#ff00aa". Every other value is returned unchanged, including "#rrggbb" and "#aarrggbb".
		// A null argument throws NullPointerException.
		int length = color.length();
		if (length != 7) {
			if (length == 4 && color.charAt(0) == '#') {
				StringBuilder sb = new StringBuilder("#");
				sb.append(color.charAt(1)).append(color.charAt(1));
				sb.append(color.charAt(2)).append(color.charAt(2));
				sb.append(color.charAt(3)).append(color.charAt(3));
				color = sb.toString();
			}
		}
		return color;
	}
}
