/*
 * Carries a red packet status and two counts, num and num2, and can be passed through a Parcel.
 * The one-argument constructor sets only the status and leaves both counts at 0, the same as the
 * no-argument constructor.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RedPacketResponse  implements Parcelable{

    private int redpacket_status;

    private int num;
    private int num2;

    public void setRedpacket_status(final int redpacket_status) {
        this.redpacket_status = redpacket_status;
    }

    public int getRedpacket_status() {
        return redpacket_status;
    }

    public int getNum() {
        return num;
    }

    public void setNum(final int num) {
        this.num = num;
    }

    public void setNum2(final int num2) {
        this.num2 = num2;
    }

    public int getNum2() {
        return num2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RedPacketResponse(){}

    public RedPacketResponse(final int redpacket_status) {
        this.redpacket_status = redpacket_status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order status, num, num2 must match the private Parcel constructor, which reads
        // the three ints back in that same order.
        dest.writeInt(this.redpacket_status);
        dest.writeInt(this.num);
        dest.writeInt(this.num2);
    }

    private RedPacketResponse(Parcel in) {
        this.redpacket_status = in.readInt();
        this.num = in.readInt();
        this.num2 = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR. It rebuilds instances through the private
     * Parcel constructor, which other code cannot call directly.
     */
    public static final Parcelable.Creator<RedPacketResponse> CREATOR = new Parcelable.Creator<RedPacketResponse>() {
        public RedPacketResponse createFromParcel(Parcel source) {return new RedPacketResponse(source);}

        public RedPacketResponse[] newArray(int size) {return new RedPacketResponse[size];}
    };
}
