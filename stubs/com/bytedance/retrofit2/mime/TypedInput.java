// Stand-in for the maker's retrofit fork: binary data with a mime type, read from a stream.
package com.bytedance.retrofit2.mime;

import com.bytedance.retrofit2.body.ResponseBody;

import java.io.IOException;
import java.io.InputStream;

public interface TypedInput extends ResponseBody {
    String mimeType();

    long length();

    InputStream in() throws IOException;

    @Override
    default InputStream byteStream() throws IOException {
        return in();
    }

    @Override
    default long contentLength() {
        return length();
    }
}
