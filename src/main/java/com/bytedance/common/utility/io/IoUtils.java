/*
 * Static file helpers that create directory trees, set Unix permission bits through a platform
 * method reached by reflection, and close streams or zip files while discarding IOException. Each
 * method first asks PatchProxy whether a replacement is registered for it, and if so returns that
 * result instead of running its own body.
 */
package com.bytedance.common.utility.io;

import com.bytedance.common.utility.reflect.ReflectUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public class IoUtils {
  /**
   * Shared by every PatchProxy check in this class, and passed with a null target because all the
   * methods here are static.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public static boolean createDirs(String path) {
    if (PatchProxy.isSupport(new Object[] { path }, null, changeQuickRedirect, true, 2168, new Class[] { String.class }, boolean.class))
      return ((Boolean)PatchProxy.accessDispatch(new Object[] { path }, null, changeQuickRedirect, true, 2168, new Class[] { String.class }, boolean.class)).booleanValue(); 
    // Creates any missing parent directories too, but returns false both on failure and when the
    // directory already exists, so the result alone cannot tell those apart.
    return (new File(path)).mkdirs();
  }
  
  public static void setFilePermissions(String path, int mode) {
    if (PatchProxy.isSupport(new Object[] { path, new Integer(mode) }, null, changeQuickRedirect, true, 2183, new Class[] { String.class, int.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { path, new Integer(mode) }, null, changeQuickRedirect, true, 2183, new Class[] { String.class, int.class }, void.class);
      return;
    } 
    // uid and gid of -1 leave the owner unchanged
    ReflectUtils.invokeStatic("android.os.FileUtils", "setPermissions", path, Integer.valueOf(mode), Integer.valueOf(-1), Integer.valueOf(-1));
  }
  
  public static void closeQuietly(Closeable closeable) {
    if (PatchProxy.isSupport(new Object[] { closeable }, null, changeQuickRedirect, true, 2185, new Class[] { Closeable.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { closeable }, null, changeQuickRedirect, true, 2185, new Class[] { Closeable.class }, void.class);
      return;
    } 
    // A null argument does nothing, and an IOException from close is dropped, so callers get no
    // signal that the close failed.
    if (closeable != null)
      try {
        closeable.close();
      } catch (IOException iOException) {} 
  }
  
  public static void closeZipFileQuietly(ZipFile zipFile) {
    if (PatchProxy.isSupport(new Object[] { zipFile }, null, changeQuickRedirect, true, 2186, new Class[] { ZipFile.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { zipFile }, null, changeQuickRedirect, true, 2186, new Class[] { ZipFile.class }, void.class);
      return;
    } 
    // Follows the same rule as closeQuietly: null is ignored and an IOException from close is
    // discarded.
    if (zipFile != null) {
      try {
        zipFile.close();
      } catch (IOException iOException) {}
    } 
  }
}
