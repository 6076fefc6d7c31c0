/*
 * Sends requests to the server over a raw TCP connection and decodes the replies into
 * UpgradeResult objects. All three methods follow the same sequence: build a codec from the params
 * map inherited from ApiClient, encode, connect, write, read one reply, decode, then attach byte
 * counts and the connection start time. Each call opens a new TcpConnection and keeps no state
 * between calls.
 */
package com.tencent.PmdCampus.module.request;

import com.tencent.PmdCampus.module.update.UpgradeResult;
import com.tencent.PmdCampus.module.update.protocol.codec.UpgradeProtoCodec;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.base.net.http.ApiClient;
import com.tencent.PmdCampus.module.base.net.http.TcpConnection;
import com.tencent.uaf.exception.NetErrorException;
import com.tencent.uaf.exception.SocketException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class NetRequest extends ApiClient {

    public NetRequest(HashMap params) {
        super(params);
    }

    public UpgradeResult fetch() throws NetErrorException, SocketException, IOException {
        TcpConnection tc = new TcpConnection();
        // params is the map handed to ApiClient by the constructor; a fresh codec is built for
        // each call.
        UpgradeProtoCodec codec = new UpgradeProtoCodec(params);
        byte[] outgoing = codec.encodeUpgradeRequest();

        // Connect comes before write and read. Nothing here closes tc or catches failures, so
        // exceptions reach the caller.
        tc.connect();
        tc.write(outgoing);
        byte[] incoming = tc.read();
        UpgradeResult result = codec.decodeUpgradeResponse(incoming);

        // A null buffer counts as 0 bytes. Timing is attached only after decoding succeeds, so a
        // decode exception leaves no timing.
        applyTiming(result, (outgoing == null ? 0 : outgoing.length),
                incoming == null ? 0 : incoming.length, tc.getStartTime());

        return result;
    }


    /**
     * Declared as ServerResponse but returns an UpgradeResult, which is therefore a ServerResponse
     * subtype.
     */
    public ServerResponse fetchByString(String url) throws NetErrorException, SocketException, IOException {
        TcpConnection tc = new TcpConnection();
        UpgradeProtoCodec codec = new UpgradeProtoCodec(params);
        byte[] outgoing = codec.encodeFeedbackRequest(url);

        tc.connect();
        tc.write(outgoing);
        byte[] incoming = tc.read();
        UpgradeResult result = codec.decodeFeedbackResponse(incoming);

        applyTiming(result, (outgoing == null ? 0 : outgoing.length),
                incoming == null ? 0 : incoming.length, tc.getStartTime());

        return result;
    }

    public UpgradeResult fetchByList(List list) throws NetErrorException, SocketException, IOException {
        TcpConnection tc = new TcpConnection();
        UpgradeProtoCodec codec = new UpgradeProtoCodec(params);
        byte[] outgoing = codec.encodeResourceRequest(list);

        tc.connect();
        tc.write(outgoing);
        byte[] incoming = tc.read();
        UpgradeResult result = codec.decodeResourceResponse(incoming);

        applyTiming(result, (outgoing == null ? 0 : outgoing.length),
                incoming == null ? 0 : incoming.length, tc.getStartTime());

        return result;
    }
}
