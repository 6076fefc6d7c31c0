/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tencent.PmdCampus.view.image.activity;

class PlaceholderHolder {
}
