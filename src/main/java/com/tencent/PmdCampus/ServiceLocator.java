/*
 * Creates and keeps one object per requested class, building it by reflection through a public
 * constructor that takes a Context, and passes in the context given to this locator. get and
 * getService are aliases of getOrCreate.
 */
package com.tencent.PmdCampus;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class ServiceLocator {
    private HashMap<Class<?>, Object> instances = new HashMap<>();
    private Context context;

    ServiceLocator(Context context) {
        this.context = context;
    }

    public <T> T getOrCreate(Class<T> serviceClass) {
        T instance = (T) instances.get(serviceClass);
        if (instance == null) {
            try {
                // getConstructor finds only public constructors. A missing one, or any exception
                // during construction, becomes a RuntimeException and nothing is cached.
                Constructor<T> constructor = serviceClass.getConstructor(Context.class);
                instance = constructor.newInstance(context);
                instances.put(serviceClass, instance);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return instance;

    }

    public <T> T getService(Class<T> serviceClass) {
        return getOrCreate(serviceClass);
    }

    public <T> T get(Class<T> serviceClass) {
        return getOrCreate(serviceClass);
    }
}
