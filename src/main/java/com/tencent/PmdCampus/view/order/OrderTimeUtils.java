/*
 * Static helpers for the order screens. They check role and payment against fixed type and status
 * codes, compare users by encoded uid, and build the date labels and time text used with
 * OrderTimePickerFragment. The role, maker and taker checks read the current user from
 * UserSession.
 */
package com.tencent.PmdCampus.view.order;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class OrderTimeUtils {

    /**
     * Type 2 counts as teacher and type 1 as student; any other type is neither.
     */
    public static boolean isTeacherUser(Context context) {
        return UserSession.getInstance(context).getUser().getType() == 2;
    }

    public static boolean isStudentUser(Context context) {
        return UserSession.getInstance(context).getUser().getType() == 1;
    }

    public static boolean isUnpaid(Order order) {
        // Pay status 0 is unpaid and 1 is paid; any other value is neither.
        return order.getPayStatus() == 0;
    }

    public static boolean isPaid(Order order) {
        return order.getPayStatus() == 1;
    }

    public static boolean isSameUser(User u1, User u2) {
        if (u1 != null && u2 != null) {
            return isSameEncodeUid(u1.getEncodeUid(), u2.getEncodeUid());
        }
        return false;
    }

    public static boolean isSameEncodeUid(String eUid1, String eUid2) {
        // An empty or null uid on either side never matches, so two users who both lack a uid are
        // not the same.
        if (!TextUtils.isEmpty(eUid1) && !TextUtils.isEmpty(eUid2)) {
            return eUid1.equals(eUid2);
        }
        return false;
    }

    public static boolean isMakerOfOrder(Context context, Order order) {
        // A null order or a missing maker gives false instead of throwing.
        if (order != null && order.getMaker() != null) {
            return isSameEncodeUid(order.getMaker().getEncodeUid(), UserSession.getInstance(context).getEncodeUid());
        }
        return false;
    }

    public static boolean isTakerOfOrder(Context context, Order order) {
        if (order != null && order.getTaker() != null) {
            return isSameEncodeUid(order.getTaker().getEncodeUid(), UserSession.getInstance(context).getEncodeUid());
        }
        return false;
    }

    public static ArrayList<String> getDateOptions() {
        // Two days gives three entries: the open-ended label, today and tomorrow. These match the
        // date indexes that getTime decodes.
        return buildDateOptions(System.currentTimeMillis(), 2);
    }

    public static ArrayList<String> buildDateOptions(long timestamp, int days) {
        ArrayList<String> options = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));

        // The open-ended option always sits at index 0, before the dated entries.
        options.add("不限");

        for (int i = 0; i < days; i++) {
            // Calendar months are zero-based, hence the +1; adding one day per pass rolls over the
            // ends of months and years.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            options.add(month + "月" + day + "日");
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        return options;
    }
    
    public static String formatOrderTime(long timeMillis) {
        // 0 is the value getTime returns for the open-ended choice.
        if (timeMillis == 0) {
            return "不限";
        } else {
            Calendar calendar = Calendar.getInstance();
            // The year and the day of year are compared with today's.
            int currentDay = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
            calendar.setTime(new Date(timeMillis));
            // The key is year*1000 plus the day of year, which is at most 366, so equal keys mean
            // the same day; today's key must be read before setTime moves the calendar.
            int day = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
            String fmt = "yyyy-MM-dd HH:mm";
            SimpleDateFormat sdf = new SimpleDateFormat(fmt, Locale.CHINA);
            String date = sdf.format(timeMillis);
            // For today the date part is cut off, leaving HH:mm between 今天 and 前; otherwise
            // substring(5) drops the year and dash, leaving MM-dd HH:mm before 前.
            return day == currentDay ? "今天" + date.substring("yyyy-MM-dd ".length()) + "前" : date.substring(5) + "前";
        }
    }
}
