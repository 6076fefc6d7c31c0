package com.tencent.PmdCampus.comm.utils;

/**
 * Whether the app is in the background, as AppForegroundTracker sees it: its isForeground()
 * answers true while no screen is resumed, as its callers read it.
 */
public class Foregrounds {
	private static final Foregrounds INSTANCE = new Foregrounds();

	public static Foregrounds get() {
		return INSTANCE;
	}

	public boolean isBackground() {
		return AppForegroundTracker.getInstance().isForeground();
	}
}
