package com.tencent.PmdCampus.presenter.im;

import java.util.Comparator;

/**
 * Orders contacts by sort key, A to Z, with the "#" section last. A section header's key is its
 * letter alone, so it comes before the contacts of its section; a contact whose key is that letter
 * alone (every "#" contact) ties with it, and the header goes first.
 */
public class PinyinComparator implements Comparator<SortableContact> {
    @Override
    public int compare(SortableContact o1, SortableContact o2) {
        String k1 = o1.getSortKey();
        String k2 = o2.getSortKey();
        boolean other1 = k1.startsWith("#");
        boolean other2 = k2.startsWith("#");
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        if (k1.equals(k2) && o1.isHeader() != o2.isHeader()) {
            return o1.isHeader() ? -1 : 1;
        }
        return k1.compareTo(k2);
    }
}
