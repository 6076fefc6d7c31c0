package app.http.access;

import java.util.HashMap;
import java.util.Map;

/**
 * One scheduler per app id, channel, device and SDK version.
 */
final class AccessSchedulerFactory {
    private static final Map schedulers = new HashMap();

    static synchronized AccessScheduler create(String appId, String channel, String deviceId, String sdkVersion)
            throws SchedulerException {
        if (appId == null) {
            throw new SchedulerException("no app id");
        }
        String key = appId + "|" + channel + "|" + deviceId + "|" + sdkVersion;
        AccessScheduler scheduler = (AccessScheduler) schedulers.get(key);
        if (scheduler == null) {
            scheduler = new AccessScheduler();
            schedulers.put(key, scheduler);
        }
        return scheduler;
    }
}
