package com.tencent.PmdCampus.comm.utils;

/**
 * Whether the app is in the background, as AppForegroundTracker sees it.
 */
public class Foregrounds {
	private static final Foregrounds INSTANCE = new Foregrounds();

	public static Foregrounds get() {
		return INSTANCE;
	}

	public boolean isBackground() {
		return !AppForegroundTracker.getInstance().isForeground();
	}
}
