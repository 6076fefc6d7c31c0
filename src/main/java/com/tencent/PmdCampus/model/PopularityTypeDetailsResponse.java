/*
 * Holds one page of popularity detail items together with a gret string and a theend flag. It has
 * no logic of its own: setDetails keeps the list it is given, and getDetails returns that same
 * list, so callers share it.
 */
package com.tencent.PmdCampus.model;

import java.util.ArrayList;

public class PopularityTypeDetailsResponse {

    private String gret;
    private boolean theend;

    private ArrayList<PopularityDetailItem> details;

    public void setDetails(final ArrayList<PopularityDetailItem> details) {
        this.details = details;
    }

    public void setGret(final String gret) {
        this.gret = gret;
    }

    public void setTheend(final boolean theend) {
        this.theend = theend;
    }

    public ArrayList<PopularityDetailItem> getDetails() {
        return details;
    }

    public String getGret() {
        return gret;
    }

    public boolean isTheend() {
        return theend;
    }
}
