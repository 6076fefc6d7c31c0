/*
 * Picks a thread-pool size from a device level that getDeviceLevel derives from core count, memory
 * and maximum CPU frequency. Levels 1 to 3 give one thread, 4 to 6 give three, and 7 to 9 give
 * five.
 */
package com.tencent.uaf.async;

import com.tencent.uaf.util.DeviceInfo;
import com.tencent.uaf.util.Logger2;

public class PoolSizeCalculator {
   public static int computePoolSize() {
      int poolSize = 2;
      int deviceLevel = getDeviceLevel();
      Logger2.d("Mobile level : " + deviceLevel);
      switch(deviceLevel) {
      case 1:
      case 2:
      case 3:
         poolSize = 1;
         break;
      case 4:
      case 5:
      case 6:
         poolSize = 3;
         break;
      case 7:
      case 8:
      case 9:
         poolSize = 5;
         break;
      default:
         poolSize = 2;
      }

      return poolSize;
   }

   /**
    * The branches are tried in order and the first match wins. A device matching none keeps level
    * 6, so it gets three threads. For example, 4 cores, maxCpuFreq 1800000 and totalMemory 8388608
    * give cpuFreq 1.8 and memory 8192, which yields level 9 and a pool of 5.
    */
   private static int getDeviceLevel() {
      int numCores = DeviceInfo.getNumCores();
      int totalMemory = DeviceInfo.getTotalMemory();
      int maxCpuFreq = DeviceInfo.getMaxCpuFreq();
      float cpuFreq = maxCpuFreq / 1000000.0F;
      int memory = totalMemory / 1024;
      int level = 6;
      if(numCores >= 4 && (double)cpuFreq >= 1.7D && memory >= 8192) {
         level = 9;
      } else if(numCores >= 4 && (double)cpuFreq >= 1.5D && memory >= 4096) {
         level = 8;
      } else if(numCores >= 4 && (double)cpuFreq < 1.5D && memory < 4096) {
         level = 7;
      } else if(numCores == 2 && (double)cpuFreq >= 1.5D && memory >= 2) {
         level = 6;
      } else if(numCores == 2 && (double)cpuFreq >= 1.2D && memory >= 1) {
         level = 5;
      } else if(numCores == 2 && (double)cpuFreq < 1.2D && memory < 1) {
         level = 4;
      } else if(numCores == 1 && (double)cpuFreq >= 1.2D && memory >= 1) {
         level = 3;
      } else if(numCores == 1 && cpuFreq >= 1.0F && memory >= 512) {
         level = 2;
      } else if(numCores == 1 && cpuFreq < 1.0F && memory < 512) {
         level = 1;
      }

      return level;
   }
}
