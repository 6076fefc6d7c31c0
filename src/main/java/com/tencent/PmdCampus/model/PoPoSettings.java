/*
 * Holds a gender choice and an area choice with value equality and parceling; its constants carry
 * the same codes as PlaneSetting's. equals and hashCode both use exactly gender and area, so two
 * settings with the same pair are equal and hash alike in collections.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PoPoSettings implements Parcelable {
    /**
     * 仅在指定学校内飞行
     */
    public static final int AREA_SAME_SCHOOL = 100;
    /**
     * 仅在指定省份飞行
     */
    public static final int AREA_SAME_PROVINCE = 300;
    /**
     * 全国飞行
     */
    public static final int AREA_ALL = 0;

    /** 仅扔向男生 */
    public static final int GENDER_MALE = 1;
    /** 仅扔向女生 */
    public static final int GENDER_FEMALE = 2;
    /** 扔向所有人 */
    public static final int GENDER_ALL = 0;

    private int gender;
    private int area;

    public static final Parcelable.Creator<PoPoSettings> CREATOR = new Parcelable.Creator<PoPoSettings>() {
        @Override
        public PoPoSettings createFromParcel(Parcel source) {
            return new PoPoSettings(source);
        }

        @Override
        public PoPoSettings[] newArray(int size) {
            return new PoPoSettings[size];
        }
    };

    public PoPoSettings() {
    }

    /**
     * Private, so parcels become instances only through CREATOR; it reads gender then area,
     * matching writeToParcel.
     */
    private PoPoSettings(Parcel in) {
        this.gender = in.readInt();
        this.area = in.readInt();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rejects subclasses as well as unrelated types.
        if (o == null || getClass() != o.getClass()) return false;

        PoPoSettings that = (PoPoSettings) o;

        if (gender != that.gender) return false;
        if (area != that.area) return false;

        return true;
    }

    public int getArea() {
        return area;
    }

    public int getGender() {
        return gender;
    }

    @Override
    public int hashCode() {
        // With gender 1 and area 100, this gives 31 * 1 + 100 = 131.
        int result = gender;
        result = 31 * result + area;
        return result;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
    public String toString() {
        return "PoPoSettings{" +
                "gender=" + gender +
                ", area=" + area +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.gender);
        dest.writeInt(this.area);
    }
}
