package com.tencent.PmdCampus.busevent;

/**
 * The meet filter screen returned a choice.
 */
public class MeetChoiceResultEvent {
}
