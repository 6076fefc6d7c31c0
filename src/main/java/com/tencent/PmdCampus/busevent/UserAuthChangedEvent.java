package com.tencent.PmdCampus.busevent;

/**
 * The signed-in user's authentication changed.
 */
public class UserAuthChangedEvent {
}
