// Stand-in for the maker's retrofit fork: a response body read as a stream.
package com.bytedance.retrofit2.body;

import java.io.IOException;
import java.io.InputStream;

public interface ResponseBody {
    InputStream byteStream() throws IOException;

    long contentLength();
}
