/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.tencent.PmdCampus.model;

public class PopGradeListResponse {
}
