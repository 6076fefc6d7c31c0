package com.tencent.uaf.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the device figures PoolSizeCalculator ranks devices by, from the kernel's files.
 */
public class DeviceInfo {

    public static int getNumCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** Total memory in kB, from MemTotal in /proc/meminfo; 0 when unreadable. */
    public static int getTotalMemory() {
        String line = readLine("/proc/meminfo", "MemTotal");
        return line == null ? 0 : parseInt(line.replaceAll("[^0-9]", ""));
    }

    /** Highest CPU frequency in kHz, from cpufreq; 0 when unreadable. */
    public static int getMaxCpuFreq() {
        String line = readLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "");
        return line == null ? 0 : parseInt(line.trim());
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String readLine(String path, String prefix) {
        if (!new File(path).canRead()) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(prefix)) {
                    return line;
                }
            }
        } catch (IOException e) {
            Logger2.e(e);
        }
        return null;
    }
}
