/*
 * Hands out Retrofit service proxies that share one HTTP client and base URL, caching one proxy
 * per interface class. Callers must call setHttpClient and setBaseUrl before the first
 * getRestfulService call, because that call builds the shared Retrofit instance from them.
 */
package com.tencent.PmdCampus;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CampusManager {

  private String mBaseUrl;
  private OkHttpClient mHttpClient;
  private Retrofit mRetrofit;

  private HashMap<Class<?>, Object> mRestfulServiceMap;

  private <T> T createRestfulService(final Class<T> service) {

    // Retrofit is built lazily once, so setBaseUrl or setHttpClient calls made after the first
    // service exists do not change it or any cached proxy.
    if (mRetrofit == null) {
      mRetrofit = new Retrofit.Builder()
          .client(mHttpClient)
          .addConverterFactory(GsonConverterFactory.create())
          .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
          .baseUrl(mBaseUrl)
          .build();
    }

    // Proxies use Gson for bodies and the RxJava call adapter, so interface methods may return
    // Observables.
    return mRetrofit.create(service);
  }

  public String getBaseUrl() {
    return mBaseUrl;
  }

  public OkHttpClient getHttpClient() {
    return mHttpClient;
  }

  @SuppressWarnings("unchecked")
  public <T> T getRestfulService(final Class<T> service) {
    // The map is created lazily; a repeated request for the same interface class returns the same
    // cached proxy.
    if (mRestfulServiceMap == null) {
      mRestfulServiceMap = new HashMap<>();
    }

    T instance = (T) mRestfulServiceMap.get(service);

    if (instance == null) {
      instance = createRestfulService(service);

      mRestfulServiceMap.put(service, instance);
    }

    return instance;
  }

  public void setBaseUrl(final String baseUrl) {
    mBaseUrl = baseUrl;
  }

  public void setHttpClient(final OkHttpClient client) {
    mHttpClient = client;
  }
}
