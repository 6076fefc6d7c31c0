/*
 * Carries a class name as a plain String and an int index, both given to the constructor. The
 * values pass through unchanged, and either can be replaced through its setter before a receiver
 * reads them.
 */
package com.tencent.PmdCampus.busevent.jump;

/**
 * 用户替换到ClickUser页面
 *
 */
public class ChangeFragmentEvent {
	private String className;
	private int chanageIndex;
	
	public ChangeFragmentEvent(String className, int chanageIndex){
		this.className = className;
		this.chanageIndex = chanageIndex;
	}

	public int getChanageIndex() {
		return chanageIndex;
	}

	public String getClassName() {
		return className;
	}

	public void setChanageIndex(int chanageIndex) {
		this.chanageIndex = chanageIndex;
	}

	public void setClassName(String className) {
		this.className = className;
	}
	
	
}
