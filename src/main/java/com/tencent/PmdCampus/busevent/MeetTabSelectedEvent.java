package com.tencent.PmdCampus.busevent;

/**
 * The meet tab was selected.
 */
public class MeetTabSelectedEvent {
}
