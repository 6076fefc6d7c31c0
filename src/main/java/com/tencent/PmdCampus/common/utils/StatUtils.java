/*
 * Wraps the analytics SDKs. initAnalytics sets up beacon and StatService reporting with the user
 * id. It calls configBeaconDomains after the beacon calls and ends by starting a new session. The
 * channel helpers keep a channel value or id in preferences, and the track and stat methods
 * forward single events to StatService.
 */
package com.tencent.PmdCampus.common.utils;

import com.tencent.stat.StatAppMonitor;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.PmdCampus.common.config.AppConfig;
import com.tencent.PmdCampus.module.base.location.AppPrefs;
import com.tencent.PmdCampus.module.pref.MobilePrefs;
import com.tencent.PmdCampus.module.user.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 统计工具类.
 */
public class StatUtils {

    /**
     * 初始化统计
     */
    public static void initAnalytics(Context context) {
		// Without a signed-in uid a fixed fallback id is used, so the reporting calls below never
		// get an empty id.
		String openId = UserSession.getInstance(context).getUid();
		if(TextUtils.isEmpty(openId)) {
			openId = "10000";
		}

        //beacon
        com.tencent.beacon.event.a_2.gg(context);
        com.tencent.beacon.event.a_2.ex(openId);
        
        // Only non-debuggable builds make this call.
        if(!AppConfig.isDebuggable()) {
        	com.tencent.feedback.eup.c_2.gu(context);
        }

        com.tencent.beacon.event.a_2.ag(AppConfig.isDebuggable(), false);
        configBeaconDomains(context);

        boolean isDebug = AppConfig.isDebuggable();
        // In debug builds setAutoExceptionCaught is not called at all; in release builds it is
        // passed true.
        if (!isDebug) {
            StatConfig.setAutoExceptionCaught(isDebug == false);
        }
        StatConfig.setDebugEnable(isDebug);
        // Reporting the id and starting the session come after all the configuration above.
        StatService.reportQQ(context, openId);
        StatService.startNewSession(context);
    }

    /**
     * 同步统计appkey信息
     */
    public static void syncStatAppKey(Context context) {
        // A value stored in preferences takes priority. When it is empty, the channel read from
        // StatConfig is stored, so later calls take the first branch as long as that value is not
        // empty.
        String appKey = AppPrefs.getInstallChannel(context);
        if (!TextUtils.isEmpty(appKey)) {
            StatConfig.setInstallChannel(appKey);
        } else {
            appKey = StatConfig.getInstallChannel(context);
            AppPrefs.setInstallChannel(context, appKey);
        }
    }

    /**
     * 统计页面resume
     * @param context 当前Activity context
     */
    public static void resumeStat(Context context) {
        // pauseStat is its counterpart; both only forward the context to StatService.
        StatService.onResume(context);
    }

    /**
     * 统计页面pause
     * @param context 当前Activity context
     */
    public static void pauseStat(Context context) {
        StatService.onPause(context);
    }

    /**
     * 自定义而按事件
     * @param context 当前Activity context
     * @param eventName 事件名称
     */
    public static void trackEvent(Context context, String eventName, String... args) {
        StatService.trackCustomEvent(context, eventName, args);
    }

    /**
     * 自定义事件
     * @param context 当前Activity context
     * @param eventName 事件名称
     * @param properties 事件属性
     */
    public static void trackEventWithProperties(Context context, String eventName, Properties properties) {
        StatService.trackCustomKVEvent(context, eventName, properties);
    }

    /**
     * 带参数的事件
     * @param context 当前Activity context
     * @param eventName 事件名称
     * @param args 事件参数
     */
    public static void trackEventWithArgs(Context context, String eventName, String... args) {
        // Despite the name, this calls trackCustomBeginEvent and not trackCustomEvent, which
        // trackEvent uses, so the two methods are not interchangeable.
        StatService.trackCustomBeginEvent(context, eventName, args);
    }

    /**
     * 自定义事件
     * @param eventName 事件名称
     */
    public static void trackCustomEvent(Context context, String eventName, int logic, int mid, long subLogic, int repeatLevel) {
        // The parameters go into monitor fields under other names: logic becomes the request size,
        // mid the response size, subLogic the elapsed milliseconds and repeatLevel the return
        // code.
        StatAppMonitor eventCC = new StatAppMonitor(eventName);
        eventCC.setReqSize(logic);
        eventCC.setRespSize(mid);
        eventCC.setMillisecondsConsume(subLogic);
        eventCC.setReturnCode(repeatLevel);
        // level: 0 for 0, 2 for 1000 and above, 1 otherwise
        if (repeatLevel == 0) {
            eventCC.setResultType(0);
        } else if (repeatLevel >= 1000) {
            eventCC.setResultType(2);
        } else {
            eventCC.setResultType(1);
        }
        StatService.reportAppMonitorStat(context, eventCC);
    }
	
	public static void configBeaconDomains(Context context) {
	    List<String> domainList = new ArrayList<String>();
		domainList.add("http://app.service.example");
		domainList.add("http://www.service.example");
        // The two hosts are passed to the beacon call as one list.
        com.tencent.beacon.event.a_2.dc(domainList);
		
		Map<String, Integer> unreachableDomainMap = new HashMap<String, Integer>();
		unreachableDomainMap.put("app.service.example", 5760);
        // The bare host name, without a scheme, is paired with 5760 for the speed test.
        StatService.testSpeed(context, unreachableDomainMap);
	}

    /**
     * 取beacon统计渠道Id
     */
    public static String getChannelId(Context context) {
        // The value is cached in MobilePrefs. On a miss, the beacon is set up with the context,
        // then queried, and the result is stored.
        String qimei = MobilePrefs.getQimei(context);
        if(TextUtils.isEmpty(qimei)) {
        	com.tencent.beacon.event.a_2.gg(context);
        	qimei = com.tencent.beacon.event.a_2.xS();
        	MobilePrefs.setQimei(context, qimei);
        }
        // The result is read back from preferences instead of using qimei, so the caller gets the
        // stored value. An empty result is queried again on the next call.
        return MobilePrefs.getQimei(context);
    }
}
