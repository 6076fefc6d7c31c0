/*
 * Turns epoch timestamps given in mixed units into display strings. normalizeTimestamp scales
 * seconds or microseconds to milliseconds, and formatDate, formatDateTime, formatMonthDay and
 * formatSmartDateTime use it before formatting. formatTimestamp takes seconds directly, and
 * formatTimeAgo reduces its input to seconds with its own unit checks. A zero timestamp yields an
 * empty string in the three pattern formatters and in formatSmartDateTime.
 */
package com.tencent.PmdCampus.comm.utils;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

// 和时间有关的方法
public class DateUtils{
	
	// 将时间戳转换成ts 毫秒
	public static long normalizeTimestamp(long timestamp) {
		// Above 10^15 the value is taken as microseconds and divided by 1000. Below 10^12 it is
		// taken as seconds and multiplied by 1000. Anything in between is already milliseconds;
		// for example, 1500000000 becomes 1500000000000.
		if(timestamp>1000000000000000L)// 微秒
		{
			timestamp = timestamp/1000;
		}else if(timestamp< 1000000000000l)//秒
		{
			timestamp = timestamp*1000;
		}
		return timestamp;
	}
	
	public static String formatTimestamp(long timestamp, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
		// This formatter does not normalize: the argument must be in seconds, and it is multiplied
		// by 1000 here.
		return sdf.format(new Date(timestamp * 1000));
	}

	public static CharSequence formatDate(long timestamp) {
		return ((timestamp == 0 ? "" : DateFormat.format("yyyy-MM-dd", normalizeTimestamp(timestamp))));
	}

	public static CharSequence formatDateTime(long timestamp) {
		return ((timestamp == 0 ? "" : DateFormat.format("yyyy-MM-dd HH:mm", normalizeTimestamp(timestamp))));
	}

	public static CharSequence formatMonthDay(long timestamp) {
		return ((timestamp == 0 ? "" : DateFormat.format("MM/dd", normalizeTimestamp(timestamp))));
	}
	
	/**
	 * 输入时间戳，返回智能格式的时间
	 */
	public static String formatSmartDateTime(long timestamp) {
		if (timestamp == 0) {
			return "";
		}
		Date date = null;
		
		timestamp=normalizeTimestamp(timestamp);
		
		Calendar thatDay = Calendar.getInstance();
		date = new Date(timestamp);
		thatDay.setTime(date);

		Calendar today = Calendar.getInstance();
		date = new Date(System.currentTimeMillis());
		today.setTime(date);

		StringBuffer sb = new StringBuffer();
		// 如果不是同一年，显示年份
		if (thatDay.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
			// The year prefix appears only for other years. Month, day and hour are not
			// zero-padded, but minutes are, so a time in the current year prints as "3-7 9:05".
			sb.append(thatDay.get(Calendar.YEAR)).append("-");
		}
		sb.append(thatDay.get(Calendar.MONTH) + 1).append("-").append(thatDay.get(Calendar.DAY_OF_MONTH)).append(" ");
		sb.append(thatDay.get(Calendar.HOUR_OF_DAY));
		sb.append(":");

		if (thatDay.get(Calendar.MINUTE) < 10) {
			sb.append("0");
		}
		sb.append(thatDay.get(Calendar.MINUTE));
		return sb.toString();
		
	}
	
	public static String formatTimeAgo(long timestamp){

		// Reduces the value to whole seconds: between 10^12 and 10^15 it is divided by 1000, at or
		// above 10^15 by 1000000, and anything else is kept as seconds.
		if (timestamp > 1000000000000l && timestamp < 1000000000000000l) {
			timestamp=(timestamp/1000);
		}else if(timestamp>=1000000000000000l){
			timestamp =(timestamp/1000000);
		}
	int iHour= (int) ((System.currentTimeMillis()/1000L-timestamp)/3600L);
	int iMinute= (int) ((System.currentTimeMillis()/1000L-timestamp)/60L);
	// A month is a 30-day block and a year 365 days, so 400 days ago gives iYear 1 and "1年前". A
	// future timestamp makes every count zero or negative and falls through to "刚刚".
	int iDay=iHour/24;
	int iMonth=iDay/30;
	int iYear=iDay/365;

	String strTime="";

	if(iYear>0)
	{
		strTime+=iYear+"年前";
	}
	else if(iMonth>0)
	{
		strTime+=iMonth+"个月前";
	}else if(iDay>0)
	{
		strTime+=iDay+"天前";
	}
	else if(iHour>0)
	{
		strTime+=iHour+"小时前";
	}else if(iMinute>0)
	{
		strTime=iMinute+"分钟前";
	}else
	{
		strTime="刚刚";
	}
	return strTime;
}
}
