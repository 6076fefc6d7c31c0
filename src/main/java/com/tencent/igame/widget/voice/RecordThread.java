/*
 * Lazily creates one shared HandlerThread named "record" at default priority, using double-checked
 * locking on a volatile static field so concurrent callers get the same started thread. stopThread
 * quits that thread's looper and clears the field, so the next getRecord call builds and starts a
 * new one.
 */
package com.tencent.igame.widget.voice;

import android.os.HandlerThread;

public class RecordThread extends HandlerThread {

     
    private RecordThread(String name, int priority) {
        super(name, priority);
    }
     
    private static volatile RecordThread recordThread = null;
     
    public static RecordThread getRecord(){
         
        if(recordThread == null){
            synchronized(RecordThread.class){
                if(recordThread == null){
                    recordThread = new RecordThread("record", android.os.Process.THREAD_PRIORITY_DEFAULT);
                    // 只在新建线程时启动，避免重复 start
                    recordThread.start();
                }
            }
        }
         
         
        return recordThread;
    }
     
    public void stopThread(){
        recordThread.quit();
        recordThread = null;
    }

}
