/*
 * Holds the three integer settings exchanged with the server when a paper plane is saved: the
 * gender to throw to, the gender to pick from and the area to pick from. The AREA_ and GENDER_
 * constants name the expected codes, and the setters store any int unchecked.
 */
package com.tencent.PmdCampus.model;

/**
 * Description: 纸飞机保存的时候的Bean对象，与服务端交互的数据格式
 */
public class PlaneSetting {
    /**
     * 纸飞机仅在指定学校内飞行
     */
    public static final int AREA_SAME_SCHOOL = 100;
    /**
     * 纸飞机仅在指定省份飞行
     */
    public static final int AREA_SAME_PROVINCE = 300;
    /**
     * 纸飞机在全国内飞行
     */
    public static final int AREA_ALL = 0;

    /**
     * 纸飞机仅扔向男性
     * */
    public static final int GENDER_MALE = 1;
    /**
     * 纸飞机仅扔向女性
     */
    public static final int GENDER_FEMALE = 2;
    /**
     * 纸飞机仅扔向所有人
     */
    public static final int GENDER_ALL = 0;

    /**
     * Each field defaults to 0, which equals both GENDER_ALL and AREA_ALL.
     */
    private int throwgender;
    private int pickgender;
    private int pickarea;

    public int getPickarea() {
        return pickarea;
    }

    public int getPickgender() {
        return pickgender;
    }

    public int getThrowgender() {
        return throwgender;
    }

    public void setPickarea(int pickarea) {
        this.pickarea = pickarea;
    }

    public void setPickgender(int pickgender) {
        this.pickgender = pickgender;
    }

    public void setThrowgender(int throwgender) {
        this.throwgender = throwgender;
    }
}
