/*
 * Marker type with an empty constructor and no fields, so only its class is sent.
 */
package com.tencent.PmdCampus.busevent;

/**
 * 马上重启BB机Event
 *
 */
public class ResumeBBEvent
{
    public ResumeBBEvent(){
    }
}
