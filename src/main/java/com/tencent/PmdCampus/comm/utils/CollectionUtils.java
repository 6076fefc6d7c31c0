/*
 * Null-tolerant helpers for lists and collections: a null or empty input yields null, the caller's
 * default, true for isEmpty, or zero for size rather than throwing.
 */
package com.tencent.PmdCampus.comm.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Collection类的帮助类。
 */
public class CollectionUtils {
    public static <T> T getLast(List<T> list){
        if (list==null || list.size()==0) return null;
        return list.get(list.size()-1);
    }

    public static <T> T firstOrDefault(List<T> list, T def) {
        if (list==null || list.size()==0) return def;
        return list.get(0);
    }

    /**
     * Returns a new mutable ArrayList holding the items in argument order.
     */
    public static <T> ArrayList<T> listOf(T... items) {
        ArrayList<T> list = new ArrayList<>();
        Collections.addAll(list, items);
        return list;
    }

    /**
     * Boxes each int in order; a null array throws when iterated.
     */
    public static List<Integer> toIntegerList(int[] arr) {
        ArrayList<Integer> ints = new ArrayList<>();
        for (int i : arr) {
            ints.add(i);
        }
        return ints;
    }

    public static boolean isEmpty(Collection list){
        return list==null || list.isEmpty();
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static <T> T getFirst(List<T> list) {
        if (list==null || list.size()==0) return null;
        return list.get(0);
    }
}
