/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imsdk.userid;

import com.tencent.UserIdInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Cache of the mappings between user ids and tiny ids the server has answered. */
public class TIMTinyIdToUserId {
    private static final TIMTinyIdToUserId instance = new TIMTinyIdToUserId();
    public final Map<Long, UserIdInfo> tinyIdToUserId = new ConcurrentHashMap<>();

    public static TIMTinyIdToUserId get() {
        return instance;
    }
}
