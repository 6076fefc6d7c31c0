/*
 * Runs the app's legacy TCP clients against a LegacyServer, and its photo upload against a local
 * JDK HttpServer. Each test builds its clients from the login map that params makes, sends a
 * sequence of requests, and checks the decoded replies and what the server recorded. The order
 * test depends on call order: post, list, take, confirm, fetch. Each step sees the server state
 * the step before it left. The chat test opens the receiver's heartbeat connection before the
 * sender sends, because the push arrives on that connection. The other tests decode nested Wire
 * messages and check how the multipart body ends.
 */
package com.tencent.PmdCampus.module.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;


import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.base.net.proto.AidMsg;
import com.tencent.PmdCampus.module.base.net.proto.Content;
import com.tencent.PmdCampus.module.base.net.proto.ReplyMsg;
import com.tencent.PmdCampus.module.base.net.proto.Show;
import com.tencent.PmdCampus.module.base.net.request.CommResponse;
import com.tencent.PmdCampus.module.message.codec.MessageCodec;
import com.tencent.PmdCampus.module.message.connection.MessageConnection;
import com.tencent.PmdCampus.module.message.dao.MessageEntity;
import com.tencent.PmdCampus.module.message.dataobject.ChatMessage;
import com.tencent.PmdCampus.module.message.result.MessageResult;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.order.detail.OrderDetail;
import com.tencent.PmdCampus.module.order.request.OrderApi;
import com.tencent.PmdCampus.module.upload.net.request.PicUploadRequest;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.view.common.feed.OrderListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import okio.ByteString;

import stub.legacy.LegacyServer;

