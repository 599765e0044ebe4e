package com.ss.android.article.lite.zhenzhen.base.statusview;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

/**
 * Splits the answer of a zhenzhen request into three outcomes: success (HTTP ok and err_no 0),
 * an API error (the server answered with a non-zero err_no; its body is there to read), and a
 * network error (no usable answer).
 */
public abstract class ResponseCallback<T> implements Callback<ZhenzhenResponse<T>> {

    public abstract void onSuccess(Call<ZhenzhenResponse<T>> call, SsResponse<ZhenzhenResponse<T>> response);

    public abstract void onApiError(Call<ZhenzhenResponse<T>> call, SsResponse<ZhenzhenResponse<T>> response);

    public abstract void onNetworkError(Call<ZhenzhenResponse<T>> call, Throwable throwable, String errorMessage);

    @Override
    public void onResponse(Call<ZhenzhenResponse<T>> call, SsResponse<ZhenzhenResponse<T>> response) {
        if (response == null || !response.isSuccessful() || response.body() == null) {
            onNetworkError(call, null, "网络异常，请稍后重试");
            return;
        }
        if (response.body().errorCode == 0) {
            onSuccess(call, response);
        } else {
            onApiError(call, response);
        }
    }

    @Override
    public void onFailure(Call<ZhenzhenResponse<T>> call, Throwable t) {
        onNetworkError(call, t, "网络异常，请稍后重试");
    }
}
