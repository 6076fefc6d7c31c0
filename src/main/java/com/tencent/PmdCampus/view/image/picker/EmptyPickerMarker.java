/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tencent.PmdCampus.view.image.picker;

class EmptyPickerMarker
{
}
