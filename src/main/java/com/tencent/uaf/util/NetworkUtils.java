package com.tencent.uaf.util;

import com.tencent.igame.tools.utils.NetUtils;

/**
 * Network checks for the task framework: those of the app's NetUtils.
 */
public class NetworkUtils extends NetUtils {
}
