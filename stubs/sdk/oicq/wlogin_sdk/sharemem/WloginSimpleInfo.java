/* Stand-in for the WtLogin sign-in SDK: the basic profile of a signed-in account. */
package oicq.wlogin_sdk.sharemem;

public class WloginSimpleInfo {
    public long _uin;
    public byte[] _nick = new byte[0];
    public byte[] _gender = new byte[0];
    public byte[] _img_url = new byte[0];
}
