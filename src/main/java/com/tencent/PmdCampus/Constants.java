/*
 * Empty final class that declares no constants or members.
 */
package com.tencent.PmdCampus;

public final class Constants {
}
