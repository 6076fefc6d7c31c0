package com.tencent.PmdCampus.busevent;

/**
 * The signed-in user's tags were updated.
 */
public class UserTagsUpdatedEvent {
}
