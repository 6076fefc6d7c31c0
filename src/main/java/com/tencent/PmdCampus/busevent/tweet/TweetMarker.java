/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.tencent.PmdCampus.busevent.tweet;

public class TweetMarker {

}
