package com.tencent.uaf.async;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {

   /**
    * MESSAGE_POST_RESULT finishes the task with data[0], and MESSAGE_POST_PROGRESS forwards the
    * progress values. Any other code is ignored.
    */
   public void handleMessage(Message msg) {
      TaskMessage taskMessage = (TaskMessage)msg.obj;
      switch(msg.what) {
      case PriorityAsyncTask.MESSAGE_POST_RESULT:
         taskMessage.task.finish(taskMessage.data[0]);
         break;
      case PriorityAsyncTask.MESSAGE_POST_PROGRESS:
         taskMessage.task.onProgressUpdate(taskMessage.data);
      }

   }
}
