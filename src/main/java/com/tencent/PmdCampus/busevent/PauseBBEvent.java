/*
 * Marker type with an empty constructor and no fields, so only its class is sent.
 */
package com.tencent.PmdCampus.busevent;

/**
 * 暂停当前BB机Event
 *
 */
public class PauseBBEvent
{
    public PauseBBEvent(){
    }
}
