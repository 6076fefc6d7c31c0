/*
 * Packs a command into the app's binary request frame and unpacks the reply. encodeRequest fills a
 * CommReq protobuf from the params map (uid, session ids, seq, device, version and install
 * channel). It passes that encoding through g.encrypt with a key chosen by loginType and prefixes
 * a header. decodeResponse picks the key the same way, passes the reply through g.decrypt, decodes
 * CommRsp and copies its fields into a CommResponse. When a key is missing, the UserSession is
 * cleared.
 */
package com.tencent.PmdCampus.module.base.net.request;

import android.content.Context;

import com.tencent.PmdCampus.IGameApplication;
import com.tencent.PmdCampus.common.utils.DialogUtils;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.base.net.proto.CommReq;
import com.tencent.PmdCampus.module.base.net.proto.CommRsp;
import com.tencent.PmdCampus.module.base.location.AppPrefs;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.igame.tools.log.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

import oicq.wlogin_sdk.tools.g;

public class CommRequest {
	protected HashMap params = new HashMap();

	public CommRequest(HashMap params) {
		this.params = params;
	}

	/**
	 * loginType "1" selects type 1 with hex-encoded encodeKey and eid. "2" selects type 2 with
	 * their raw string bytes. Any other value, or none, selects type 0 with a fixed default key
	 * and no eid. For type 2, both params must be present, because getBytes is called on them
	 * directly.
	 */
	public byte[] encodeRequest(int cmd, byte[] buffer) {
		String utype = (String)this.params.get("loginType");
		int type_value;
		
		byte[] result = null;
		if(String.valueOf(1).equals(utype)) {
			type_value = 1;
		} else if(String.valueOf(2).equals(utype)){
			type_value = 2;
		} else {
			type_value = 0;
		}
        CommReq.Builder builder = new CommReq.Builder();
        builder.cmd(cmd);
        builder.body(okio.ByteString.of(buffer));
        builder.uid((String)this.params.get("uid"));
        builder.sid((String)this.params.get("A2"));
        builder.skey((String)this.params.get("skey"));
        // seq is optional, but if present it must be a decimal string, since Long.valueOf throws
        // otherwise.
        if(this.params.containsKey("seq")) {
        	builder.seq(Long.valueOf((String)this.params.get("seq")));
        }
        builder.platform(1);
        builder.channel(AppPrefs.getInstallChannel(IGameApplication.getIGameApplicationContext()));
        builder.device((String)this.params.get("deviceid"));
        builder.version((String)this.params.get("versionCode"));
        builder.utype(type_value);
    	CommReq req = builder.build();
		byte[] APPBody = CommReq.ADAPTER.encode(req);
		
		byte[] encodeKey;
		byte[] eidBytes;
		if(type_value == 1) {
			encodeKey = DialogUtils.hexToByte((String)this.params.get("encodeKey"));
			eidBytes = DialogUtils.hexToByte((String)this.params.get("eid"));
		} else if(type_value == 2) {
			encodeKey = ((String)this.params.get("encodeKey")).getBytes();
			eidBytes = ((String)this.params.get("eid")).getBytes();
		} else {
			encodeKey = "DEFAULT_KEY_PLACEHOLDER".getBytes();
			eidBytes = new byte[0];
		}
		// A type 1 or 2 request without a usable key or eid clears the user session and is sent as
		// type 0 with the default key instead of failing.
		if(type_value != 0 && (encodeKey == null || encodeKey.length == 0 || eidBytes == null || eidBytes.length == 0)) {
			Logger.e("Netorganizer", "key is null coming form " + cmd);
			Context context = IGameApplication.getIGameApplicationContext();
			if(context != null) {
				UserSession.getInstance(context).clear(context);
			}
			encodeKey = "DEFAULT_KEY_PLACEHOLDER".getBytes();
			eidBytes = new byte[0];
			type_value = 0;
		}

		byte[] encodeAppBody = g.encrypt(APPBody, 0, APPBody.length, encodeKey);
		// The header is big-endian. Type 1 has two type bytes, then the eid, then the body. Type 2
		// adds a two-byte eid length after the type. Type 0 has two type bytes of 0 plus two zero
		// bytes.
		if(type_value == 1) {
			result = new byte[2 + eidBytes.length + encodeAppBody.length];
			for(int index = 0; index < 2; index ++) {
				if(index < 2)
					result[index] = (byte) (type_value >> (1 - index) * 8);
			}
			System.arraycopy(eidBytes, 0, result, 2, eidBytes.length);
			System.arraycopy(encodeAppBody, 0, result, 2 + eidBytes.length, encodeAppBody.length);
			
		} else if(type_value == 2) {
			
			// Example: a 16-byte eid gives header bytes 0,2,0,16, puts the eid at offset 4 and the
			// body at offset 20.
			result = new byte[4 + eidBytes.length + encodeAppBody.length];
			for(int index = 0; index < 4; index ++) {
				if(index < 2)
					result[index] = (byte) (type_value >> (1 - index) * 8);
				else if(index < 4)
					result[index] = (byte) (eidBytes.length >> (3 - index) * 8);
			}
			System.arraycopy(eidBytes, 0, result, 4, eidBytes.length);
			System.arraycopy(encodeAppBody, 0, result, 4 + eidBytes.length, encodeAppBody.length);
		} else {
			result = new byte[4 + encodeAppBody.length];
			for(int index = 0; index < 4; index ++) {
				if(index < 2)
					result[index] = (byte) (type_value >> (1 - index) * 8);
				else if(index < 4)
					result[index] = (byte) (0 >> (3 - index) * 8);
			}
			System.arraycopy(encodeAppBody, 0, result, 4, encodeAppBody.length);
		}
		return result;
	}
	
