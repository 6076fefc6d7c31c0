/*
 * Marks a Map whose keys are Strings and whose values all share one type T.
 */
package com.tencent.PmdCampus.cache;

import java.util.Map;

public interface TypedMap<T> extends Map<String, T> {
}
