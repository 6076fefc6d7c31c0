/*
 * Constant source codes for add requests, plus a check for whether a request came from a paper
 * plane.
 */
package com.tencent.PmdCampus.presenter.im;

public class AddSources {

    public static final String DEFAULT = "AddSource_Type_0";
    public static final String PAPER_PLANE_PRIVATE = "AddSource_Type_1";
    public static final String PAPER_PLANE_PUBLIC = "AddSource_Type_2";

    public static final String ADD_WORDING_PREFIX = "___"; // 纸飞机加好友的话术前缀

    /**
     * A null wording always gives false. Otherwise, PAPER_PLANE_PRIVATE as source or wording
     * starting with the prefix gives true, while PAPER_PLANE_PUBLIC alone does not.
     */
    public static boolean isAddFromPlane(String source, String wording) {
        return wording != null && (PAPER_PLANE_PRIVATE.equals(source) || wording.startsWith(ADD_WORDING_PREFIX));
    }

}
