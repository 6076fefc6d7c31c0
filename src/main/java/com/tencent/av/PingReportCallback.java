package com.tencent.av;

import com.tencent.ResultCallback;
import com.tencent.imsdk.QLog;

final class PingReportCallback
  implements ResultCallback<byte[]>
{
  /**
   * The argument is not kept.
   */
  PingReportCallback(PingUtil util) {}

  @Override
  public final void onError(int paramInt, String paramString)
  {
    // Both outcomes are only logged; nothing is passed back to the caller.
    QLog.e("av.PingUtil", 1, "reportError: code " + paramInt + " desc " + paramString);
  }
  
  @Override
  public final void onSuccess(byte[] paramArrayOfByte)
  {
    QLog.e("av.PingUtil", 1, "ping report Success");
  }
}
