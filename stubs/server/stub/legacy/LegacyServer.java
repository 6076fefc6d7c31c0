/*
 * Stand-in for the legacy TCP server of the older app version (module/base/net), which can't be
 * had. A small server on 127.0.0.1, for tests and the start runner only.
 *
 * Framing as TcpSocket writes it: 4-byte big-endian total length (payload + 8), 2-byte version,
 * 2-byte flag, payload. A request payload (CommRequest.encodeRequest) starts with the 2-byte login
 * type: 0 = 2 zero bytes, then the body under the default key; 1 = the eid bytes (no length), then
 * the body; 2 = 2-byte eid length, eid, body. The body is a CommReq encrypted with the cipher of
 * the sign-in SDK (oicq.wlogin_sdk.tools.g); for types 1 and 2 the key is the one registered for
 * the eid with setKey (the WtLogin stand-in's "wtlogin.eid"/"wtlogin.key" properties are read at
 * start). Answers are a CommRsp under the same key, with no prefix.
 *
 * It holds no fixture data: users, follows, orders (with their replies, scores, complaints and
 * sign-ups), shows (with thumbs and replies), coupons got, withdrawals and chat messages are only
 * what a run sends; albums are the pictures of a user's orders and shows; what nothing sends
 * (banners, activities, notices, upgrades, resources) is answered with an empty list. A user's
 * info (2615) counts the users they follow (fnum) and their fans (lnum). Every
 * connection is read frame by frame until the client closes it (one request per connection, or
 * the long-lived push connection). A heartbeat (2600) makes the connection the caller's push
 * connection: messages with a seq above the heartbeat's seq are pushed at once, or when they are
 * sent (2614), as a CommRsp with the highest seq and a HeartBeatRsp body.
 */
package stub.legacy;

import com.squareup.wire.ProtoAdapter;
import com.tencent.PmdCampus.module.base.net.proto.AddShowReq;
import com.tencent.PmdCampus.module.base.net.proto.AddShowRsp;
import com.tencent.PmdCampus.module.base.net.proto.ChatOrderInfo;
import com.tencent.PmdCampus.module.base.net.proto.DelPictureReq;
import com.tencent.PmdCampus.module.base.net.proto.DelPictureRsp;
import com.tencent.PmdCampus.module.base.net.proto.DelShowReq;
import com.tencent.PmdCampus.module.base.net.proto.DelShowRsp;
import com.tencent.PmdCampus.module.base.net.proto.GetResourceRsp;
import com.tencent.PmdCampus.module.base.net.proto.GetShowReq;
import com.tencent.PmdCampus.module.base.net.proto.GetShowRsp;
import com.tencent.PmdCampus.module.base.net.proto.Picture;
import com.tencent.PmdCampus.module.base.net.proto.QueryAlbumReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryAlbumRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryChatOrderRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryMOrderReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryMOrderRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryShowReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryShowRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryThumbReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryThumbRsp;
import com.tencent.PmdCampus.module.base.net.proto.Show;
import com.tencent.PmdCampus.module.base.net.proto.StopFollowReq;
import com.tencent.PmdCampus.module.base.net.proto.StopFollowRsp;
import com.tencent.PmdCampus.module.base.net.proto.Thumb;
import com.tencent.PmdCampus.module.base.net.proto.ThumbReq;
import com.tencent.PmdCampus.module.base.net.proto.ThumbRsp;
import com.tencent.PmdCampus.module.base.net.proto.Balance;
import com.tencent.PmdCampus.module.base.net.proto.Coupon;
import com.tencent.PmdCampus.module.base.net.proto.GetBalanceRsp;
import com.tencent.PmdCampus.module.base.net.proto.GetCouponReq;
import com.tencent.PmdCampus.module.base.net.proto.GetCouponRsp;
import com.tencent.PmdCampus.module.base.net.proto.Group;
import com.tencent.PmdCampus.module.base.net.proto.QueryCouponReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryCouponRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryFriendInAppReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryFriendInAppRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryGroupMemberReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryGroupMemberRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryMyFollowRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryNewFriendRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryRelationReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryRelationRsp;
import com.tencent.PmdCampus.module.base.net.proto.RecommendUserRsp;
import com.tencent.PmdCampus.module.base.net.proto.Relation;
import com.tencent.PmdCampus.module.base.net.proto.SetOrderPushReq;
import com.tencent.PmdCampus.module.base.net.proto.SetOrderPushRsp;
import com.tencent.PmdCampus.module.base.net.proto.UnFollowUserReq;
import com.tencent.PmdCampus.module.base.net.proto.UnFollowUserRsp;
import com.tencent.PmdCampus.module.base.net.proto.WithdrawReq;
import com.tencent.PmdCampus.module.base.net.proto.CancelFollowReq;
import com.tencent.PmdCampus.module.base.net.proto.CancelFollowRsp;
import com.tencent.PmdCampus.module.base.net.proto.DelReplyReq;
import com.tencent.PmdCampus.module.base.net.proto.DelReplyRsp;
import com.tencent.PmdCampus.module.base.net.proto.Follower;
import com.tencent.PmdCampus.module.base.net.proto.FollowReq;
import com.tencent.PmdCampus.module.base.net.proto.FollowRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryActRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryBannerRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryDefaultTagRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryFeedReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryFeedRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryFollowerReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryFollowerRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryReplyReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryReplyRsp;
import com.tencent.PmdCampus.module.base.net.proto.QuerySchoolAnnounceRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryThankRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryUserFollowInfoReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryUserFollowInfoRsp;
import com.tencent.PmdCampus.module.base.net.proto.Tag;
import com.tencent.PmdCampus.module.base.net.proto.UpgradeRsp;
import com.tencent.PmdCampus.module.base.net.proto.KickReq;
import com.tencent.PmdCampus.module.base.net.proto.KickRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryGroupChatInfoReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryGroupChatInfoRsp;
import com.tencent.PmdCampus.module.base.net.proto.QuitGroupChatReq;
import com.tencent.PmdCampus.module.base.net.proto.QuitGroupChatRsp;
import com.tencent.PmdCampus.module.base.net.proto.UpdateGroupChatAnnounceReq;
import com.tencent.PmdCampus.module.base.net.proto.UpdateGroupChatAnnounceRsp;
import com.tencent.PmdCampus.module.base.net.proto.AddOrderReq;
import com.tencent.PmdCampus.module.base.net.proto.AddOrderRsp;
import com.tencent.PmdCampus.module.base.net.proto.AidMsg;
import com.tencent.PmdCampus.module.base.net.proto.AuthInfo;
import com.tencent.PmdCampus.module.base.net.proto.AuthReq;
import com.tencent.PmdCampus.module.base.net.proto.AuthRsp;
import com.tencent.PmdCampus.module.base.net.proto.College;
import com.tencent.PmdCampus.module.base.net.proto.CommReq;
import com.tencent.PmdCampus.module.base.net.proto.CommRsp;
import com.tencent.PmdCampus.module.base.net.proto.ComplaintReq;
import com.tencent.PmdCampus.module.base.net.proto.ComplaintRsp;
import com.tencent.PmdCampus.module.base.net.proto.Content;
import com.tencent.PmdCampus.module.base.net.proto.EvaluateReq;
import com.tencent.PmdCampus.module.base.net.proto.EvaluateRsp;
import com.tencent.PmdCampus.module.base.net.proto.Feed;
import com.tencent.PmdCampus.module.base.net.proto.MakeOrderFeed;
import com.tencent.PmdCampus.module.base.net.proto.QueryMyFeedReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryMyFeedRsp;
import com.tencent.PmdCampus.module.base.net.proto.TakeOrderFeed;
import com.tencent.PmdCampus.module.base.net.proto.GetComplaintReq;
import com.tencent.PmdCampus.module.base.net.proto.GetComplaintRsp;
import com.tencent.PmdCampus.module.base.net.proto.Reply;
import com.tencent.PmdCampus.module.base.net.proto.ReplyOrderRsp;
import com.tencent.PmdCampus.module.base.net.proto.ReplyReq;
import com.tencent.PmdCampus.module.base.net.proto.FeedbackReq;
import com.tencent.PmdCampus.module.base.net.proto.FeedbackRsp;
import com.tencent.PmdCampus.module.base.net.proto.GetAllSchoolReq;
import com.tencent.PmdCampus.module.base.net.proto.GetAllSchoolRsp;
import com.tencent.PmdCampus.module.base.net.proto.GetCollegeReq;
import com.tencent.PmdCampus.module.base.net.proto.GetCollegeRsp;
import com.tencent.PmdCampus.module.base.net.proto.GetOrderReq;
import com.tencent.PmdCampus.module.base.net.proto.FollowUserReq;
import com.tencent.PmdCampus.module.base.net.proto.FollowUserRsp;
import com.tencent.PmdCampus.module.base.net.proto.GetOrderRsp;
import com.tencent.PmdCampus.module.base.net.proto.GetSecurityCodeReq;
import com.tencent.PmdCampus.module.base.net.proto.GetSecurityCodeRsp;
import com.tencent.PmdCampus.module.base.net.proto.GetUserInfoReq;
import com.tencent.PmdCampus.module.base.net.proto.GetUserInfoRsp;
import com.tencent.PmdCampus.module.base.net.proto.HeartBeatRsp;
import com.tencent.PmdCampus.module.base.net.proto.LoginRsp;
import com.tencent.PmdCampus.module.base.net.proto.MakerCancelOrderReq;
import com.tencent.PmdCampus.module.base.net.proto.MakerCancelOrderRsp;
import com.tencent.PmdCampus.module.base.net.proto.MakerConfirmReq;
import com.tencent.PmdCampus.module.base.net.proto.MakerConfirmRsp;
import com.tencent.PmdCampus.module.base.net.proto.Order;
import com.tencent.PmdCampus.module.base.net.proto.QueryFansReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryFansRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryFollowUserReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryFollowUserRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryMyOrderReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryMyOrderRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryNearbyOrderRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryOrderReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryOrderRsp;
import com.tencent.PmdCampus.module.base.net.proto.RegisterReq;
import com.tencent.PmdCampus.module.base.net.proto.RegisterRsp;
import com.tencent.PmdCampus.module.base.net.proto.RequireEditRsp;
import com.tencent.PmdCampus.module.base.net.proto.School;
import com.tencent.PmdCampus.module.base.net.proto.SendMsgReq;
import com.tencent.PmdCampus.module.base.net.proto.SendMsgRsp;
import com.tencent.PmdCampus.module.base.net.proto.SetUserInfoReq;
import com.tencent.PmdCampus.module.base.net.proto.SetUserInfoRsp;
import com.tencent.PmdCampus.module.base.net.proto.TakeOrderReq;
import com.tencent.PmdCampus.module.base.net.proto.TakeOrderRsp;
import com.tencent.PmdCampus.module.base.net.proto.TakerCancelOrderReq;
import com.tencent.PmdCampus.module.base.net.proto.TakerCancelOrderRsp;
import com.tencent.PmdCampus.module.base.net.proto.TakerConfirmReq;
import com.tencent.PmdCampus.module.base.net.proto.TakerConfirmRsp;
import com.tencent.PmdCampus.module.base.net.proto.TakerFreeReq;
import com.tencent.PmdCampus.module.base.net.proto.TakerFreeRsp;
import com.tencent.PmdCampus.module.base.net.proto.UserInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.ByteString;
import oicq.wlogin_sdk.tools.g;

