package com.tencent.PmdCampus.busevent;

/**
 * The signed-in user's profile was updated.
 */
public class UserInfoUpdatedEvent {
}
