/*
 * Holds one process-wide list of image paths shared between screens. getInstance creates the
 * single instance on first use, setPaths replaces the list's contents, and getPaths hands out that
 * same list.
 */
package com.ss.android.mediachooser.image;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 多张图片预览时所用图片路径的缓存
 */
public class SelectedImages {
  public static ChangeQuickRedirect patchRedirect;
  private static SelectedImages instance = null;

  private ArrayList<String> paths;

  public static SelectedImages getInstance() {
    if (PatchProxy.isSupport(new Object[] {}, null, patchRedirect, true, 18058, new Class[] {},
        SelectedImages.class)) {
      return (SelectedImages) PatchProxy.accessDispatch(new Object[] {}, null, patchRedirect, true,
          18058, new Class[] {}, SelectedImages.class);
    } else {
      if (null == instance) {
        // The second check inside the lock stops two threads that both saw null from each creating
        // an instance.
        synchronized (SelectedImages.class) {
          if (null == instance) {
            instance = new SelectedImages();
          }
        }
      }
      return instance;
    }
  }

  private SelectedImages() {
    paths = new ArrayList<>();
  }

  public void setPaths(List<String> paths) {
    if (PatchProxy.isSupport(new Object[] { paths }, this, patchRedirect, false, 18059,
        new Class[] { List.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { paths }, this, patchRedirect, false, 18059,
          new Class[] { List.class }, Void.TYPE);
      return;
    }
    // The contents are copied into the kept list, so later changes to the argument do not show
    // here; the previous paths are dropped first.
    this.paths.clear();
    this.paths.addAll(paths);
  }

  public ArrayList<String> getPaths() {
    // Returns the stored list itself, so edits by callers change the shared state, and a later
    // setPaths changes a list they still hold.
    return paths;
  }
}
