/*
 * Holds a list of BigEvent entries with a gret string and a theend flag, set and read through
 * plain getters and setters with no logic.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class TeamBigEventListResponse {
	private List<BigEvent> bigevents;
	private String gret;
	private boolean theend;
	
	
	public List<BigEvent> getBigevents() {
		return bigevents;
	}
	public String getGret() {
		return gret;
	}
	public boolean isTheend() {
		return theend;
	}
	public void setBigevents(List<BigEvent> bigevents) {
		this.bigevents = bigevents;
	}
	public void setGret(String gret) {
		this.gret = gret;
	}
	public void setTheend(boolean theend) {
		this.theend = theend;
	}

}
