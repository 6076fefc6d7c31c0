package com.tencent.PmdCampus.busevent;

/**
 * 更新首页标签栏Event
 *
 */
public class UpdateTagEvent
{

}
