/*
 * Watches every response and, on 401 or 423, posts a message to a main-thread handler that wipes
 * the stored user and relaunches the splash screen in a fresh task. The interceptor runs on
 * OkHttp's thread, so the handler moves the logout to the main looper before starting an activity.
 * The handler lives in a static field that each constructor call replaces. The response itself is
 * always returned untouched.
 */
package com.tencent.PmdCampus.intercepter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.model.LocalUserInfo;
import com.tencent.PmdCampus.view.SplashActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 该拦截器用于分发http错误响应处理
 */
public class ErrorResponseInterceptor implements Interceptor {
    /**
     * Status code constants; this class acts only on UNAUTHORIZED and USER_INVALID.
     */
    public static final int HTTP_CODE_OK = 200;
    public static final int HTTP_CODE_CREATED = 201;
    public static final int HTTP_CODE_NO_CONENT = 204;
    public static final int HTTP_CODE_NOT_CHANGED = 304;
    public static final int HTTP_CODE_BAD_REQUEST = 400;
    public static final int HTTP_CODE_UNAUTHORIZED = 401;
    public static final int HTTP_CODE_FORBIDDEN = 403;
    public static final int HTTP_CODE_NOT_FOUND = 404;
    public static final int HTTP_CODE_METHOD_NOT_ALLOWED = 405;
    public static final int HTTP_CODE_GONE = 410;
    public static final int HTTP_CODE_UNPROCESSABLE_ENTITY = 422;

    public static final int HTTP_CODE_TOO_MANY_REQUESTS = 429;
    public static final int HTTP_CODE_INTERNAL_SERVER_ERROR = 500;

    /**
     * Standard HTTP calls 423 "Locked", but here it is treated like 401, as a signal to log out.
     */
    public static final int HTTP_CODE_USER_INVALID = 423;

    /**
     * Static and shared by every instance; the most recently constructed interceptor's handler
     * serves them all.
     */
    private static InnerHandler sHandler;

    public ErrorResponseInterceptor(Context context) {
        sHandler = new InnerHandler(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.code() == HTTP_CODE_UNAUTHORIZED
                || response.code() == HTTP_CODE_USER_INVALID) {
            // The HTTP status doubles as the message code; each failing response posts its own
            // message.
            sHandler.sendEmptyMessage(response.code());
        }
        return response;
    }


    private static class InnerHandler extends Handler {

        public InnerHandler(Context context) {
            // Bound to the main looper, so handleMessage runs on the UI thread whatever thread
            // sent the message.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HTTP_CODE_UNAUTHORIZED
                    || msg.what == HTTP_CODE_USER_INVALID) {
                // Uses the application context because no activity is at hand, which is why
                // FLAG_ACTIVITY_NEW_TASK is required; CLEAR_TASK drops the back stack so the user
                // cannot return to logged-in screens.
                Intent logoutIntent = new Intent(CampusApplication.getCampusApplicationContext(), SplashActivity.class);
                logoutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The stored user is replaced with a blank record before the splash starts, so the
                // splash does not see the old session.
                UserPref.setLocalUserInfo(CampusApplication.getCampusApplicationContext(), new LocalUserInfo());
                CampusApplication.getCampusApplicationContext().startActivity(logoutIntent);
            }
        }
    }

}
