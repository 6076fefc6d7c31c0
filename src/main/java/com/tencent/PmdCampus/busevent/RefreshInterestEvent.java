package com.tencent.PmdCampus.busevent;

/**
 * 兴趣推荐更新的event
 *
 */
public class RefreshInterestEvent
{

}
