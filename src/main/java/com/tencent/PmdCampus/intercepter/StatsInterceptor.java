/*
 * Times each call and reports its method, status code, body sizes and elapsed milliseconds to
 * StatUtils under a key derived from the URL. getResource reduces an API URL to its first path
 * segment. When that segment holds an object id, it uses the segment after the id instead. Any
 * failure while parsing falls back to the key "unkown".
 */
package com.tencent.PmdCampus.intercepter;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.config.EnvConfig;
import com.tencent.PmdCampus.comm.utils.StatUtils;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 该拦截器用于搜集接口统计信息.
 */
public class StatsInterceptor implements Interceptor {

    /**
     * Trace: "<base>api/v1/tweets/123?x=1" becomes path "tweets/123?x=1", then the cut at index 6
     * gives "tweets". For "<id>/tweets?p=1" the first segment matches the id pattern, so the rest
     * "tweets?p=1" is cut at '?' to give "tweets". If nothing follows the id, substring(0, -1)
     * throws.
     */
    private String getResource(String url) {
        String resource = "unkown";
        // URLs outside the base API prefix are reported as "unkown".
        if (url.startsWith(EnvConfig.getBaseUrl() + "api/v1")) {
            //去除头部
            String path = url.replaceAll(EnvConfig.getBaseUrl() + "api/v1/", "");
            resource = path;
            int ppos = resource.indexOf("/");
            // Falls back to '?' when there is no '/'. If neither is found, ppos stays -1 and the
            // whole path, e.g. "tweets", is the resource.
            if (ppos < 0) {
                ppos = resource.indexOf("?");
            }
            //去除Path参数
            if (ppos >= 0) {
                resource = resource.substring(0, ppos);
                //去除接口Path，用于过滤对象id
                Matcher matcher = Pattern.compile("ocLOLw[a-zA-Z0-9\\-\\_]{22}|[A-F0-9]{32}").matcher(resource);
                if (matcher.find()) {
                    //如果URL是对象操作
                    resource = path.substring(ppos + 1);
                    ppos = resource.indexOf("/");
                    if (ppos < 0) {
                        ppos = resource.indexOf("?");
                    }
                    resource = resource.substring(0, ppos);
                }
            }
        }
        return resource;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Wall-clock times around proceed, so cost covers the network and every interceptor
        // further down the chain.
        long t1 = System.currentTimeMillis();
        Response response = chain.proceed(request);
        long t2 = System.currentTimeMillis();

        String uri = request.url().toString();
        String resource = "unkown";
        // Parsing errors are swallowed so a stat is still sent, keyed "unkown".
        try {
            resource = getResource(uri);
        } catch (Exception e) {
        }
        String method = request.method();
        int code = response.code();
        long cost = t2 - t1;
        int req = 0;
        if (request.body() != null) {
            // contentLength() is -1 when the length is unknown, so req and rsp can be reported as
            // -1.
            req = (int) request.body().contentLength();
        }

        int rsp = 0;
        if (response.body() != null) {
            rsp = (int) response.body().contentLength();
        }
        StatUtils.reportAppMonitorStat(CampusApplication.getCampusApplicationContext(),
                "interface_stat_" + resource + "_" + method, req, rsp, cost, code);
        return response;
    }
}
