package com.tencent.PmdCampus.busevent;

/**
 * 绑定手机Event
 *
 */
public class BindMobileEvent
{

}
