/*
 * Finds the path of the app's cache directory, which the trace uploader uses as the parent of its
 * log folder. It prefers Context.getCacheDir() and otherwise builds the path from the package
 * name; instead of returning null it throws NullPointerException.
 */
package com.bytedance.framwork.core.trace;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class TraceDirs {

    public static String getCacheDirPath(Context context) throws NullPointerException {
        if(PatchProxy.isSupport(new Object[] {context},null,changeQuickRedirect,true,4598,new Class[]{Context.class},String.class)){
			return (String) PatchProxy.accessDispatch(new Object[] {context},null,changeQuickRedirect,true,4598,new Class[]{Context.class},String.class);
		}
        if (context == null) {
            throw new NullPointerException("Context is NUll");
        }
        String path = null;
        // Errors in either lookup are swallowed and leave path null, so the empty check below
        // reports them as a NullPointerException.
        try {
            if (context.getCacheDir() != null) {
                path = context.getCacheDir().getPath();
            } else {
                File cf = new File("/data/data/" + context.getPackageName() + "/cache/");
                if (cf != null) {
                    path = cf.getPath();
                }
            }
        } catch (Throwable e) {
            //NO-OP
        }
        if (TextUtils.isEmpty(path)) {
            throw new NullPointerException("Cannot Create Cache Dir");
        }
        return path;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
