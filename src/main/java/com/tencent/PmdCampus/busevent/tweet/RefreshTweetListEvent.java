/*
 * Empty marker type with no fields; only its class identity carries meaning.
 */
package com.tencent.PmdCampus.busevent.tweet;

public class RefreshTweetListEvent {
}
