/*
 * Holds one picked or pickable image: its media id for thumbnails, its path, its selection flag
 * and a pending change type, ADD or DELETE. toJSONObject and toLocalImg round-trip these fields so
 * that ImgPref can store them. toLocalImg reads with opt calls, so a missing key yields 0, false
 * or an empty string instead of an exception. An absent modifyType therefore becomes 0, which
 * matches neither constant.
 */
package com.tencent.igame.widget.imagepicker;

import com.tencent.igame.tools.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地图片对象
 * 
 */
public class LocalImg {	
	public static final int IMG_MODIFY_TYPE_ADD = 1;
	public static final int IMG_MODIFY_TYPE_DELETE = 2;
	private long thumbNailsId;
	private String fileFolder;
	private String filePath;
	private int modifyType;
	private boolean isSelected = false;
	private long addedTimeStamp;
	
	public long getThumbNailId() {
		return thumbNailsId;
	}
	public void setThumbNailId(long thumbNailsId) {
		this.thumbNailsId = thumbNailsId;
	}
	public String getFileFolder() {
		return fileFolder;
	}
	public void setFileFolder(String fileFolder) {
		this.fileFolder = fileFolder;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
		// Selecting stamps the current time and deselecting resets it to 0, so the stamp always
		// tracks the most recent selection.
		addedTimeStamp = this.isSelected ? System.currentTimeMillis() : 0L;
	}
	public int getModifyType() {
		return modifyType;
	}
	public void setModifyType(int modifyType) {
		this.modifyType = modifyType;
	}
	public long getAddedTimeStamp() {
		return addedTimeStamp;
	}
	public void setAddedTimeStamp(long addedTimeStamp) {
		this.addedTimeStamp = addedTimeStamp;
	}
	
	/**
	 * A JSONException from any put is logged, and the object is returned with the fields written
	 * so far.
	 */
	public JSONObject toJSONObject(){
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("thumbNailsId", thumbNailsId);
			jsonObj.put("fileFolder", fileFolder);
			jsonObj.put("filePath", filePath);
			jsonObj.put("isSelected", isSelected);
			jsonObj.put("modifyType", modifyType);
			jsonObj.put("addedTimeStamp", addedTimeStamp);
		} catch (JSONException e) {
			Logger.e(e);
		}
		return jsonObj;
	}
	
	public static LocalImg toLocalImg(JSONObject jsonObject){
		LocalImg localImg = new LocalImg();
		localImg.thumbNailsId = jsonObject.optLong("thumbNailsId");
		localImg.fileFolder = jsonObject.optString("fileFolder");
		localImg.filePath = jsonObject.optString("filePath");
		localImg.isSelected = jsonObject.optBoolean("isSelected");
		localImg.modifyType = jsonObject.optInt("modifyType");
		localImg.addedTimeStamp = jsonObject.optLong("addedTimeStamp");
		return localImg;
	}
}
