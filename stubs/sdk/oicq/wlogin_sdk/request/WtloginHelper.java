/* Stand-in for the WtLogin sign-in SDK (oicq.wlogin_sdk). No account is built in: a sign-in
 * completes only for the account the run names in the system property "wtlogin.uin" (and, with a
 * password, only when it equals "wtlogin.password" if that is set); any other is refused with
 * ret 1. A completed sign-in keeps, until ClearUserLoginData, the tickets the run supplies:
 * type 64 carries "wtlogin.a2", type 128 carries "wtlogin.eid" with the key "wtlogin.key"
 * (UTF-8 bytes). "wtlogin.nick" is the nickname. There is no quick login through another app.
 * When "wtlogin.captcha" is set, a password sign-in of the account first asks for a picture check
 * (ret 2; the picture shows that text) and completes once CheckPictureAndGetSt is given it; a
 * wrong answer asks again. Answers reach the listener on the main thread; the Get* calls return
 * -1001, "request sent". */
package oicq.wlogin_sdk.request;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;
import oicq.wlogin_sdk.tools.ErrMsg;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class WtloginHelper {
    private static final int PENDING = -1001;
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Map<String, WUserSigInfo> signedIn = new HashMap<String, WUserSigInfo>();
    private static final Set<String> pictureChecked = new HashSet<String>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private t listener = new t();

    public WtloginHelper(Context context) {
    }

    public void SetListener(t listener) {
        this.listener = listener;
    }

    public void SetImgType(int type) {
    }

    public int SetNeedForPayToken(String appName, String appId, byte[] extra) {
        return 0;
    }

    /** No app to hand the sign-in to: answers null, so callers ask for the password. */
    public Intent PrepareQloginIntent(long appid, long subAppid, String version) {
        return null;
    }

    public WUserSigInfo ResolveQloginIntent(Intent data) {
        WUserSigInfo info = new WUserSigInfo();
        info.uin = data == null || data.getStringExtra("uin") == null ? "" : data.getStringExtra("uin");
        return info;
    }

    public boolean IsNeedLoginWithPasswd(String uin, long appid) {
        synchronized (signedIn) {
            return !signedIn.containsKey(uin);
        }
    }

    private static byte[] setting(String name) {
        String value = System.getProperty(name);
        return value == null ? null : value.getBytes(UTF8);
    }

    private static boolean refused(String uin, String passwd) {
        String allowed = System.getProperty("wtlogin.uin");
        String password = System.getProperty("wtlogin.password");
        return allowed == null || !allowed.equals(uin) || (passwd != null && password != null && !password.equals(passwd));
    }

    /** A picture check is due for the account: the run sets one and it has not been answered. */
    private static boolean pictureDue(String uin) {
        synchronized (signedIn) {
            return System.getProperty("wtlogin.captcha") != null && !pictureChecked.contains(uin);
        }
    }

    /** Signs the account in when the run allows it; answers 0 or 1. */
    private int signIn(String uin, String passwd, WUserSigInfo info) {
        if (refused(uin, passwd)) {
            return 1;
        }
        info.uin = uin;
        try {
            info._uin = Long.parseLong(uin);
        } catch (NumberFormatException e) {
            info._uin = 0;
        }
        byte[] nick = setting("wtlogin.nick");
        info._nick = nick == null ? new byte[0] : nick;
        info.tickets.put(64, new Ticket(setting("wtlogin.a2"), null, Long.MAX_VALUE));
        info.tickets.put(128, new Ticket(setting("wtlogin.eid"), setting("wtlogin.key"), Long.MAX_VALUE));
        synchronized (signedIn) {
            signedIn.put(uin, info);
        }
        return 0;
    }

    public int GetStWithPasswd(final String uin, final long appid, final long subAppid, final int mainSigMap,
                               final String passwd, final WUserSigInfo info) {
        final int ret = !refused(uin, passwd) && pictureDue(uin) ? 2 : signIn(uin, passwd, info);
        handler.post(new Runnable() {
            public void run() {
                listener.OnGetStWithPasswd(uin, appid, mainSigMap, subAppid, passwd, info, ret,
                        new ErrMsg(ret == 0 ? "" : "sign-in refused"));
            }
        });
        return PENDING;
    }

    public int GetStWithoutPasswd(final String uin, final long appid, final long dstAppid, final long subDstAppid,
                                  final int mainSigMap, final WUserSigInfo info) {
        final int ret = IsNeedLoginWithPasswd(uin, appid) ? signIn(uin, null, info) : 0;
        if (ret == 0) {
            synchronized (signedIn) {
                info.tickets.putAll(signedIn.get(uin).tickets);
            }
        }
        handler.post(new Runnable() {
            public void run() {
                listener.OnGetStWithoutPasswd(uin, appid, dstAppid, mainSigMap, subDstAppid, info, ret,
                        new ErrMsg(ret == 0 ? "" : "sign-in refused"));
            }
        });
        return PENDING;
    }

    public int RefreshPictureData(final String uin, final WUserSigInfo info) {
        handler.post(new Runnable() {
            public void run() {
                listener.OnRefreshPictureData(uin, info, GetPictureData(uin), pictureDue(uin) ? 0 : 1, new ErrMsg(""));
            }
        });
        return PENDING;
    }

    public int CheckPictureAndGetSt(final String uin, final byte[] code, final WUserSigInfo info) {
        boolean right = new String(code, UTF8).equalsIgnoreCase(System.getProperty("wtlogin.captcha", ""));
        if (right) {
            synchronized (signedIn) {
                pictureChecked.add(uin);
            }
        }
        final int ret = right ? signIn(uin, null, info) : 2;
        handler.post(new Runnable() {
            public void run() {
                listener.OnCheckPictureAndGetSt(uin, code, info, ret, new ErrMsg(ret == 0 ? "" : "sign-in refused"));
            }
        });
        return PENDING;
    }

    /** The picture of a due check: its text on a plain ground, as PNG bytes. */
    public byte[] GetPictureData(String uin) {
        if (!pictureDue(uin)) {
            return null;
        }
        Bitmap picture = Bitmap.createBitmap(120, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(32);
        new Canvas(picture).drawText(System.getProperty("wtlogin.captcha"), 8, 38, paint);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    public String GetPicturePromptValue(String uin) {
        return null;
    }

    public long GetTimeDifference() {
        return 0;
    }

    public void GetBasicUserInfo(String uin, WloginSimpleInfo info) {
        WUserSigInfo sig;
        synchronized (signedIn) {
            sig = signedIn.get(uin);
        }
        if (sig != null) {
            info._uin = sig._uin;
            info._nick = sig._nick;
            info._gender = sig._gender;
            info._img_url = sig._img_url;
        }
    }

    public Ticket GetLocalTicket(String uin, long appid, int sigType) {
        synchronized (signedIn) {
            WUserSigInfo sig = signedIn.get(uin);
            return sig == null ? null : sig.tickets.get(sigType);
        }
    }

    public void ClearUserLoginData(String uin, long appid) {
        synchronized (signedIn) {
            signedIn.remove(uin);
        }
    }

    public static Ticket GetUserSigInfoTicket(WUserSigInfo info, int sigType) {
        return info == null ? null : info.tickets.get(sigType);
    }

    public static byte[] GetTicketSig(WUserSigInfo info, int sigType) {
        Ticket ticket = GetUserSigInfoTicket(info, sigType);
        return ticket == null ? null : ticket.aVf;
    }

    public static byte[] GetTicketSigKey(WUserSigInfo info, int sigType) {
        Ticket ticket = GetUserSigInfoTicket(info, sigType);
        return ticket == null ? null : ticket.aVg;
    }
}
