/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.av;

/** Reports the quality of the audio/video link; reports are logged by PingReportCallback. */
public class PingUtil {
}
