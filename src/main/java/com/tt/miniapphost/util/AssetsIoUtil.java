/*
 * Reads an asset file through the context's AssetManager, either as one string or as raw bytes;
 * failures are printed, not thrown.
 */
package com.tt.miniapphost.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetsIoUtil {

    public static String getFromAssets(Context context, String name) {
        String res = "";
        try (InputStreamReader reader = new InputStreamReader(context.getResources().getAssets().open(name));
             BufferedReader bufReader = new BufferedReader(reader)) {
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                // Lines are joined without separators, so "a\nb" yields "ab"; an asset that fails
                // to open yields the empty string.
                res += line;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static byte[] getFromAssetsByte(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getResources().getAssets().open(name);
            // Sizes the buffer from available() and fills it with one read; returns null if
            // opening or reading throws.
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            return buffer;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
