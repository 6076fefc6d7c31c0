/*
 * Holds one order as it is kept in the t_order table, with its maker's profile flattened into the
 * same row. toContentValues maps the fields onto columns for insertion, OrderDao.queryOrders sets
 * them back from a cursor, and toOrder builds the in-memory Order from them. The content list
 * travels as a JSON array string, through Content.tojsonArray on write and toContentList on read.
 */
package com.tencent.PmdCampus.module.order.db.po;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.PmdCampus.module.order.dataobject.Content;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.user.db.po.UserPo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单数据实体类
 * 
 */
public class OrderRecord {

	/**
	 * Maker of the order. It is written as the uid, uname, utag, schoolname, collegename, icon and
	 * sex columns and rebuilt as a fresh UserPo on read.
	 */
	private UserPo user;

	private long createTime;
	private double lat;

	private double lng;
	// 目的地描述
	private String place;

	// 描述
	private String content;

	// 费用
	private int fee;

	// 过期时间
	private long expireTime;

	private int state;
	
	private int type;
	
	private int tnum;
	
	private Content faceUrlContent;

	private String thank;
	
	private List contentList;


	/**
	 * Copies the fields onto a new Order, converting the user only when present. The content list
	 * first comes from parsing the content string when that is non-empty. Records read by
	 * queryOrders carry a contentList set from toContentList, so for them the stored list is what
	 * ends up on the Order.
	 */
	public Order toOrder() {
		Order o = new Order();
		if (!TextUtils.isEmpty(content)) {
			o.setContentList(o.toContentList(this.content));
		}
		if (user != null) {
			o.setMaker(this.user.toUser());
		}
		o.setCtm(this.createTime);

		o.setDestination(this.place);

		o.setExpireTime(this.expireTime);
		o.setFee(this.fee);
		o.setStatus(this.state);
		o.setType(this.type);
		o.setTnum(this.tnum);
		o.setFaceurlContent(this.faceUrlContent);
		// This overwrites the list parsed from content unless contentList is null.
		if (contentList != null || TextUtils.isEmpty(content)) {
			o.setContentList(contentList);
		}
		o.setThank(thank);
		return o;
	}

	/**
	 * Called before the record is stored; returns it unchanged.
	 */
	public OrderRecord attachContext(Context context) {
		return this;
	}

	/**
	 * Called after the record is read back; returns it unchanged.
	 */
	public OrderRecord attachContextAfterQuery(Context context) {
		return this;
	}

	/**
	 * Builds the column values for one t_order row. The user must be non-null because its uid is
	 * read first, and insertOrders checks this before calling. An empty place or content puts no
	 * value for that column. faceurlcontent is added only when present, stored as a JSON object
	 * string that queryOrders parses back.
	 */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("uid", this.getUser().getUid());
		values.put("ptime", this.getCreateTime());
		values.put("lat", this.getLat());
		values.put("lng", this.getLng());
		if (!TextUtils.isEmpty(this.getPlace())) {
			values.put("place", this.getPlace());
		}
		if (!TextUtils.isEmpty(this.getContent())) {
			values.put("content", this.getContent());
		}
		if (this.user != null) {
			values.put("uname", this.user.getName());
			values.put("utag", this.user.getTag());
			values.put("schoolname", this.user.getSchoolName());
			values.put("collegename", this.user.getCollegeName());
			values.put("icon", this.user.getIcon());
			values.put("sex", this.user.getSex());
		}
		values.put("fee", this.getFee());
		values.put("state", this.getState());
		values.put("expire_time", this.getExpireTime());
		values.put("otype", this.getType());
		values.put("tnum", this.getTnum());
		if(this.getFaceUrlContent() != null) {
			values.put("faceurlcontent", this.getFaceUrlContent()
					.toJsonObject().toString());
		}
		values.put("thank", this.getThank());
		values.put("contentlist",
				Content.tojsonArray(this.getContentList()).toString());
		values.put("order_post_state", this.getPostState());

		return values;
	}

	public UserPo getUser() {
		return user;
	}

	public void setUser(UserPo user) {
		this.user = user;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getFee() {
		return fee;
	}

	public void setFee(int fee) {
		this.fee = fee;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * Written to order_post_state. Rows with 0 are the ones deleteUnpostedOrders removes.
	 */
	private int postState;

	public int getPostState() {
		return postState;
	}

	public void setPostState(int postState) {
		this.postState = postState;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getTnum() {
		return tnum;
	}

	public void setTnum(int tnum) {
		this.tnum = tnum;
	}

	public Content getFaceUrlContent() {
		return faceUrlContent;
	}

	public void setFaceUrlContent(Content faceUrlContent) {
		this.faceUrlContent = faceUrlContent;
	}

	public List getContentList() {
		return contentList;
	}

	public void setContentList(List contentList) {
		this.contentList = contentList;
	}

	/**
	 * Parses a JSON array string, wrapping each element, which must be a JSON object, in a
	 * Content. A JSONException is printed, not thrown: a malformed string gives an empty list, and
	 * items added before the failure are kept.
	 */
	public static List toContentList(String json) {
		List contentList = new ArrayList();
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(json);
			if (jsonArray != null) {
				int jsonLength = jsonArray.length();
				for (int i = 0; i < jsonLength; i++) {
					JSONObject item = (JSONObject) jsonArray.get(i);
					Content content = new Content(item);
					contentList.add(content);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return contentList;
	}

	public String getThank() {
		return thank;
	}

	public void setThank(String thank) {
		this.thank = thank;
	}

}
