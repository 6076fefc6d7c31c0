package com.tencent.PmdCampus;

import java.util.HashMap;

import okhttp3.t;

import retrofit2.l;

@SuppressWarnings("unchecked")
public class ApiServiceProvider {
    private String baseUrl;
    private t httpClient;
    private l retrofit;
    private HashMap<Class<?>, Object> serviceCache;

    /**
     * The retrofit field is built once, from whatever httpClient and baseUrl are set at that
     * moment. Setting them afterwards does not change it.
     */
    private <T> T createService(Class<T> serviceClass) {
        if (retrofit == null) {
            retrofit = new l.a_2()
                    .a(httpClient)
                    .a(retrofit2.a.a.a_2.a())
                    .a(retrofit2.adapter.rxjava.c_2.a())
                    .a(baseUrl)
                    .a();
        }
        return retrofit.a(serviceClass);
    }

    public <T> T getService(Class<T> serviceClass) {
        if (null == serviceCache) {
            serviceCache = new HashMap<>();
        }
        // Created on the first request for a class and returned from the map on every later
        // request.
        T result = (T) serviceCache.get(serviceClass);
        if (null == result) {
            result = createService(serviceClass);
            serviceCache.put(serviceClass, result);
        }
        return result;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setHttpClient(t httpClient) {
        this.httpClient = httpClient;
    }
}
