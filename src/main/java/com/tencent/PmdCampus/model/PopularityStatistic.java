/*
 * Holds one dated popularity value plus a selected flag. Ordering compares popularity alone,
 * equality uses date and popularity, and selected takes part in neither.
 */
package com.tencent.PmdCampus.model;

public class PopularityStatistic implements Comparable<PopularityStatistic> {
    private long date;
    private int popularity;
    private boolean selected;

    @Override
    public int compareTo(PopularityStatistic another) {
        // Subtraction gives ascending order by popularity; 5 against 8 returns -3. Two entries
        // with equal popularity but different dates compare as 0 yet are not equal.
        return this.popularity - another.popularity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PopularityStatistic that = (PopularityStatistic) o;

        if (date != that.date) return false;
        if (popularity != that.popularity) return false;

        return true;
    }

    public long getDate() {
        return date;
    }

    public int getPopularity() {
        return popularity;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit date into 32 bits by XOR of its high and low halves, then mixes in
        // popularity with the factor 31.
        int result = (int) (date ^ (date >>> 32));
        result = 31 * result + popularity;
        return result;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
