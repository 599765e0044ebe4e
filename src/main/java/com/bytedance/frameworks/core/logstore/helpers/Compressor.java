/*
 * Gzips a source file into the path dest and deletes the source once every byte has been copied,
 * after a PatchProxy check that can replace the body.
 */
package com.bytedance.frameworks.core.logstore.helpers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class Compressor {

  public static ChangeQuickRedirect changeQuickRedirect;

  // Gzips file into dest and deletes the source file afterwards.
  public static void compress(String dest, File file) throws IOException {
    if (PatchProxy
        .isSupport(new Object[]{dest, file}, null, changeQuickRedirect, true, 3158,
            new Class[]{String.class, File.class}, Void.TYPE)) {
      PatchProxy
          .accessDispatch(new Object[]{dest, file}, null, changeQuickRedirect, true, 3158,
              new Class[]{String.class, File.class}, Void.TYPE);
      return;
    }
    // A missing source returns without creating dest.
    if (!file.exists()) {
      return;
    }
    GZIPOutputStream gzipOut = null;
    FileOutputStream out = null;
    FileInputStream in = null;
    try {
      in = new FileInputStream(file);
      out = new FileOutputStream(new File(dest));
      gzipOut = new GZIPOutputStream(out);
      int c;
      byte[] buff = new byte[1024];
      // Copies in 1024-byte chunks until read() reports the end of the stream with -1.
      while ((c = in.read(buff)) != -1) {
        gzipOut.write(buff, 0, c);
      }
      // The input is closed and cleared before the source is deleted, so the finally block does
      // not close it a second time; if copying throws, the source is left in place.
      in.close();
      in = null;
      file.delete();
    } finally {
      // Closing the gzip stream writes its trailer and also closes out, so the later out.close()
      // acts on a stream that is already closed.
      if (gzipOut != null) {
        gzipOut.close();
      }
      if (out != null) {
        out.close();
      }
      if (in != null) {
        in.close();
      }
    }
  }

}
