/*
 * Adds nothing to PoPoFeed except its own Parcel constructor and CREATOR, so unparcelling gives
 * back a QueryPopDetailResponse and not the parent type. All reading of fields from the Parcel
 * happens in PoPoFeed's constructor.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryPopDetailResponse extends PoPoFeed {
    protected QueryPopDetailResponse(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<QueryPopDetailResponse> CREATOR = new Parcelable.Creator<QueryPopDetailResponse>() {
        public QueryPopDetailResponse createFromParcel(Parcel source) {
            return new QueryPopDetailResponse(source);
        }

        public QueryPopDetailResponse[] newArray(int size) {
            return new QueryPopDetailResponse[size];
        }
    };
}
