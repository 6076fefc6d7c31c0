/*
 * Fetches a JSON descriptor into the app's files directory and, when it differs from the stored
 * copy, downloads the jar it names and checks its MD5. checkForUpdate drives the flow: download to
 * a temp file, compare by hash through isContentEqual, promote the temp file, parse it with
 * readFileAsString, then fetch and verify the jar with readFileBytes. Every file lives under the
 * Context's files directory, so the Context must allow file access.
 */
package com.tencent.PmdCampus;

import android.content.Context;
import android.webkit.URLUtil;

import com.tencent.PmdCampus.module.common.network.download.FileDownloader;
import com.tencent.igame.tools.encrypt.MD5;
import com.tencent.igame.tools.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class HotfixManager {

    private static final String TAG = "HotfixHelper";

    private Context mContext;

    public HotfixManager(Context context) {
        mContext = context;
    }

    public void checkForUpdate(String url) throws IOException {
        // A null url falls back to a fixed default descriptor location.
        if (url == null) {
            url = "https://cdn.example/images/campus/dex/20202/channelMarketmyapp/desc.json";
        }
        // The descriptor lands in tmp first, so the stored copy in dex is only replaced when the
        // new content differs.
        File tmp = new File(getFilesDir(), "tmp.desc.json");
        File dex = new File(getFilesDir(), "2.2.2.channelMarketmyapp.json");
        // download desc file
        FileDownloader task = new FileDownloader() ;
        task.download(mContext, url, tmp.getAbsolutePath());
        try {
            // Replacement happens when no stored descriptor exists or the hashes differ; identical
            // content takes the up-to-date branch and nothing is downloaded.
            if (!dex.exists() || !isContentEqual(dex, tmp)) {
                // The old descriptor is removed first so the rename target is free.
                if (dex.exists()) {
                    dex.delete();
                }
                tmp.renameTo(dex);
                JSONObject json = new JSONObject(readFileAsString(dex));
                logConfig(json);
                String jarUrl = json.optString("url");
                // The jar name embeds the version; optInt yields 0 when the key is absent or not
                // numeric, so version 7 gives a name ending in .7.jar and a missing one ends in
                // .0.jar.
                File jar = new File(getFilesDir(), "2.2.2.channelMarketmyapp." + json.optInt("version") + ".jar");
                // An existing jar for this version is reused with no new download or MD5 check; a
                // url that is not http or https skips the download as well.
                if (URLUtil.isNetworkUrl(jarUrl) && !jar.exists()) {
                    // download jar
                    new FileDownloader().download(mContext, jarUrl, jar.getAbsolutePath());
                    // The hex digest is compared ignoring case; on mismatch the jar is deleted so
                    // a later call downloads it again rather than reusing it.
                    if (!json.optString("md5").equalsIgnoreCase(MD5.toMD5(readFileBytes(jar)))) {
                        jar.delete();
                        throw new IOException("md5 mismatch for " + jarUrl);
                    }
                    Logger.i(TAG, jar.getAbsolutePath()  + " downloaded form " + jarUrl);
                } else {
                    Logger.i(TAG, jar.getAbsolutePath() + " already exists or invalid url!");
                }
            } else {
                Logger.i(TAG, dex.getAbsolutePath() + " up to date");
            }
        } catch (JSONException e) {
            Logger.e(e);
            throw new IOException(e);
        } catch (IOException e) {
            // Deleting dex on an I/O failure, including an MD5 mismatch, makes the next call treat
            // the descriptor as new and retry the jar.
            dex.delete();
            throw e;
        }
    }

    /**
     * Files are compared by the MD5 of their full bytes; the result is false if either file is
     * missing or the first hash is null.
     */
    boolean isContentEqual(File file1, File file2) {
        boolean result = false;
        if (file1.exists() && file2.exists()) {
            String file1Content = MD5.toMD5(readFileBytes(file1));
            String file2Content = MD5.toMD5(readFileBytes(file2));
            result = file1Content != null && file1Content.equals(file2Content);
        }
        return result;
    }

    /**
     * Lines are joined without their terminators, which still parses as JSON; a read error is
     * logged and whatever was read so far is returned.
     */
    static String readFileAsString(final File file) {
        StringBuilder contentsBuilder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                contentsBuilder.append(line);
            }
        } catch (IOException e) {
            Logger.e(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Logger.e(e);
                }
            }
        }
        return contentsBuilder.toString();
    }

    /**
     * Reads the whole file in 8192-byte chunks; on an I/O error it logs and returns an empty array
     * instead of throwing, so callers then hash that empty array.
     */
    byte[] readFileBytes(final File file) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            int read;
            while ((read = bufferedInputStream.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return output.toByteArray();
        } catch (IOException e) {
            Logger.e(e);
        } finally {
            cn.edu.hust.cm.commons.IOUtils.closeQuietly(bufferedInputStream);
        }
        return new byte[0];
    }

    private File getFilesDir() {
        return mContext.getFilesDir();
    }

    /**
     * Logging only; include and exclude print as null when they are absent or not arrays.
     */
    private void logConfig(JSONObject json) {
        Logger.i(TAG, json.toString());
        Logger.i(TAG, "md5=" + json.optString("md5"));
        Logger.i(TAG, "url=" + json.optString("url"));
        Logger.i(TAG, "version=" + json.optInt("version"));
        Logger.i(TAG, "include=" + json.optJSONArray("include"));
        Logger.i(TAG, "exclude=" + json.optJSONArray("exclude"));
    }
}
