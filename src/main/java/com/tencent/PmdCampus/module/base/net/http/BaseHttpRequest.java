/*
 * Sends one HTTP request over HttpURLConnection and turns the reply into a CheckIdResult.
 * Subclasses supply the form body through buildBody and the parsing through parseResponse; request
 * calls execute with no cookies. execute opens a configured connection, adds cookies, and writes
 * the body chosen by requestMode (form by default, multi-file multipart after useMultipart). A 200
 * reply is then read as UTF-8 text for parseResponse; any other status is stored as the result
 * code. A write timeout in form mode yields code 91 and a tracked stats event.
 */
package com.tencent.PmdCampus.module.base.net.http;

import android.content.Context;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.HttpTools;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

import com.tencent.uaf.result.CheckIdResult;

public class BaseHttpRequest {
    protected Context context;
    protected long startTime;
    private String httpMethod = "POST";
    protected HashMap params;
    private List filePaths = new ArrayList();
    /**
     * Selects the body writer in execute: 1 writes a URL-encoded form from buildBody, 2 sends only
     * the first file as multipart, and 3 sends every listed file as multipart.
     */
    private int requestMode = 1;
    /**
     * When false, execute sends no Cookie header even if cookies are passed.
     */
    private boolean sendCookies = true;

    /**
     * Switches to mode 3; the list holds file paths, and each is sent as its own part.
     */
    protected void useMultipart(List list) {
        this.requestMode = 3;
        this.filePaths = list;
    }

    protected void setSendCookies(boolean sendCookies) {
        this.sendCookies = sendCookies;
    }

    /**
     * Hook for mode 1; returning null sends no body and only connects.
     */
    protected byte[] buildBody() {
        return null;
    }

    /**
     * Hook that receives the raw bytes of a 200 reply; this default ignores them and returns an
     * empty result.
     */
    protected CheckIdResult parseResponse(byte[] response) throws JSONException {
        return new CheckIdResult();
    }

    public BaseHttpRequest(Context context, HashMap hashMap) {
        this.context = context;
        this.params = hashMap;
    }

    protected CheckIdResult request(String url) throws IOException, JSONException {
        return execute(url, new ArrayList());
    }


    /**
     * cookies holds BasicNameValuePair items. Their names are upper-cased and joined as
     * NAME=value; so uid=42 becomes "UID=42; ". In the multipart modes, the same list also
     * supplies the form-data attributes of each part.
     */
    protected CheckIdResult execute(String url, List cookies) throws IOException, JSONException {
        Logger.e("HttpURLConnection  connect time start " + System.currentTimeMillis());
        HttpURLConnection connection = openConnection(url);
        Logger.e("HttpURLConnection connect resource is " + connection.getURL());
        Logger.e("HttpURLConnection  connect time end" + System.currentTimeMillis());
        CheckIdResult result = new CheckIdResult();
        if (this.sendCookies) {
            StringBuffer cookieValue = new StringBuffer();
            Iterator it = cookies.iterator();
            while (it.hasNext()) {
                BasicNameValuePair cookie = (BasicNameValuePair) it.next();
                cookieValue.append(cookie.getName().toUpperCase(Locale.CHINA)).append("=").append(cookie.getValue()).append("; ");
            }
            connection.setRequestProperty("Cookie", cookieValue.toString());
        }
        // Only the form writer catches SocketTimeoutException; timeouts in the multipart writers
        // or while reading the reply propagate to the caller as IOException.
        switch (this.requestMode) {
            case 1:
                try {
                    writeFormBody(connection);
                    break;
                } catch (SocketTimeoutException e) {
                    // Code 91 marks the timeout for callers, and the stats event records the URL
                    // with 504.
                    result.setResultCode(91);
                    reportTimeout(connection.getURL().toString(), 504);
                    return result;
                }
            case 2:
                writeMultipartFile(connection, cookies);
                break;
            case 3:
                writeMultipartFields(connection, cookies);
                break;
        }
        // getResponseCode also sends the request if no writer has connected yet, for example when
        // mode 3 has an empty file list.
        if (connection.getResponseCode() == 200) {
            StringBuffer response = new StringBuffer();
            Logger.e("HttpURLConnection  read data start " + System.currentTimeMillis());
            // Lines are appended without their line breaks, so a multi-line reply reaches
            // parseResponse joined into one line.
            BufferedReader responseReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
            while (true) {
                String line = responseReader.readLine();
                if (line == null) {
                    break;
                }
                response.append(line);
            }
            Logger.e("HttpURLConnection  read data end " + System.currentTimeMillis());
            responseReader.close();
            connection.disconnect();
            return parseResponse(response.toString().getBytes());
        }
        // Any non-200 status, such as 404, becomes the result code unchanged, and parseResponse is
        // not called.
        result.setResultCode(connection.getResponseCode());
        return result;
    }

