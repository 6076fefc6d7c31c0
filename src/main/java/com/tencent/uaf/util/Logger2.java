package com.tencent.uaf.util;

import com.tencent.igame.tools.log.Logger;

/**
 * The task framework's log: the app's Logger under the framework's own name.
 */
public class Logger2 extends Logger {
}
