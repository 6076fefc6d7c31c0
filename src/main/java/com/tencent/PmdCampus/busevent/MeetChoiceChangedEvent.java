package com.tencent.PmdCampus.busevent;

/**
 * The meet filter changed.
 */
public class MeetChoiceChangedEvent {
}
