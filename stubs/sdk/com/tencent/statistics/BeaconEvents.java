/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.statistics;

/** Names of the events the SDK reports. */
public class BeaconEvents {
    public static final String addFriend = "addFriend";
    public static final String delFriend = "delFriend";
}