    /**
     * Builds the connection for every request: keep-alive is turned off process-wide, with a 15 s
     * connect timeout, a 10 s read timeout, no caching and Connection: close.
     */
    private HttpURLConnection openConnection(String url) throws IOException {
        System.setProperty("http.keepAlive", "false");
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
        httpURLConnection.setConnectTimeout(15000);
        httpURLConnection.setReadTimeout(10000);
        HttpTools httpTools = new HttpTools(this.context);
        // When isUseWap is true, the proxy host and port from HttpTools are added as request
        // properties; otherwise both are set empty.
        if (httpTools.isUseWap()) {
            httpURLConnection.addRequestProperty("http.proxyHost", httpTools.getHost());
            httpURLConnection.addRequestProperty("http.proxyPort", String.valueOf(httpTools.getPort()));
        } else {
            httpURLConnection.addRequestProperty("http.proxyHost", "");
            httpURLConnection.addRequestProperty("http.proxyPort", "");
        }
        // Bodies are streamed in 128 KiB chunks rather than buffered whole in memory.
        httpURLConnection.setChunkedStreamingMode(131072);
        httpURLConnection.setDoInput(true);
        // Output is enabled for every method except GET; httpMethod stays POST in this class.
        httpURLConnection.setDoOutput(!"GET".equals(this.httpMethod));
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setRequestMethod(this.httpMethod);
        httpURLConnection.setRequestProperty("Charset", "UTF-8");
        // This is the default Content-Type; each writer sets its own before writing.
        httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "******");
        httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
        httpURLConnection.setRequestProperty("Connection", "close");
        return httpURLConnection;
    }

    /**
     * Sends only the first path as a single multipart part. Each cookie whose name ends in name
     * becomes a quoted attribute, so ("name","avatar") gives name="avatar";. If the file does not
     * exist, the request is sent with no body. With no paths, nothing is written here.
     */
    private void writeMultipartFile(HttpURLConnection urlConnection, List cookies) throws IOException {
        if (this.filePaths != null && this.filePaths.size() != 0) {
            String filePath = (String) this.filePaths.get(0);
            File file = new File(filePath);
            if (file.exists()) {
                StringBuffer cookieValue = new StringBuffer();
                Iterator it = cookies.iterator();
                while (it.hasNext()) {
                    BasicNameValuePair cookie = (BasicNameValuePair) it.next();
                    if (cookie.getName().endsWith("name")) {
                        cookieValue.append(cookie.getName()).append("=\"").append(cookie.getValue()).append("\"; ");
                    }
                }
                String contentDisposition = "Content-Disposition: form-data;" + cookieValue.toString() + "filename=\"" + filePath.substring(filePath.lastIndexOf("/") + 1) + "\"\r\n";
                urlConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "******");
                String contentLength = String.valueOf((file.length() + ((long) (contentDisposition.length() + (("--".length() * 3) + ("******".length() * 2))))) + ((long) ("\r\n".length() * 4)));
                urlConnection.setRequestProperty("Content-Length", contentLength);
                DataOutputStream dataOutputStream = new DataOutputStream(urlConnection.getOutputStream());
                dataOutputStream.writeBytes("--" + "******" + "\r\n");
                dataOutputStream.writeBytes(contentDisposition);
                dataOutputStream.writeBytes("\r\n");
                FileInputStream fileInput = new FileInputStream(filePath);
                byte[] buffer = new byte[1024];
                while (true) {
                    int readData = fileInput.read(buffer);
                    if (readData == -1) {
                        break;
                    }
                    dataOutputStream.write(buffer, 0, readData);
                }
                dataOutputStream.writeBytes("\r\n");
                dataOutputStream.writeBytes("--" + "******" + "--" + "\r\n");
                fileInput.close();
                dataOutputStream.flush();
            } else {
                urlConnection.connect();
            }

        }
    }

    /**
     * Writes one part per listed path, all under the same boundary. Attribute values get the
     * 1-based file index appended, so a cookie ("name","img") gives name="img1" for the first file
     * and name="img2" for the second.
     */
    private void writeMultipartFields(HttpURLConnection urlConnection, List cookies) throws IOException {
        if (this.filePaths != null && this.filePaths.size() != 0) {
            List fileList = this.filePaths;
            urlConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "******");
            for (int i = 0; i < fileList.size(); i++) {
                File attr = new File((String) fileList.get(i));
                DataOutputStream body = new DataOutputStream(urlConnection.getOutputStream());
                body.writeBytes("--" + "******" + "\r\n");
                body.writeBytes("Content-Disposition: form-data;");
                if (attr.exists()) {
                    StringBuffer strAttr = new StringBuffer();
                    Iterator it = cookies.iterator();
                    while (it.hasNext()) {
                        BasicNameValuePair cookie = (BasicNameValuePair) it.next();
                        if (cookie.getName().endsWith("name")) {
                            strAttr.append(cookie.getName()).append("=\"").append(cookie.getValue()).append(i + 1).append("\"; ");
                        }
                    }
                    body.writeBytes(strAttr.toString() + "filename=\"" + ((String) fileList.get(i)).substring(((String) fileList.get(i)).lastIndexOf("/") + 1) + "\"" + "\r\n");
                    body.writeBytes("\r\n");
                    FileInputStream fileInput = new FileInputStream((String) fileList.get(i));
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int readData = fileInput.read(buffer);
                        if (readData == -1) {
                            break;
                        }
                        body.write(buffer, 0, readData);
                    }
                    body.writeBytes("\r\n");
                    fileInput.close();
                }
                // The closing delimiter goes only after the final part, so each earlier part is
                // followed by the next part's opening boundary.
                if (i == fileList.size() - 1) {
                    body.writeBytes("--" + "******" + "--" + "\r\n");
                }
                body.flush();
            }

        }
    }

    /**
     * Copies the buildBody bytes to the connection in 1 KiB blocks; with no body it just connects,
     * and the request goes out empty.
     */
    private void writeFormBody(HttpURLConnection urlConnection) throws IOException {
        urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        byte[] body = buildBody();
        if (body != null) {
            OutputStream output = urlConnection.getOutputStream();
            ByteArrayInputStream inputs = new ByteArrayInputStream(body);
            byte[] buffer = new byte[1024];
            while (true) {
                int readData = inputs.read(buffer);
                if (readData == -1) {
                    break;
                }
                output.write(buffer, 0, readData);
            }
            inputs.close();
            output.flush();
            return;
        }
        urlConnection.connect();
    }

    /**
     * Records one stats event whose property maps the URL to the given code; nothing is recorded
     * when no Context was supplied.
     */
    private void reportTimeout(String url, int timeout) {
        if (this.context != null) {
            Properties prop = new Properties();
            prop.put(url, timeout);
            StatUtils.trackEventWithProperties(this.context, "http_time_out_failed", prop);
        }
    }
}
