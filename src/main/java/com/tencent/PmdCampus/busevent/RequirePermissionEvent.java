package com.tencent.PmdCampus.busevent;

/**
 * 请求权限Event
 *
 */
public class RequirePermissionEvent
{

}
