/*
 * Builds the body of a report about one item, such as a tweet, home page, plane, team, popo, post
 * or chat room. Each static factory sets reporttype to one of the TYPE_ constants and stores the
 * caller's reason. It also puts the reported item's ids into relatedresourceid under keys that
 * depend on the kind. Only the chat-room message factory fills reportcontent as well. The object
 * can be passed in a Parcel, where the two maps are turned into Bundles through CharsetUtil, so
 * the Parcel constructor must read values in the order writeToParcel writes them.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.tencent.PmdCampus.comm.utils.CharsetUtil;

import java.util.HashMap;

public class ReportsBody  implements Parcelable {
	
	/**
	 * Values stored in reporttype, one per factory. TYPE_POPO and TYPE_RULE_POPO both use the
	 * "popoid" key and differ only in this value.
	 */
	public static final String TYPE_TWEET = "tweet";
	public static final String TYPE_HOMEPAGE = "home_page";
	public static final String TYPE_PLANE = "plane";
	public static final String TYPE_TEAM = "team";
	public static final String TYPE_POPO = "popo";
	public static final String TYPE_RULE_POPO = "rulepopo";
	public static final String TYPE_POST = "post";
	public static final String TYPE_CHATROOM_MSG = "chatroom_msg";
	public static final String TYPE_CHATROOM_NAME = "chatroom_name";
	
	@Expose
	private String reportreason;

	/**
	 * Filled only by newChatRoomMsgInstance, with the keys "name" and "msg". Every other factory
	 * leaves it null.
	 */
	private HashMap<String, String> reportcontent;
	private HashMap<String, String> relatedresourceid;   //用来标识举报哪个资源
	private String reporttype;
	
	@Expose
	private String resourceid;
	@Expose
	private String resourcetype;
	
	/**
	 * A single chat-room message is identified by two keys, "groupid" and "uid". The sender name
	 * and the text are copied into reportcontent so the report carries the message itself. Null
	 * arguments are stored as map values unchanged.
	 */
	public static ReportsBody newChatRoomMsgInstance(String groupid,String uid,String name,String msg,String reason) {
		ReportsBody instance = new ReportsBody();
		instance.setReporttype(TYPE_CHATROOM_MSG);
		instance.setReportreason(reason);
		HashMap<String, String> relateresource = new HashMap<String, String>();
		relateresource.put("groupid", groupid);
		relateresource.put("uid", uid);
		instance.setRelatedresourceid(relateresource);
		HashMap<String, String> reportcontent = new HashMap<String, String>();
		reportcontent.put("name", name);
		reportcontent.put("msg", msg);
		instance.setReportcontent(reportcontent);
		
		return instance;
	}
	
	/**
	 * Reports a chat room's name, so only the "groupid" key is needed and reportcontent stays
	 * null.
	 */
	public static ReportsBody newChatRoomNameInstance(String groupid,String reason) {
		ReportsBody instance = new ReportsBody();
		instance.setReporttype(TYPE_CHATROOM_NAME);
		instance.setReportreason(reason);
		HashMap<String, String> relateresource = new HashMap<String, String>();
		relateresource.put("groupid", groupid);
		instance.setRelatedresourceid(relateresource);
		
		return instance;
	}
	
	public static ReportsBody newHomePageReportInstance(String uid,String reason) {
		ReportsBody instance = new ReportsBody();
		instance.setReporttype(TYPE_HOMEPAGE);
		instance.setReportreason(reason);
		HashMap<String, String> relateresource = new HashMap<String, String>();
		relateresource.put("uid", uid);
		instance.setRelatedresourceid(relateresource);
		
		return instance;
	}
	
	public static ReportsBody newPlaneReportInstance(String planeid,String reason) {
		ReportsBody instance = new ReportsBody();
		instance.setReporttype(TYPE_PLANE);
		instance.setReportreason(reason);
		HashMap<String, String> relateresource = new HashMap<String, String>();
		relateresource.put("planeid", planeid);
		instance.setRelatedresourceid(relateresource);
		
		return instance;
	}
	
	public static ReportsBody newTeamInstance(String teamid,String reason) {
		ReportsBody instance = new ReportsBody();
		instance.setReporttype(TYPE_TEAM);
		instance.setReportreason(reason);
		HashMap<String, String> relateresource = new HashMap<String, String>();
		relateresource.put("teamid", teamid);
		instance.setRelatedresourceid(relateresource);
		
		return instance;
	}
	
	/**
	 * Same as newRulePoPoReportInstance except for the report type value.
	 */
	public static ReportsBody newPoPoReportInstance(String popoid,String reason) {
		ReportsBody instance = new ReportsBody();
		instance.setReporttype(TYPE_POPO);
		instance.setReportreason(reason);
		HashMap<String, String> relateresource = new HashMap<String, String>();
		relateresource.put("popoid", popoid);
		instance.setRelatedresourceid(relateresource);
		
		return instance;
	}
	
	public static ReportsBody newPostsReportInstance(String postid, String reason) {
		ReportsBody instance = new ReportsBody();
		instance.setReporttype(TYPE_POST);
		instance.setReportreason(reason);
		HashMap<String, String> relateresource = new HashMap<String, String>();
		relateresource.put("postid", postid);
		instance.setRelatedresourceid(relateresource);
		
		return instance;
		
	}
	
	public static ReportsBody newRulePoPoReportInstance(String popoid,String reason) {
		ReportsBody instance = new ReportsBody();
		instance.setReporttype(TYPE_RULE_POPO);
		instance.setReportreason(reason);
		HashMap<String, String> relateresource = new HashMap<String, String>();
		relateresource.put("popoid", popoid);
		instance.setRelatedresourceid(relateresource);
		
		return instance;
	}
	
	/**
	 * The single-id factories all follow this pattern: a fresh map with one key, here "tweetid",
	 * so no two instances share a map.
	 */
	public static ReportsBody newTweetoReportInstance(String tweetid,String reason) {
		ReportsBody instance = new ReportsBody();
		instance.setReporttype(TYPE_TWEET);
		instance.setReportreason(reason);
		HashMap<String, String> relateresource = new HashMap<String, String>();
		relateresource.put("tweetid", tweetid);
		instance.setRelatedresourceid(relateresource);
		
		return instance;
	}
	
	
	public ReportsBody() {
		
	}
		
	/**
	 * Reads the three strings in writeToParcel's order: reporttype, resourceid, reportreason.
	 * Swapping any two reads would put each string into the wrong field.
	 */
	public ReportsBody(Parcel source) {
		this.reporttype = source.readString();
		this.resourceid = source.readString();
		this.reportreason = source.readString();
		// The maps travel as Bundles through CharsetUtil, and the two bundles must stay in the same
		// order as in writeToParcel.
		this.relatedresourceid = CharsetUtil.toStringMap(source.readBundle());
		this.reportcontent = CharsetUtil.toStringMap(source.readBundle());
	}
	
	public HashMap<String, String> getRelatedresourceid() {
		return relatedresourceid;
	}

	public HashMap<String, String> getReportcontent() {
		return reportcontent;
	}

	public String getReportreason() {
		return reportreason;
	}
	
	public String getReporttype() {
		return reporttype;
	}

	public String getResourceid() {
		return resourceid;
	}

	public String getResourcetype() {
		return resourcetype;
	}

	public void setRelatedresourceid(HashMap<String, String> relatedresourceid) {
		this.relatedresourceid = relatedresourceid;
	}
	
	public void setReportcontent(HashMap<String, String> reportcontent) {
		this.reportcontent = reportcontent;
	}
	
	public void setReportreason(String reportreason) {
		this.reportreason = reportreason;
	}
	
	public void setReporttype(String reporttype) {
		this.reporttype = reporttype;
	}

	public void setResourceid(String resourceid) {
		this.resourceid = resourceid;
	}

	public void setResourcetype(String resourcetype) {
		this.resourcetype = resourcetype;
	}

	/**
	 * Lets the Android framework rebuild instances from a Parcel through the Parcel constructor.
	 */
	public static final Parcelable.Creator<ReportsBody> CREATOR = new Parcelable.Creator<ReportsBody>() {

		@Override
		public ReportsBody createFromParcel(Parcel source) {
			return new ReportsBody(source);
		}

		@Override
		public ReportsBody[] newArray(int size) {
			return new ReportsBody[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.reporttype);
		dest.writeString(this.resourceid);
		dest.writeString(this.reportreason);
		dest.writeBundle(CharsetUtil.toBundle(this.relatedresourceid));
		dest.writeBundle(CharsetUtil.toBundle(this.reportcontent));
	}

}
