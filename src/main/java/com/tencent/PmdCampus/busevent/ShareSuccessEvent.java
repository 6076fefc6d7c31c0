package com.tencent.PmdCampus.busevent;

/**
 * A share to WeChat succeeded.
 */
public class ShareSuccessEvent {
}
