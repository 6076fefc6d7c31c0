package com.tencent.PmdCampus.busevent;

/**
 * 刷新雷达的Event
 *
 */
public class ShowRadarEvent
{

}
