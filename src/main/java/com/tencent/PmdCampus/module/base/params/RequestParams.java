/*
 * Builds the key/value map sent with a request: identity, device and version fields plus login
 * tickets. Either fillLoginParams writes a complete fresh map in one go, or init adds the
 * session-derived fields to the existing map and addTicketParams then adds A2, eid and encodeKey
 * for the session's login type. Missing uid or ticket data raises UserKeyLostException, and
 * setRequireUid(false) relaxes those checks in init and addTicketParams. send passes the finished
 * map to MessageConnection.getInstance.
 */
package com.tencent.PmdCampus.module.base.params;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.PmdCampus.common.utils.DialogUtils;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.message.connection.MessageConnection;
import com.tencent.PmdCampus.module.message.pref.MessagePrefs;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.prefs.UserInfoPrefs;
import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.uaf.exception.SocketException;
import com.tencent.uaf.exception.UserKeyLostException;

import java.util.HashMap;

import oicq.wlogin_sdk.request.Ticket;

public class RequestParams {
    protected Context context;
    /**
     * Map of string keys to string values; callers fill it through the methods below before send.
     */
    protected HashMap params;

    /**
     * When false, init accepts an empty uid and addTicketParams does not insist on all three
     * type-1 ticket strings.
     */
    private boolean requireUid = true;

    public RequestParams(Context context) {
        this.context = context;
        this.params = new HashMap();
    }

    public RequestParams(Context context, String uid, String strTicket, Ticket webTicket)
            throws UserKeyLostException {

        this.context = context;
        this.params = new HashMap();
        // Checked before fillLoginParams so a missing ticket fails here rather than at the toHex
        // calls; the login type on this path is fixed to 1.
        if (TextUtils.isEmpty(uid) || webTicket == null) {
            throw new UserKeyLostException();
        }

        fillLoginParams(uid, DialogUtils.toHex(webTicket.aVf), strTicket,
                DialogUtils.toHex(webTicket.aVg), 1);
    }

    /**
     * 默认需要uid和完整的票据，不需要时调用 setRequireUid(false)
     */
    public void setRequireUid(boolean requireUid) {
        this.requireUid = requireUid;
    }

    public void fillLoginParams(String uid, String eid, String a2, String encodeyKey, int loginType)
            throws UserKeyLostException {

        // Starts a new map, so anything put earlier by init or addTicketParams is discarded.
        this.params = new HashMap();
        if (TextUtils.isEmpty(uid)) {
            throw new UserKeyLostException();
        }

        params.put("uid", uid);
        params.put("A2", a2);
        params.put("eid", eid);
        params.put("encodeKey", encodeyKey);
        params.put("skey", UserSession.getInstance(context)
                .getDeviceId(context));
        params.put("deviceid", StatUtils.getChannelId(context));
        params.put("versionCode",
                String.valueOf(SystemUtils.getAppVersionCode(context)));
        params.put("sdk_release", Build.VERSION.RELEASE);
        // req is always "0" on this path; init never sets it.
        params.put("req", String.valueOf(0));
        params.put("loginType", String.valueOf(loginType));
        params.put("seq",
                String.valueOf(MessagePrefs.getMaxSeq(context)));
    }

    public void init() throws UserKeyLostException {

        if (UserSession.getInstance(context) == null) {
            throw new UserKeyLostException();
        }

        String uid = UserSession.getInstance(context).getUid();
        // With requireUid false an empty uid passes and is put into the map as it is.
        if (TextUtils.isEmpty(uid) && requireUid) {
            throw new UserKeyLostException();
        }

        params.put("uid", uid);
        params.put("skey", UserSession.getInstance(context)
                .getDeviceId(context));
        params.put("deviceid", StatUtils.getChannelId(context));
        params.put("versionCode",
                String.valueOf(SystemUtils.getAppVersionCode(context)));
        params.put("sdk_release", Build.VERSION.RELEASE);
        // Must run before addTicketParams, whose fallback branch overwrites loginType with "0";
        // calling them the other way round would put the session type back.
        params.put("loginType", String.valueOf(UserSession
                .getInstance(context).getType()));
        params.put("seq",
                String.valueOf(MessagePrefs.getMaxSeq(context)));
    }

    public void addTicketParams() throws UserKeyLostException {

        String a2 = "";
        String eid = "";
        String encodeyKey = "";

        // Type 1 reads two locally stored tickets for the uid; A2 comes from the first, eid and
        // encodeKey from the second, each hex-encoded. A missing ticket leaves its strings empty.
        if (UserSession.getInstance(context).getType() == 1) {

            Ticket openTicket = fetchTicket(context, UserSession.getInstance(context).getUid());
            Ticket encodeTicket = fetchTicketWithKey(context, UserSession.getInstance(context)
                    .getUid());

            if (openTicket != null) {
                a2 = DialogUtils.toHex(openTicket.aVf);
            }

            if (encodeTicket != null) {
                eid = DialogUtils.toHex(encodeTicket.aVf);
                encodeyKey = DialogUtils.toHex(encodeTicket.aVg);
            }

            if ((TextUtils.isEmpty(a2) || TextUtils.isEmpty(eid) || TextUtils
                    .isEmpty(encodeyKey)) && requireUid) {
                throw new UserKeyLostException();
            }
        } else if (UserSession.getInstance(context).getType() == 2) {
            a2 = UserSession.getInstance(context).getWxKey().getAccessToken();
            eid = UserInfoPrefs.getUserEid(context);
            encodeyKey = UserInfoPrefs.getUserEncodeKey(context);
        } else {
            params.put("loginType", String.valueOf(0));
        }

        params.put("A2", a2);
        params.put("eid", eid);
        params.put("encodeKey", encodeyKey);
    }

    private Ticket fetchTicket(Context context, String uid) {
        return new DialogUtils(context.getApplicationContext()).GetLocalTicket(uid,
                DialogUtils.mAppid, 64);
    }

    private Ticket fetchTicketWithKey(Context context, String accountName) {
        return new DialogUtils(context.getApplicationContext()).GetLocalTicket(accountName,
                DialogUtils.mAppid, 128);
    }

    public void send() throws SocketException {
        MessageConnection.getInstance(params).disconnect();
    }

}
