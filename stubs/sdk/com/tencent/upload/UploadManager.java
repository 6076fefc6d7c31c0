/*
 * Stand-in for the Tencent cloud upload SDK. An upload reads the file and keeps its bytes in this
 * process; a small HTTP server on the loopback interface (host from the upload.host property,
 * localhost by default) serves them back, and the FileInfo URL points at it. Listener calls are
 * made on the main thread.
 */
package com.tencent.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UploadManager {
    private static final Map<String, byte[]> store = new ConcurrentHashMap<String, byte[]>();
    private static ServerSocket server;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Every argument is ignored in this stub, so all instances behave alike; the cloud upload SDK
     * uses the app id and file type to decide where and how files are uploaded.
     */
    public UploadManager(Context context, String appId, Const.FileType fileType, String persistenceId) {
    }

    /** The bytes kept under a path ("/bucket/dest"), or null. */
    public static byte[] getStored(String path) {
        return store.get(path);
    }

    public boolean upload(final ITask task) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final IUploadTaskListener listener = task.getListener();
                post(listener, ITask.TaskState.SENDING, null, 0, null);
                File file = new File(task.getSrcPath() == null ? "" : task.getSrcPath());
                try {
                    byte[] bytes = read(file);
                    String dest = task.getDestPath() == null ? file.getName() : task.getDestPath();
                    String key = "/" + task.getBucket() + (dest.startsWith("/") ? dest : "/" + dest);
                    store.put(key, bytes);
                    FileInfo info = new FileInfo();
                    info.fileId = key;
                    info.size = bytes.length;
                    info.url = baseUrl() + key;
                    post(listener, ITask.TaskState.SUCCEED, info, bytes.length, null);
                } catch (IOException e) {
                    post(listener, ITask.TaskState.FAILED, null, 0, e.getMessage());
                }
            }
        }, "upload").start();
        return true;
    }

    private void post(final IUploadTaskListener listener, final ITask.TaskState state, final FileInfo info,
                      final long size, final String error) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onUploadStateChange(state);
                if (state == ITask.TaskState.SUCCEED) {
                    // Progress is reported only once here, as the full size of the full size, just
                    // before success; the cloud upload SDK reports it while the bytes are being
                    // sent.
                    listener.onUploadProgress(size, size);
                    listener.onUploadSucceed(info);
                } else if (state == ITask.TaskState.FAILED) {
                    // The code is always -1 here, with the IOException's message as the text; the
                    // cloud upload SDK passes its own error codes.
                    listener.onUploadFailed(-1, error);
                }
            }
        });
    }

    private static byte[] read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static synchronized String baseUrl() throws IOException {
        String host = System.getProperty("upload.host", "localhost");
        if (server == null) {
            server = new ServerSocket(0, 50, InetAddress.getByName(host));
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!server.isClosed()) {
                        try {
                            serve(server.accept());
                        } catch (IOException e) {
                            return;
                        }
                    }
                }
            }, "upload-server");
            thread.setDaemon(true);
            thread.start();
        }
        return "http://" + host + ":" + server.getLocalPort();
    }

    /** Answers one GET with the stored bytes, or 404. */
    private static void serve(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = in.read()) != -1 && c != '\n') {
                line.append((char) c);
            }
            String[] parts = line.toString().trim().split(" ");
            // Skip the request headers, up to the empty line.
            int previous = 0;
            while ((c = in.read()) != -1) {
                if (c == '\n' && previous == '\n') {
                    break;
                }
                if (c != '\r') {
                    previous = c;
                }
            }
            byte[] body = parts.length > 1 ? store.get(parts[1]) : null;
            OutputStream out = socket.getOutputStream();
            String status = body != null ? "200 OK" : "404 Not Found";
            int length = body != null ? body.length : 0;
            out.write(("HTTP/1.0 " + status + "\r\nContent-Length: " + length + "\r\nConnection: close\r\n\r\n")
                    .getBytes("US-ASCII"));
            if (body != null) {
                out.write(body);
            }
            out.flush();
        } catch (IOException e) {
            // the client went away
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
