/* Stand-in for cn.edu.hust.cm.commons (not served by any registry): the collection helpers the app calls. */
package cn.edu.hust.cm.commons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CollectionUtils {
	private CollectionUtils() {
	}

	public static boolean isEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	public static boolean isEmpty(Map<?, ?> m) {
		return m == null || m.isEmpty();
	}

	public static boolean isEmpty(Object[] a) {
		return a == null || a.length == 0;
	}

	/** The first element followed by the others, in one modifiable list. */
	@SafeVarargs
	public static <T> List<T> asList(T first, T... rest) {
		List<T> list = new ArrayList<T>();
		list.add(first);
		if (rest != null) {
			Collections.addAll(list, rest);
		}
		return list;
	}
}
