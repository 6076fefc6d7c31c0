package com.tencent.PmdCampus.busevent;

/**
 * 社交分享的Event
 *
 */
public class SocialShareEvent
{

}
