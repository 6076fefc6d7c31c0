package com.tencent.PmdCampus.busevent;

/**
 * Asks to restart the match search.
 */
public class RefreshMatchEvent {
}
