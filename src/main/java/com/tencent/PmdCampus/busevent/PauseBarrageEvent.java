package com.tencent.PmdCampus.busevent;

/**
 * Asks to pause the barrage.
 */
public class PauseBarrageEvent {
}
