/*
 * Carries an int guide type; LIKE_GUIDE (1) is the only named value, though the constructor
 * accepts any int.
 */
package com.tencent.PmdCampus.busevent;

public class GuideEvent {

	/**
	 * 喜欢的引导
	 */
	public static final int LIKE_GUIDE = 1;
	private int guideType;

	public GuideEvent(int guideType){
		this.guideType = guideType;
	}

	public int getGuideType() {
		return guideType;
	}

	public void setGuideType(int guideType) {
		this.guideType = guideType;
	}

}
