package com.tencent.PmdCampus.busevent;

/**
 * A share finished.
 */
public class ShareCompletedEvent {
}