/** The legacy TCP client (CommRequest framing, TcpConnection, the Wire codecs) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LegacyTcpTest {
    /**
     * A new server for each test, started in setUp and stopped in tearDown, so orders, keys and
     * recorded requests never carry over from one test to the next.
     */
    private LegacyServer server;

    /**
     * Reading the port from the integer resource, not a literal, keeps the server on the same port
     * the clients use if that resource ever changes.
     */
    @Before
    public void setUp() throws Exception {
        // the app reaches its server through the resources R.string.host and R.integer.port
        server = LegacyServer.start(RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.port));
    }

    @After
    public void tearDown() {
        // This runs after a failing test as well, so the next test's server can start on the same
        // port.
        server.stop();
    }

    /**
     * Builds the login map the clients take. A2, eid and encodeKey are derived from uid, so each
     * user gets distinct values: uid "maker" gives eid "eid-maker" and encodeKey "key-maker".
     * loginType is stored as a String, not an Integer.
     */
    private static HashMap<String, Object> params(String uid, int loginType) {
        HashMap<String, Object> p = new HashMap<String, Object>();
        p.put("uid", uid);
        p.put("A2", "a2-" + uid);
        p.put("eid", "eid-" + uid);
        p.put("encodeKey", "key-" + uid);
        p.put("loginType", String.valueOf(loginType));
        p.put("deviceid", "channel");
        p.put("versionCode", "1");
        p.put("seq", "0");
        return p;
    }

    @Test
    public void orderIsPostedListedTakenAndConfirmed() throws Exception {
        // Registers each user's eid-to-key pair on the server. The pairs must match what params
        // derives for "maker" and "taker", so that the server holds the key each client was given.
        server.setKey("eid-maker", "key-maker");
        server.setKey("eid-taker", "key-taker");
        OrderApi maker = new OrderApi(params("maker", 2));
        OrderApi taker = new OrderApi(params("taker", 2));
        User me = new User();
        me.setUid("maker");
        Order order = new Order();
        order.setMaker(me);
        order.setCtm(1700000000000L);
        order.setDestination("library");

        // The maker posts the new order, and it comes back with status NOT_TAKE.
        OrderDetail posted = maker.cancelOrder(order); // 2601 AddOrder
        assertEquals(0, posted.getResultCode());
        assertEquals(Order.NOT_TAKE, posted.getOrder().getStatus());

        // The taker lists with null filters and -1. Exactly one order is expected, so this relies
        // on the server starting empty in setUp.
        OrderDetail list = taker.submitOrder(null, OrderListFragment.TYPE_ALL, null, -1, null); // 2602
        assertEquals(1, list.getOrderList().size());
        // The list's elements need a cast to Order.
        Order listed = (Order) list.getOrderList().get(0);
        assertEquals("library", listed.getDestination());

        OrderDetail taken = taker.refundOrder(listed); // 2605 TakeOrder
        assertEquals(Order.ALREADY_TAKE, taken.getOrder().getStatus());
        assertEquals("taker", taken.getOrder().getTaker().getUid());
        // Taking the same order a second time must return a nonzero result code, so the server
        // lets an order be taken only once.
        assertNotEquals(0, taker.refundOrder(listed).getResultCode());

        // Only the maker's confirm comes before this check, yet the status is already FINISHED.
        // The taker's fetch on the next line sees the same status.
        assertEquals(Order.FINISHED, maker.finishOrder(listed).getOrder().getStatus()); // 2608 MakerConfirm
        assertEquals(Order.FINISHED, taker.payOrder(listed).getOrder().getStatus()); // 2603 GetOrder
        // The requests went out as post, list, take, so index 2 of the recorded requests is the
        // first take. The check shows the server read the taker's uid from it.
        assertEquals("taker", server.getReceived().get(2).uid);
    }

    @Test
    public void chatMessageIsPushedOnTheReceiversHeartbeatConnection() throws Exception {
        // Bob uses the shared getInstance connection and keeps it open to receive, while Amy sends
        // on a connection of her own.
        MessageConnection bob = MessageConnection.getInstance(params("bob", 0));
        bob.sendMessage(new ChatMessage(), 0); // heartbeat 2600 opens the push
        MessageEntity msg = new MessageEntity();
        msg.setSenderUid("amy");
        msg.setReceiverUid("bob");
        msg.setCid("c1");
        msg.setMsgType(5);
        msg.setContentType(1);
        msg.setContent("hi bob");

        // Amy's reply carries seq 1, the first message the server has sequenced.
        MessageResult sent = new MessageConnection(params("amy", 0)).sendMessageSync(msg); // 2614
        assertEquals(0, sent.getResultCode());
        assertEquals(1L, sent.getSeq());

        // The push reuses heartbeat command 2600 and carries the same seq as Amy's send reply,
        // which ties it to her message.
        CommResponse pushed = bob.receive();
        assertEquals(2600, pushed.cmd);
        assertEquals(1L, pushed.seq);
        // The pushed body is parsed as a heartbeat reply. An empty map is enough for the codec
        // here.
        MessageEntity got = new MessageCodec(new HashMap<String, String>()).parseHeartBeatRsp(pushed.body).getMessages().get(0);
        assertEquals("hi bob", got.getContent());
        assertEquals("amy", got.getSenderUid());
        // Disconnecting leaves no connection open when tearDown stops the server.
        bob.disconnect();
    }

    @Test
    public void replyToAShowThatCarriesNoUserIsDecoded() throws Exception {
        // The Show is built with content only and no user. The ReplyMsg wraps it, and the AidMsg
        // carries the encoded ReplyMsg as its body bytes.
        Show show = new Show.Builder().content(Collections.singletonList(new Content.Builder().type(1).text("my bike").build())).build();
        ReplyMsg reply = new ReplyMsg.Builder().show(show).build();
        AidMsg aid = new AidMsg.Builder().type(1).body(ByteString.of(ReplyMsg.ADAPTER.encode(reply))).build();
        // The codec must decode a reply that has no user and expose the first content's text
        // through getOrderContent.
        assertEquals("my bike", new MessageCodec(new HashMap<String, String>()).toMessageEntity(aid).getOrderContent());
    }

    @Test
    public void multipartUploadOfTwoFilesIsClosedOnceAfterTheLast() throws Exception {
        // The two files have different contents, so the final check can find the first file's
        // bytes in the body.
        File a = File.createTempFile("one", ".jpg"), b = File.createTempFile("two", ".jpg");
        Files.write(a.toPath(), "first".getBytes());
        Files.write(b.toPath(), "second".getBytes());
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        // Port 0 lets the OS pick a free port, which the request URL reads back through
        // getAddress().getPort().
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            // The whole request body is copied into got before any reply is sent. The 7 below is
            // the byte length of {"r":0}.
            ex.getRequestBody().transferTo(got);
            ex.sendResponseHeaders(200, 7);
            ex.getResponseBody().write("{\"r\":0}".getBytes());
            ex.close();
        });
        http.start();
        // the host is on Wi-Fi as a device is (Robolectric's default network has no type name)
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // newInstance leaves the type name unset, so it is written by reflection.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        try {
            new PicUploadRequest(RuntimeEnvironment.getApplication(), params("amy", 1), Arrays.asList(a.getPath(), b.getPath()))
                    .request("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        } finally {
            // stop(0) shuts the server down at once, even when the request throws.
            http.stop(0);
        }
        // ISO-8859-1 maps each byte to exactly one char, so length and indexOf count bytes even
        // where the file data is not text.
        String body = got.toString("ISO-8859-1");
        // the close delimiter ends the body: a server reads no part after it
        assertTrue(body, body.contains("first") && body.indexOf("--******--") == body.length() - 12);
    }
}
