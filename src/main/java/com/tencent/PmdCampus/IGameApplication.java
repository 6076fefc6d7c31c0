/*
 * At process start, sets up crash reporting, loads configuration, configures logging and sharing,
 * records the start time and schedules a message heartbeat. It also keeps a soft reference to the
 * application context, which static callers read through getIGameApplicationContext.
 */
package com.tencent.PmdCampus;

import android.app.Application;
import android.content.Context;

import com.tencent.PmdCampus.common.config.AppConfig;
import com.tencent.PmdCampus.common.utils.ShareUtils;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.message.MessageHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.igame.base.module.storage.pref.BasePref;
import com.tencent.igame.tools.log.Logger;

import java.lang.ref.SoftReference;

public class IGameApplication extends Application{

    /**
     * Wall-clock milliseconds captured in onCreate; this stays 0 until then.
     */
    private static long startTime;
    
    private String key = "";

    public static long getStartTime() {
        return startTime;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        if("releaseDomain".equals("channelMarketmyapp")){
        	CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID_RELEASE",false);
        }else{
        	CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID",false);
        }
        startTime = System.currentTimeMillis();
        // AppConfig must be initialised before isDebuggable is read on the next line, because its
        // getters read the stored Resources.
        AppConfig.init(this);
        Logger.setDebuggable(AppConfig.isDebuggable());
        Logger.setTag("IGame");
        //设置第一次启动闪屏对话框
    	BasePref.setIsFirstSplash(getApplicationContext(), true);
        
        StatUtils.getChannelId(this);
        ShareUtils.registerWxApp(this);
        StatUtils.syncStatAppKey(this);
        // The reference is set before the heartbeat is scheduled, since the heartbeat receives
        // getIGameApplicationContext and would otherwise get null.
        applicationContextRef = new SoftReference(this.getApplicationContext()); 
        MessageHelper.scheduleHeartBeat(getIGameApplicationContext());
    }
    
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
    
    private static SoftReference applicationContextRef;
    /**
     * Returns null before onCreate has run or after the garbage collector clears the soft
     * reference, so callers must handle null.
     */
    public static Context getIGameApplicationContext() {
    	Context context = null;
    	if (applicationContextRef != null) {
    		context = (Context) applicationContextRef.get();
    	}
        return context;
    }
    
    
}
