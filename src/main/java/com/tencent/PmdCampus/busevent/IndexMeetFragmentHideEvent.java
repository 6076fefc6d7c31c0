package com.tencent.PmdCampus.busevent;

/**
 * 首页相遇Fragment 隐藏
 *
 */
public class IndexMeetFragmentHideEvent {
}
