package com.tencent.PmdCampus.busevent;

/**
 * The meet tab was left.
 */
public class MeetTabUnselectedEvent {
}
