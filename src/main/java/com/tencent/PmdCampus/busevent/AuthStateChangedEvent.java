package com.tencent.PmdCampus.busevent;

/**
 * The signed-in user's authentication state changed.
 */
public class AuthStateChangedEvent {
}
