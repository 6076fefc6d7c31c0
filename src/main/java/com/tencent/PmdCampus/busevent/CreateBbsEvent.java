package com.tencent.PmdCampus.busevent;

/**
 * 发布BBS Event
 *
 */
public class CreateBbsEvent
{

}
