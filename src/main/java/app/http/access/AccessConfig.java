package app.http.access;

import java.util.HashMap;
import java.util.Map;

/**
 * Report sampling: a rate in percent per result code (Byte values), else the default rate.
 */
final class AccessConfig {
    Map sampleRates = new HashMap();
    int defaultSampleRate = 100;
}
