/*
 * Sends an HTTP POST for an HttpRequest by walking a list of candidate addresses, retrying,
 * following redirects and reporting statistics for each attempt. doRequest hands off to
 * executeRequest. executeRequest builds the candidate list from scheduler-provided hosts, capped
 * at maxRetries, followed by the request's own host on each of its ports; in online mode the list
 * holds only onlineHost. Each loop pass picks an address by retry modulo list size, builds the URL
 * and headers, and executes with a new client. It then maps the status or exception to a
 * resultCode in one shared HttpResult. The finally block advances the retry counter, fills
 * RequestStats and reports it on a new thread when sample(), which reads the sched field set at
 * the start of the call, allows it.
 */
package app.http.access;

import android.text.TextUtils;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.MalformedChunkCodingException;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * HttpAccessClientProvider hands out one shared instance, so every caller writes and reads the
 * same sched and sampleRate fields.
 */
public final class HttpAccessClientImpl {
    /**
     * Replaced by the scheduler created at the start of each executeRequest; when creation throws,
     * it keeps the value from an earlier call.
     */
    private AccessScheduler sched;
    /**
     * Last rate looked up by sample(), treated as a percentage because it is compared against
     * Math.random() times 100.
     */
    private Byte sampleRate;

    /**
     * Reports unconditionally when there is no scheduler, config or rate map. Otherwise it looks
     * up the rate for resultCode, falls back to defaultSampleRate, and stores the rate on
     * requestStats. It reports when a random value in [0,100) is at most the rate; for example, a
     * rate of 25 reports about one call in four.
     */
    private boolean sample(int resultCode, RequestStats requestStats) {
        boolean report = true;
        if (sched != null) {
            AccessConfig config = sched.getConfig();
            if (config != null && config.sampleRates != null) {
                sampleRate = (Byte) config.sampleRates.get(resultCode);
                if (sampleRate == null) {
                    // The cast to byte means defaultSampleRate keeps its value only up to 127.
                    sampleRate = Byte.valueOf((byte) config.defaultSampleRate);
                }
                if (requestStats != null) {
                    requestStats.sampleRate = sampleRate.byteValue();
                }
                if ((Math.random() * 100.0d) <= ((double) sampleRate.byteValue())) {
                    report = true;
                } else {
                    report = false;
                }
            }
        }
        return report;
    }

    /**
     * Public entry that parses urlString into an HttpRequest; parsing and the error rule are in
     * createRequestFromUrl.
     */
    public static HttpRequest createRequest(String urlString, byte[] body) throws HttpRequestException {
        return createRequestFromUrl(urlString, body);
    }

