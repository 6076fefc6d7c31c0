package com.tencent.PmdCampus.busevent;

/**
 * Something was shared.
 */
public class ShareEvent {
}
