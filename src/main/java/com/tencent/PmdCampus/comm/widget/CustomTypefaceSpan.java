/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.tencent.PmdCampus.comm.widget;

public class CustomTypefaceSpan {
}
