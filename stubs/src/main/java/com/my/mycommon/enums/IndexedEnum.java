// Replaces the maker's base-library class; written from this project's callers.
package com.my.mycommon.enums;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An enum whose constants carry an int index.
 */
public interface IndexedEnum {

	int getIndex();

	class IndexedEnumUtil {

		/** A list in which each constant stands at its index, null in the gaps. */
		public static <E extends IndexedEnum> List<E> toIndexes(E[] values) {
			int max = -1;
			for (E e : values) {
				max = Math.max(max, e.getIndex());
			}
			List<E> list = new ArrayList<E>(Collections.<E>nCopies(max + 1, null));
			for (E e : values) {
				if (e.getIndex() < 0 || list.get(e.getIndex()) != null) {
					throw new IllegalArgumentException("bad or repeated index " + e.getIndex());
				}
				list.set(e.getIndex(), e);
			}
			return Collections.unmodifiableList(list);
		}

		/** The constant at this index, or null. */
		public static <E extends IndexedEnum> E valueOf(List<E> values, int index) {
			return index < 0 || index >= values.size() ? null : values.get(index);
		}
	}
}
