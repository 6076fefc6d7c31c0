/*
 * Empty marker type; an instance carries nothing beyond its class.
 */
package com.tencent.PmdCampus.busevent;

public class UpdateLikersEvent
{

}
