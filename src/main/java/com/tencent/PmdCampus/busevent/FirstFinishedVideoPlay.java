package com.tencent.PmdCampus.busevent;

/**
 * 第一次开放全屏播放视频事件
 *
 */
public class FirstFinishedVideoPlay
{

}
