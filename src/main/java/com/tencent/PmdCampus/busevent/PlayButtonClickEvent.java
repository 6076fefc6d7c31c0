/*
 * Marker type with an empty constructor and no fields, so only its class is sent.
 */
package com.tencent.PmdCampus.busevent;

/**
 * 手动播放BB机Event
 *
 */
public class PlayButtonClickEvent
{
    public PlayButtonClickEvent(){
    }
}
