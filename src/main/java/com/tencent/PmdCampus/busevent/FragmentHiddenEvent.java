package com.tencent.PmdCampus.busevent;

/**
 * A fragment was hidden.
 */
public class FragmentHiddenEvent {
}
