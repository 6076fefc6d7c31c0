package com.tencent.igame.widget.sidebar;

import java.util.Comparator;

/**
 * Orders items by their sort letters, A to Z, with "#" items last.
 */
public class PinyinComparator implements Comparator<SortModel> {

    public int compare(SortModel o1, SortModel o2) {
        String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        boolean other1 = !l1.matches("(?s)[A-Za-z].*");
        boolean other2 = !l2.matches("(?s)[A-Za-z].*");
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        return l1.compareTo(l2);
    }
}