public class LegacyServer {
    public static final String DEFAULT_KEY = "DEFAULT_KEY_PLACEHOLDER";
    private static final int PAGE = 20;

    /** A command's answer: the encoded response message, or a failure with a result code. */
    interface Handler { byte[] handle(Conn conn, CommReq req) throws IOException; }

    static class Failure extends IOException {
        final int result;
        Failure(int result, String msg) { super(msg); this.result = result; }
    }

    /** One client connection and the key its frames are encrypted with. */
    class Conn {
        final Socket socket;
        final DataOutputStream out;
        byte[] key;
        long delivered;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        synchronized void send(int cmd, int result, String errmsg, String uid, Long seq, byte[] body) throws IOException {
            CommRsp rsp = new CommRsp(result, cmd, uid, errmsg, null, uid, seq, body == null ? null : ByteString.of(body));
            byte[] plain = CommRsp.ADAPTER.encode(rsp);
            byte[] data = g.encrypt(plain, 0, plain.length, key);
            // one write per frame: the client reads the header with single read() calls
            out.write(ByteBuffer.allocate(data.length + 8).putInt(data.length + 8).putShort((short) 1).putShort((short) 1).put(data).array());
            out.flush();
        }
    }

    private final ServerSocket server;
    private final Map<Integer, Handler> handlers = new HashMap<Integer, Handler>();
    private final List<CommReq> received = new CopyOnWriteArrayList<CommReq>();
    private final List<Conn> conns = new CopyOnWriteArrayList<Conn>();
    private final Map<String, byte[]> keys = new HashMap<String, byte[]>();
    private final Map<String, UserInfo> users = new HashMap<String, UserInfo>();
    private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    private final List<AidMsg> messages = new ArrayList<AidMsg>();
    private final Map<String, Conn> pushConns = new HashMap<String, Conn>();
    private final List<String[]> follows = new ArrayList<String[]>(); // {follower uid, followed uid}
    private final Map<String, List<Reply>> replies = new HashMap<String, List<Reply>>(); // by order
    private final Map<String, List<Content>> complaints = new HashMap<String, List<Content>>(); // by order and complainer
    private final Map<String, List<Coupon>> coupons = new HashMap<String, List<Coupon>>(); // by user, as got (2639)
    private final Map<String, Integer> withdrawn = new HashMap<String, Integer>(); // by user
    private final Map<String, List<Content>> announces = new HashMap<String, List<Content>>(); // by order's group chat
    private final Map<String, Show> shows = new LinkedHashMap<String, Show>(); // by poster and ctime
    private final Map<String, List<Thumb>> thumbs = new HashMap<String, List<Thumb>>(); // by show, newest first
    private final Map<String, List<String>> leftChat = new HashMap<String, List<String>>(); // by order's group chat: who quit or was removed
    private long lastSeq;

    private LegacyServer(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new java.net.InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        if (System.getProperty("wtlogin.eid") != null && System.getProperty("wtlogin.key") != null) {
            setKey(System.getProperty("wtlogin.eid"), System.getProperty("wtlogin.key"));
        }
        handlers();
    }

