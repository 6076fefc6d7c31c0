package com.tencent.imsdk.userid;

import com.tencent.ResultCallback;
import com.tencent.ThrowableUtil;
import com.tencent.UserIdInfo;
import com.tencent.imsdk.IMMsfCoreProxy;
import com.tencent.imsdk.QLog;
import com.tencent.openqq.protocol.imsdk.im_open_common;
import com.tencent.openqq.protocol.imsdk.tinyid_to_userid;

import java.util.List;

/**
 * Decodes the reply bytes of a tiny-id lookup into UserIdInfo entries and caches each id pair in
 * both directions.
 */
final class TinyIdToUserIdHandler
  implements ResultCallback<byte[]>
{
  private ResultCallback callback;
  private List<UserIdInfo> userIds;
  
  /**
   * The owner argument is not kept; the given list is filled in place and then passed to the
   * callback.
   */
  public TinyIdToUserIdHandler(TIMTinyIdToUserId owner, List list, ResultCallback resultCallback)
  {
    this.callback = resultCallback;
    this.userIds = list;
  }
  
  @Override
  public final void onError(int code, String message)
  {
    this.callback.onError(code, message);
  }
  
  @Override
  public final void onSuccess(byte[] data)
  {
    tinyid_to_userid.RspBody rspBody = new tinyid_to_userid.RspBody();
    try
    {
      rspBody.mergeFrom(data);
    }
    catch (Throwable e)
    {
      QLog.e("MSF.C.TinyIdToUserId", 1, ThrowableUtil.getStackTraceString(e));
      // A reply that cannot be decoded is reported as code 6001, and the list and caches stay
      // unchanged.
      this.callback.onError(6001, "parse rsp failed");
      return;
    }
    List<UserIdInfo> result = this.userIds;
    for (im_open_common.IMUserId userId : rspBody.userid.get())
    {
      UserIdInfo info = new UserIdInfo();
      info.setUidType(userId.uidtype.get().toStringUtf8());
      // The app id is taken from the running SDK instance, not from the reply.
      info.setAppId(String.valueOf(IMMsfCoreProxy.get().getSdkAppId()));
      info.setUserId(userId.userid.get().toStringUtf8());
      info.setTinyId(userId.tinyid.get());
      result.add(info);
      // Cache the mapping in both directions
      TIMUserIdToTinyId.get().userIdToTinyId.put(info, info.getTinyId());
      TIMTinyIdToUserId.get().tinyIdToUserId.put(info.getTinyId(), info);
    }
    // This loop runs over the whole list, so it also logs any entries the caller's list held
    // before this reply.
    for (UserIdInfo info : result)
    {
      QLog.d("MSF.C.TinyIdToUserId", 1, "get userid: " + info + "|tinyid: " + info.getTinyId());
    }
    this.callback.onSuccess(result);
  }
}
