/*
 * Static helpers over one shared Random, so setSeed makes every later value reproducible for all
 * callers.
 */
package com.tencent.PmdCampus.comm.widget;

import java.util.Random;

public class RandomUtils {

    private static Random random = new Random();

    public static float nextFloat(){
        return random.nextFloat();
    }

    public static float nextFloatAround(float center, float range){
        return nextFloatBetween(center - range, center + range);
    }

    public static float nextFloatBetween(float min, float max){
        // The result falls in [min, max). For example, nextFloatAround(10, 2) gives min 8 and max
        // 12, and a draw of 0.5 returns 10.
        return random.nextFloat() * (max - min) + min;
    }

    public static void setSeed(long seed){
        random.setSeed(seed);
    }

    public static double zero(){
        // The float literal 0 is widened to a double.
        return 0.0f;
    }
}
