/*
 * Stand-in for the older version's WeChat login host (AppConfig.getWxHttpHost,
 * R.string.wx_http_host), which can't be had. A small HTTP server on 127.0.0.1, for tests and the
 * start runner only.
 *
 * The app sends its fields as a Cookie header (BaseHttpRequest upper-cases the names).
 * "codetoppenid.php" trades a WeChat auth code, and "refreshaccesstoken.php" a refresh token,
 * for the account; as with the backend stand-in, the code stands for the account: uid = code,
 * eid "eid-" + code, key (pkey) "key-" + code, tokens "at-"/"rt-" + code. The eid's key is
 * registered with the legacy server, so the TCP login that follows can be read. It keeps nothing
 * else.
 */
package stub.legacy;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class WxLoginHost {
    private final HttpServer http;
    private final LegacyServer legacy;

    private WxLoginHost(URL url, LegacyServer legacy) throws IOException {
        this.legacy = legacy;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
    }

    /** Starts the host on the port of the WeChat login host URL; eids it hands out are keyed on the legacy server. */
    public static WxLoginHost start(String wxHttpHost, LegacyServer legacy) throws IOException {
        WxLoginHost host = new WxLoginHost(new URL(wxHttpHost), legacy);
        host.http.start();
        return host;
    }

    public void stop() {
        http.stop(0);
    }

    private static String cookie(HttpExchange ex, String name) {
        String header = ex.getRequestHeaders().getFirst("Cookie");
        for (String pair : header == null ? new String[0] : header.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
                return pair.substring(eq + 1).trim();
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String account = null;
        if (path.endsWith("/codetoppenid.php")) {
            account = cookie(ex, "CODE");
        } else if (path.endsWith("/refreshaccesstoken.php")) {
            String token = cookie(ex, "REFRESH_TOKEN");
            account = token != null && token.startsWith("rt-") ? token.substring(3) : null;
        }
        String json;
        if (account == null || account.isEmpty()) {
            json = "{\"r\":1,\"errmsg\":\"no code\"}";
        } else {
            legacy.setKey("eid-" + account, "key-" + account);
            json = "{\"r\":0,\"body\":{\"uid\":\"" + account + "\",\"eid\":\"eid-" + account + "\",\"pkey\":\"key-" + account
                    + "\",\"access_token\":\"at-" + account + "\",\"refresh_token\":\"rt-" + account + "\",\"expires_in\":\"7200\"}}";
        }
        ex.getRequestBody().close();
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }
}
