package com.tencent.PmdCampus.busevent;

/**
 * The "me" tab was selected.
 */
public class MyTabSelectedEvent {
}
