/*
 * Describes a group with its creator, member and manager lists, popularity figures and identity
 * codes, and passes it in a Parcel. The integer constants are the type and identity codes that
 * isManager, isRelatedManager and getTypeNameResId compare against. The private Parcel constructor
 * and writeToParcel list the fields in the same order, so a new field needs a matching read and
 * write at the same position. initFansNum is a static helper that formats a count for display.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.PmdCampus.R;

import java.util.List;

public class Team implements Parcelable {

	/**
	 * Group type codes stored in type. getTypeNameResId has names for only the first three.
	 */
	public static final int TYPE_TEAM = 100;
	public static final int TYPE_CLASS = 200;
	public static final int TYPE_INTERESTED = 300;
	
	public static final int TYPE_Z = 400;
	public static final int TYPE_V = 500;

	/**
	 * Identity codes compared against identity and relatedidentity. Only IDENTITY_MANAGER is
	 * tested in this class.
	 */
	public static final int IDENTITY_FOLLOWER = 100;
	public static final int IDENTITY_MEMBER = 200;
	public static final int IDENTITY_MANAGER = 300;

	private String uniqid;
	private String teamid;

	private User creater;
	private long ctime;
	private String icon;
	private String name;
	private int auth;
	private String introduction;
	private String notice;
	// 非常重要，群组类型，100为社团 200为班级 300为有趣有才
	private int type;

	private int customType;
	private UserSchool school;

	private int managernum;
	private List<User> managerlists;

	private int membernum;
	private List<User> memberlists;

	private int follownum;
	private int totalnum;

	private int identity;

	/** 当有关联身份的时候，使用此标志 */
	private int relatedidentity;
	/** 是否已经签到 */
	private boolean todaycheck;
	private String euid;

	private String gret;
	private List<PopularityTweet> popularitytweets;
	/** 总人气 */
	private int popularity;
	/** 本周人气 */
	private int weekpopularity;
	private String popularity_str;
	//大事记开始[
	private String birthbigeventid;
	private String bigevent_share_h5;
	
	//大事记end]

	// Parcelable

	private Team(Parcel source) {
		// Reads in writeToParcel's exact order. Note that type is read late, after gret, not next
		// to where it is declared.
		teamid = source.readString();
		creater = source.readParcelable(User.class.getClassLoader());
		ctime = source.readLong();
		icon = source.readString();
		name = source.readString();
		auth = source.readInt();
		introduction = source.readString();
		notice = source.readString();
		school = source.readParcelable(UserSchool.class.getClassLoader());
		managernum = source.readInt();
		// readArrayList uses User's class loader to rebuild each element that writeList wrote. A
		// list written as null comes back as null.
		managerlists = source.readArrayList(User.class.getClassLoader());
		membernum = source.readInt();
		memberlists = source.readArrayList(User.class.getClassLoader());
		follownum = source.readInt();
		totalnum = source.readInt();
		identity = source.readInt();
		relatedidentity = source.readInt();
		// The boolean travels as an int, and any non-zero value reads back as true.
		todaycheck = source.readInt() != 0;
		euid = source.readString();
		gret = source.readString();
		type = source.readInt();
		popularitytweets = source.readArrayList(PopularityTweet.class.getClassLoader());
		popularity = source.readInt();
		weekpopularity = source.readInt();
		popularity_str = source.readString();
		birthbigeventid = source.readString();
		bigevent_share_h5=source.readString();
	}

	public Team() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This sequence is the layout the private constructor reads. writeList writes each element
		// by its runtime type, so User and PopularityTweet items must be types a Parcel can write.
		dest.writeString(this.teamid);
		dest.writeParcelable(this.creater, flags);
		dest.writeLong(this.ctime);
		dest.writeString(this.icon);
		dest.writeString(this.name);
		dest.writeInt(this.auth);
		dest.writeString(this.introduction);
		dest.writeString(this.notice);
		dest.writeParcelable(this.school, flags);
		dest.writeInt(this.managernum);
		dest.writeList(this.managerlists);
		dest.writeInt(this.membernum);
		dest.writeList(this.memberlists);
		dest.writeInt(this.follownum);
		dest.writeInt(this.totalnum);
		dest.writeInt(this.identity);
		dest.writeInt(this.relatedidentity);
		// Writes 1 or 0 to match the readInt() != 0 test in the constructor.
		dest.writeInt(todaycheck ? 1 : 0);
		dest.writeString(this.euid);
		dest.writeString(this.gret);
		dest.writeInt(this.type);
		dest.writeList(this.popularitytweets);
		dest.writeInt(this.popularity);
		dest.writeInt(this.weekpopularity);
		dest.writeString(popularity_str);
		//大事记分享按钮  start[
		dest.writeString(birthbigeventid);
		dest.writeString(bigevent_share_h5);
		//大事记分享按钮    end]
	}

	/**
	 * Lets the framework rebuild Team from a Parcel through the private constructor.
	 */
	public static final Parcelable.Creator<Team> CREATOR = new Parcelable.Creator<Team>() {

		@Override
		public Team createFromParcel(Parcel source) {
			return new Team(source);
		}

		@Override
		public Team[] newArray(int size) {
			return new Team[size];
		}

	};

	/**
	 * @Description: 格式化粉丝团的粉丝数量
	 */
	public static String initFansNum(int num) {
		// Counts below 10000, including zero and negatives, are shown as plain numbers.
		String fansNum;
		if (num < 10000) {
			fansNum = String.valueOf(num);
		} else {

			// Larger counts are shown in units of ten thousand with a "W" suffix. Integer division
			// by 100 drops the last two digits, then float division by 100 leaves two decimals.
			// For example 12345 becomes 123, then 1.23, then "1.23W"; 10000 gives "1.0W".
			fansNum = String.valueOf(num / 100 / 100.0F + "W");
		}

		return fansNum;
	}

	/**
	 * @Description: 是否是管理员
	 */
	public boolean isManager() {
		// True only when identity is exactly 300. Member and follower codes give false.
		return identity == IDENTITY_MANAGER;
	}
	//关联身份是否为管理员
	public boolean isRelatedManager() {
		// Applies the same manager test to relatedidentity instead of identity.
		return relatedidentity == IDENTITY_MANAGER;
	}
	public int getAuth() {
		return auth;
	}

	public User getCreater() {
		return creater;
	}

	public long getCtime() {
		return ctime;
	}

	public int getCustomType() {
		return customType;
	}

	public String getEuid() {
		return euid;
	}

	public int getFollownum() {
		return follownum;
	}

	public String getGret() {
		return gret;
	}

	public String getIcon() {
		return icon;
	}

	public int getIdentity() {
		return identity;
	}

	public String getIntroduction() {
		return introduction;
	}

	public List<User> getManagerlists() {
		return managerlists;
	}

	public int getManagernum() {
		return managernum;
	}

	public List<User> getMemberlists() {
		return memberlists;
	}

	public int getMembernum() {
		return membernum;
	}

	public String getName() {
		return name;
	}

	public String getNotice() {
		return notice;
	}

	// 总人气
	public int getPopularity() {
		return popularity;
	}

	// 人气显示文本
	public String getPopularity_str() {
		return popularity_str;
	}

	// 人气动态
	public List<PopularityTweet> getPopularitytweets() {
		return popularitytweets;
	}
	public int getRelatedidentity() {
		return relatedidentity;
	}


	public UserSchool getSchool() {
		return school;
	}

	public String getTeamid() {
		return teamid;
	}

	public int getTotalnum() {
		return totalnum;
	}

	public int getType() {
		return type;
	}
	
	public int getTypeNameResId() {
		// Starts with the club name, so any type other than 200 or 300 falls back to it, including
		// TYPE_Z, TYPE_V and an unset 0. For example, type 200 gives team_type_name_class.
		int resId = R.string.team_type_name_team;
		if (getType() == TYPE_TEAM) {
			resId = R.string.team_type_name_team;
		} else if (getType() == TYPE_CLASS) {
			resId = R.string.team_type_name_class;
		} else if (getType() == TYPE_INTERESTED) {
			resId = R.string.team_type_name_interested;
		}
		return resId;
	}
	
	public boolean isTodaycheck() {
		return todaycheck;
	}

	// 本周人气

	public int getWeekpopularity() {
		return weekpopularity;
	}

	// 社团认证
	public void setAuth(int auth) {
		this.auth = auth;
	}
	public String getUniqid() {
		return uniqid;
	}

	public void setUniqid(String uniqid) {
		this.uniqid = uniqid;
	}

	public void setCreater(User creater) {
		this.creater = creater;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public void setCustomType(int customType) {
		this.customType = customType;
	}

	public void setEuid(String euid) {
		this.euid = euid;
	}

	public void setFollownum(int follownum) {
		this.follownum = follownum;
	}

	public void setGret(String gret) {
		this.gret = gret;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIdentity(int identity) {
		this.identity = identity;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setManagerlists(List<User> managerlists) {
		this.managerlists = managerlists;
	}

	
	public void setManagernum(int managernum) {
		this.managernum = managernum;
	}

	public void setMemberlists(List<User> memberlists) {
		this.memberlists = memberlists;
	}

	public void setMembernum(int membernum) {
		this.membernum = membernum;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public void setPopularity(int popularity) {
		this.popularity = popularity;
	}

	public void setPopularity_str(String popularity_str) {
		this.popularity_str = popularity_str;
	}

	public void setPopularitytweets(List<PopularityTweet> popularitytweets) {
		this.popularitytweets = popularitytweets;
	}

	public void setRelatedidentity(int relatedidentity) {
		this.relatedidentity = relatedidentity;
	}

	public void setSchool(UserSchool school) {
		this.school = school;
	}

	public void setTeamid(String teamid) {
		this.teamid = teamid;
	}

	public void setTodaycheck(boolean todaycheck) {
		this.todaycheck = todaycheck;
	}

	public void setTotalnum(int totalnum) {
		this.totalnum = totalnum;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setWeekpopularity(int weekpopularity) {
		this.weekpopularity = weekpopularity;
	}

	public String getBirthbigeventid() {
		return birthbigeventid;
	}

	public void setBirthbigeventid(String birthbigeventid) {
		this.birthbigeventid = birthbigeventid;
	}



	public String getBigevent_share_h5() {
		return bigevent_share_h5;
	}

	public void setBigevent_share_h5(String bigevent_share_h5) {
		this.bigevent_share_h5 = bigevent_share_h5;
	}

}
