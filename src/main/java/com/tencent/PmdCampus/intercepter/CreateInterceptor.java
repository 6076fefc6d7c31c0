package com.tencent.PmdCampus.intercepter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 该拦截器用于处理202响应: the server accepted the request but has not created the resource yet,
 * so the call fails with CreateInterceptorExceptioin and RetryUtils.RetryOnInterceptor retries it.
 */
public class CreateInterceptor implements Interceptor {
    public static final int HTTP_CODE_ACCEPTED = 202;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.code() == HTTP_CODE_ACCEPTED) {
            response.close();
            throw new CreateInterceptorExceptioin(request.method() + " " + request.url() + " is still being created");
        }
        return response;
    }

    public static class CreateInterceptorExceptioin extends IOException {
        public CreateInterceptorExceptioin(String message) {
            super(message);
        }
    }
}
