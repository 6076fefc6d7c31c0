package com.tencent.PmdCampus.busevent;

/**
 * The signed-in user's profile changed.
 */
public class UserInfoChangedEvent {
}
