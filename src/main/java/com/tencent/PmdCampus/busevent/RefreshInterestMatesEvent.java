package com.tencent.PmdCampus.busevent;

/**
 * Asks to reload the schoolmates with shared interests.
 */
public class RefreshInterestMatesEvent {
}
