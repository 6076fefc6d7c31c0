/*
 * Declares a public class that has no fields or methods.
 */
package com.tencent.PmdCampus.adapter;

public class FooAdapter {
}
