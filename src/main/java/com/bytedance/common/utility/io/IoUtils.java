package com.bytedance.common.utility.io;

import com.bytedance.common.utility.reflect.ReflectUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Static helpers for file and stream handling. Each method first hands the call to an installed
 * Robust patch, if one is present.
 */
public class IoUtils {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static boolean createDirs(String paramString) {
    if (PatchProxy.isSupport(new Object[] { paramString }, null, changeQuickRedirect, true, 2168, new Class[] { String.class }, boolean.class))
      return ((Boolean)PatchProxy.accessDispatch(new Object[] { paramString }, null, changeQuickRedirect, true, 2168, new Class[] { String.class }, boolean.class)).booleanValue(); 
    // mkdirs also creates missing parents. It returns false both when creation fails and when the
    // directory already exists, so false alone does not mean an error.
    return (new File(paramString)).mkdirs();
  }
  
  public static void setFilePermissions(String paramString, int paramInt) {
    if (PatchProxy.isSupport(new Object[] { paramString, new Integer(paramInt) }, null, changeQuickRedirect, true, 2183, new Class[] { String.class, int.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { paramString, new Integer(paramInt) }, null, changeQuickRedirect, true, 2183, new Class[] { String.class, int.class }, void.class);
      return;
    } 
    // uid and gid of -1 leave the owner unchanged
    ReflectUtils.invokeStatic("android.os.FileUtils", "setPermissions", paramString, Integer.valueOf(paramInt), Integer.valueOf(-1), Integer.valueOf(-1));
  }
  
  /**
   * Null is ignored and an IOException from close is swallowed. Unchecked exceptions still
   * propagate.
   */
  public static void closeQuietly(Closeable paramCloseable) {
    if (PatchProxy.isSupport(new Object[] { paramCloseable }, null, changeQuickRedirect, true, 2185, new Class[] { Closeable.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { paramCloseable }, null, changeQuickRedirect, true, 2185, new Class[] { Closeable.class }, void.class);
      return;
    } 
    if (paramCloseable != null)
      try {
        paramCloseable.close();
      } catch (IOException iOException) {} 
  }
  
  /**
   * Same contract as closeQuietly: null does nothing and a failing close is silently dropped.
   */
  public static void closeZipFileQuietly(ZipFile paramZipFile) {
    if (PatchProxy.isSupport(new Object[] { paramZipFile }, null, changeQuickRedirect, true, 2186, new Class[] { ZipFile.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { paramZipFile }, null, changeQuickRedirect, true, 2186, new Class[] { ZipFile.class }, void.class);
      return;
    } 
    if (paramZipFile != null) {
      try {
        paramZipFile.close();
      } catch (IOException iOException) {}
    } 
  }
}
