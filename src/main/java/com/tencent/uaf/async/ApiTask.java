/*
 * Runs a listener's request on a background pool and passes the outcome back to that listener.
 * doInBackground calls doRequest, which asks the BaseAsyncTask for a CheckIdResult. doRequest
 * turns each caught exception into a numeric result code and records timing for results marked for
 * statistics. onPostExecute then hands the result to onResultReady, which forwards it to the
 * listener's onResult. The pause, resume, priority and start-time methods only expose the base
 * task's controls.
 */
package com.tencent.uaf.async;

import com.tencent.uaf.BaseAsyncTask;
import com.tencent.uaf.exception.NetErrorException;
import com.tencent.uaf.exception.ProtocolErrorException;
import com.tencent.uaf.exception.RelateInfoLostException;
import com.tencent.uaf.exception.SocketException;
import com.tencent.uaf.exception.UserKeyLostException;
import com.tencent.uaf.result.CheckIdResult;
import com.tencent.uaf.util.Logger2;

import java.io.IOException;

import org.json.JSONException;

public class ApiTask extends PriorityAsyncTask {

   private BaseAsyncTask listener;

   protected Object doInBackground(Object ... params) {
      return doRequest((Void[]) params);
   }

   protected void onPostExecute(Object result) {
      this.onResultReady((CheckIdResult) result);
   }

   public ApiTask(BaseAsyncTask baseAsyncTask) {
      this.listener = baseAsyncTask;
   }

   /**
    * Without a listener, or when requestData throws, the empty result built on the first line is
    * returned. An exception leaves only its code on that result; for example, a NetErrorException
    * yields code 91.
    */
   protected CheckIdResult doRequest(Void ... params) {
      CheckIdResult checkIdResult = new CheckIdResult();

      long duration = 0L;

      try {
         if(false) {
            throw (ProtocolErrorException) null;
         }
         if(false) {
            throw (RelateInfoLostException) null;
         }
         if(false) {
            throw (InterruptedException) null;
         }
         if(this.listener != null) {
            checkIdResult = this.listener.requestData();
         }
      } catch (UserKeyLostException ex) {
         Logger2.e(ex);
         checkIdResult.setResultCode(58);
      } catch (NetErrorException ex) {
         Logger2.e(ex);
         checkIdResult.setResultCode(91);
      } catch (IOException ex) {
         Logger2.e(ex);
         checkIdResult.setResultCode(52);
      } catch (SocketException ex) {
         Logger2.e(ex);
         checkIdResult.setResultCode(53);
      } catch (ProtocolErrorException ex) {
         Logger2.e(ex);
         checkIdResult.setResultCode(54);
      } catch (RelateInfoLostException ex) {
         Logger2.e(ex);
         checkIdResult.setResultCode(55);
      } catch (InterruptedException ex) {
         Logger2.e(ex);
         checkIdResult.setResultCode(56);
      } catch (JSONException ex) {
         Logger2.e(ex);
         checkIdResult.setResultCode(57);
      }

      // Statistics are taken only for a non-null result with a nonzero cmd and stats enabled. A
      // duration the result already holds wins. Otherwise the duration is measured from startTime,
      // so a start 1200 ms ago gives 1200. With neither value, 0 is stored.
      if(checkIdResult != null && checkIdResult.getCmd() != 0 && checkIdResult.isStatEnabled()) {
         if(checkIdResult.getDuration() != 0L) {
            duration = checkIdResult.getDuration();
         } else if(checkIdResult.getStartTime() != 0L) {
            long startTime = checkIdResult.getStartTime();
            duration = System.currentTimeMillis() - startTime;
         }

         checkIdResult.setDuration(duration);
         Logger2.e("Interface stat cmd:" + checkIdResult.getCmd());
         Logger2.e("Interface stat duration(ms):" + duration);
      }

      return checkIdResult;
   }

   /**
    * Reached from onPostExecute on the handler's thread. The listener receives null if requestData
    * returned null.
    */
   protected void onResultReady(CheckIdResult result) {
      super.onPostExecute(result);
      if(this.listener != null) {
         this.listener.onResult(result);
      }
   }

   public void setPriority(int priority) {
      super.setPriority(priority);
   }

   public boolean pause() {
      return super.pause();
   }

   public boolean resume() {
      return super.resume();
   }

   public void resetStartTime() {
      super.resetStartTime();
   }
}
