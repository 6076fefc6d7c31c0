/*
 * Holds a province name with an int code; both are plain fields with a getter and setter.
 */
package com.tencent.PmdCampus.model;

public class Province {

    private String name;
    private int p_code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getP_code() {
        return p_code;
    }

    public void setP_code(int p_code) {
        this.p_code = p_code;
    }
}
