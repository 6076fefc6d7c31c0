/*
 * Logs the result of a ping report under the "av.PingUtil" tag, writing both success and failure
 * at error level.
 */
package com.tencent.av;

import com.tencent.ResultCallback;
import com.tencent.imsdk.QLog;

final class PingReportCallback
  implements ResultCallback<byte[]>
{
  PingReportCallback(PingUtil util) {}

  @Override
  public final void onError(int code, String desc)
  {
    QLog.e("av.PingUtil", 1, "reportError: code " + code + " desc " + desc);
  }
  
  @Override
  public final void onSuccess(byte[] data)
  {
    QLog.e("av.PingUtil", 1, "ping report Success");
  }
}
