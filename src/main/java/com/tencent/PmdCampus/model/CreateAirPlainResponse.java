/*
 * Empty response type with no fields, getters or setters.
 */
package com.tencent.PmdCampus.model;

public class CreateAirPlainResponse {
}
