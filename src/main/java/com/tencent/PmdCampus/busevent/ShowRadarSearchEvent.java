package com.tencent.PmdCampus.busevent;

/**
 * Asks to show the radar search.
 */
public class ShowRadarSearchEvent {
}
