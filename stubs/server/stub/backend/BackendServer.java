/*
 * Stand-in for the app's backend REST API (the api/ Retrofit interfaces: /api/v1/..., open/...,
 * private/qcloud/..., api/add_plane_tips.json), which can't be had. A small in-memory HTTP server
 * on 127.0.0.1 (JDK com.sun.net.httpserver + Gson), for tests and the start runner only.
 *
 * It holds no fixture data: it keeps what a run sends and answers from that.
 * - POST to a collection (path with ids stripped, e.g. api/v1/tweets, api/v1/teams/T/tweets)
 *   creates an item with an id (the id field of the model the app reads, e.g. tweetid), ctime
 *   (seconds) and the caller (x-user header) as creator; POST/PUT on an item path merges fields
 *   (POST creates it if missing); DELETE removes.
 * - A write with a query flag (?follow, ?send, ?pickset, ...) is kept as an event under
 *   "collection?flag"; a few flags also keep a user list on the item (thumb -> thumbusers, ...).
 *   A GET with a flag that has events answers their merged fields (settings, configs, tips).
 * - GETs answer in the JSON shape of the response model: lists in their wrapper field
 *   (tweets, bbs, users, data, ...) with theend/total, items as they are, 404 if none.
 * - The guess lottery (guesslikeusers ?guess, ?draw): each day's first hit gives a draw; a draw
 *   wins the first coupon posted to api/v1/coupons that nobody has won yet, and is shown while
 *   there is one.
 * - Votes on a BBS post (?vote): one a user (a new one replaces the last); the post's options
 *   count them, and the post answers the caller's own (myvote); the vote list (?query_vote) holds
 *   the posts with a vote. A tag search (?tag) and a topic's lists (?query_topic_bbs,
 *   ?query_topic_recommend_bbs with topic) hold the posts whose tags (def, red, hot) hold it; the
 *   topic's list answers the topic's record (as written under ?query_topics) as topic. Items with thumbs (tweets, posts)
 *   answer whether the caller thumbed them (mythumb). A PoPo's
 *   thumb (?thumb=love|pass) puts the caller on that side (loveusers/lovenum, passusers/passnum),
 *   and a PoPo answers the caller's side as mythumb. Comments answer
 *   their thumbs as thumb/isthumb; the hot list (hot=1) is the thumbed ones, most thumbs first.
 * - A PoPo's score (?score=N) is kept one a user: the PoPo answers its scorers
 *   (scoreusers/scoreusernum), their average and the caller's own (myscore).
 * - A user (api/v1/users/UID) answers the counts its homepage shows: its visits (visitnum), the
 *   flowers sent to it (gift_num) and its friends in the IM stand-in (im_friends, im_friends_num),
 *   the same friends get_im_friends_with_interface lists.
 * - A team made here gets an id holding TM (TM_N: the app takes a group whose id holds TM for a
 *   team's chat) and its maker among its managers; a team answers the caller's relation to it as
 *   identity (300 maker or manager, 200 member, 100 follower, 0 none); an item kept under a team
 *   (teams/T/tweets, teams/T/bbs) answers that team, with that identity, as team.
 * - A join request (teams ?applyjoin) answers an empty body (sent, awaiting approval), or {auth}
 *   to a member. A plane the caller ignored (?ignore) or answered is not picked for them again (pick_one).
 * - As the real service makes IM groups, a room (chatrooms, "ChatRoom") or a team ("Public") made
 *   here makes its IM group by its id and name with the maker as owner (ImServer, the IM stand-in's
 *   service side, in process), its members follow who joins and leaves, and a plane's answer makes
 *   the plane chat's group (thrower and answerer, named by its text) and answers its GroupId.
 * - Multipart uploads outside /api/v1 (the image cloud's photos/v2/...) keep the file and answer
 *   {url} pointing back here (files/ID).
 * - It also stands in for the fixed hosts the app names in its code: where the JVM's
 *   http(s).proxyHost/Port point (loopback), it takes plain HTTP requests for any host (files.example,
 *   the share thumbs) and CONNECT for the HTTPS hosts its certificate names (the image cloud,
 *   web.image.myqcloud.com), ending TLS itself with the key pair in campus.p12 beside this file,
 *   whose certificate is the app's R.raw.campus (the one the app's HTTP client trusts), then
 *   answers as above. A PUT to such a host keeps the bytes (a file published there), a GET
 *   serves them back.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class BackendServer {

    /** One request as the server received it. */
    public static final class Received {
        public final String method, path, query, user, contentType;
        public final Map<String, List<String>> params;
        /** JSON body, form fields or multipart fields as a JSON object, or JsonNull. */
        public final JsonElement body;
        final byte[] bytes;

        Received(String method, String path, String query, String user, String contentType,
                 Map<String, List<String>> params, JsonElement body, byte[] bytes) {
            this.method = method; this.path = path; this.query = query; this.user = user;
            this.contentType = contentType; this.params = params; this.body = body; this.bytes = bytes;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + body;
        }
    }

    /** Collection name -> {id field(s), creator field ("@f" = uid string), list wrapper field}. */
    private static final Map<String, String[]> COLL = new HashMap<>();
    private static final Set<String> NAMES = new HashSet<>(Arrays.asList("guesslikeusers", "likes",
            "visitors", "contacts", "services", "configs", "reports", "redpackets", "tags", "ugcs",
            "groupchat"));
    /** Paths whose GET answers the fields written to them (no items). */
    private static final Set<String> DOCS = new HashSet<>(Arrays.asList("api/v1/configs",
            "api/v1/services", "api/v1/redpackets", "api/add_plane_tips.json"));
    /** GET flags answered from what was written with the same flag (or {}), never from items. */
    private static final Set<String> DOC_FLAGS = new HashSet<>(Arrays.asList("get_pickset",
            "get_viewset", "plane_news", "find_mate_tips", "find_team_tips", "config", "get_opts",
            "get_contribution_weekly_rank", "get_popularity_type_details", "get_popularity_detail",
            "schools_select", "query_topics", "search_tags", "newversion", "recent_member", "get_code"));
    /** Flags of an item write that merge the body into the item instead of keeping an event. */
    private static final Set<String> MERGE = new HashSet<>(Arrays.asList("edit_user_info",
            "apply_auth", "edit_bbs_info", "set_niceflag"));
    /** Item flag -> {user list field, count field, +/-, whose uid: c = caller, v = flag value}. */
    private static final Map<String, String[]> MARKS = new HashMap<>();
    /** GET flag on an item -> user list field it answers as {users}. */
    private static final Map<String, String> SUBS = new HashMap<>();
    /** Query keys that carry a paging cursor: set, everything was already sent. */
    private static final List<String> CURSORS = Arrays.asList("gret", "ctime", "tweetid", "popoid",
            "postid", "boy_start", "girl_start");

    static {
        c("users", "uid", null, "users"); c("tweets", "tweetid", "creater", "tweets");
        c("bbs", "postid", "creater", "bbs"); c("popos", "popoid", "creater", "popos");
        c("comments", "commentid", "user", "data"); c("bb", "commentid", "user", "data");
        c("planes", "planeid", "creater", null); c("teams", "teamid", "creater", "teams");
        c("bigevents", "bigeventid", "creater", "bigevents");
        c("chatrooms", "groupid,GroupId", null, "rooms"); c("schools", "id", null, "schools");
        c("colleges", "id", null, "colleges"); c("gifts", "gcid", null, "gifts");
        c("coupons", "cid", null, "coupons"); c("face", "fid", "@uid", null);
        c("likes", "likeid", null, "lists"); c("invites", "inviteid", null, null); c("visitors", "visitid", null, "users");
        m("thumb", "thumbusers,thumbnum,+,c"); m("cancel_thumb", "thumbusers,thumbnum,-,c");
        m("follow", "fanlists,follownum,+,c"); m("unfollow", "fanlists,follownum,-,c");
        m("cancel_follow", "fanlists,follownum,-,c"); m("add_member", "memberlists,membernum,+,c");
        m("delete_member", "memberlists,membernum,-,c"); m("exit", "memberlists,membernum,-,c");
        m("pass", "memberlists,membernum,+,v"); m("remove_member", "memberlists,membernum,-,v");
        m("set_manager", "managerlists,managernum,+,v");
        m("cancel_manager", "managerlists,managernum,-,v");
        SUBS.put("thumblist", "thumbusers"); SUBS.put("lovelist", "loveusers");
        SUBS.put("passlist", "passusers"); SUBS.put("query_member_lists", "memberlists");
        SUBS.put("query_fans_lists", "fanlists");
    }

    private static void c(String name, String ids, String user, String wrapper) {
        COLL.put(name, new String[]{ids, user, wrapper});
        NAMES.add(name);
    }

    private static void m(String flag, String spec) {
        MARKS.put(flag, spec.split(","));
    }

    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final List<Received> received = new CopyOnWriteArrayList<>();
    /** Collection key -> id -> item; event collections are keyed "key?flag". */
    private final Map<String, Map<String, JsonObject>> store = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private ServerSocket proxy;

    private BackendServer(HttpServer http) {
        this.http = http;
    }

    /**
     * Binds 127.0.0.1:port (0 = any free port) and starts serving; with https.proxyPort set, also
     * answers the fixed HTTPS hosts there.
     */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer server = new BackendServer(http);
        http.createContext("/", server::handle);
        http.start();
        if (Integer.getInteger("https.proxyPort") != null) server.startProxy(Integer.getInteger("https.proxyPort"));
        return server;
    }

    public int getPort() { return http.getAddress().getPort(); }

    public String getBaseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    public void stop() {
        http.stop(0);
        try {
            if (proxy != null) proxy.close();
        } catch (IOException ignored) {
        }
    }

    // ---------------------------------------------------------------- fixed HTTPS hosts

    private void startProxy(int port) throws IOException {
        char[] pass = "campus".toCharArray();
        Set<String> hosts = new HashSet<>();
        SSLContext tls;
        try (InputStream in = new FileInputStream("stubs/server/stub/backend/campus.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, pass);
            for (List<?> name : ((X509Certificate) keys.getCertificate("campus")).getSubjectAlternativeNames()) {
                hosts.add(String.valueOf(name.get(1)));
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, pass);
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        proxy = new ServerSocket();
        proxy.setReuseAddress(true);
        proxy.bind(new InetSocketAddress("127.0.0.1", port));
        daemon(() -> {
            while (!proxy.isClosed()) {
                try {
                    Socket client = proxy.accept();
                    daemon(() -> tunnel(client, hosts, tls));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /**
     * CONNECT host:443 for a named host: TLS ends here and the plain requests go to the server;
     * a plain HTTP request (http.proxyHost) goes to the server as it is.
     */
    private void tunnel(Socket client, Set<String> hosts, SSLContext tls) {
        try (Socket c = client; Socket plain = new Socket("127.0.0.1", getPort())) {
            StringBuilder head = new StringBuilder();
            InputStream in = c.getInputStream();
            for (int b; !head.toString().endsWith("\r\n\r\n") && (b = in.read()) >= 0; ) head.append((char) b);
            String[] line = head.toString().split(" ");
            String host = line.length > 1 ? line[1].replaceFirst(":\\d+$", "") : "";
            if (!line[0].equals("CONNECT")) { // a plain HTTP request for a fixed host goes on as it came
                plain.getOutputStream().write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
                daemon(() -> copy(c, plain));
                copy(plain, c);
                return;
            }
            if (!hosts.contains(host)) {
                c.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            SSLSocket s = (SSLSocket) tls.getSocketFactory().createSocket(c, host, c.getPort(), true);
            s.setUseClientMode(false);
            daemon(() -> copy(s, plain));
            copy(plain, s);
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private static void copy(Socket from, Socket to) {
        byte[] b = new byte[8192];
        try {
            for (int n; (n = from.getInputStream().read(b)) > 0; ) to.getOutputStream().write(b, 0, n);
        } catch (IOException ignored) {
            // either side closed
        }
        try {
            from.close();
            to.close();
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    /** Every request received so far, in order. */
    public List<Received> received() { return Collections.unmodifiableList(received); }

    /** The last request of this method (null = any) whose path starts with pathPrefix. */
    public Received lastReceived(String method, String pathPrefix) {
        String prefix = pathPrefix.startsWith("/") ? pathPrefix.substring(1) : pathPrefix;
        for (int i = received.size() - 1; i >= 0; i--) {
            Received r = received.get(i);
            if ((method == null || method.equalsIgnoreCase(r.method)) && r.path.startsWith(prefix)) return r;
        }
        return null;
    }

    /** Body of lastReceived(method, pathPrefix) when it is a JSON object, else null. */
    public JsonObject last(String method, String pathPrefix) {
        Received r = lastReceived(method, pathPrefix);
        return r != null && r.body.isJsonObject() ? r.body.getAsJsonObject() : null;
    }

    // ---------------------------------------------------------------- request handling

    /** A request split into path parts: ids are the parts that are no collection name. */
    private final class Req {
        final Received in;
        final String[] parts;
        final List<String> idList = new ArrayList<>();
        String pattern = "", key = "", id, name = "", flag = "";

        Req(Received in) {
            this.in = in;
            parts = in.path.split("/");
            int last = -1;
            StringBuilder pat = new StringBuilder();
            for (int i = 0; i < parts.length; i++) {
                boolean isName = i < 2 || NAMES.contains(parts[i]) || !in.path.startsWith("api/v1/");
                if (isName) { last = i; name = parts[i]; } else idList.add(parts[i]);
                pat.append(i == 0 ? "" : "/").append(isName ? parts[i] : "*");
            }
            pattern = pat.toString();
            key = String.join("/", Arrays.copyOf(parts, last + 1));
            id = last + 1 < parts.length ? parts[last + 1] : null;
            for (String k : in.params.keySet()) if (!k.isEmpty()) { flag = k; break; }
        }

        String q(String k) { List<String> v = in.params.get(k); return v == null || v.isEmpty() ? null : v.get(0); }
        boolean has(String k) { return in.params.containsKey(k); }
        String user() { return in.user; }
        String id0() { return idList.isEmpty() ? null : idList.get(0); }
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonElement out;
        byte[] raw = null;
        try {
            Received in = read(ex);
            received.add(in);
            Req r = new Req(in);
            String host = ex.getRequestHeaders().getFirst("Host");
            String fixed = host == null || host.startsWith("127.0.0.1") ? null : host + "/" + in.path;
            synchronized (this) {
                if (fixed != null && "PUT".equals(in.method)) { // a file published on a fixed host
                    files.put(fixed, in.bytes);
                    out = new JsonObject();
                } else if ("GET".equals(in.method) && (fixed != null || in.path.startsWith("files/"))) {
                    raw = files.get(fixed != null ? fixed : r.parts[1]);
                    out = raw == null ? error("no such file") : null;
                } else {
                    out = route(r);
                }
            }
            if (out instanceof JsonObject && ((JsonObject) out).has("error")) code = 404;
        } catch (RuntimeException e) {
            code = 500;
            out = error(String.valueOf(e));
        }
        byte[] bytes = raw != null ? raw : out == null ? new byte[0] : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", raw != null ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private JsonElement route(Req r) {
        String method = r.in.method, p = r.in.path;
        if (p.startsWith("private/qcloud/") && p.endsWith("_sig")) {
            // A signature built from the request: kind, caller and time.
            return obj("sig", p.substring(15) + "." + r.user() + "." + now());
        }
        switch (p) {
            case "open/weixin/access_token": // the code stands for the account: openid = code
                return obj("access_token", "at-" + r.q("code"), "refresh_token", "rt-" + r.q("code"), "openid", r.q("code"));
            case "open/weixin/refresh_token": {
                String c = String.valueOf(r.q("refresh_token")).replaceFirst("^rt-", "");
                return obj("access_token", "at-" + c, "refresh_token", "rt-" + c, "openid", c);
            }
            case "open/weixin/userinfo": case "open/qq/get_user_info": {
                JsonObject u = item("api/v1/users", r.q("openid"));
                if (u == null) return error("no such user");
                return obj("nickname", str(u, "name"), "headimgurl", str(u, "head"), "figureurl_qq_2", str(u, "head"),
                        "sex", str(u, "gender"), "gender", str(u, "gender"));
            }
            case "detectface":
                return new JsonObject();
            default:
        }
        if ("multipart".equals(r.in.contentType) && !p.startsWith("api/")) return upload(r);
        if (!p.startsWith("api/v1/") && !DOCS.contains(p)) return error("unknown path");
        switch (method) {
            case "GET": return get(r);
            case "DELETE": return delete(r);
            case "POST": case "PUT": return write(r);
            default: return error("unsupported method");
        }
    }

    private JsonElement upload(Req r) {
        String fid = String.valueOf(ids.incrementAndGet());
        for (Map.Entry<String, JsonElement> e : r.in.body.getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonObject() && e.getValue().getAsJsonObject().has("_bytes")) {
                files.put(fid, GSON.fromJson(e.getValue().getAsJsonObject().get("_bytes"), byte[].class));
            }
        }
        String url = getBaseUrl() + "files/" + fid;
        JsonObject data = obj("url", url, "access_url", url, "source_url", url, "resource_path", "files/" + fid);
        JsonObject res = obj("url", url, "access_url", url, "source_url", url);
        res.add("data", data);
        return res;
    }

    // ---------------------------------------------------------------- writes

    /** A user's faces as FaceApi answers them: the custom package (0) with the faces they added. */
    private JsonObject faces(String uid) {
        JsonObject pkg = obj("pkgid", 0);
        pkg.add("facearray", arr(filter(list("api/v1/face"), "uid", uid)));
        JsonArray pkgs = new JsonArray();
        pkgs.add(pkg);
        return obj("pkgs", pkgs);
    }

    private JsonElement write(Req r) {
        if (r.key.equals("api/v1/face")) { // FaceApi writes answer the caller's faces; cancel_collect removes the given fids
            if (r.has("cancel_collect") && r.in.body.isJsonObject() && r.in.body.getAsJsonObject().has("fids")) {
                for (JsonElement fid : r.in.body.getAsJsonObject().getAsJsonArray("fids")) store.getOrDefault(r.key, new HashMap<>()).remove(fid.getAsString());
            } else if (r.id == null && r.flag.isEmpty()) {
                create(r, r.in.body.getAsJsonObject().deepCopy());
            }
            return faces(r.user());
        }
        JsonObject body = r.in.body.isJsonObject() ? r.in.body.getAsJsonObject().deepCopy() : new JsonObject();
        if (!r.in.body.isJsonObject() && !r.in.body.isJsonNull()) body.add("value", r.in.body);
        boolean doc = DOCS.contains(r.key);
        if (r.id == null && r.flag.isEmpty() && "POST".equals(r.in.method) && !doc) {
            JsonObject it = create(r, body);
            if (r.name.equals("likes")) it.addProperty("like", liked(r.user(), str(it, "uid")) ? 2 : 1);
            return it;
        }
        JsonObject it = r.id == null ? null : item(r.key, r.id);
        if (r.id != null && (r.flag.isEmpty() || MERGE.contains(r.flag))) {
            if (it == null) {
                if ("PUT".equals(r.in.method)) return error("no such item");
                put(r.key, r.id, it = new JsonObject());
                setId(r.name, it, r.id);
            }
            for (Map.Entry<String, JsonElement> e : body.entrySet()) it.add(e.getKey(), e.getValue());
            return it;
        }
        // a ugcs id names a tweet, post or show kept in its own collection
        if (r.id != null && it == null && !r.key.equals("api/v1/ugcs")) return error("no such item");
        if (r.key.equals("api/v1/guesslikeusers") && r.flag.equals("draw")) return draw(r.user());
        // Everything else is an event kept under "key?flag" (with the item id and flag value).
        JsonObject ev = body.deepCopy();
        ev.addProperty("_by", r.user());
        ev.addProperty("_of", r.id);
        ev.addProperty("_v", r.q(r.flag));
        if (unset(ev, "ctime")) ev.addProperty("ctime", now());
        if (r.flag.equals("vote")) { // one vote a user on a post: a new one replaces the caller's last
            store.getOrDefault(r.key + "?vote", new HashMap<>()).values().removeIf(x -> String.valueOf(r.user()).equals(str(x, "_by")) && r.id.equals(str(x, "_of")));
        }
        put(r.key + "?" + r.flag, String.valueOf(ids.incrementAndGet()), ev);
        if (r.flag.equals("vote") && it != null && it.has("voteinfo")) countVotes(r.key, r.id, it);
        if (r.key.equals("api/v1/guesslikeusers") && r.flag.equals("guess")) {
            ev.addProperty("bingo", liked(r.user(), str(body, "uid")));
            if (ev.get("bingo").getAsBoolean()) ev.addProperty("_day", now() / 86400);
            JsonObject res = ev.deepCopy();
            res.addProperty("rest_draw", restDraws(r.user()));
            return res;
        }
        if (r.flag.startsWith("remove_") && store.containsKey(r.key + "?" + r.flag.substring(7))) {
            // remove_X takes back the caller's X events with the same fields (remove_shield_all)
            store.get(r.key + "?" + r.flag.substring(7)).values().removeIf(x -> String.valueOf(r.user()).equals(str(x, "_by"))
                    && body.entrySet().stream().allMatch(e -> e.getValue().equals(x.get(e.getKey()))));
        }
        if (it != null && r.name.equals("popos") && r.flag.equals("thumb")) { // love or pass: the caller's side, counted per side
            for (String side : Arrays.asList("love", "pass")) mark(it, side + "users", side + "num", r.user(), side.equals(r.q("thumb")));
            return it;
        }
        if (it != null && r.key.equals("api/v1/planes") && r.flag.equals("answer")) { // the plane's chat: thrower and answerer, named by its text
            String gid = unset(it, "GroupId") ? "PL_" + r.id + "_" + r.user() : str(it, "GroupId");
            JsonObject content = it.has("content") && it.get("content").isJsonObject() ? it.getAsJsonObject("content") : new JsonObject();
            com.tencent.ImServer.makeGroup(gid, "Private", str(content, "text"), null, null, str(it, "_by"));
            com.tencent.ImServer.setMember(gid, r.user(), true);
            return obj("GroupId", gid);
        }
        if (it != null && r.flag.equals("applyjoin")) { // a member is told so (auth); else the request waits (empty body)
            boolean member = among(it, "memberlists", r.user()) || among(it, "managerlists", r.user()) || String.valueOf(r.user()).equals(str(it, "_by"));
            return member ? obj("auth", it.has("auth") ? it.get("auth") : new JsonPrimitive(0)) : null;
        }
        if (it != null && r.name.equals("popos") && r.flag.equals("score")) { // one score a user (a new one replaces it): scorers, count, average
            JsonObject scores = it.has("_scores") ? it.getAsJsonObject("_scores") : new JsonObject();
            scores.addProperty(String.valueOf(r.user()), num(r.q("score")));
            it.add("_scores", scores);
            mark(it, "scoreusers", "scoreusernum", r.user(), true);
            float sum = 0;
            for (Map.Entry<String, JsonElement> e : scores.entrySet()) sum += e.getValue().getAsInt();
            it.addProperty("average", sum / scores.size());
            return it;
        }
        String[] mark = MARKS.get(r.flag);
        if (it != null && mark != null) mark(it, mark[0], mark[1], "c".equals(mark[3]) ? r.user() : r.q(r.flag), "+".equals(mark[2]));
        if (it != null && mark != null && mark[0].equals("memberlists") && (r.key.equals("api/v1/chatrooms") || r.key.equals("api/v1/teams"))) {
            com.tencent.ImServer.setMember(r.id, "c".equals(mark[3]) ? r.user() : r.q(r.flag), "+".equals(mark[2])); // its IM group follows
        }
        return it != null ? it : ev;
    }

    /** Takes uid out of the item's user list field, or puts it last (add), and sets the count. */
    private void mark(JsonObject it, String field, String count, String uid, boolean add) {
        JsonArray list = it.has(field) && it.get(field).isJsonArray() ? it.getAsJsonArray(field) : new JsonArray();
        JsonArray next = new JsonArray();
        for (JsonElement u : list) if (!String.valueOf(uid).equals(str(u.getAsJsonObject(), "uid"))) next.add(u);
        if (add && uid != null) next.add(userOf(uid));
        it.add(field, next);
        it.addProperty(count, next.size());
    }

    /**
     * The guess lottery: each day's first hit gives a draw; a draw spends one and wins the first
     * coupon not yet won (a coupon posted to api/v1/coupons, which the winner then holds).
     */
    private JsonObject draw(String me) {
        int rest = restDraws(me);
        if (rest <= 0) return error("no draws left");
        put("api/v1/guesslikeusers?draw", String.valueOf(ids.incrementAndGet()), obj("_by", me, "ctime", now()));
        List<JsonObject> prizes = prizes();
        if (prizes.isEmpty()) return obj("rest_draw", rest - 1);
        JsonObject c = prizes.get(0);
        c.addProperty("uid", me);
        c.addProperty("_by", me);
        return obj("title", str(c, "name"), "prompt", str(c, "fullName"), "cid", str(c, "cid"), "rest_draw", rest - 1);
    }

    private int restDraws(String me) {
        Set<String> days = new HashSet<>();
        for (JsonObject g : filter(list("api/v1/guesslikeusers?guess"), "_by", me)) if (g.has("_day")) days.add(str(g, "_day"));
        return days.size() - filter(list("api/v1/guesslikeusers?draw"), "_by", me).size();
    }

    private List<JsonObject> prizes() {
        List<JsonObject> res = list("api/v1/coupons");
        res.removeIf(c -> c.has("uid"));
        return res;
    }

    private JsonObject create(Req r, JsonObject it) {
        String[] c = COLL.getOrDefault(r.name, new String[]{"id", null, null});
        String id = unset(it, c[0].split(",")[0]) ? (r.key.equals("api/v1/teams") ? "TM_" : "") + ids.incrementAndGet() : str(it, c[0].split(",")[0]);
        setId(r.name, it, id);
        if (!r.name.equals("users") && unset(it, "ctime")) it.addProperty("ctime", now());
        if (r.name.equals("tweets")) { // a new tweet has no thumbs yet; one of no type is a plain one (0)
            if (!it.has("thumbnum")) it.addProperty("thumbnum", 0);
            if (!it.has("thumbusers")) it.add("thumbusers", new JsonArray());
            if (!it.has("type")) it.addProperty("type", 0);
            if (!it.has("gret")) it.addProperty("gret", id); // the next page's cursor
        }
        it.addProperty("_by", r.user());
        if (c[1] != null && r.user() != null && !it.has(c[1].replace("@", ""))) {
            if (c[1].startsWith("@")) it.addProperty(c[1].substring(1), r.user());
            else it.add(c[1], userOf(r.user()));
        }
        // The parent in the path (teams/T/tweets) is named on the item with its id field.
        for (int i = 2; i + 1 < r.parts.length - 1; i += 2) {
            String[] pc = COLL.get(r.parts[i]);
            if (pc != null && !it.has(pc[0].split(",")[0])) it.addProperty(pc[0].split(",")[0], r.parts[i + 1]);
        }
        if (r.name.equals("comments")) {
            it.addProperty("floor", filter(list(r.key), "resourceid", str(it, "resourceid")).size() + 1);
        }
        put(r.key, id, it);
        if (r.key.equals("api/v1/teams")) mark(it, "managerlists", "managernum", r.user(), true); // its maker manages it
        // The IM service makes a room's or a team's group, by its id, with its maker as owner.
        if (r.key.equals("api/v1/chatrooms") && r.user() != null) mark(it, "memberlists", "membernum", r.user(), true); // the maker is a member of their room
        if (r.key.equals("api/v1/chatrooms")) com.tencent.ImServer.makeGroup(id, "ChatRoom", str(it, "Name"), str(it, "Introduction"), str(it, "FaceUrl"), r.user());
        if (r.key.equals("api/v1/teams")) com.tencent.ImServer.makeGroup(id, "Public", str(it, "name"), str(it, "introduction"), str(it, "icon"), r.user());
        return it;
    }

    private JsonElement delete(Req r) {
        Map<String, JsonObject> items = store.get(r.key);
        if (r.id != null) return items != null && items.remove(r.id) != null ? new JsonObject() : error("no such item");
        if (items != null) {
            items.values().removeIf(it -> {
                if (!String.valueOf(r.user()).equals(str(it, "_by"))) return false;
                for (String k : r.in.params.keySet()) if (!k.isEmpty() && !String.valueOf(r.q(k)).equals(str(it, k))) return false;
                return true;
            });
        }
        return new JsonObject();
    }

    // ---------------------------------------------------------------- reads

    private JsonElement get(Req r) {
        String a = r.id0(), me = r.user();
        switch (r.pattern) {
            case "api/v1/users/*":
                if (r.has("get_im_friends_with_interface")) {
                    JsonObject res = page(r, imFriends(a), "users");
                    res.add("comm_friends", new JsonArray());
                    return res;
                }
                JsonObject u = item("api/v1/users", a);
                if (u == null) return error("no such user");
                u = u.deepCopy();
                u.addProperty("like", me == null || me.equals(a) ? 0 : liked(a, me) ? (liked(me, a) ? 2 : 1) : 0);
                u.addProperty("liked_num", likers(a, 1).size());
                // The homepage's counts: the visits kept, the flowers sent to the user, the IM friends.
                int visits = 0, flowers = 0;
                for (JsonObject v : filter(list("api/v1/visitors"), "uid", a)) if (str(v, "_by") != null) visits++;
                for (JsonObject ev : filter(list("api/v1/gifts?send"), "receiver", a)) flowers += ev.has("num") ? ev.get("num").getAsInt() : 1;
                u.addProperty("visitnum", visits);
                u.addProperty("gift_num", flowers);
                List<JsonObject> friends = imFriends(a);
                u.add("im_friends", arr(friends));
                u.addProperty("im_friends_num", friends.size());
                return u;
            case "api/v1/users": case "api/v1/guesslikeusers":
                if (DOC_FLAGS.contains(r.flag)) break;
                if (r.has("query_coupons")) return page(r, filter(list("api/v1/coupons"), "_by", me), "coupons");
                if (r.pattern.equals("api/v1/guesslikeusers")) { // the caller's fans first, up to 4 with others, each with a hint
                    List<JsonObject> cand = likers(me, 1);
                    Set<String> seen = new HashSet<>();
                    for (JsonObject o : cand) seen.add(str(o, "uid"));
                    for (JsonObject o : others(me)) if (cand.size() < 4 && seen.add(str(o, "uid"))) cand.add(o.deepCopy());
                    for (JsonObject o : cand) if (!o.has("recommenddesc")) {
                        JsonArray d = new JsonArray();
                        d.add(obj("type", "school", "desc", o.has("school") && o.get("school").isJsonObject() ? str(o.getAsJsonObject("school"), "name") : ""));
                        o.add("recommenddesc", d);
                    }
                    JsonObject gl = page(r, cand, "users");
                    gl.addProperty("have_fans", !likers(me, 1).isEmpty());
                    gl.addProperty("rest_draw", restDraws(me));
                    gl.addProperty("show_draw", !prizes().isEmpty());
                    return gl;
                }
                List<JsonObject> users = new ArrayList<>();
                List<String> uids = new ArrayList<>();
                for (String v : r.in.params.getOrDefault("uids", Collections.emptyList())) uids.addAll(Arrays.asList(v.split(",")));
                for (String uid : uids) if (item("api/v1/users", uid) != null) users.add(item("api/v1/users", uid));
                if (uids.isEmpty()) users = others(me);
                if (r.q("namesearch") != null) users.removeIf(o -> !String.valueOf(str(o, "name")).contains(r.q("namesearch")));
                JsonObject res = page(r, users, "users");
                if (r.has("query_match")) {
                    JsonArray muids = new JsonArray(), mus = new JsonArray();
                    for (JsonElement o : res.getAsJsonArray("users")) {
                        muids.add(str(o.getAsJsonObject(), "uid"));
                        mus.add(obj("uid", str(o.getAsJsonObject(), "uid")));
                    }
                    res.add("match_uids", muids);
                    res.add("match_users", mus);
                }
                return res;
            case "api/v1/tweets":
                if (r.has("nearbyusers")) return page(r, others(me), "users");
                if (r.has("get_unread_num")) {
                    long since = r.q("ctime") == null ? 0 : Long.parseLong(r.q("ctime"));
                    int n = 0;
                    for (JsonObject t : list(r.key)) if (t.get("ctime").getAsLong() > since) n++;
                    return obj("num", n);
                }
                break;
            case "api/v1/teams":
                if (r.has("query_my_teams")) {
                    JsonObject res2 = new JsonObject();
                    List<JsonObject> mem = withUser(list(r.key), "memberlists", me), mgr = withUser(list(r.key), "managerlists", me), fol = withUser(list(r.key), "fanlists", me);
                    for (JsonObject t : list(r.key)) if (String.valueOf(me).equals(str(t, "_by")) && !mgr.contains(t)) mgr.add(t);
                    for (List<JsonObject> l : Arrays.asList(mem, mgr, fol)) l.replaceAll(t -> teamOf(t, me));
                    res2.add("teams_as_member", arr(mem));
                    res2.add("teams_as_manager", arr(mgr));
                    res2.add("teams_as_follow", arr(fol));
                    return res2;
                }
                List<JsonObject> teams = list(r.key);
                if (r.q("key") != null) teams.removeIf(t -> !String.valueOf(str(t, "name")).contains(r.q("key")));
                if (r.has("query_recommend_teams_v2")) return page(r, teams, "carefully_selected_teams", "same_place_teams");
                if (!DOC_FLAGS.contains(r.flag)) return page(r, teams, "teams");
                break;
            case "api/v1/bbs":
                if (r.has("get_home_bbs")) return page(r, list(r.key), "hot_bbs", "sch_bbs");
                if (r.has("follow_list")) return page(r, withUser(list(r.key), "fanlists", me), "bbs");
                if (r.has("query_vote")) { // the posts that hold a vote
                    List<JsonObject> votes = new ArrayList<>();
                    for (JsonObject b : list(r.key)) if (b.has("voteinfo") && b.get("voteinfo").isJsonArray() && b.getAsJsonArray("voteinfo").size() > 0) votes.add(b);
                    return page(r, votes, "bbs");
                }
                if (r.q("tag") != null || r.q("topic") != null) { // the posts that hold the tag or topic; a topic's page answers its record too
                    String t = r.q("tag") != null ? r.q("tag") : r.q("topic");
                    List<JsonObject> held = new ArrayList<>();
                    for (JsonObject b : list(r.key)) if (holds(b, t)) held.add(b);
                    JsonObject res4 = page(r, held, "bbs");
                    for (JsonObject ev : r.has("query_topic_bbs") ? list(r.key + "?query_topics") : new ArrayList<JsonObject>()) {
                        if (ev.has("topics")) for (JsonElement tp : ev.getAsJsonArray("topics")) if (t.equals(str(tp.getAsJsonObject(), "name"))) res4.add("topic", tp);
                    }
                    return res4;
                }
                if (r.has("query_analysis")) {
                    JsonObject b = item(r.key, r.q("query_analysis"));
                    return b == null ? error("no such item") : b;
                }
                break;
            case "api/v1/planes":
                if (r.has("pick_total")) return obj("total", list(r.key).size());
                if (r.has("pick_one")) {
                    for (JsonObject pl : list(r.key)) { // not the caller's own, nor one the caller ignored or answered
                        if (!String.valueOf(me).equals(str(pl, "_by")) && filter(filter(list(r.key + "?ignore"), "_by", me), "_of", str(pl, "planeid")).isEmpty()
                                && filter(filter(list(r.key + "?answer"), "_by", me), "_of", str(pl, "planeid")).isEmpty()) return pl;
                    }
                    return error("no plane");
                }
                break;
            case "api/v1/chatrooms":
                if (r.has("get_next_room")) {
                    List<String> pre = r.in.params.getOrDefault("pre_room", Collections.emptyList());
                    for (JsonObject room : list(r.key)) if (!pre.contains(str(room, "groupid"))) return room;
                    return error("no room");
                }
                break;
            case "api/v1/chatrooms/*":
                if (r.has("enter")) {
                    JsonObject cu = me == null ? null : item("api/v1/users", me);
                    return obj("namecard", cu == null ? "" : str(cu, "name"));
                }
                break;
            case "api/v1/groupchat/*": {
                JsonObject room = item("api/v1/chatrooms", a);
                return room != null && room.has("memberlists") ? room.get("memberlists") : new JsonArray();
            }
            case "api/v1/contacts":
                if (r.has("get_mobile")) {
                    JsonObject cu = me == null ? null : item("api/v1/users", me);
                    return obj("mobile", cu == null ? null : str(cu, "mobile"));
                }
                if (r.flag.isEmpty()) {
                    Set<String> mobiles = new HashSet<>();
                    for (JsonElement c : doc(r, "").has("users") ? doc(r, "").getAsJsonArray("users") : new JsonArray()) {
                        mobiles.add(str(c.getAsJsonObject(), "mobile"));
                    }
                    List<JsonObject> found = new ArrayList<>();
                    for (JsonObject o : others(me)) if (mobiles.contains(str(o, "mobile"))) found.add(o);
                    return page(r, found, "users");
                }
                break;
            case "api/v1/ugcs": // shield_all events (remove_shield_all takes them back)
                if (!r.has("shield_users")) break;
                List<JsonObject> shielded = new ArrayList<>();
                for (JsonObject ev : filter(list(r.key + "?shield_all"), "_by", me)) shielded.add(userOf(str(ev, "creater")));
                return page(r, shielded, "users");
            case "api/v1/tags":
                return arr(list(r.key));
            case "api/v1/*/likes":
                if (r.has("who_has_liked_me")) {
                    List<JsonObject> fans = likers(a, 1);
                    JsonObject res3 = obj("fansnum", fans.size());
                    if (!fans.isEmpty()) res3.add("may_like_you", fans.get(0));
                    return res3;
                }
                return page(r, likers(a, r.q("like") == null ? 0 : Integer.parseInt(r.q("like"))), "lists");
            case "api/v1/*/visitors": {
                List<JsonObject> vs = new ArrayList<>();
                for (JsonObject v : filter(list("api/v1/visitors"), "uid", a)) if (str(v, "_by") != null) vs.add(userOf(str(v, "_by")));
                return page(r, vs, "users");
            }
            case "api/v1/*/face":
                return faces(a);
            case "api/v1/*/gifts": {
                List<JsonObject> got = new ArrayList<>();
                for (JsonObject ev : filter(list("api/v1/gifts?send"), "receiver", a)) {
                    JsonObject g = item("api/v1/gifts", str(ev, "_of"));
                    g = g == null ? new JsonObject() : g.deepCopy();
                    for (Map.Entry<String, JsonElement> e : ev.entrySet()) g.add(e.getKey(), e.getValue());
                    g.add("sender", userOf(str(ev, "_by")));
                    g.add("reciever", userOf(a));
                    got.add(g);
                }
                if (r.q("top_sender") == null) return page(r, got, "gifts");
                // The ranking: each sender once, with the sum of what they sent, most first.
                Map<String, Integer> sums = new LinkedHashMap<>();
                int total = 0;
                for (JsonObject g : got) {
                    int n = g.has("num") ? g.get("num").getAsInt() : 1;
                    sums.merge(str(g.getAsJsonObject("sender"), "uid"), n, Integer::sum);
                    total += n;
                }
                List<String> senders = new ArrayList<>(sums.keySet());
                senders.sort((x, y) -> sums.get(y) - sums.get(x));
                JsonArray tops = new JsonArray();
                for (int i = 0; i < senders.size(); i++) {
                    tops.add(obj("sender", userOf(senders.get(i)), "total", sums.get(senders.get(i)), "rank", i + 1));
                }
                JsonObject rank = obj("total", total, "tops", tops);
                if (sums.containsKey(r.user())) rank.add("mysend", obj("total", sums.get(r.user()), "rank", senders.indexOf(r.user()) + 1));
                return rank;
            }
            case "api/v1/*/invites": {
                List<JsonObject> inv = filter(list("api/v1/invites"), "_by", a);
                return inv.isEmpty() ? new JsonObject() : inv.get(0);
            }
            default:
        }
        if (r.id != null && SUBS.containsKey(r.flag)) {
            JsonObject it = item(r.key, r.id);
            if (it == null) return error("no such item");
            List<JsonObject> us = new ArrayList<>();
            if (it.has(SUBS.get(r.flag))) for (JsonElement e : it.getAsJsonArray(SUBS.get(r.flag))) us.add(e.getAsJsonObject());
            return page(r, us, "users");
        }
        if (r.pattern.startsWith("api/v1/*/")) { // a user's own items: api/v1/{uid}/tweets
            String[] c = COLL.getOrDefault(r.name, new String[3]);
            return page(r, filter(list("api/v1/" + r.name), "_by", a), c[2] == null ? r.name : c[2]);
        }
        if (DOCS.contains(r.key)) return doc(r, DOC_FLAGS.contains(r.flag) ? readFlag(r.flag) : "");
        if (DOC_FLAGS.contains(r.flag) || store.containsKey(r.key + "?" + readFlag(r.flag)) || r.id == null && COLL.get(r.name) == null) {
            return doc(r, readFlag(r.flag));
        }
        if (r.id != null) {
            JsonObject it = item(r.key, r.id);
            if (it != null && r.has("uppv")) it.addProperty("pageview", it.has("pageview") ? it.get("pageview").getAsInt() + 1 : 1);
            if (it != null) it = seenBy(r, it);
            if (it != null && r.name.equals("bbs")) { // the caller's own votes on the post
                JsonArray mine = new JsonArray();
                for (JsonObject v : filter(filter(list(r.key + "?vote"), "_of", r.id), "_by", me)) mine.add(unmarked(v));
                it.add("myvote", mine);
            }
            return it == null ? error("no such item") : it;
        }
        List<JsonObject> items = list(r.key);
        if (r.q("resourceid") != null) items = filter(items, "resourceid", r.q("resourceid"));
        if (r.name.equals("comments")) { // a comment's thumbs as its model reads them; hot=1: the thumbed ones, most first
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject cm : items) {
                JsonObject s = cm.deepCopy();
                s.addProperty("thumb", s.has("thumbusers") ? s.getAsJsonArray("thumbusers").size() : 0);
                s.addProperty("isthumb", among(cm, "thumbusers", me));
                if (!"1".equals(r.q("hot")) || s.get("thumb").getAsInt() > 0) shown.add(s);
            }
            if ("1".equals(r.q("hot"))) shown.sort((x, y) -> y.get("thumb").getAsInt() - x.get("thumb").getAsInt());
            items = shown;
        }
        if (r.q("creater") != null && !r.q("creater").isEmpty()) items = filter(items, "_by", r.q("creater"));
        if (r.q("name") != null) items.removeIf(o -> !String.valueOf(str(o, "name")).contains(r.q("name")));
        String[] c = COLL.get(r.name);
        return page(r, items, c[2] == null ? r.name : c[2]);
    }

    /** The write flag whose events a GET flag reads (get_pickset reads what ?pickset wrote). */
    private static String readFlag(String flag) {
        return flag.equals("get_pickset") || flag.equals("get_viewset") ? flag.substring(4) : flag;
    }

    /** Fields of the events kept under "key?flag", merged: the caller's own, else anyone's. */
    private JsonObject doc(Req r, String flag) {
        List<JsonObject> evs = list(r.key + "?" + flag);
        List<JsonObject> mine = filter(evs, "_by", r.user());
        JsonObject res = new JsonObject();
        for (JsonObject ev : mine.isEmpty() ? evs : mine) {
            for (Map.Entry<String, JsonElement> e : ev.entrySet()) if (!e.getKey().startsWith("_")) res.add(e.getKey(), e.getValue());
        }
        if (r.key.equals("api/add_plane_tips.json") && !res.has("tips")) res.add("tips", new JsonArray());
        return res;
    }

    /** A list answer: items (newest first for content) in each wrapper field, with paging. */
    private JsonObject page(Req r, List<JsonObject> items, String... wrappers) {
        List<JsonObject> l = new ArrayList<>(items);
        l.replaceAll(it -> seenBy(r, it));
        if (!l.isEmpty() && l.get(0).has("ctime") && !r.name.equals("comments")) Collections.reverse(l);
        for (String k : CURSORS) {
            String v = r.q(k);
            if (v != null && !v.isEmpty() && !v.equals("0")) l.clear();
        }
        int start = num(r.q("start")), n = num(r.q("num"));
        l = l.subList(Math.min(start, l.size()), n > 0 ? Math.min(start + n, l.size()) : l.size());
        JsonObject res = new JsonObject();
        for (String w : wrappers) res.add(w, arr(l));
        res.addProperty("theend", true);
        res.addProperty("total", items.size());
        return res;
    }

    // ---------------------------------------------------------------- helpers

    /** Each option of the post's votes counts the kept votes on the post that chose it. */
    private void countVotes(String key, String postid, JsonObject post) {
        for (JsonElement v : post.getAsJsonArray("voteinfo")) {
            for (JsonElement o : v.getAsJsonObject().getAsJsonArray("options")) {
                int n = 0;
                for (JsonObject ev : filter(list(key + "?vote"), "_of", postid)) {
                    JsonArray chosen = ev.has("options") ? ev.getAsJsonArray("options") : new JsonArray();
                    if (String.valueOf(str(ev, "voteid")).equals(str(v.getAsJsonObject(), "voteid")) && chosen.size() > 0
                            && String.valueOf(str(chosen.get(0).getAsJsonObject(), "optionid")).equals(str(o.getAsJsonObject(), "optionid"))) n++;
                }
                o.getAsJsonObject().addProperty("num", n);
            }
        }
    }

    /** Whether the post holds the tag among the tags the app sent with it (tags: def, red, hot). */
    private static boolean holds(JsonObject post, String tag) {
        JsonElement tags = post.get("tags");
        if (tags == null || !tags.isJsonObject()) return false;
        for (Map.Entry<String, JsonElement> e : tags.getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonArray() && e.getValue().getAsJsonArray().contains(new JsonPrimitive(tag))) return true;
        }
        return false;
    }

    /** A PoPo as the caller sees it: mythumb is the side (love, pass) whose users hold the caller, myscore the caller's score. */
    private static JsonObject popoOf(JsonObject it, String me) {
        JsonObject res = it.deepCopy();
        for (String side : Arrays.asList("love", "pass")) if (among(it, side + "users", me)) res.addProperty("mythumb", side);
        if (it.has("_scores") && it.getAsJsonObject("_scores").has(String.valueOf(me))) res.add("myscore", it.getAsJsonObject("_scores").get(String.valueOf(me)));
        return res;
    }

    /** An item as the caller sees it: a PoPo (popoOf), a team (teamOf), else one with thumbs (thumbedOf); one kept under a team (teams/T/tweets) answers that team (teamOf). */
    private JsonObject seenBy(Req r, JsonObject it) {
        JsonObject res = r.name.equals("popos") ? popoOf(it, r.user()) : r.key.equals("api/v1/teams") && it.has("teamid") ? teamOf(it, r.user()) : thumbedOf(it, r.user());
        JsonObject team = r.key.startsWith("api/v1/teams/") ? item("api/v1/teams", str(it, "teamid")) : null;
        if (team != null) res.add("team", teamOf(team, r.user()));
        return res;
    }

    /** An item as the caller sees it: one with thumbs (tweets, posts) answers mythumb 1 if the caller thumbed it. */
    private static JsonObject thumbedOf(JsonObject it, String me) {
        JsonObject res = it.deepCopy();
        if (it.has("thumbusers")) res.addProperty("mythumb", among(it, "thumbusers", me) ? 1 : 0);
        return res;
    }

    /** A team as the caller sees it: identity 300 to its maker or a manager, 200 to a member, 100 to a follower, else 0. */
    private static JsonObject teamOf(JsonObject it, String me) {
        JsonObject res = it.deepCopy();
        res.addProperty("identity", String.valueOf(me).equals(str(it, "_by")) || among(it, "managerlists", me) ? 300
                : among(it, "memberlists", me) ? 200 : among(it, "fanlists", me) ? 100 : 0);
        return res;
    }

    /** Whether the user list `field` of the item holds uid. */
    private static boolean among(JsonObject it, String field, String uid) {
        if (it.has(field) && it.get(field).isJsonArray()) {
            for (JsonElement u : it.getAsJsonArray(field)) if (String.valueOf(uid).equals(str(u.getAsJsonObject(), "uid"))) return true;
        }
        return false;
    }

    /** An event's fields as the app sent them, without the server's own (_by, _of, ...). */
    private static JsonObject unmarked(JsonObject ev) {
        JsonObject res = new JsonObject();
        for (Map.Entry<String, JsonElement> e : ev.entrySet()) if (!e.getKey().startsWith("_")) res.add(e.getKey(), e.getValue());
        return res;
    }

    /** Users a liked (type 0), users who like a (1), or both ways (2). */
    private List<JsonObject> likers(String a, int type) {
        List<JsonObject> res = new ArrayList<>();
        for (JsonObject l : list("api/v1/likes")) {
            String from = str(l, "_by"), to = str(l, "uid");
            if (type == 0 && String.valueOf(a).equals(from)) res.add(userOf(to));
            if (type == 1 && String.valueOf(a).equals(to)) res.add(userOf(from));
            if (type == 2 && String.valueOf(a).equals(from) && liked(a, to)) res.add(userOf(to));
        }
        return res;
    }

    /** Whether `from` likes `to`. */
    private boolean liked(String to, String from) {
        for (JsonObject l : list("api/v1/likes")) {
            if (String.valueOf(from).equals(str(l, "_by")) && String.valueOf(to).equals(str(l, "uid"))) return true;
        }
        return false;
    }

    /** The user's friends as the IM server (the IM stand-in in this process) keeps them. */
    private List<JsonObject> imFriends(String uid) {
        List<JsonObject> res = new ArrayList<>();
        for (String f : com.tencent.TIMFriendshipManager.getInstance().getFriendIds(uid)) res.add(userOf(f));
        return res;
    }

    private List<JsonObject> others(String me) {
        List<JsonObject> res = new ArrayList<>();
        for (JsonObject o : list("api/v1/users")) if (!String.valueOf(str(o, "uid")).equals(me)) res.add(o);
        return res;
    }

    private List<JsonObject> withUser(List<JsonObject> items, String field, String uid) {
        List<JsonObject> res = new ArrayList<>();
        for (JsonObject it : items) {
            if (it.has(field)) for (JsonElement u : it.getAsJsonArray(field)) {
                if (String.valueOf(uid).equals(str(u.getAsJsonObject(), "uid"))) { res.add(it); break; }
            }
        }
        return res;
    }

    private JsonObject userOf(String uid) {
        JsonObject u = item("api/v1/users", uid);
        return u != null ? u.deepCopy() : obj("uid", uid);
    }

    private static void setId(String name, JsonObject it, String id) {
        for (String f : COLL.getOrDefault(name, new String[]{"id"})[0].split(",")) it.addProperty(f, id);
    }

    private JsonObject item(String key, String id) {
        Map<String, JsonObject> items = store.get(key);
        return items == null || id == null ? null : items.get(id);
    }

    private List<JsonObject> list(String key) {
        Map<String, JsonObject> items = store.get(key);
        return items == null ? new ArrayList<>() : new ArrayList<>(items.values());
    }

    private void put(String key, String id, JsonObject it) {
        store.computeIfAbsent(key, k -> new LinkedHashMap<>()).put(id, it);
    }

    private static List<JsonObject> filter(List<JsonObject> items, String field, String value) {
        List<JsonObject> res = new ArrayList<>();
        for (JsonObject it : items) if (value != null && value.equals(str(it, field))) res.add(it);
        return res;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Absent, null, empty or 0 (the app sends its models' default values). */
    private static boolean unset(JsonObject o, String field) {
        String v = str(o, field);
        return v == null || v.isEmpty() || v.equals("0");
    }

    private static JsonArray arr(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static JsonObject error(String message) {
        return obj("error", message);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static int num(String s) {
        try { return s == null ? 0 : Math.max(0, Integer.parseInt(s)); } catch (NumberFormatException e) { return 0; }
    }

    // ---------------------------------------------------------------- reading requests

    private static Received read(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceAll("^/+", "");
        String query = ex.getRequestURI().getRawQuery();
        Map<String, List<String>> params = new LinkedHashMap<>();
        for (String kv : query == null ? new String[0] : query.split("&")) {
            int eq = kv.indexOf('=');
            String k = dec(eq < 0 ? kv : kv.substring(0, eq));
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : dec(kv.substring(eq + 1)));
        }
        byte[] bytes;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            bytes = buf.toByteArray();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonElement body = JsonNull.INSTANCE;
        String kind = "json";
        if (type.startsWith("multipart/")) {
            kind = "multipart";
            body = multipart(bytes, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            kind = "form";
            JsonObject form = new JsonObject();
            for (String kv : new String(bytes, StandardCharsets.UTF_8).split("&")) {
                int eq = kv.indexOf('=');
                if (!kv.isEmpty()) form.addProperty(dec(eq < 0 ? kv : kv.substring(0, eq)), eq < 0 ? "" : dec(kv.substring(eq + 1)));
            }
            body = form;
        } else if (bytes.length > 0) {
            String text = new String(bytes, StandardCharsets.UTF_8);
            try {
                body = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                body = new JsonPrimitive(text);
            }
        }
        return new Received(ex.getRequestMethod(), path, query, ex.getRequestHeaders().getFirst("x-user"), kind, params, body, bytes);
    }

    /** Multipart fields: text parts as strings, file parts as {filename, size, _bytes}. */
    private static JsonObject multipart(byte[] bytes, String boundary) {
        JsonObject res = new JsonObject();
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            String data = part.substring(sep + 4).replaceFirst("\r\n$", "");
            String name = head.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                byte[] fileBytes = data.getBytes(StandardCharsets.ISO_8859_1);
                JsonObject f = obj("filename", head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"), "size", fileBytes.length);
                f.add("_bytes", GSON.toJsonTree(fileBytes));
                res.add(name, f);
            } else {
                res.addProperty(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return res;
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
