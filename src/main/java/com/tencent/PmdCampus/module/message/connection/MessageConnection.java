/*
 * Talks to the message server over TCP for one logged-in user through a shared connection, which
 * is rebuilt when its socket drops or when uid or A2 change. MessageCodec builds outgoing packets
 * from the params. sendMessage writes on the long-lived socket, and receive reads the next packet
 * from it and decodes it with the codec. requestChatInfo, requestMessages and requestMessageById
 * go through the inherited sendRequest under a command number. Their replies come back through
 * createResponse into decodeByCommand, which picks the parser for that same number, while
 * sendMessageSync uses a socket of its own for one request and reply.
 */
package com.tencent.PmdCampus.module.message.connection;

import com.tencent.PmdCampus.module.base.net.http.ApiClient;
import com.tencent.PmdCampus.module.base.net.http.TcpConnection;
import com.tencent.PmdCampus.module.base.net.request.CommResponse;
import com.tencent.PmdCampus.module.message.dao.MessageEntity;
import com.tencent.PmdCampus.module.message.dataobject.ChatMessage;
import com.tencent.PmdCampus.module.message.codec.MessageCodec;
import com.tencent.PmdCampus.module.message.result.MessageResult;
import com.tencent.igame.tools.log.Logger;
import com.tencent.uaf.exception.NetErrorException;
import com.tencent.uaf.exception.SocketException;
import com.tencent.uaf.result.CheckIdResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class MessageConnection extends ApiClient {
    /**
     * Each instance owns its socket; getInstance disconnects it before replacing the instance.
     */
    private TcpConnection socket = new TcpConnection();
    private static volatile MessageConnection instance = null;

    private MessageCodec codec;

    /**
     * Connects with keep-alive when built; a NetErrorException is only printed, which leaves a
     * disconnected socket that makes the next getInstance build a new instance.
     */
    public MessageConnection(final HashMap<String, Object> params) {
        super(params);
        if (!socket.isConnected()) {
            try {
                socket.setKeepAlive(true);
                socket.connect();
            } catch (NetErrorException e) {
                e.printStackTrace();
            }
        }
        codec = new MessageCodec((HashMap) params);
    }

    /**
     * Builds a new instance when there is none, when its socket is down, or when "uid" or "A2"
     * differs from the stored params. Otherwise it reuses the instance. The stored params must
     * hold non-null "uid" and "A2", or the comparison throws NullPointerException. A replaced
     * instance's socket is disconnected before the new instance is built.
     */
    public static MessageConnection getInstance(final HashMap<String, Object> params) {
        if (instance == null || instance.socket == null || !instance.socket.isConnected()
                || !instance.params.get("uid").equals(params.get("uid"))
                || !instance.params.get("A2").equals(params.get("A2"))) {
            // Checks again under the lock because another thread may have replaced the instance
            // between the first check and here.
            synchronized (MessageConnection.class) {
                if (instance == null || instance.socket == null || !instance.socket.isConnected()
                        || !instance.params.get("uid").equals(params.get("uid"))
                        || !instance.params.get("A2").equals(params.get("A2"))) {
                    if (instance != null) {
                        try {
                            instance.disconnect();
                        } catch (SocketException e) {
                            e.printStackTrace();
                        }
                    }
                    instance = new MessageConnection(params);
                    Logger.d("jdoe", "getPusher new");
                }
            }
        } else {
            // When the instance is reused, only "seq" is taken from the new params; every other
            // new entry is ignored.
            instance.params.put("seq", params.get("seq"));
        }
        return instance;
    }

    /**
     * Builds the packet before checking the socket, reconnects if it has dropped and otherwise
     * resets its start time, then writes without reading; any reply comes through receive.
     */
    public void sendMessage(ChatMessage msg, int piority) throws NetErrorException, IOException {
        byte[] buffer = codec.buildHeartBeatReq(msg, piority);
        if (!socket.isConnected()) {
            socket.connect();
        } else {
            socket.setStartTime(System.currentTimeMillis());
        }
        socket.write(buffer);
    }

    public MessageResult sendMessageSync(final MessageEntity message) throws NetErrorException, SocketException, IOException {
        // The reply is read from this new socket, so it is never mixed with packets read by
        // receive on the shared socket.
        TcpConnection syncSocket = new TcpConnection();
        MessageCodec syncCodec = new MessageCodec(params);
        byte[] buffer = syncCodec.buildSendMsgReq(message);
        syncSocket.connect();
        syncSocket.write(buffer);
        byte[] response = syncSocket.read();
        MessageResult result = syncCodec.parseSendMsgRsp(response);
        // Passes the request and reply byte counts, 0 for a null buffer, and the socket start time
        // to applyTiming.
        applyTiming(result, buffer == null ? 0 : buffer.length, response == null ? 0 : response.length, syncSocket.getStartTime());
        return result;
    }

    public MessageResult requestChatInfo(final int toUid,
                                         final String gid,
                                         final long grouptype) throws NetErrorException, SocketException, IOException {
        byte[] buffer = codec.buildQueryGroupChatInfoReq(toUid, gid, grouptype);
        // The command number must match its case in decodeByCommand, which parses the reply with
        // parseQueryGroupChatInfoRsp; 2665 and 2660 below pair the same way.
        return (MessageResult) sendRequest(2658, buffer);
    }

    public MessageResult requestMessages(final String mid,
                                         final long grouptype,
                                         final List<String> users) throws NetErrorException, SocketException, IOException {
        byte[] buffer = codec.buildQueryUserFollowInfoReq(mid, grouptype, users);
        return (MessageResult) sendRequest(2665, buffer);
    }

    public MessageResult requestMessageById(final String sid, final long gid, final String msgId) throws NetErrorException, SocketException, IOException {
        byte[] buffer = codec.buildKickReq(sid, gid, msgId);
        return (MessageResult) sendRequest(2660, buffer);
    }

    public CommResponse receive() throws SocketException, IOException {
        // Reads without disconnecting so the shared socket stays open for later receive and
        // sendMessage calls; a null read becomes an IOException.
        byte[] result = socket.readWithoutDisconnect();
        if (result == null) {
            throw new IOException("Receive Message Error!");
        } else {
            return codec.decodeResponse(result);
        }
    }

    public void disconnect() throws SocketException {
        if (socket != null) {
            socket.disconnect();
            Logger.d("jdoe", "connection disconnect");
        }
    }

    /**
     * Any command other than 2658, 2660 and 2665 falls back to the parent's createResponse, whose
     * result is cast to MessageResult.
     */
    protected MessageResult decodeByCommand(final int command, final int result, final byte[] body) throws IOException {
        MessageResult response;
        switch (command) {
            case 2658:
                response = codec.parseQueryGroupChatInfoRsp(body);
                break;
            case 2660:
                response = codec.parseKickRsp(body);
                break;
            case 2665:
                response = codec.parseQueryUserFollowInfoRsp(body);
                break;
            default:
                response = (MessageResult) super.createResponse(command, result, body);
        }
        return response;
    }

    @Override
    protected CheckIdResult createResponse(int command, int result, byte[] body) throws IOException {
        // Routing the parent's createResponse hook here makes sendRequest return codec-parsed
        // MessageResult objects.
        return decodeByCommand(command, result, body);
    }
}
