package com.tencent.uaf.async;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {

   /**
    * What 1 finishes the task with data[0], and what 2 forwards the progress values. Any other
    * code is ignored.
    */
   public void handleMessage(Message msg) {
      TaskMessage taskMessage = (TaskMessage)msg.obj;
      switch(msg.what) {
      case 1:
         taskMessage.task.finish(taskMessage.data[0]);
         break;
      case 2:
         taskMessage.task.onProgressUpdate(taskMessage.data);
      }

   }
}
