// Stand-in for android.support.text.emoji.MetadataRepo (support emoji 28.0.0, served by no registry):
// holds the emoji typeface; the metadata stream is read through and closed.
package android.support.text.emoji;

import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

public final class MetadataRepo {
    private final Typeface mTypeface;

    private MetadataRepo(Typeface typeface) {
        mTypeface = typeface;
    }

    public static MetadataRepo create(Typeface typeface, InputStream inputStream) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            while (inputStream.read(buffer) != -1) {
                // the stand-in keeps no metadata table
            }
        } finally {
            inputStream.close();
        }
        return new MetadataRepo(typeface);
    }

    public Typeface getTypeface() {
        return mTypeface;
    }
}
