package com.tencent.PmdCampus.busevent.face;

/**
 * A face was added to the collected faces.
 */
public class EventCollectFaceSuccess {
}
