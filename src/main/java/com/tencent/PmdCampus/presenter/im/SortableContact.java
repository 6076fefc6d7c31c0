package com.tencent.PmdCampus.presenter.im;

/**
 * A contact that sorts and groups by its key (upper-cased pinyin of its name, or "#").
 */
public interface SortableContact {
    String getSortKey();

    boolean isHeader();
}
