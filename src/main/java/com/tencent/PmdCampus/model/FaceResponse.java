/*
 * Wraps the list of face packages under the key pkgs; the list is null until it is set.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class FaceResponse {

    private List<Facepackage> pkgs;

    public List<Facepackage> getPkgs() {
        return pkgs;
    }

    public void setPkgs(List<Facepackage> pkgs) {
        this.pkgs = pkgs;
    }

}
