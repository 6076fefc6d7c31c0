package com.tencent.PmdCampus.busevent;

/**
 * Empty class with no fields or methods; an instance carries nothing but its type.
 */
public class StubEventD {

}
