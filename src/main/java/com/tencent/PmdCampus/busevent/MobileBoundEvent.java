package com.tencent.PmdCampus.busevent;

/**
 * A mobile number was bound to the account.
 */
public class MobileBoundEvent {
}
