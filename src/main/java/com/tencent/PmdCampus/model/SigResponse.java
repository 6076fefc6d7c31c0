/*
 * Holds a single sig string, exposed through a getter only.
 */
package com.tencent.PmdCampus.model;

public class SigResponse {

    private String sig;

    public String getSig() {
        return sig;
    }
}
