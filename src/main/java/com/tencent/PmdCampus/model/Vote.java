/*
 * Models a vote: an id, its text and a list of options, where each option has its own id, text and
 * count. Vote and the nested Option are both Parcelables. Vote writes its options with
 * writeTypedList and reads them back with createTypedArrayList through Option.CREATOR. Changing
 * either class's parcel layout therefore affects how a whole Vote round-trips.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Vote implements Parcelable {

  public final static Creator<Vote> CREATOR = new Creator<Vote>() {
    @Override public Vote createFromParcel(Parcel source) {
      return new Vote(source);
    }

    @Override public Vote[] newArray(int size) {
      return new Vote[size];
    }
  };

  private long voteid;
  private String vote;
  private List<Option> options;

  public Vote() {
  }

  /**
   * Private, so a Vote is built from a Parcel only through CREATOR. If the options list was null
   * when written, createTypedArrayList returns null rather than an empty list.
   */
  private Vote(Parcel in) {
    this.voteid = in.readLong();
    this.vote = in.readString();
    this.options = in.createTypedArrayList(Option.CREATOR);
  }

  public List<Option> getOptions() {
    return options;
  }

  public String getVote() {
    return vote;
  }

  public long getVoteid() {
    return voteid;
  }

  public void setOptions(List<Option> options) {
    this.options = options;
  }

  public void setVote(String vote) {
    this.vote = vote;
  }

  public void setVoteid(long voteid) {
    this.voteid = voteid;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.voteid);
    dest.writeString(this.vote);
    // Each option is written through its own writeToParcel, in list order.
    dest.writeTypedList(this.options);
  }

  public static class Option implements Parcelable {
    public static final int SUPPORT_BLUE = 1;
    public static final int SUPPORT_RED = 2;

    private long optionid;
    private String option;
    private int num;

    public Option() {
    }

    /**
     * Reads optionid, option and num in the order writeToParcel writes them. Vote's
     * createTypedArrayList reaches this constructor through CREATOR once per element.
     */
    private Option(Parcel in) {
      this.optionid = in.readLong();
      this.option = in.readString();
      this.num = in.readInt();
    }

    public int getNum() {
      return num;
    }

    public String getOption() {
      return option;
    }

    public long getOptionid() {
      return optionid;
    }

    public void setNum(int num) {
      this.num = num;
    }

    public void setOption(String option) {
      this.option = option;
    }

    public void setOptionid(long optionid) {
      this.optionid = optionid;
    }

    @Override public int describeContents() {
      return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeLong(this.optionid);
      dest.writeString(this.option);
      dest.writeInt(this.num);
    }

    public static final Creator<Option> CREATOR = new Creator<Option>() {
      @Override public Option createFromParcel(Parcel source) {
        return new Option(source);
      }

      @Override public Option[] newArray(int size) {
        return new Option[size];
      }
    };
  }
}
