package com.tencent.igame.widget.sidebar;

/**
 * A list item sorted by the pinyin of its name: sortLetters is the whole pinyin in capitals,
 * firstLetter its first letter, or "#" for names that do not start with A-Z.
 */
public class SortModel {
    private String name;
    private String sortLetters;
    private String firstLetter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
