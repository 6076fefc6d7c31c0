package com.tencent.PmdCampus.busevent;

/**
 * 用户注册完毕，填写资料完成Event
 *
 */
public class AuthUserInfoEvent
{

}
