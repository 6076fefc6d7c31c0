/*
 * Empty class with no fields or methods, so deserializing into it keeps no data.
 */
package com.tencent.PmdCampus.model;

public class TagResponse {
}
