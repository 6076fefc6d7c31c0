/* Stand-in for the WtLogin sign-in SDK: the signatures a sign-in produced for an account. */
package oicq.wlogin_sdk.request;

import java.util.HashMap;
import java.util.Map;

public class WUserSigInfo {
    public String uin = "";
    public long _uin;
    public byte[] _nick = new byte[0];
    public byte[] _gender = new byte[0];
    public byte[] _img_url = new byte[0];
    /** Tickets by signature type. */
    final Map<Integer, Ticket> tickets = new HashMap<Integer, Ticket>();
}
