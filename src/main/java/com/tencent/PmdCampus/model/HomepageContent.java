/*
 * Declares a model type that has no fields, constructors or methods.
 */
package com.tencent.PmdCampus.model;

public class HomepageContent {
}