    /** Starts the server on the port, 0 for any free port. */
    public static LegacyServer start(int port) throws IOException {
        final LegacyServer s = new LegacyServer(port);
        Thread t = new Thread(new Runnable() {
            public void run() { s.acceptLoop(); }
        }, "legacy-server");
        t.setDaemon(true);
        t.start();
        return s;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) {
            try {
                c.socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The key that frames carrying this eid (login types 1 and 2) are encrypted with. */
    public synchronized void setKey(String eid, String key) {
        keys.put(new String(eid.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1), key.getBytes(StandardCharsets.UTF_8));
    }

    /** Every request received so far, decoded, in arrival order. */
    public List<CommReq> getReceived() {
        return new ArrayList<CommReq>(received);
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                final Conn conn = new Conn(server.accept());
                conns.add(conn);
                Thread t = new Thread(new Runnable() {
                    public void run() { serve(conn); }
                }, "legacy-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Conn conn) {
        try {
            DataInputStream in = new DataInputStream(conn.socket.getInputStream());
            while (true) {
                int length = in.readInt();
                in.readInt(); // version and flag
                byte[] payload = new byte[length - 8];
                in.readFully(payload);
                CommReq req = decode(conn, payload);
                received.add(req);
                Handler h = handlers.get(req.cmd);
                try {
                    if (h == null) {
                        throw new Failure(-1, "command " + req.cmd + " is not served");
                    }
                    byte[] body;
                    synchronized (this) {
                        body = h.handle(conn, req);
                    }
                    if (body != null) {
                        conn.send(req.cmd, 0, null, req.uid, null, body);
                    }
                } catch (Failure f) {
                    conn.send(req.cmd, f.result, f.getMessage(), req.uid, null, null);
                }
            }
        } catch (IOException e) {
            // the client closed the connection
        } finally {
            conns.remove(conn);
            try {
                conn.socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private CommReq decode(Conn conn, byte[] p) throws IOException {
        int type = ((p[0] & 0xff) << 8) | (p[1] & 0xff);
        int offset;
        String eid;
        if (type == 1) {
            eid = null;
            String rest = new String(p, 2, p.length - 2, StandardCharsets.ISO_8859_1);
            synchronized (this) {
                for (String e : keys.keySet()) {
                    if (rest.startsWith(e)) {
                        eid = e;
                    }
                }
            }
            if (eid == null) {
                throw new IOException("unknown eid");
            }
            offset = 2 + eid.length();
        } else if (type == 2) {
            int len = ((p[2] & 0xff) << 8) | (p[3] & 0xff);
            eid = new String(p, 4, len, StandardCharsets.ISO_8859_1);
            offset = 4 + len;
        } else {
            eid = null;
            offset = 4;
        }
        synchronized (this) {
            conn.key = eid == null ? DEFAULT_KEY.getBytes(StandardCharsets.UTF_8) : keys.get(eid);
        }
        if (conn.key == null) {
            throw new IOException("no key for eid");
        }
        byte[] body = g.decrypt(p, offset, p.length - offset, conn.key);
        if (body == null) {
            throw new IOException("body does not decrypt");
        }
        return CommReq.ADAPTER.decode(body);
    }

    private static <T> T body(ProtoAdapter<T> adapter, CommReq req) throws IOException {
        return adapter.decode(req.body == null ? new byte[0] : req.body.toByteArray());
    }

    private UserInfo user(String uid) {
        UserInfo u = users.get(uid);
        return u != null ? u : new UserInfo.Builder().uid(uid).build();
    }

    /** The stored order that the message's order (maker uid and ctime) names. */
    private Order find(Object request) throws Failure {
        Order o;
        try {
            o = (Order) request.getClass().getField("order").get(request);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Order found = o == null || o.maker == null ? null : orders.get(o.maker.uid + "/" + o.ctime);
        if (found == null) {
            throw new Failure(1, "no such order");
        }
        return found;
    }

    private Order save(Order o) {
        orders.put(o.maker.uid + "/" + o.ctime, o);
        return o;
    }

    /** Orders newest first, below the cursor order's ctime when one is given, one page. */
    private List<Order> page(List<Order> all, Order cursor) {
        List<Order> list = new ArrayList<Order>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Order o = all.get(i);
            if (cursor == null || cursor.ctime == null || o.ctime < cursor.ctime) {
                list.add(o);
            }
        }
        return list;
    }

    private static int theEnd(List<Order> list) {
        return list.size() <= PAGE ? 1 : 0;
    }

    private static List<Order> first(List<Order> list) {
        return list.size() <= PAGE ? list : list.subList(0, PAGE);
    }

    private List<Order> visible() {
        List<Order> list = new ArrayList<Order>();
        for (Order o : orders.values()) {
            if (o.status != null && o.status > 0) {
                list.add(o);
            }
        }
        return list;
    }

    /** Pushes the caller's messages above what the push connection has seen. */
    private void deliver(Conn conn, String uid) throws IOException {
        List<AidMsg> out = new ArrayList<AidMsg>();
        long max = conn.delivered;
        for (AidMsg m : messages) {
            if (m.receiver != null && uid.equals(m.receiver.uid) && m.seq > conn.delivered) {
                out.add(m);
                max = Math.max(max, m.seq);
            }
        }
        if (!out.isEmpty()) {
            conn.delivered = max;
            conn.send(2600, 0, null, uid, max, HeartBeatRsp.ADAPTER.encode(new HeartBeatRsp(out)));
        }
    }

    /** The users on one side of the follows whose other side is uid, after the cursor user, one page. */
    private List<UserInfo> relations(String caller, String uid, boolean fans, UserInfo cursor) {
        List<UserInfo> list = new ArrayList<UserInfo>();
        boolean after = cursor == null || cursor.uid == null;
        for (String[] f : follows) {
            if (f[fans ? 1 : 0].equals(uid)) {
                if (after) {
                    list.add(listed(caller, f[fans ? 0 : 1])); // with both follow states, as the list shows them
                }
                after = after || f[fans ? 0 : 1].equals(cursor.uid);
            }
        }
        return list;
    }

    /** The stored user (or a new one) with the fields that the sent one carries; as the app reads a reply, a 0 is "unchanged". */
    private static UserInfo.Builder merge(UserInfo stored, UserInfo sent) {
        UserInfo.Builder b = stored == null ? new UserInfo.Builder() : stored.newBuilder();
        if (sent == null) {
            return b;
        }
        try {
            for (java.lang.reflect.Field f : UserInfo.class.getFields()) {
                Object v = f.get(sent);
                if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) && v != null && !Integer.valueOf(0).equals(v) && !(v instanceof List && ((List<?>) v).isEmpty())) {
                    UserInfo.Builder.class.getField(f.getName()).set(b, v);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return b;
    }

    private void handlers() {
        profileHandlers();
        relationHandlers();
        walletHandlers();
        followHandlers();
        groupChatHandlers();
        showHandlers();
        // messages and push
        handlers.put(2600, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                pushConns.put(req.uid, conn);
                conn.delivered = Math.max(conn.delivered, req.seq == null ? 0 : req.seq);
                deliver(conn, req.uid);
                return null;
            }
        });
        handlers.put(2614, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                AidMsg m = body(SendMsgReq.ADAPTER, req).msg;
                if (m == null || m.receiver == null) {
                    throw new Failure(1, "no receiver");
                }
                AidMsg.Builder b = m.newBuilder().seq(++lastSeq).ctime(System.currentTimeMillis());
                if (m.sender == null || m.sender.uid == null) {
                    b.sender(user(req.uid));
                }
                AidMsg stored = b.build();
                messages.add(stored);
                Conn push = pushConns.get(stored.receiver.uid);
                if (push != null && !push.socket.isClosed()) {
                    deliver(push, stored.receiver.uid);
                }
                return SendMsgRsp.ADAPTER.encode(new SendMsgRsp(stored));
            }
        });
        // users
        handlers.put(2610, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                if (!users.containsKey(req.uid)) {
                    throw new Failure(3703, "not registered");
                }
                return LoginRsp.ADAPTER.encode(new LoginRsp(users.get(req.uid)));
            }
        });
        Handler setUser = new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                UserInfo sent = req.cmd == 2611 ? body(RegisterReq.ADAPTER, req).user : body(SetUserInfoReq.ADAPTER, req).user;
                // a register sets the whole user, a set-info only the fields it carries
                UserInfo u = merge(req.cmd == 2611 ? null : users.get(req.uid), sent).uid(req.uid).build();
                users.put(req.uid, u);
                return req.cmd == 2611 ? RegisterRsp.ADAPTER.encode(new RegisterRsp(u)) : SetUserInfoRsp.ADAPTER.encode(new SetUserInfoRsp(u));
            }
        };
        handlers.put(2611, setUser);
        handlers.put(2617, setUser);
        handlers.put(2618, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                String mobile = body(GetSecurityCodeReq.ADAPTER, req).mobile;
                if (mobile == null || !mobile.matches("\\d{11}")) {
                    throw new Failure(4506, "bad mobile number");
                }
                return GetSecurityCodeRsp.ADAPTER.encode(new GetSecurityCodeRsp(60)); // no SMS here: only the resend interval
            }
        });
        handlers.put(2615, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                UserInfo asked = body(GetUserInfoReq.ADAPTER, req).user;
                String uid = asked == null || asked.uid == null ? req.uid : asked.uid;
                if (!users.containsKey(uid)) {
                    throw new Failure(1, "no such user");
                }
                int fnum = 0, lnum = 0; // whom the user follows, and the user's fans
                for (String[] f : follows) {
                    fnum += f[0].equals(uid) ? 1 : 0;
                    lnum += f[1].equals(uid) ? 1 : 0;
                }
                return GetUserInfoRsp.ADAPTER.encode(new GetUserInfoRsp(users.get(uid).newBuilder().fnum(fnum).lnum(lnum).build(), null, Collections.emptyList(), 0, 0));
            }
        });
        // relations
        handlers.put(2652, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                for (UserInfo u : body(FollowUserReq.ADAPTER, req).users) {
                    boolean known = false;
                    for (String[] f : follows) {
                        known |= f[0].equals(req.uid) && f[1].equals(u.uid);
                    }
                    if (!known) {
                        follows.add(new String[]{req.uid, u.uid});
                    }
                }
                return FollowUserRsp.ADAPTER.encode(new FollowUserRsp());
            }
        });
        handlers.put(2666, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                QueryFollowUserReq q = body(QueryFollowUserReq.ADAPTER, req);
                List<UserInfo> list = relations(req.uid, q.user == null || q.user.uid == null ? req.uid : q.user.uid, false, q.luser);
                return QueryFollowUserRsp.ADAPTER.encode(new QueryFollowUserRsp(list.size() <= PAGE ? list : list.subList(0, PAGE), list.size() <= PAGE ? 1 : 0));
            }
        });
        handlers.put(2667, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                QueryFansReq q = body(QueryFansReq.ADAPTER, req);
                List<UserInfo> list = relations(req.uid, q.user == null || q.user.uid == null ? req.uid : q.user.uid, true, q.luser);
                return QueryFansRsp.ADAPTER.encode(new QueryFansRsp(list.size() <= PAGE ? list : list.subList(0, PAGE), list.size() <= PAGE ? 1 : 0));
            }
        });
        // orders
        handlers.put(2601, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                Order o = body(AddOrderReq.ADAPTER, req).order;
                if (o == null) {
                    throw new Failure(1, "no order");
                }
                Order.Builder b = o.newBuilder();
                if (o.maker == null || o.maker.uid == null) {
                    b.maker(user(req.uid));
                }
                if (o.ctime == null || o.ctime == 0) {
                    b.ctime(System.currentTimeMillis());
                }
                // unpaid until paid when it has a price, else open for takers at once
                b.status(o.price != null && o.price > 0 ? 0 : 1);
                Order built = b.build();
                Order saved = save(built.newBuilder().orderid(built.maker.uid + "_" + built.ctime).build());
                return AddOrderRsp.ADAPTER.encode(new AddOrderRsp(saved, null));
            }
        });
        handlers.put(2602, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                List<Order> list = page(visible(), body(QueryOrderReq.ADAPTER, req).order);
                return QueryOrderRsp.ADAPTER.encode(new QueryOrderRsp(first(list), theEnd(list)));
            }
        });
        handlers.put(2616, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                QueryMyOrderReq q = body(QueryMyOrderReq.ADAPTER, req);
                String uid = q.user == null || q.user.uid == null ? req.uid : q.user.uid;
                List<Order> mine = new ArrayList<Order>();
                for (Order o : orders.values()) {
                    if (uid.equals(o.maker.uid) || (o.taker != null && uid.equals(o.taker.uid))) {
                        mine.add(o);
                    }
                }
                List<Order> list = page(mine, q.order);
                return QueryMyOrderRsp.ADAPTER.encode(new QueryMyOrderRsp(first(list), theEnd(list)));
            }
        });
        handlers.put(2678, new Handler() { // a user's orders as feeds: type 0 those made (feed 100), 1 those taken (200)
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                QueryMyFeedReq q = body(QueryMyFeedReq.ADAPTER, req);
                String uid = q.user == null || q.user.uid == null ? req.uid : q.user.uid;
                boolean taken = q.type != null && q.type == 1;
                List<Feed> feeds = new ArrayList<Feed>();
                List<Order> all = new ArrayList<Order>(orders.values());
                for (int i = all.size() - 1; i >= 0; i--) {
                    Order o = all.get(i);
                    boolean hers = taken ? o.taker != null && uid.equals(o.taker.uid) : uid.equals(o.maker.uid);
                    if (hers && (q.feed == null || q.feed.ctm == null || o.ctime < q.feed.ctm)) {
                        byte[] body = taken ? TakeOrderFeed.ADAPTER.encode(new TakeOrderFeed(o, null)) : MakeOrderFeed.ADAPTER.encode(new MakeOrderFeed(o, null));
                        feeds.add(new Feed(user(uid), o.ctime, taken ? 200 : 100, ByteString.of(body), null));
                    }
                }
                return QueryMyFeedRsp.ADAPTER.encode(new QueryMyFeedRsp(feeds.size() <= PAGE ? feeds : feeds.subList(0, PAGE), feeds.size() <= PAGE ? 1 : 0));
            }
        });
        handlers.put(2641, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                List<Order> list = page(visible(), null);
                return QueryNearbyOrderRsp.ADAPTER.encode(new QueryNearbyOrderRsp(first(list), theEnd(list), Collections.<Order>emptyList()));
            }
        });
        handlers.put(2603, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                Order o = find(body(GetOrderReq.ADAPTER, req));
                List<Reply> list = replies.get(o.maker.uid + "/" + o.ctime);
                return GetOrderRsp.ADAPTER.encode(new GetOrderRsp(o, list == null ? Collections.<Reply>emptyList() : list, 1, Collections.emptyList(), null, null));
            }
        });
        handlers.put(2605, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                Order o = find(body(TakeOrderReq.ADAPTER, req));
                if (o.status != 1) {
                    throw new Failure(1, "order is not open");
                }
                o = save(o.newBuilder().status(2).taker(user(req.uid)).taketime(System.currentTimeMillis()).build());
                return TakeOrderRsp.ADAPTER.encode(new TakeOrderRsp(o));
            }
        });
        handlers.put(2607, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                Order o = save(find(body(TakerConfirmReq.ADAPTER, req)).newBuilder().takerconfirmtime(System.currentTimeMillis()).build());
                return TakerConfirmRsp.ADAPTER.encode(new TakerConfirmRsp(o));
            }
        });
        handlers.put(2608, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                Order o = save(find(body(MakerConfirmReq.ADAPTER, req)).newBuilder().status(3).makerconfirmtime(System.currentTimeMillis()).build());
                return MakerConfirmRsp.ADAPTER.encode(new MakerConfirmRsp(o));
            }
        });
        handlers.put(2635, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                Order o = save(find(body(TakerFreeReq.ADAPTER, req)).newBuilder().status(4).build());
                return TakerFreeRsp.ADAPTER.encode(new TakerFreeRsp(o));
            }
        });
        handlers.put(2604, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                save(find(body(MakerCancelOrderReq.ADAPTER, req)).newBuilder().status(-1).build());
                return MakerCancelOrderRsp.ADAPTER.encode(new MakerCancelOrderRsp());
            }
        });
        handlers.put(2606, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                save(find(body(TakerCancelOrderReq.ADAPTER, req)).newBuilder().status(1).taker(null).taketime(null).build());
                return TakerCancelOrderRsp.ADAPTER.encode(new TakerCancelOrderRsp());
            }
        });
        handlers.put(2672, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                ReplyReq r = body(ReplyReq.ADAPTER, req);
                String key = replyKey(r, r.order, r.show);
                if (r.reply == null) {
                    throw new Failure(1, "no reply");
                }
                Reply stored = r.reply.newBuilder().user(user(req.uid)).ctime(System.currentTimeMillis()).build();
                if (!replies.containsKey(key)) {
                    replies.put(key, new ArrayList<Reply>());
                }
                replies.get(key).add(0, stored); // newest first
                if (orders.containsKey(key)) {
                    save(orders.get(key).newBuilder().rnum(replies.get(key).size()).build());
                }
                return ReplyOrderRsp.ADAPTER.encode(new ReplyOrderRsp(stored));
            }
        });
        handlers.put(2609, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                EvaluateReq e = body(EvaluateReq.ADAPTER, req);
                save(find(e).newBuilder().score(e.score).tags(e.tags).evaluatetime(System.currentTimeMillis()).build());
                return EvaluateRsp.ADAPTER.encode(new EvaluateRsp());
            }
        });
        handlers.put(2630, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                ComplaintReq c = body(ComplaintReq.ADAPTER, req);
                Order o = find(c);
                complaints.put(o.maker.uid + "/" + o.ctime + "/" + req.uid, c.content);
                long now = System.currentTimeMillis();
                save(req.uid.equals(o.maker.uid) ? o.newBuilder().makercomplainttime(now).build() : o.newBuilder().takercomplainttime(now).build());
                return ComplaintRsp.ADAPTER.encode(new ComplaintRsp());
            }
        });
        handlers.put(2633, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                Order o = find(body(GetComplaintReq.ADAPTER, req));
                List<Content> content = complaints.get(o.maker.uid + "/" + o.ctime + "/" + req.uid);
                return GetComplaintRsp.ADAPTER.encode(new GetComplaintRsp(content == null ? Collections.<Content>emptyList() : content));
            }
        });
    }

    private boolean follows(String follower, String followed) {
        for (String[] f : follows) {
            if (f[0].equals(follower) && f[1].equals(followed)) {
                return true;
            }
        }
        return false;
    }

    /** The user as a list shows it to the caller: what is unset as 0 or empty (no school, not verified), and both follow states. */
    private UserInfo listed(String caller, String uid) {
        UserInfo u = user(uid);
        return u.newBuilder()
                .auth(u.auth != null ? u.auth : 0) // not verified
                .school(u.school != null && u.school.id != null ? u.school : new School(0, ""))
                .college(u.college != null && u.college.id != null ? u.college : new College(0, ""))
                .grade(u.grade != null ? u.grade : 0).gender(u.gender != null ? u.gender : 0)
                .relation(new Relation(follows(caller, uid) ? 1 : 0, null, 0, 0))
                .prelation(new Relation(follows(uid, caller) ? 1 : 0, null, 0, 0))
                .build();
    }

    /** The stored users, other than the caller, that the test accepts, after the cursor user. */
    private List<UserInfo> usersWhere(String caller, UserInfo cursor, java.util.function.Predicate<UserInfo> test) {
        List<UserInfo> list = new ArrayList<UserInfo>();
        boolean after = cursor == null || cursor.uid == null;
        for (UserInfo u : users.values()) {
            if (after && !u.uid.equals(caller) && test.test(u)) {
                list.add(listed(caller, u.uid));
            }
            after = after || u.uid.equals(cursor.uid);
        }
        return list;
    }

    private static boolean sameCollegeGroup(UserInfo u, College college, Integer grade) {
        return college != null && college.id != null && u.college != null && college.id.equals(u.college.id)
                && (grade == null || grade == 0 || grade.equals(u.grade));
    }

    /**
     * Relations beyond follow lists: the caller's friends and college group (2651), group members
     * (2654), new fans not followed back (2655), QQ users of the app (2657: no QQ friend list
     * exists here, so the other users whose account is a QQ number), schoolmates to follow (2650),
     * relations to given users (2675), unfollow (2653).
     */
    private void relationHandlers() {
        handlers.put(2653, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                UserInfo u = body(UnFollowUserReq.ADAPTER, req).user;
                for (String[] f : new ArrayList<String[]>(follows)) {
                    if (u != null && f[0].equals(req.uid) && f[1].equals(u.uid)) {
                        follows.remove(f);
                    }
                }
                return UnFollowUserRsp.ADAPTER.encode(new UnFollowUserRsp(u));
            }
        });
        handlers.put(2651, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                List<UserInfo> friends = new ArrayList<UserInfo>();
                for (String[] f : follows) {
                    if (f[0].equals(req.uid)) {
                        friends.add(listed(req.uid, f[1]));
                    }
                }
                List<Group> groups = new ArrayList<Group>();
                final UserInfo me = user(req.uid);
                if (me.college != null && me.college.id != null) {
                    int members = 0;
                    for (UserInfo u : users.values()) {
                        members += sameCollegeGroup(u, me.college, me.grade) ? 1 : 0;
                    }
                    groups.add(new Group(me.college.name, null, members, null, me.school, me.college, me.grade));
                }
                return QueryMyFollowRsp.ADAPTER.encode(new QueryMyFollowRsp(friends, Collections.<UserInfo>emptyList(), groups, System.currentTimeMillis()));
            }
        });
        handlers.put(2654, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                final QueryGroupMemberReq q = body(QueryGroupMemberReq.ADAPTER, req);
                List<UserInfo> all = usersWhere(req.uid, null, u -> sameCollegeGroup(u, q.college, q.grade));
                if (sameCollegeGroup(user(req.uid), q.college, q.grade)) {
                    all.add(0, listed(req.uid, req.uid));
                }
                List<UserInfo> list = new ArrayList<UserInfo>();
                boolean after = q.luser == null || q.luser.uid == null;
                for (UserInfo u : all) {
                    if (after) {
                        list.add(u);
                    }
                    after = after || u.uid.equals(q.luser.uid);
                }
                return QueryGroupMemberRsp.ADAPTER.encode(new QueryGroupMemberRsp(list.size() <= PAGE ? list : list.subList(0, PAGE), list.size() <= PAGE ? 1 : 0, all.size(), Collections.<UserInfo>emptyList()));
            }
        });
        handlers.put(2655, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                final String me = req.uid;
                List<UserInfo> list = usersWhere(me, null, u -> follows(u.uid, me) && !follows(me, u.uid));
                return QueryNewFriendRsp.ADAPTER.encode(new QueryNewFriendRsp(list, System.currentTimeMillis()));
            }
        });
        handlers.put(2657, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                List<UserInfo> list = usersWhere(req.uid, body(QueryFriendInAppReq.ADAPTER, req).user, u -> u.uid.matches("\\d+"));
                return QueryFriendInAppRsp.ADAPTER.encode(new QueryFriendInAppRsp(list.size() <= PAGE ? list : list.subList(0, PAGE), list.size() <= PAGE ? 1 : 0));
            }
        });
        handlers.put(2650, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                final String me = req.uid;
                final School school = user(me).school;
                List<UserInfo> list = usersWhere(me, null, u -> school != null && u.school != null && school.equals(u.school) && !follows(me, u.uid));
                return RecommendUserRsp.ADAPTER.encode(new RecommendUserRsp(list.size() <= PAGE ? list : list.subList(0, PAGE)));
            }
        });
        handlers.put(2675, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                List<UserInfo> list = new ArrayList<UserInfo>();
                for (UserInfo u : body(QueryRelationReq.ADAPTER, req).users) {
                    if (u.uid != null && users.containsKey(u.uid)) {
                        list.add(listed(req.uid, u.uid));
                    }
                }
                return QueryRelationRsp.ADAPTER.encode(new QueryRelationRsp(list));
            }
        });
    }

    /** What a helper earned: the fees of the orders taken that were paid online and confirmed, less what was withdrawn. */
    private int balance(String uid) {
        int sum = 0;
        for (Order o : orders.values()) {
            if (o.taker != null && uid.equals(o.taker.uid) && o.status != null && o.status == 3 && o.paytime != null && o.fee != null) {
                sum += o.fee;
            }
        }
        return sum - (withdrawn.containsKey(uid) ? withdrawn.get(uid) : 0);
    }

    /** Balance (2624), withdrawal (2625), coupons got or looked up (2639) and listed (2638), order push switch (2622), logout (2623). */
    private void walletHandlers() {
        handlers.put(2624, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                return GetBalanceRsp.ADAPTER.encode(new GetBalanceRsp(new Balance(balance(req.uid))));
            }
        });
        handlers.put(2625, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                WithdrawReq w = body(WithdrawReq.ADAPTER, req);
                if (w.amt == null || w.amt <= 0 || w.amt > balance(req.uid)) {
                    throw new Failure(1, "amount exceeds the balance");
                }
                withdrawn.put(req.uid, (withdrawn.containsKey(req.uid) ? withdrawn.get(req.uid) : 0) + w.amt);
                return new byte[0];
            }
        });
        handlers.put(2639, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                Coupon c = body(GetCouponReq.ADAPTER, req).coupon;
                if (c == null) {
                    throw new Failure(1, "no coupon");
                }
                if (!coupons.containsKey(req.uid)) {
                    coupons.put(req.uid, new ArrayList<Coupon>());
                }
                List<Coupon> mine = coupons.get(req.uid);
                for (Coupon held : mine) {
                    if (held.cid.equals(c.cid)) {
                        return GetCouponRsp.ADAPTER.encode(new GetCouponRsp(held)); // one already got: its detail
                    }
                }
                Coupon got = c.newBuilder().cid(c.cid != null ? c.cid : req.uid + "_" + (mine.size() + 1)).gettime(System.currentTimeMillis()).status(0).build();
                mine.add(got);
                return GetCouponRsp.ADAPTER.encode(new GetCouponRsp(got));
            }
        });
        handlers.put(2638, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                Integer start = body(QueryCouponReq.ADAPTER, req).start;
                List<Coupon> mine = coupons.containsKey(req.uid) ? coupons.get(req.uid) : Collections.<Coupon>emptyList();
                int from = Math.min(start == null ? 0 : start, mine.size());
                List<Coupon> list = mine.subList(from, Math.min(from + PAGE, mine.size()));
                return QueryCouponRsp.ADAPTER.encode(new QueryCouponRsp(new ArrayList<Coupon>(list), from + PAGE >= mine.size() ? 1 : 0));
            }
        });
        handlers.put(2622, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                users.put(req.uid, user(req.uid).newBuilder().order_push_off(body(SetOrderPushReq.ADAPTER, req).off).build());
                return SetOrderPushRsp.ADAPTER.encode(new SetOrderPushRsp());
            }
        });
        handlers.put(2623, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                pushConns.remove(req.uid);
                return new byte[0];
            }
        });
    }

    /** The feed of one order: made (100) or taken (200), as 2678 and 2656 list them. */
    private static Feed feed(UserInfo user, Order o, boolean taken) {
        byte[] body = taken ? TakeOrderFeed.ADAPTER.encode(new TakeOrderFeed(o, null)) : MakeOrderFeed.ADAPTER.encode(new MakeOrderFeed(o, null));
        return new Feed(user, taken ? o.taketime : o.ctime, taken ? 200 : 100, ByteString.of(body), null);
    }

    /**
     * Sign-ups to orders of several helpers (2643 sign up, 2644 cancel, 2642 list, 2665 of given
     * users), order replies listed (2674) and deleted (2677), the feed of the users one follows
     * (2656), the tags and thanks that stored orders carry (2620, 2636), and what nothing here
     * stores, answered empty: banners (2631), activities (2637), school notices (2664), upgrades
     * (2621).
     */
    private void followHandlers() {
        handlers.put(2643, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                FollowReq f = body(FollowReq.ADAPTER, req);
                Order o = find(f);
                for (Follower old : o.followers) {
                    if (old.follower != null && req.uid.equals(old.follower.uid)) {
                        return FollowRsp.ADAPTER.encode(new FollowRsp(old, 1));
                    }
                }
                Follower mine = new Follower(user(req.uid), f.info, f.ptime != null ? f.ptime : System.currentTimeMillis(), null, Collections.<Coupon>emptyList());
                List<Follower> all = new ArrayList<Follower>(o.followers);
                all.add(mine);
                save(o.newBuilder().followers(all).pnum(all.size()).build());
                return FollowRsp.ADAPTER.encode(new FollowRsp(mine, 0));
            }
        });
        handlers.put(2644, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                Order o = find(body(CancelFollowReq.ADAPTER, req));
                List<Follower> all = new ArrayList<Follower>();
                for (Follower f : o.followers) {
                    if (f.follower == null || !req.uid.equals(f.follower.uid)) {
                        all.add(f);
                    }
                }
                save(o.newBuilder().followers(all).pnum(all.size()).build());
                return CancelFollowRsp.ADAPTER.encode(new CancelFollowRsp());
            }
        });
        handlers.put(2642, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                QueryFollowerReq q = body(QueryFollowerReq.ADAPTER, req);
                List<Follower> all = find(q).followers;
                int from = Math.min(q.start == null ? 0 : q.start, all.size());
                return QueryFollowerRsp.ADAPTER.encode(new QueryFollowerRsp(new ArrayList<Follower>(all.subList(from, Math.min(from + PAGE, all.size()))), from + PAGE >= all.size() ? 1 : 0));
            }
        });
        handlers.put(2665, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                QueryUserFollowInfoReq q = body(QueryUserFollowInfoReq.ADAPTER, req);
                List<Follower> list = new ArrayList<Follower>();
                for (Follower f : find(q).followers) {
                    for (UserInfo u : q.users) {
                        if (f.follower != null && f.follower.uid != null && f.follower.uid.equals(u.uid)) {
                            list.add(f);
                        }
                    }
                }
                return QueryUserFollowInfoRsp.ADAPTER.encode(new QueryUserFollowInfoRsp(list));
            }
        });
        handlers.put(2674, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                QueryReplyReq q = body(QueryReplyReq.ADAPTER, req);
                String key = replyKey(q, q.order, q.show);
                List<Reply> all = replies.containsKey(key) ? replies.get(key) : Collections.<Reply>emptyList();
                List<Reply> list = new ArrayList<Reply>();
                for (Reply r : all) { // newest first, older than the cursor reply
                    if (q.reply == null || q.reply.ctime == null || r.ctime < q.reply.ctime) {
                        list.add(r);
                    }
                }
                return QueryReplyRsp.ADAPTER.encode(new QueryReplyRsp(list.size() <= PAGE ? list : list.subList(0, PAGE), list.size() <= PAGE ? 1 : 0));
            }
        });
        handlers.put(2677, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                DelReplyReq d = body(DelReplyReq.ADAPTER, req);
                String key = replyKey(d, d.order, d.show);
                List<Reply> list = replies.get(key);
                for (Reply r : list == null ? Collections.<Reply>emptyList() : new ArrayList<Reply>(list)) {
                    if (d.reply != null && r.ctime.equals(d.reply.ctime) && r.user != null && req.uid.equals(r.user.uid)) {
                        list.remove(r);
                    }
                }
                if (orders.containsKey(key)) {
                    save(orders.get(key).newBuilder().rnum(list == null ? 0 : list.size()).build());
                }
                return DelReplyRsp.ADAPTER.encode(new DelReplyRsp());
            }
        });
        handlers.put(2656, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                Feed cursor = body(QueryFeedReq.ADAPTER, req).feed;
                List<Feed> feeds = new ArrayList<Feed>();
                List<Order> all = new ArrayList<Order>(orders.values());
                for (int i = all.size() - 1; i >= 0; i--) {
                    Order o = all.get(i);
                    if (follows(req.uid, o.maker.uid)) {
                        feeds.add(feed(user(o.maker.uid), o, false));
                    }
                    if (o.taker != null && follows(req.uid, o.taker.uid)) {
                        feeds.add(feed(user(o.taker.uid), o, true));
                    }
                }
                List<Feed> list = new ArrayList<Feed>();
                for (Feed f : feeds) {
                    if (cursor == null || cursor.ctm == null || (f.ctm != null && f.ctm < cursor.ctm)) {
                        list.add(f);
                    }
                }
                return QueryFeedRsp.ADAPTER.encode(new QueryFeedRsp(list.size() <= PAGE ? list : list.subList(0, PAGE), list.size() <= PAGE ? 1 : 0));
            }
        });
        handlers.put(2620, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                Map<String, Tag> tags = new LinkedHashMap<String, Tag>();
                for (Order o : orders.values()) {
                    for (Tag t : o.tags) {
                        tags.put(t.text, t);
                    }
                }
                return QueryDefaultTagRsp.ADAPTER.encode(new QueryDefaultTagRsp(new ArrayList<Tag>(tags.values())));
            }
        });
        handlers.put(2636, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                List<String> thanks = new ArrayList<String>();
                for (Order o : orders.values()) {
                    if (o.thank != null && !o.thank.isEmpty() && !thanks.contains(o.thank)) {
                        thanks.add(o.thank);
                    }
                }
                return QueryThankRsp.ADAPTER.encode(new QueryThankRsp(thanks, body(com.tencent.PmdCampus.module.base.net.proto.QueryThankReq.ADAPTER, req).type));
            }
        });
        handlers.put(2631, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                return QueryBannerRsp.ADAPTER.encode(new QueryBannerRsp(Collections.<com.tencent.PmdCampus.module.base.net.proto.Banner>emptyList()));
            }
        });
        handlers.put(2637, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                return QueryActRsp.ADAPTER.encode(new QueryActRsp(Collections.<com.tencent.PmdCampus.module.base.net.proto.Act>emptyList()));
            }
        });
        handlers.put(2664, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                return QuerySchoolAnnounceRsp.ADAPTER.encode(new QuerySchoolAnnounceRsp(Collections.<Content>emptyList()));
            }
        });
        handlers.put(2621, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                return UpgradeRsp.ADAPTER.encode(new UpgradeRsp(null));
            }
        });
    }

    private List<String> left(Order o) {
        String key = o.maker.uid + "/" + o.ctime;
        if (!leftChat.containsKey(key)) {
            leftChat.put(key, new ArrayList<String>());
        }
        return leftChat.get(key);
    }

    /** The group chat of an order of several helpers: its maker and those signed up, less who quit or was removed. */
    private List<String> chatMembers(Order o) {
        List<String> members = new ArrayList<String>();
        members.add(o.maker.uid);
        for (Follower f : o.followers) {
            if (f.follower != null && f.follower.uid != null && !left(o).contains(f.follower.uid)) {
                members.add(f.follower.uid);
            }
        }
        return members;
    }

    /** Group chats of orders (2658 info, 2659 quit, 2660 the maker removes one, 2661 notice). */
    private void groupChatHandlers() {
        handlers.put(2658, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                Order o = find(body(QueryGroupChatInfoReq.ADAPTER, req).gchat);
                List<Content> announce = announces.get(o.maker.uid + "/" + o.ctime);
                List<String> members = chatMembers(o);
                return QueryGroupChatInfoRsp.ADAPTER.encode(new QueryGroupChatInfoRsp(Collections.<AidMsg>emptyList(),
                        announce == null ? Collections.<Content>emptyList() : announce, members.size(), members.contains(req.uid) ? 1 : 0, o.pnum));
            }
        });
        handlers.put(2659, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                left(find(body(QuitGroupChatReq.ADAPTER, req).gchat)).add(req.uid);
                return QuitGroupChatRsp.ADAPTER.encode(new QuitGroupChatRsp());
            }
        });
        handlers.put(2660, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                KickReq k = body(KickReq.ADAPTER, req);
                Order o = find(k.gchat);
                if (!req.uid.equals(o.maker.uid) || k.user == null) {
                    throw new Failure(1, "only the maker removes members");
                }
                left(o).add(k.user.uid);
                return KickRsp.ADAPTER.encode(new KickRsp());
            }
        });
        handlers.put(2661, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                UpdateGroupChatAnnounceReq u = body(UpdateGroupChatAnnounceReq.ADAPTER, req);
                Order o = find(u.gchat);
                announces.put(o.maker.uid + "/" + o.ctime, u.content);
                return UpdateGroupChatAnnounceRsp.ADAPTER.encode(new UpdateGroupChatAnnounceRsp());
            }
        });
    }

    private static final int TYPE_MULTIPLE = 100; // an order of several helpers (Order.TYPE_MULTIPLE)

    private static String key(Show s) {
        return "show/" + s.user.uid + "/" + s.ctime;
    }

    /** The stored show that the message's show (user uid and ctime) names. */
    private Show findShow(Show s) throws Failure {
        Show found = s == null || s.user == null ? null : shows.get(key(s));
        if (found == null) {
            throw new Failure(1, "no such show");
        }
        return found;
    }

    /** Where replies are kept: under the request's order, or under its show when it names no order. */
    private String replyKey(Object request, Order order, Show show) throws Failure {
        if (order == null && show != null) {
            return key(findShow(show));
        }
        Order o = find(request);
        return o.maker.uid + "/" + o.ctime;
    }

    /** The show as the caller sees it: its thumbs (pnum counts them), the caller's own thumb, its replies. */
    private Show shown(String caller, Show s) {
        List<Thumb> list = thumbs.containsKey(key(s)) ? thumbs.get(key(s)) : Collections.<Thumb>emptyList();
        List<Reply> rs = replies.containsKey(key(s)) ? replies.get(key(s)) : Collections.<Reply>emptyList();
        Thumb mine = null;
        for (Thumb t : list) {
            mine = t.user != null && caller.equals(t.user.uid) ? t : mine;
        }
        return s.newBuilder().user(user(s.user.uid)).thumbs(list).pnum(list.size()).mythumbinfo(mine).replys(rs).rnum(rs.size()).build();
    }

    /** The pictures (content of type 2) of the user's orders and shows, newest first. */
    private List<Picture> album(String uid) {
        List<Picture> pics = new ArrayList<Picture>();
        for (Order o : orders.values()) {
            for (Content c : uid.equals(o.maker.uid) ? o.info : Collections.<Content>emptyList()) {
                if (c.type != null && c.type == 2) {
                    pics.add(0, new Picture(c.text, new Order.Builder().maker(o.maker).ctime(o.ctime).build(), null, null, null));
                }
            }
        }
        for (Show s : shows.values()) {
            for (Content c : uid.equals(s.user.uid) ? s.content : Collections.<Content>emptyList()) {
                if (c.type != null && c.type == 2) {
                    pics.add(0, new Picture(c.text, null, null, null, new Show.Builder().user(s.user).ctime(s.ctime).build()));
                }
            }
        }
        return pics;
    }

    private static List<Content> without(List<Content> content, String url) {
        List<Content> kept = new ArrayList<Content>();
        for (Content c : content) {
            if (c.type == null || c.type != 2 || !c.text.equals(url)) {
                kept.add(c);
            }
        }
        return kept;
    }

    /**
     * Shows (2668 add, 2679 delete, 2669 get, 2670 list newest first, 2671 thumb, 2673 thumbs
     * listed; their replies go through 2672, 2674 and 2677 with a show and no order), the album
     * of a user's pictures (2648 list, 2676 delete), ending the sign-ups of an order (2645), the
     * square's orders of several helpers (2663) and their group chats with the most followed users
     * (2662), and resources (2634: nothing stores any, so the list is empty).
     */
    private void showHandlers() {
        handlers.put(2668, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                Show s = body(AddShowReq.ADAPTER, req).show;
                if (s == null) {
                    throw new Failure(1, "no show");
                }
                Show stored = s.newBuilder().user(user(req.uid)).ctime(s.ctime == null || s.ctime == 0 ? System.currentTimeMillis() : s.ctime).build();
                shows.put(key(stored), stored);
                return AddShowRsp.ADAPTER.encode(new AddShowRsp(shown(req.uid, stored)));
            }
        });
        handlers.put(2679, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                Show s = findShow(body(DelShowReq.ADAPTER, req).show);
                if (!req.uid.equals(s.user.uid)) {
                    throw new Failure(1, "only its poster deletes a show");
                }
                shows.remove(key(s));
                return DelShowRsp.ADAPTER.encode(new DelShowRsp());
            }
        });
        handlers.put(2669, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                return GetShowRsp.ADAPTER.encode(new GetShowRsp(shown(req.uid, findShow(body(GetShowReq.ADAPTER, req).show))));
            }
        });
        handlers.put(2670, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                Show cursor = body(QueryShowReq.ADAPTER, req).show;
                List<Show> all = new ArrayList<Show>(shows.values());
                List<Show> list = new ArrayList<Show>();
                for (int i = all.size() - 1; i >= 0; i--) {
                    if (cursor == null || cursor.ctime == null || all.get(i).ctime < cursor.ctime) {
                        list.add(shown(req.uid, all.get(i)));
                    }
                }
                return QueryShowRsp.ADAPTER.encode(new QueryShowRsp(list.size() <= PAGE ? list : list.subList(0, PAGE), list.size() <= PAGE ? 1 : 0));
            }
        });
        handlers.put(2671, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                Show s = findShow(body(ThumbReq.ADAPTER, req).show);
                Thumb mine = shown(req.uid, s).mythumbinfo;
                if (mine == null) {
                    mine = new Thumb(user(req.uid), System.currentTimeMillis());
                    if (!thumbs.containsKey(key(s))) {
                        thumbs.put(key(s), new ArrayList<Thumb>());
                    }
                    thumbs.get(key(s)).add(0, mine); // newest first
                }
                return ThumbRsp.ADAPTER.encode(new ThumbRsp(mine));
            }
        });
        handlers.put(2673, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                QueryThumbReq q = body(QueryThumbReq.ADAPTER, req);
                List<Thumb> list = new ArrayList<Thumb>();
                for (Thumb t : shown(req.uid, findShow(q.show)).thumbs) { // older than the cursor thumb
                    if (q.thumb == null || q.thumb.ptime == null || t.ptime < q.thumb.ptime) {
                        list.add(t);
                    }
                }
                return QueryThumbRsp.ADAPTER.encode(new QueryThumbRsp(list.size() <= PAGE ? list : list.subList(0, PAGE), list.size() <= PAGE ? 1 : 0));
            }
        });
        handlers.put(2648, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                QueryAlbumReq q = body(QueryAlbumReq.ADAPTER, req);
                List<Picture> all = album(q.user == null || q.user.uid == null ? req.uid : q.user.uid);
                int from = Math.min(q.start == null ? 0 : q.start, all.size());
                return QueryAlbumRsp.ADAPTER.encode(new QueryAlbumRsp(new ArrayList<Picture>(all.subList(from, Math.min(from + PAGE, all.size()))), from + PAGE >= all.size() ? 1 : 0));
            }
        });
        handlers.put(2676, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                Picture p = body(DelPictureReq.ADAPTER, req).pic;
                if (p == null || p.url == null) {
                    throw new Failure(1, "no picture");
                }
                if (p.order != null) {
                    Order o = find(p);
                    if (req.uid.equals(o.maker.uid)) {
                        save(o.newBuilder().info(without(o.info, p.url)).build());
                    }
                } else {
                    for (Show s : new ArrayList<Show>(shows.values())) {
                        if (req.uid.equals(s.user.uid)) {
                            shows.put(key(s), s.newBuilder().content(without(s.content, p.url)).build());
                        }
                    }
                }
                return DelPictureRsp.ADAPTER.encode(new DelPictureRsp());
            }
        });
        handlers.put(2645, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                save(find(body(StopFollowReq.ADAPTER, req)).newBuilder().status(3).build()); // sign-ups ended: done, as the maker's page then shows it
                return StopFollowRsp.ADAPTER.encode(new StopFollowRsp());
            }
        });
        handlers.put(2663, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                List<Order> several = new ArrayList<Order>();
                for (Order o : visible()) {
                    if (o.type != null && o.type == TYPE_MULTIPLE) {
                        several.add(o);
                    }
                }
                List<Order> list = page(several, body(QueryMOrderReq.ADAPTER, req).order);
                return QueryMOrderRsp.ADAPTER.encode(new QueryMOrderRsp(first(list), theEnd(list)));
            }
        });
        handlers.put(2662, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                List<ChatOrderInfo> chats = new ArrayList<ChatOrderInfo>();
                List<Order> all = new ArrayList<Order>(visible());
                for (int i = all.size() - 1; i >= 0; i--) {
                    Order o = all.get(i);
                    if (o.type != null && o.type == TYPE_MULTIPLE) {
                        List<UserInfo> members = new ArrayList<UserInfo>();
                        for (String uid : chatMembers(o)) {
                            members.add(user(uid));
                        }
                        chats.add(new ChatOrderInfo(o, o.followers, members, members.size()));
                    }
                }
                final Map<String, Integer> fans = new HashMap<String, Integer>();
                for (String[] f : follows) {
                    fans.put(f[1], (fans.containsKey(f[1]) ? fans.get(f[1]) : 0) + 1);
                }
                List<String> starred = new ArrayList<String>(fans.keySet());
                Collections.sort(starred, (a, b) -> fans.get(b) - fans.get(a));
                List<UserInfo> stars = new ArrayList<UserInfo>();
                for (String uid : starred) {
                    stars.add(listed(req.uid, uid));
                }
                return QueryChatOrderRsp.ADAPTER.encode(new QueryChatOrderRsp(chats, stars.size() <= PAGE ? stars : stars.subList(0, PAGE),
                        Collections.<com.tencent.PmdCampus.module.base.net.proto.Banner>emptyList()));
            }
        });
        handlers.put(2634, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                return GetResourceRsp.ADAPTER.encode(new GetResourceRsp(Collections.<com.tencent.PmdCampus.module.base.net.proto.Resource>emptyList()));
            }
        });
    }

    /** Schools, colleges, edit rights, identity checks and feedback; schools and colleges are those of the stored users. */
    private void profileHandlers() {
        handlers.put(2649, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                return RequireEditRsp.ADAPTER.encode(new RequireEditRsp(0, null));
            }
        });
        handlers.put(2612, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                String match = body(GetAllSchoolReq.ADAPTER, req).match;
                Map<Integer, School> schools = new LinkedHashMap<Integer, School>();
                for (UserInfo u : users.values()) {
                    if (u.school != null && u.school.id != null && (match == null || (u.school.name != null && u.school.name.contains(match)))) {
                        schools.put(u.school.id, u.school);
                    }
                }
                return GetAllSchoolRsp.ADAPTER.encode(new GetAllSchoolRsp(new ArrayList<School>(schools.values())));
            }
        });
        handlers.put(2613, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                School school = body(GetCollegeReq.ADAPTER, req).school;
                Map<Integer, College> colleges = new LinkedHashMap<Integer, College>();
                for (UserInfo u : users.values()) {
                    if (school != null && u.school != null && school.id != null && school.id.equals(u.school.id)
                            && u.college != null && u.college.id != null) {
                        colleges.put(u.college.id, u.college);
                    }
                }
                return GetCollegeRsp.ADAPTER.encode(new GetCollegeRsp(new ArrayList<College>(colleges.values())));
            }
        });
        handlers.put(2629, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                AuthInfo auth = body(AuthReq.ADAPTER, req).auth;
                if (auth == null || auth.authurl.isEmpty()) {
                    throw new Failure(1, "no identity pictures");
                }
                users.put(req.uid, user(req.uid).newBuilder().auth(3).name(auth.name).build()); // under review
                return AuthRsp.ADAPTER.encode(new AuthRsp());
            }
        });
        handlers.put(2619, new Handler() {
            public byte[] handle(Conn conn, CommReq req) throws IOException {
                if (body(FeedbackReq.ADAPTER, req).content.isEmpty()) {
                    throw new Failure(1, "empty feedback");
                }
                return FeedbackRsp.ADAPTER.encode(new FeedbackRsp());
            }
        });
    }
}