	/**
	 * Result codes set here are 60 for null data and 59 when no key is available or every
	 * g.decrypt attempt returns null; otherwise the server's own result code is used.
	 */
	public CommResponse decodeResponse(byte[] data) throws IOException {
		CommResponse response = new CommResponse(this);
		if (data == null) {
			response.resultCode = 60;
			return response;
		} else {
			Logger.e("APPRsp body : " + data.toString());
			Logger.e("AppRsp body length : " + data.length);
			Logger.e("encodeKey present:" + (this.params.get("encodeKey") != null));
			byte[] encodeKey;
			String utype = (String) this.params.get("loginType");
			boolean flag = false;
			if(String.valueOf(1).equals(utype)) {
				encodeKey = DialogUtils.hexToByte((String) this.params.get("encodeKey"));
			} else if(String.valueOf(2).equals(utype)) {
				encodeKey = ((String) this.params.get("encodeKey")).getBytes();
			} else {
				encodeKey = "DEFAULT_KEY_PLACEHOLDER".getBytes();
				flag = true;
			}
			// Only loginType 1 or 2 can reach this, since type 0 always has the default key; the
			// session is cleared and 59 returned.
			if(encodeKey == null || encodeKey.length == 0) {
				Context context = IGameApplication.getIGameApplicationContext();
				UserSession.getInstance(context).clear(context); // 没有key导致解析失败需要清缓存。
				response.resultCode = 59;
				return response;
			}
			// A null from g.decrypt under a login key triggers one retry with the default key, so
			// replies produced under that key still decode; with the default key already in use,
			// there is no retry.
			byte[] body = g.decrypt(data, 0, data.length, encodeKey);
            if (body == null) {
                if (flag) {
                    response.resultCode = 59;
                    return response;
                } else {
                    encodeKey = "DEFAULT_KEY_PLACEHOLDER".getBytes();
                    body = g.decrypt(data, 0, data.length, encodeKey);
                    if (body == null) {
                        response.resultCode = 59;
                        return response;
                    }
                }
            }
            CommRsp rsp = CommRsp.ADAPTER.decode(body);
			Logger.e("APPRsp Data : " + rsp.toString());
			response.resultCode = rsp.result;
			if(rsp.cmd != null)
				response.cmd = rsp.cmd;
            if(rsp.errmsg != null) {
                response.errorMsg = rsp.errmsg;
            }
			if(rsp.uid != null) {
				response.uid = rsp.uid;
			}
			if(rsp.euid != null) {
				response.encodeUid = rsp.euid;
			}
			if(rsp.seq != null) {
				response.seq = rsp.seq;
			}
			// The body is kept only for results 0 and 3703; for other codes it stays null even if
			// the server sent one.
			if((response.resultCode == 3703 || response.resultCode == 0) && rsp.body != null) {
				response.body = rsp.body.toByteArray();
			}

            if (response.cmd == 2602 && response.body == null) {
                // body 为空时上报
                reportNullBody(response);
            }

			return response;
		}
	}

    /**
     * The event property maps the command number to its result code, for example "2602" to 0.
     */
    private void reportNullBody(CommResponse response) {
        Properties prop = new Properties();
        prop.put(String.valueOf(response.cmd), response.resultCode);
        StatUtils.trackEventWithProperties(IGameApplication.getIGameApplicationContext(), "interface_return_null_body", prop);
    }
}
