/* Stand-in for the WtLogin sign-in SDK: the listener (WtloginListener) that WtloginHelper answers
 * on the main thread. Every callback does nothing unless overridden. */
package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;

public class t {

    public void OnGetStWithPasswd(String uin, long appid, int mainSigMap, long subAppid, String passwd,
                                  WUserSigInfo userSigInfo, int ret, ErrMsg errMsg) {
    }

    public void OnGetStWithoutPasswd(String uin, long appid, long dstAppid, int mainSigMap, long subDstAppid,
                                     WUserSigInfo userSigInfo, int ret, ErrMsg errMsg) {
    }

    public void OnCheckPictureAndGetSt(String uin, byte[] code, WUserSigInfo userSigInfo, int ret, ErrMsg errMsg) {
    }

    public void OnRefreshPictureData(String uin, WUserSigInfo userSigInfo, byte[] picture, int ret, ErrMsg errMsg) {
    }
}
