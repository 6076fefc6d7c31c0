package com.tencent.PmdCampus.busevent;

/**
 * Video recording was cancelled.
 */
public class RecordCanceledEvent {
}
