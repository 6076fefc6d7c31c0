/*
 * Captures this app's logcat output into a dated folder under the external cache dir, and later
 * zips and uploads it. startLogcat must run first: it fills the static folder and file paths and
 * sets logcatStarted, which collectLogFiles checks. uploadSig fetches an upload signature, copies
 * the live log to Latest.log, stores the signature and then uploads whatever collectLogFiles
 * returns.
 */
package com.tencent.PmdCampus;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.PmdCampus.api.PhotoApi;
import com.tencent.PmdCampus.comm.config.AppConfig;
import com.tencent.PmdCampus.comm.pref.VideoSignPref;
import com.tencent.PmdCampus.comm.utils.FileUtils2;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.UploadFileUtils;
import com.tencent.PmdCampus.model.SigResponse;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LogManager {
    public static final String TAG = LogManager.class.getSimpleName();
    private static String logDir;
    /**
     * Fixed to the day startLogcat ran, so collecting after midnight still reads and writes in
     * that same folder.
     */
    private static String dateLogDir;
    /**
     * The live file the logcat process writes to. It stays null when the file or the process could
     * not be started.
     */
    private static String logFilePath;
    /**
     * Set only after the logcat process was launched without an IOException.
     */
    private static boolean logcatStarted;

    /**
     * Gathers every file in the date folder except the live Campus.log and earlier .zip archives,
     * so Latest.log and rotated parts are included. Returns null when logcat never started or the
     * folder could not be listed. With an empty folder, the zip is still attempted with no inputs.
     */
    public static List<String> collectLogFiles() {
        boolean merged = false;
        if (!logcatStarted) {
            return null;
        }
        ArrayList<String> srcFileNames = null;
        // logcat 日志
        if (!TextUtils.isEmpty(dateLogDir)) {
            File latestFile = new File(dateLogDir);
            File[] files = latestFile.listFiles();
            if (files != null) {
                srcFileNames = new ArrayList<>();
                for (int i = 0; i < files.length; i++) {
                    if (!files[i].equals(new File(logFilePath)) && !files[i].getAbsolutePath().endsWith(".zip")) {
                        srcFileNames.add(files[i].getAbsolutePath());
                    }
                }
            }
        }

        java.util.Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        // Example: a call at 14:05:09 names the archive Log_<yyyyMMdd>140509.zip inside the date
        // folder. Later calls skip it because of the .zip check above.
        String dstName = dateLogDir + File.separator + "Log_" + dateFormatter.format(currentTime) + ".zip";
        if (srcFileNames != null) {
            try {
                FileUtils2.zipFiles(srcFileNames.toArray(new String[srcFileNames.size()]), dstName);
                merged = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // on success only the zip is returned, otherwise the collected files themselves
        if (merged) {
            srcFileNames = new ArrayList<>();
            srcFileNames.add(dstName);
        }
        return srcFileNames;
    }

    /**
     * Does nothing when the folders cannot be made. Otherwise it launches a separate logcat
     * process that writes time-stamped lines at verbose level to Campus.log, rotating at 1024 KB
     * and keeping up to 20 rotated files.
     */
    public static void startLogcat(Context context) {
        if (prepareLogDir(context)) {
            File latestFile = new File(dateLogDir, "Campus.log");
            LogUtils.logInfo(TAG, "logFile:" + latestFile.getAbsolutePath());

            try {
                if (!latestFile.exists()) {
                    // If the file cannot be created, logcatStarted stays false and collectLogFiles
                    // will return null.
                    if (!latestFile.createNewFile()) {
                        return;
                    }
                }

                StringBuilder cmdLine = new StringBuilder();
                cmdLine.append("logcat");
                cmdLine.append(" -v time");
                cmdLine.append(" -r 1024");
                cmdLine.append(" -n 20");
                cmdLine.append(" -f ").append(latestFile.getAbsolutePath());
                cmdLine.append(" *:V");
                cmdLine.append(" ").append(context.getPackageName()).append(":V");
                LogUtils.logDebug(TAG, "cmd:" + cmdLine.toString());
                Runtime.getRuntime().exec(cmdLine.toString());
                logFilePath = latestFile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            LogManager.logcatStarted = true;
        }
    }

    /**
     * The request runs on an io thread and the response is cast to SigResponse. Latest.log is
     * refreshed before collecting because collectLogFiles skips Campus.log itself, so the copy is
     * how the live log's contents reach the zip.
     */
    public static void uploadSig() {
        CampusApplication.getInstance().getService(PhotoApi.class).getUploadSignature(AppConfig.cosSigUrl)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new rx.Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(TAG, e);
                    }

                    @Override
                    public void onNext(Object response) {
                        SigResponse sigResponse = (SigResponse) response;
                        copyLatestLog();
                        VideoSignPref.setVideoSign(CampusApplication.getAppContext(), sigResponse.getSig());
                        UploadFileUtils.uploadLogs(CampusApplication.getInstance(), LogManager.collectLogFiles(), null);
                    }

                });
    }

    /**
     * Creates <external cache>/Logs and, inside it, a folder named by today's date in yyyy-MM-dd
     * form. If either cannot be made it returns false, and dateLogDir keeps its earlier value.
     */
    private static boolean prepareLogDir(Context context) {
        // 日志目录
        File latestFile = new File(context.getExternalCacheDir() + File.separator + "Logs");
        if (!(latestFile.exists() && latestFile.isDirectory()) && !latestFile.mkdir()) {
            return false;
        }
        logDir = latestFile.getAbsolutePath();

        // 日志日期目录
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        java.util.Date currentTime = new Date(System.currentTimeMillis());
        String dstFileName = dateFormatter.format(currentTime);
        latestFile = new File(logDir, dstFileName);
        if (!latestFile.exists() && !latestFile.mkdir()) {
            return false;
        }
        dateLogDir = latestFile.getAbsolutePath();
        return true;
    }

    /**
     * Skipped until startLogcat has set logFilePath. If an old Latest.log cannot be deleted, that
     * is logged and the copy is still attempted onto it.
     */
    private static void copyLatestLog() {
        if (TextUtils.isEmpty(logFilePath)) {
            return;
        }
        File srcFile = new File(logFilePath);
        if (srcFile.exists()) {
            File destFile = new File(dateLogDir, "Latest.log");
            if (destFile.exists()) {
                boolean deleted = destFile.delete();
                if (!deleted) {
                    LogUtils.logError(TAG, "copyLatestLog delete failed");
                }
            }
            FileUtils2.copyFile(srcFile, destFile);
        }
    }
}
