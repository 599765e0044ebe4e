/*
 * Reads a whole asset from the app's assets into one string using the given charset name, ending
 * every line with a newline.
 */
package com.ss.android.common.smallgame;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Returns null when the asset cannot be opened or read, including when the charset name is
     * unknown; an empty asset yields an empty string. For an asset holding the lines a and b, the
     * result is "a\nb\n".
     */
    public static String readAsset(Context context, String assetName, String format) {
        if (PatchProxy.isSupport(new Object[]{context, assetName, format}, null, changeQuickRedirect, true, 14932, new Class[]{Context.class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, assetName, format}, null, changeQuickRedirect, true, 14932, new Class[]{Context.class, String.class, String.class}, String.class);
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetName), format));

            StringBuilder builder = new StringBuilder();
            // the first line is appended with a trailing line break, like the others
            String first = reader.readLine();
            if (first != null)
                builder.append(first).append("\n");

            String aux = "";
            while ((aux = reader.readLine()) != null) {
                builder.append(aux).append("\n");
            }

            return builder.toString();
        } catch (IOException e) {
        } finally {
            // Runs on both success and failure; an error while closing is ignored, so it cannot
            // replace the result already chosen.
            if (reader != null)
                try {
                    reader.close();
                } catch (IOException e) {
                }
        }

        return null;
    }
}
