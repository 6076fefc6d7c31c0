/*
 * Empty marker type: an instance carries no data, only its class.
 */
package com.tencent.PmdCampus.busevent;

public class FinishedPreviewEvent
{

}
