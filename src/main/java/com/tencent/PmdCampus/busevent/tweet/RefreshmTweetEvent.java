/*
 * Fieldless marker type; an instance carries no data beyond its class.
 */
package com.tencent.PmdCampus.busevent.tweet;

public class RefreshmTweetEvent {
}
