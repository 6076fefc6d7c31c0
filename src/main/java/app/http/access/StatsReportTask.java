package app.http.access;

/**
 * Reports one attempt's stats. There is no report server; the report goes to the log.
 */
final class StatsReportTask implements Runnable {
    private final HttpAccessClientImpl client;
    private final RequestStats stats;
    private final boolean usedScheduledHost;
    private final String accessKey;
    private final boolean lastTry;

    StatsReportTask(HttpAccessClientImpl client, RequestStats stats, boolean usedScheduledHost, String accessKey,
                    boolean lastTry) {
        this.client = client;
        this.stats = stats;
        this.usedScheduledHost = usedScheduledHost;
        this.accessKey = accessKey;
        this.lastTry = lastTry;
    }

    public void run() {
        AppLog.info("StatsReportTask", "report " + stats + " scheduled=" + usedScheduledHost + " accessKey="
                + accessKey + " last=" + lastTry);
    }
}
