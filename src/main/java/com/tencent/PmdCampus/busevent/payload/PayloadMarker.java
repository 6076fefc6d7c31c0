/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.tencent.PmdCampus.busevent.payload;

public class PayloadMarker {
}
