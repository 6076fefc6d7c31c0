/*
 * Coordinates app downloads through one process-wide instance. dispatchDownload checks install
 * state and the download URL, reports statuses through a ResultDispatcher, and posts download work
 * to a private HandlerThread. clear() also queues its task on that thread, so queued tasks run one
 * at a time in posting order. The package name, app name, type, URL and caller tag of the latest
 * request sit in fields that every status report reads, so a new request replaces what later
 * reports about an earlier one carry. installApk is a static helper that opens the system
 * installer on a file in the download directory.
 */
package com.tencent.PmdCampus.module.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.PmdCampus.common.utils.PackageUtils;
import com.tencent.PmdCampus.module.download.info.AppInfo;
import com.tencent.PmdCampus.module.share.DownloadStatusReporter;
import com.tencent.PmdCampus.module.share.dispatch.ResultDispatcher;

public class DownloadManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DownloadManager instance = null;
    private Context mContext;
    private Activity activity;
    private String packageName;
    private String appName;
    private ResultDispatcher resultSender;
    private String method;
    private int downloadType;
    private String url;
    private Handler handler = null;
    private HandlerThread dhandler = new HandlerThread("download");

    /**
     * 初始化
     *
     * @param context 上下文
     */
    private DownloadManager(Context context) {
        // The thread is started before getLooper, which returns null for a thread that has not
        // started. Nothing in this class quits it, so it lives as long as the singleton.
        dhandler.start();
        handler = new Handler(dhandler.getLooper());
        this.resultSender = new ResultDispatcher();
        init(context);
    }

    /**
     * 单实例模式 - 单个存在，随进程退出而终结
     *
     * @param context 上下文
     * @return DownloadManager实例
     */
    public static DownloadManager getInstance(Context context) {
        if (null == instance) {
            synchronized (DownloadManager.class) {
                if (null == instance) {
                    // Only the first caller's context is used; contexts passed to later
                    // getInstance calls are ignored.
                    instance = new DownloadManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 初始化时需要做处理的东西
     *
     * @param context 上下文
     */
    private void init(Context context) {
        // Keeps the application context, so the singleton does not hold on to an Activity; an
        // Activity is stored separately through setActivity and cleared with clearActivity.
        this.mContext = context.getApplicationContext();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void clearActivity() {
        this.activity = null;
    }

    public Activity getActivity() {
        return this.activity;
    }

    /**
     * 在下载线程上投递清理任务
     */
    public void clear() {
        handler.post(new ClearRunnable(this));
    }

    public void startDownload(int type, AppInfo appInfo, String from) {
        // The caller tag is stored before dispatching because every status report sent during
        // dispatch reads this field.
        this.method = from;
        dispatchDownload(type, appInfo);
    }

    /**
     * 调度某个APK的下载操作，异步执行
     *
     * @param downloadType 下载类型
     * @param appInfo      待下载的App信息
     */
    public void dispatchDownload(int downloadType, AppInfo appInfo) {
        packageName = appInfo.getPackageName();
        appName = appInfo.getAppName();
        this.downloadType = downloadType;

        // Only type 1 checks whether the package is installed; if it is, status 7 is reported and
        // nothing is fetched.
        if (downloadType == 1 && PackageUtils.isPackageInstalled(mContext, appInfo.getPackageName())) {
            // 已安装
            notifyState(0, 7);
        } else {
            if (downloadType == 1) {
                // This report is sent before url is reassigned below, so it carries the url left
                // by the previous request.
                notifyState(0, 0);
            }

            if (TextUtils.isEmpty(appInfo.getDownloadUrl())) {
                // 下载地址都没有
                url = appInfo.getPackageName();
                if (downloadType == 0) {
                    notifyState(0, 1);
                }
                onStatusChanged(downloadType, appInfo.getPackageName());
            } else {
                url = appInfo.getDownloadUrl();
                // Only this branch does background work. The task runs on the download thread
                // after anything already posted there.
                handler.post(createTask(downloadType, appInfo.getPackageName(),
                        appInfo.getVersionCode(), appInfo.getDownloadUrl()));
            }
        }
    }

    /**
     * Downloads a file a web page asked for, as an app download without package checks.
     */
    public void addTask(DownloadInfo info, int downloadType) {
        AppInfo appInfo = new AppInfo();
        // The file name fills both name fields, so for type 1 the install check would look up a
        // package named after the file.
        appInfo.setAppName(info.file.getName());
        appInfo.setPackageName(info.file.getName());
        appInfo.setDownloadUrl(info.url);
        dispatchDownload(downloadType, appInfo);
    }

    public void onStatusChanged(int type, String url) {
    }

    private Runnable createTask(final int downloadType, String packageName,
                                int versionCode, String downloadUrl) {

        return new DownloadRunnable(this);
    }

    /**
     * 返回应用下载的文件路径
     *
     * @param context 上下文
     * @return 下载路径
     */
    private static String getDownloadDir(Context context) {
        // Builds the path from the external storage root, fixed subfolders and this app's package
        // name, ending in a slash so a file name can be appended directly.
        return Environment.getExternalStorageDirectory()
                + "/"
                + "tencent"
                + "/TMAssistantSDK/Download/"
                + context.getPackageName()
                + "/";

    }

    /**
     * 启动安装已下载的APK
     *
     * @param context     上下文
     * @param downloadUrl 下载路径
     */
    public static void installApk(final Context context,
                                  final String downloadUrl) {
        if (!TextUtils.isEmpty(downloadUrl)) {
            Uri uri = Uri.parse(downloadUrl);
            // The file name is the last path segment of the URL, so a URL ending in /app.apk opens
            // the download directory's app.apk; an empty URL does nothing.
            String filename = uri.getLastPathSegment();

            final String dir = getDownloadDir(context) + filename;
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            Uri datauri = Uri.parse("file://" + dir);
            intent.setDataAndType(datauri, "application/vnd.android.package-archive");
            // NEW_TASK is required because the context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 发送结果
     *
     * @param resultCode 结果码
     * @param status     状态
     */
    private void notifyState(int resultCode, int status) {
        notifyStateMessage(resultCode, status, "");
    }

    /**
     * 执行状态回调
     *
     * @param resultCode 结果
     * @param status     状态
     * @param errorMsg   错误信息
     */
    private void notifyStateMessage(final int resultCode, final int status,
                                    final String errorMsg) {
        sendStatus(resultCode, status, errorMsg, 0, 0);
    }

    /**
     * 发送状态通知
     *
     * @param resultCode    结果码
     * @param status        状态
     * @param errorMsg      错误信息
     * @param progress      进度
     * @param packageCapity 包大小
     */
    private void sendStatus(int resultCode, int status, String errorMsg,
                            long progress, long packageCapity) {
        postResult(mContext, method, downloadType, resultSender,
                resultCode, status, appName, errorMsg, url, progress, packageCapity);
    }

    /**
     * 发送结果
     *
     * @param context    上下文
     * @param method     请求标识
     * @param what       消息标识
     * @param sender     分发器
     * @param resultCode 结果码
     * @param status     状态
     * @param tag        应用名
     * @param errorMsg   错误信息
     * @param url        当前地址
     * @param progress   进度
     * @param packageCap 包大小
     */
    private static void postResult(Context context, String method, int what,
                                   ResultDispatcher sender, int resultCode, int status,
                                   String tag, String errorMsg, String url, long progress,
                                   long packageCap) {
        // A report is sent only when errorMsg is empty or equals the url. notifyStateMessage
        // always passes an empty string, so every status from this class is sent.
        if (TextUtils.isEmpty(errorMsg) || errorMsg.equals(url)) {
            Message msg = new Message();
            DownloadStatusReporter report = new DownloadStatusReporter();
            report.setContext(context);
            report.setResultCode(resultCode);
            report.setMethod(method);
            report.setStatus(status);
            report.setTag(tag);
            report.setUrl(url);
            report.setDownloadCapacity(progress);
            report.setPackageCapacity(packageCap);

            // The download type goes out as msg.what; status, codes, sizes and the caller tag
            // travel in the reporter object.
            msg.what = what;
            msg.obj = report;
            sender.sendMessage(msg);
        }
    }

    public void clearUrl() {
        // Any report sent after this carries an empty url until the next dispatch assigns one.
        url = "";
    }
}
