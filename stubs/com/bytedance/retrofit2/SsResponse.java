// Stand-in for the maker's retrofit fork: one HTTP answer with its converted body.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Response;

import java.util.List;

public final class SsResponse<T> {
    private final Response rawResponse;
    private final T body;
    private final String errorBody;

    private SsResponse(Response rawResponse, T body, String errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.errorBody = errorBody;
    }

    public static <T> SsResponse<T> success(T body, Response raw) {
        return new SsResponse<>(raw, body, null);
    }

    public static <T> SsResponse<T> error(String errorBody, Response raw) {
        return new SsResponse<>(raw, null, errorBody);
    }

    public Response raw() {
        return rawResponse;
    }

    public int code() {
        return rawResponse == null ? 200 : rawResponse.getStatus();
    }

    public String url() {
        return rawResponse == null ? null : rawResponse.getUrl();
    }

    public List<Header> headers() {
        return rawResponse == null ? java.util.Collections.<Header>emptyList() : rawResponse.getHeaders();
    }

    public boolean isSuccessful() {
        int c = code();
        return c >= 200 && c < 300;
    }

    public T body() {
        return body;
    }

    public String errorBody() {
        return errorBody;
    }
}
