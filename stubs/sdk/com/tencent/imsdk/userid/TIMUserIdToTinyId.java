/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imsdk.userid;

import com.tencent.UserIdInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Cache of the mappings between user ids and tiny ids the server has answered. */
public class TIMUserIdToTinyId {
    private static final TIMUserIdToTinyId instance = new TIMUserIdToTinyId();
    public final Map<UserIdInfo, Long> userIdToTinyId = new ConcurrentHashMap<>();

    public static TIMUserIdToTinyId get() {
        return instance;
    }
}
