/*
 * An empty class with no fields or methods; it carries no data.
 */
package com.tencent.PmdCampus.busevent.base;

public class BaseEvent {

}
