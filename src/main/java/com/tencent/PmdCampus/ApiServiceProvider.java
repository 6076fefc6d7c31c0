/*
 * Hands out Retrofit implementations of API interfaces from a single Retrofit that is built on
 * first use with Gson conversion and RxJava call adaptation. setBaseUrl and setHttpClient must run
 * before the first getService. After that, new values never reach the Retrofit that was already
 * built.
 */
package com.tencent.PmdCampus;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("unchecked")
public class ApiServiceProvider {
    private String baseUrl;
    private OkHttpClient httpClient;
    private Retrofit retrofit;
    private HashMap<Class<?>, Object> serviceCache;

    /**
     * Builds the Retrofit only when none exists yet. Every later interface is created from that
     * same Retrofit, with the client and base URL it was built with.
     */
    private <T> T createService(Class<T> serviceClass) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(baseUrl)
                    .build();
        }
        return retrofit.create(serviceClass);
    }

    public <T> T getService(Class<T> serviceClass) {
        if (null == serviceCache) {
            serviceCache = new HashMap<>();
        }
        // The cache is keyed by the interface class, so repeated calls with the same class return
        // the same proxy object instead of a new one.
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

    public void setHttpClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }
}
