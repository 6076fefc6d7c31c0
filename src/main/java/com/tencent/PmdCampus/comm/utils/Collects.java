/*
 * Small null-tolerant helpers for building lists and reading their first or last element or their
 * size.
 */
package com.tencent.PmdCampus.comm.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Collects {
	public static <T> ArrayList<T> asList(T ... items) {
		ArrayList<T> list = new ArrayList<T>();
		Collections.addAll(list, items);
		return list;
	}


	/**
	 * Boxes each int in order; codes must not be null, since iterating a null array throws.
	 */
	public static List<Integer> asList(int[] codes) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		for(int i : codes) {
			list.add(i);
		}
		return list;
	}
	
	public static <T> T getFirst(List<T> list) {
		return list == null || list.size() == 0 ? null : list.get(0);
	}

	/**
	 * Returns val instead of null when the list is null or empty; getLast follows the same rule.
	 */
	public static <T> T getFirst(List<T> list, T val) {
		return list == null || list.size() == 0 ? val : list.get(0);
	}
	
	public static <T> T getLast(List<T> list) {
		return list == null || list.size() == 0 ? null : list.get(list.size() - 1);
	}


	public static <T> T getLast(List<T> list, T val) {
		return list == null || list.size() == 0 ? val : list.get(list.size() - 1);
	}

	/**
	 * Treats null as empty, just as size reports 0 for null.
	 */
	public static boolean isEmpty(Collection collection) {
		return collection == null || collection.isEmpty();
	}

	public static int size(Collection<?> collection) {
		return collection == null ? 0 : collection.size();
	}
}
