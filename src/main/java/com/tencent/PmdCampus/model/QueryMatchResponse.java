/*
 * Holds a match query result: matched user ids, matched user objects, a total count and an
 * optional ad, and moves them through a Parcel. match_uids and total carry Gson Expose and
 * SerializedName annotations that name their JSON keys, while ad and match_users have none. Both
 * lists start as empty ArrayLists, so a newly built object returns lists rather than null, though
 * the setters and the Parcel constructor can replace them with null.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QueryMatchResponse implements Parcelable {

    private AdData ad;
    @Expose
    @SerializedName(value = "match_uids")
    private List<String> match_uids = new ArrayList<String>();

    private List<MatchObject> match_users = new ArrayList<MatchObject>();

    @Expose
    @SerializedName(value = "total")
    private Integer total;//总的匹配数

    public AdData getAd() {
        return ad;
    }

    public void setAd(AdData ad) {
        this.ad = ad;
    }

    public QueryMatchResponse() {
    }


    public List<String> getMatch_uids() {
        return match_uids;
    }

    public void setMatch_uids(List<String> match_uids) {
        this.match_uids = match_uids;
    }

    public List<MatchObject> getMatch_users() {
        return match_users;
    }

    public void setMatch_users(List<MatchObject> match_users) {
        this.match_users = match_users;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is uids, users, ad, total, which is not the order the fields are declared
        // in. The Parcel constructor must read them in this same order.
        dest.writeStringList(this.match_uids);
        dest.writeTypedList(match_users);
        dest.writeParcelable(this.ad, flags);
        // writeValue records the value's type along with it, so a null total is written and read
        // back as null rather than 0.
        dest.writeValue(this.total);
    }

    protected QueryMatchResponse(Parcel in) {
        this.match_uids = in.createStringArrayList();
        this.match_users = in.createTypedArrayList(MatchObject.CREATOR);
        this.ad = in.readParcelable(AdData.class.getClassLoader());
        // The cast depends on writeValue having written an Integer or null in this slot.
        this.total = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<QueryMatchResponse> CREATOR = new Parcelable.Creator<QueryMatchResponse>() {
        public QueryMatchResponse createFromParcel(Parcel source) {
            return new QueryMatchResponse(source);
        }

        public QueryMatchResponse[] newArray(int size) {
            return new QueryMatchResponse[size];
        }
    };
}
