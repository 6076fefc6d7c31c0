/*
 * Holds a guess result: the bingo, hasAward and showDraw flags, a rest_draw count and a User, and
 * is Parcelable so it can travel between Android components. writeToParcel and the private Parcel
 * constructor must agree on one order: bingo, rest_draw, user, hasAward, showDraw. That order
 * differs from the order the fields are declared in.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GuessResultResponse implements Parcelable {
    private boolean bingo;
    private boolean hasAward;
    private int rest_draw;
    private User mUser;

    private boolean showDraw;

    public GuessResultResponse() {

    }

    private GuessResultResponse(Parcel in) {
        // Booleans travel as single bytes. Any nonzero byte reads back as true, which matches the
        // 1 or 0 that writeToParcel writes.
        bingo = in.readByte() != 0;
        rest_draw = in.readInt();
        // User's class loader lets readParcelable find User's CREATOR; a null user round-trips as
        // null.
        mUser = in.readParcelable(User.class.getClassLoader());
        hasAward = in.readByte() != 0;
        showDraw = in.readByte() != 0;
    }

    public static final Creator<GuessResultResponse> CREATOR = new Creator<GuessResultResponse>() {
        @Override
        public GuessResultResponse createFromParcel(Parcel in) {
            return new GuessResultResponse(in);
        }

        @Override
        public GuessResultResponse[] newArray(int size) {
            return new GuessResultResponse[size];
        }
    };

    public int getRest_draw() {
        return rest_draw;
    }

    /**
     * The getter and setter expose the field mUser under the name user.
     */
    public User getUser() {
        return mUser;
    }

    public boolean isBingo() {
        return bingo;
    }

    public boolean isHasAward() {
        return hasAward;
    }

    public boolean isShowDraw() {
        return showDraw;
    }

    public void setBingo(boolean bingo) {
        this.bingo = bingo;
    }

    public void setHasAward(boolean hasAward) {
        this.hasAward = hasAward;
    }

    public void setRest_draw(int rest_draw) {
        this.rest_draw = rest_draw;
    }

    public void setShowDraw(boolean showDraw) {
        this.showDraw = showDraw;
    }

    public void setUser(User user) {
        this.mUser = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (bingo ? 1 : 0));
        dest.writeInt(rest_draw);
        // Writes the user with flags 0 instead of passing the caller's flags through.
        dest.writeParcelable(mUser, 0);
        dest.writeByte((byte) (hasAward ? 1 : 0));
        dest.writeByte((byte) (showDraw ? 1 : 0));
    }
}
