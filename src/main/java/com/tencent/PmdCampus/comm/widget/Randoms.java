/*
 * Static helpers draw floats from one shared java.util.Random, so calling setSeed makes later
 * values from every helper repeatable.
 */
package com.tencent.PmdCampus.comm.widget;

import java.util.Random;

public class Randoms {

    private static Random random = new Random();

    /**
     * Spreads evenly over center plus or minus variance; for example, center 5 and variance 2 give
     * a value in [3, 7).
     */
    public static float floatAround(float center, float variance) {

        return floatInRange(center - variance, center + variance);
    }

    public static float floatInRange(float from, float to) {

        return from + random.nextFloat() * (to - from);
    }
    /**
     * @return between 0 inclusive and 1 exclusive
     */
    public static float floatStandard() {

        return random.nextFloat();
    }

    public static double positiveGaussian() {
        return 0.0;
    }

    public static void setSeed(long seed) {

        random.setSeed(seed);
    }
}
