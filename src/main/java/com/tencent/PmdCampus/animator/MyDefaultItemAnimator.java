package com.tencent.PmdCampus.animator;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The app's base item animator: DefaultItemAnimator, open for subclasses to tune durations and
 * the state an item is left in after it moves.
 */
public class MyDefaultItemAnimator extends DefaultItemAnimator {
}
