/*
 * Shrinks Glide's in-memory caches: it takes the sizes MemorySizeCalculator would choose for this
 * device and installs an LRU resource cache and an LRU bitmap pool, each at one tenth of those
 * sizes. registerComponents adds nothing, so loading components stay Glide's defaults.
 */
package com.tencent.PmdCampus.comm.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;
import com.tencent.PmdCampus.comm.utils.LogUtils;

/**
 * 自定义加载库的缓存大小配置
 */

public class MyGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        // Sizes are in bytes and truncated toward zero; for example, a default of 40,000,000
        // becomes 4,000,000.
        int customMemoryCacheSize = (int) (0.1 * defaultMemoryCacheSize);
        int customBitmapPoolSize = (int) (0.1 * defaultBitmapPoolSize);
        LogUtils.logDebug("MyGlideModule","customMemoryCacheSize:"+customMemoryCacheSize);
        LogUtils.logDebug("MyGlideModule","customBitmapPoolSize:"+customBitmapPoolSize);

        // Both setters replace the caches Glide would otherwise build with its default sizes.
        builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }


}
