// Stand-in for the maker's retrofit fork: binary data with a mime type, written to a stream
// (a multipart part or a request body).
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.OutputStream;

public interface TypedOutput {
    /** File name for a multipart part, or null. */
    String fileName();

    String mimeType();

    long length();

    void writeTo(OutputStream out) throws IOException;
}