    /**
     * Every pass resets and reuses the same result object, so the returned fields describe only
     * the final attempt. It returns early on a usable body, on out-of-memory, on a non-buffered
     * 200, or on a redirect when redirects are disabled.
     */
    private HttpResult executeRequest(HttpRequest httpRequest) {
        long startTime = System.currentTimeMillis();
        AccessScheduler scheduler = null;
        try {
            // A new scheduler is built on every call. A failure is only logged and leaves
            // scheduler null, so only the request's own host is tried.
            scheduler = AccessSchedulerFactory.create(SdkInfo.getAppId(), SdkInfo.getChannel(),
                    SdkInfo.getDeviceId(), SdkInfo.getSdkVersion());
            this.sched = scheduler;
        } catch (SchedulerException e) {
            e.printStackTrace();
        }
        List accessList = new ArrayList();
        List scheduledHosts = new ArrayList();
        // Stays empty unless the scheduler returns an entry; it is handed to each StatsReportTask.
        String accessKey = "";
        int scheduledCount;
        if (!NetworkEnvironment.onlineMode) {
            if (scheduler != null) {
                AppLog.info("HttpAccessClientImpl", "got accessScheduler");
                AccessEntry accessEntry = scheduler.getAccessEntry(httpRequest.host);
                if (accessEntry != null) {
                    scheduledHosts = accessEntry.hosts;
                    accessKey = accessEntry.key;
                }
                if (scheduledHosts != null && scheduledHosts.size() > 0) {
                    accessList.addAll(scheduledHosts);
                    // Capping at maxRetries leaves room for the direct host. For example,
                    // maxRetries 2 with five scheduled hosts and one port keeps two hosts, and the
                    // loop's three passes use indexes 0, 1 and then 2, the direct host.
                    if (accessList.size() > httpRequest.maxRetries) {
                        accessList = accessList.subList(0, httpRequest.maxRetries);
                    }
                    // Scheduled hosts sit at indexes below scheduledCount; the later test index <
                    // scheduledCount relies on them coming first in the list.
                    scheduledCount = accessList.size();
                } else {
                    scheduledCount = 0;
                }
            } else {
                scheduledCount = 0;
            }

            int[] ports = httpRequest.ports;
            if (ports == null || ports.length <= 0) {
                //这个表示80端口
                accessList.add(new HostAddress(httpRequest.host, 80));
            } else {
                // One entry per port. createRequestFromUrl passes url.getPort(), which is -1 when
                // the URL names no port, and port -1 later means the URL is built without a port.
                for (int port : ports) {
                    accessList.add(new HostAddress(httpRequest.host, port));
                }
            }
            Iterator it = accessList.iterator();
            while (it.hasNext()) {
                AppLog.debug("HttpAccessClientImpl", "accessList:" + it.next());
            }
        } else {
            // Online mode tries only onlineHost with port -1 and ignores scheduled hosts.
            accessList.add(new HostAddress(httpRequest.onlineHost, -1));
            accessKey = "";
            scheduledCount = 0;
        }
        // Used as the divisor for the round-robin index. It is at least 1, because either the
        // direct host or onlineHost is always added.
        int accessCount = accessList.size();
        // Added to the request's own header map before the loop, so the copy made on each pass
        // includes it.
        httpRequest.addHeader("Halley-sdk", "sdk:" + SdkInfo.getSdkName() + "key:" + httpRequest.key);
        HttpResult result = new HttpResult();
        int retry = 0;
        String jumpUrl = null;
        int jumpCount = 0;
        // Runs up to maxRetries + 1 passes. A redirect pass does not advance retry (see finally),
        // so redirects can add passes beyond that count.
        while (retry <= httpRequest.maxRetries) {
            long attemptStartTime = System.currentTimeMillis();
            // Reset on each pass so values from a failed attempt do not carry into the next one.
            result.resultCode = 0;
            result.connectTime = 0;
            result.readTime = 0;
            result.response = null;
            result.data = null;
            DefaultHttpClient defaultHttpClient = null;
            RequestStats requestStats = new RequestStats();
            boolean usedScheduledHost = false;
            boolean lastTry = false;
            NetworkEnvironment.refresh();
            if (!NetworkEnvironment.isAvailable()) {
                //如果网络不可用，不去请求了
                result.resultCode = -4;
                requestStats.url = httpRequest.url;
                requestStats.requestKey = httpRequest.key;
                requestStats.retryCount = retry;
                requestStats.message = "Network unable before request";
                requestStats.resultCode = -4;
                // Reported even though nothing was sent; the loop then stops with resultCode -4.
                if (httpRequest.reportEnabled && sample(result.resultCode, requestStats)) {
                    new Thread(new StatsReportTask(this, requestStats, false, accessKey, false)).start();
                }
                break;
            }
            // lastTry only feeds the report; any 200 response also sets it.
            if (retry == httpRequest.maxRetries) {
                lastTry = true;
            }
            try {
                // Round-robin over the list. With three entries and maxRetries 4, passes 0 to 4
                // use indexes 0, 1, 2, 0, 1.
                int index = retry % accessCount;
                if (index < scheduledCount) {
                    usedScheduledHost = true;
                }
                // The Host and x-tx-host headers added below carry onlineHost so a scheduled address is
                // asked for the original host.
                HostAddress hostAddress = (HostAddress) accessList.get(index);
                // past the time limit, fall back to the last address in the list
                if (System.currentTimeMillis() - startTime > httpRequest.timeLimit) {
                    hostAddress = (HostAddress) accessList.get(accessList.size() - 1);
                }
                requestStats.hostAddress = hostAddress;
                String url;
                if (TextUtils.isEmpty(jumpUrl)) {
                    if (hostAddress.host.toLowerCase().startsWith("http://")) {
                        if (hostAddress.port != -1) {
                            url = hostAddress.host + ":" + hostAddress.port;
                        } else {
                            url = "" + hostAddress.host;
                        }
                    } else if (hostAddress.port != -1) {
                        url = "http://" + hostAddress.host + ":" + hostAddress.port;
                    } else {
                        url = "http://" + hostAddress.host;
                    }
                    String path = httpRequest.path;
                    if (!TextUtils.isEmpty(path)) {
                        // Ensures exactly the one slash the path supplies or one added slash
                        // between host and path.
                        if (path.startsWith("/")) {
                            url = url + path;
                        } else {
                            url = url + "/" + path;
                        }
                    }
                    requestStats.jumped = false;
                } else {
                    // A pending redirect target replaces the built URL for this one pass and is
                    // then cleared. The next pass goes back to the address list unless a new
                    // Location arrives.
                    requestStats.jumped = true;
                    url = jumpUrl;
                    jumpUrl = null;
                }
                requestStats.url = url;
                AppLog.debug("HttpAccessClientImpl", "retry:" + retry + ",url:" + requestStats.url + ",isJump:"
                        + requestStats.jumped + ",accessIP:" + requestStats.hostAddress);
                HttpPost httpPost = new HttpPost(url);
                Map hashMap = new HashMap();
                hashMap.putAll(httpRequest.headers);
                if (usedScheduledHost && !requestStats.jumped) {
                    hashMap.put("Host", httpRequest.onlineHost);
                    hashMap.put("x-tx-host", httpRequest.onlineHost);
                }
                // On a normal pass, every header is copied, plus X-Online-Host set to onlineHost
                // in online mode. On a redirected pass, the headers are copied and X-Online-Host
                // comes from the host of the Location URL. A normal pass with an empty map sets no
                // headers, not even X-Online-Host.
                if (hashMap.size() <= 0 || requestStats.jumped) {
                    if (requestStats.jumped) {
                        for (Object headerName : hashMap.keySet()) {
                            httpPost.setHeader((String) headerName, (String) hashMap.get(headerName));
                        }
                        if (NetworkEnvironment.onlineMode) {
                            httpPost.setHeader("X-Online-Host", UrlUtil.extractHost(url));
                        }
                    }
                } else {
                    for (Object headerName : hashMap.keySet()) {
                        httpPost.setHeader((String) headerName, (String) hashMap.get(headerName));
                    }
                    if (NetworkEnvironment.onlineMode) {
                        httpPost.setHeader("X-Online-Host", httpRequest.onlineHost);
                    }
                }
                byte[] body = httpRequest.body;
                // A null or empty body sends the POST with no entity.
                if (body != null && body.length > 0) {
                    httpPost.setEntity(new ByteArrayEntity(body));
                }
                int connectTimeout = httpRequest.connectTimeout;
                int readTimeout = httpRequest.readTimeout;
                AppLog.debug("HttpAccessClientImpl", "try createHttpClient... connectTimeout:" + connectTimeout
                        + ",readTimeout:" + readTimeout);
                // Each pass builds a new client with its own timeouts. Automatic redirects are
                // turned off because this loop follows 3xx responses itself through jumpUrl and
                // counts the hops.
                BasicHttpParams basicHttpParams = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(basicHttpParams, connectTimeout);
                HttpConnectionParams.setSoTimeout(basicHttpParams, readTimeout);
                HttpConnectionParams.setSocketBufferSize(basicHttpParams, 8192);
                HttpClientParams.setRedirecting(basicHttpParams, false);
                DefaultHttpClient client = new DefaultHttpClient(basicHttpParams);
                NetworkEnvironment.configure(client);
                defaultHttpClient = client;
                long connectStartTime = System.currentTimeMillis();
                HttpResponse execute = defaultHttpClient.execute(httpPost);
                // Covers the whole execute call up to receipt of the response headers, not only
                // the TCP connect; the body is read afterwards.
                result.connectTime = (int) (System.currentTimeMillis() - connectStartTime);
                AppLog.debug("HttpAccessClientImpl", "connectTime:" + result.connectTime);
                int statusCode = execute.getStatusLine().getStatusCode();
                result.response = execute;
                requestStats.connectTime = result.connectTime;
                switch (statusCode) {
                    case 200: {
                        InputStream content = execute.getEntity().getContent();
                        // Marks the pass as the last try for the report, whatever the body read
                        // below yields.
                        lastTry = true;
                        // With readToBuffer, the body is read into memory here. Otherwise the open
                        // response is returned in result.response for the caller to consume, which
                        // is why finally does not shut that client down.
                        if (httpRequest.readToBuffer) {
                            int readLen = 0;
                            int bufferSize = httpRequest.maxBufferSize;
                            byte[] buffer;
                            try {
                                // The full maxBufferSize is allocated up front. If allocation
                                // fails, the stream is closed and -8 is returned at once; finally
                                // still records stats and shuts the client down.
                                buffer = new byte[bufferSize];
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                                try {
                                    content.close();
                                } catch (Exception closeError) {
                                    closeError.printStackTrace();
                                }
                                result.resultCode = -8;
                                requestStats.message = "OutOfMemory buffSize:" + bufferSize;
                                requestStats.readLength = bufferSize;
                                return result;
                            }
                            long readStartTime = System.currentTimeMillis();
                            int count;
                            // content.read may return fewer bytes than asked, so this loops until
                            // the buffer is full or the stream ends.
                            for (; readLen < bufferSize; readLen += count) {
                                count = content.read(buffer, readLen, bufferSize - readLen);
                                if (count == -1) {
                                    break;
                                }
                            }
                            result.readTime = (int) (System.currentTimeMillis() - readStartTime);
                            requestStats.readTime = result.readTime;
                            AppLog.debug("HttpAccessClientImpl", "readTime:" + result.readTime + ", readLen:" + readLen
                                    + ", buffSize:" + bufferSize);
                            requestStats.readLength = readLen;
                            // A full buffer is rejected as -1 and its bytes are kept as the stats
                            // message. For example, with bufferSize 1024 even an exactly 1024-byte
                            // body lands here, since no room is left to see the end of the stream.
                            if (readLen >= bufferSize) {
                                result.resultCode = -1;
                                requestStats.message = new String(buffer);
                            } else if (readLen == 0) {
                                result.resultCode = -2;
                            } else {
                                try {
                                    // Copies only the bytes read, so result.data has the exact
                                    // body length.
                                    result.data = new byte[readLen];
                                } catch (OutOfMemoryError e) {
                                    e.printStackTrace();
                                    try {
                                        content.close();
                                    } catch (Exception closeError) {
                                        closeError.printStackTrace();
                                    }
                                    result.resultCode = -8;
                                    requestStats.message = "OutOfMemory buffSize:" + bufferSize;
                                    return result;
                                }
                                System.arraycopy(buffer, 0, result.data, 0, readLen);
                                result.resultCode = 0;
                            }
                            try {
                                content.close();
                            } catch (Exception closeError) {
                                closeError.printStackTrace();
                            }
                            // Only a usable body returns here. Codes -1 and -2 break out of the
                            // switch, and the loop retries with the next address.
                            if (result.resultCode == 0) {
                                return result;
                            }
                            break;
                        }
                        AppLog.info("HttpAccessClientImpl", "not read to buffer, get inputstream...");
                        // The stream in result.response stays open for the caller.
                        result.resultCode = 0;
                        return result;
                    }
                    case 301:
                    case 302:
                    case 303:
                    case 307: {
                        // A missing or empty Location turns the response into -6. When redirects
                        // are allowed, jumpUrl stays set, so finally leaves retry unchanged and
                        // the next pass requests that URL.
                        Header firstHeader = execute.getFirstHeader("location");
                        if (firstHeader != null) {
                            jumpUrl = firstHeader.getValue();
                            AppLog.info("HttpAccessClientImpl", "jumpUrl:" + jumpUrl);
                        } else {
                            AppLog.warn("HttpAccessClientImpl", "no locationHeader");
                        }
                        if (!TextUtils.isEmpty(jumpUrl)) {
                            // Without allowRedirect, the result returns with resultCode 0 and the
                            // 3xx response in result.response, so the caller can read the
                            // Location.
                            if (!httpRequest.allowRedirect) {
                                AppLog.info("HttpAccessClientImpl", "no auto redirection, return jump url");
                                return result;
                            }
                            break;
                        }
                        jumpUrl = null;
                        result.resultCode = -6;
                        break;
                    }
                    // These statuses and any other non-200 are stored as they are. Positive codes
                    // are therefore HTTP statuses, and negative ones are local errors.
                    case 408:
                    case 502:
                    case 503:
                    case 504:
                        result.resultCode = statusCode;
                        break;
                    default:
                        result.resultCode = statusCode;
                        break;
                }
            } catch (Exception e) {
                AppLog.debug("HttpAccessClientImpl", "exception...", e);
                requestStats.exceptionName = e.getClass().getSimpleName();
                requestStats.message = UrlUtil.toStackTrace(e);
                int code;
                // The network is checked again after the failure. If it is now unavailable, the
                // code is -4 whatever the exception was.
                if (NetworkEnvironment.isAvailable()) {
                    if (HostWhitelist.isWhitelisted("check.example")) {
                        if (e instanceof ConnectTimeoutException) {
                            code = -10;
                        } else if (e instanceof SocketTimeoutException) {
                            code = -11;
                        } else if (e instanceof HttpHostConnectException) {
                            code = -15;
                        } else if (e instanceof SocketException) {
                            code = -12;
                        } else if (e instanceof NoHttpResponseException) {
                            code = -13;
                        } else if (e instanceof UnknownHostException) {
                            code = -14;
                        } else if (e instanceof IllegalArgumentException) {
                            code = -16;
                        } else if (e instanceof MalformedChunkCodingException) {
                            code = -9;
                        } else {
                            code = -3;
                        }
                    } else {
                        code = -17;
                    }
                } else {
                    code = -4;
                }
                result.resultCode = code;
            } finally {
                requestStats.retryCount = retry;
                // a redirect repeats the same attempt, at most 6 times in a row
                if (TextUtils.isEmpty(jumpUrl)) {
                    jumpCount = 0;
                    retry++;
                } else {
                    jumpCount++;
                    // For example, after six redirects jumpCount is 6. A seventh raises it to 7,
                    // sets -5, resets the count and moves retry on.
                    if (jumpCount > 6) {
                        result.resultCode = -5;
                        jumpCount = 0;
                        retry++;
                    }
                }
                // totalTime is measured from the start of executeRequest; elapsedTime covers only
                // this pass.
                result.totalTime = (int) (System.currentTimeMillis() - startTime);
                requestStats.resultCode = result.resultCode;
                requestStats.requestKey = httpRequest.key;
                requestStats.host = httpRequest.host;
                requestStats.totalTime = result.totalTime;
                requestStats.elapsedTime = (int) (System.currentTimeMillis() - attemptStartTime);
                requestStats.jumpUrl = jumpUrl;
                if (httpRequest.body != null) {
                    requestStats.bodyLength = (long) httpRequest.body.length;
                } else {
                    requestStats.bodyLength = 0L;
                }
                httpRequest.report(requestStats);
                // Each sampled attempt is reported on its own thread so the loop does not wait.
                // sample() also writes the chosen rate into requestStats before the task starts.
                if (httpRequest.reportEnabled && sample(result.resultCode, requestStats)) {
                    new Thread(new StatsReportTask(this, requestStats, usedScheduledHost, accessKey, lastTry)).start();
                }
                // The connection stays open only for a successful non-buffered response, whose
                // stream the caller still reads.
                if (defaultHttpClient != null && (httpRequest.readToBuffer || result.resultCode != 0)) {
                    defaultHttpClient.getConnectionManager().shutdown();
                }
            }
        }

        // Reached after the last pass or after the network-unavailable break; it carries the code
        // of the last attempt.
        return result;
    }

    private static HttpRequest createRequestFromUrl(String urlString, byte[] body) throws HttpRequestException {
        try {
            // Uses the normalized URL's host, port (-1 when absent) and file (path plus query) as
            // the target, while the raw urlString is kept for stats. A malformed URL is logged and
            // rethrown as HttpRequestException.
            URL url = new URL(UrlUtil.normalizeUrl(urlString));
            HttpRequest httpRequest = new HttpRequest(url.getHost(), new int[]{url.getPort()});
            httpRequest.path = url.getFile();
            httpRequest.body = body;
            httpRequest.url = urlString;
            return httpRequest;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new HttpRequestException("url format error:" + urlString);
        }
    }

    /**
     * Each call overwrites the shared sched and sampleRate fields of this instance.
     */
    public final HttpResult doRequest(HttpRequest httpRequest) {
        AppLog.info("HttpAccessClientImpl", "doRequest...");
        return executeRequest(httpRequest);
    }
}
