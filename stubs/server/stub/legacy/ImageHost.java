/*
 * Stand-in for the older version's image host (AppConfig.getImageHost, R.string.image_http_host),
 * which can't be had. A small HTTP server on 127.0.0.1, for tests and the start runner only.
 *
 * A POST is the multipart upload that PicUploadRequest writes (boundary "******", one part per
 * file, each part's header line naming a filename). Every file's bytes are kept under a new path
 * and the answer is {"r": 0, "body": {"urls": [...]}} with one URL per file, in order; a GET of
 * such a URL serves the bytes back. It holds nothing but what a run uploads.
 */
package stub.legacy;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageHost {
    private static final String BOUNDARY = "--******";

    private final HttpServer http;
    private final String base;
    private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();

    private ImageHost(URL url) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        base = "http://127.0.0.1:" + url.getPort();
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
    }

    /** Starts the host on the port of the image host URL. */
    public static ImageHost start(String imageHostUrl) throws IOException {
        ImageHost host = new ImageHost(new URL(imageHostUrl));
        host.http.start();
        return host;
    }

    public void stop() {
        http.stop(0);
    }

    /** The bytes kept under the URL that an upload answered with, or null. */
    public byte[] get(String url) {
        return url.startsWith(base) ? files.get(url.substring(base.length())) : null;
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        if ("POST".equals(ex.getRequestMethod())) {
            StringBuilder urls = new StringBuilder();
            for (byte[] file : parts(read(ex.getRequestBody()))) {
                String path = "/images/" + (files.size() + 1) + ".jpg";
                files.put(path, file);
                urls.append(urls.length() == 0 ? "" : ",").append('"').append(base).append(path).append('"');
            }
            out = ("{\"r\":0,\"body\":{\"urls\":[" + urls + "]}}").getBytes(StandardCharsets.UTF_8);
        } else {
            out = files.get(ex.getRequestURI().getPath());
            if (out == null) {
                status = 404;
                out = new byte[0];
            }
        }
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** The contents of the parts that carry a file, in order. */
    private static List<byte[]> parts(byte[] body) {
        List<byte[]> list = new ArrayList<byte[]>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int at = text.indexOf(BOUNDARY);
        while (at >= 0) {
            int next = text.indexOf(BOUNDARY, at + BOUNDARY.length());
            String part = text.substring(at + BOUNDARY.length(), next < 0 ? text.length() : next);
            int head = part.indexOf("\r\n\r\n");
            if (head >= 0 && part.substring(0, head).contains("filename=")) {
                String content = part.substring(head + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                list.add(content.getBytes(StandardCharsets.ISO_8859_1));
            }
            at = next;
        }
        return list;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}
