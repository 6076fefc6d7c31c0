package com.tencent.PmdCampus;

import java.util.HashMap;

import okhttp3.t;

import retrofit2.a.a.a_2;
import retrofit2.adapter.rxjava.c_2;
import retrofit2.l;

public class CampusManager {

  private String mBaseUrl;
  private t mHttpClient;
  private l mRetrofit;

  private HashMap<Class<?>, Object> mRestfulServiceMap;

  private <T> T createRestfulService(final Class<T> service) {

    // The client is built once from the current base URL and client, then reused, so later
    // setBaseUrl or setHttpClient calls do not reach services created through it.
    if (mRetrofit == null) {
      mRetrofit = new l.a_2()
          .a(mHttpClient)
          .a(a_2.a())
          .a(c_2.a())
          .a(mBaseUrl)
          .a();
    }

    return mRetrofit.a(service);
  }

  public String getBaseUrl() {
    return mBaseUrl;
  }

  public t getHttpClient() {
    return mHttpClient;
  }

  @SuppressWarnings("unchecked")
  public <T> T getRestfulService(final Class<T> service) {
    // Each service class is created once and cached, so repeated lookups return the same instance.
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

  public void setHttpClient(final t client) {
    mHttpClient = client;
  }
}
