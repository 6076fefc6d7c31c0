/*
 * Holds a list of Team objects with a gret string and a theend flag. The class only stores them
 * and leaves any decision based on theend to callers.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class TeamListResponse {

	private String gret;
	private List<Team> teams;
	/** true：把自己加入的群组都返回了 */
	private boolean theend;

	public String getGret() {
		return gret;
	}

	public List<Team> getTeams() {
		return teams;
	}

	public boolean isTheend() {
		return theend;
	}

	public void setGret(String gret) {
		this.gret = gret;
	}

	public void setTeams(List<Team> teams) {
		this.teams = teams;
	}

	public void setTheend(boolean theend) {
		this.theend = theend;
	}

}
