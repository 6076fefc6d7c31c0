/*
 * Parses a pushed message payload off the main thread, records the highest store id seen and acks
 * it. The Boolean result is false only when an exception other than UserKeyLostException is
 * thrown.
 */
package com.tencent.PmdCampus.service;

import android.os.AsyncTask;

import com.tencent.PmdCampus.module.message.pref.MessagePrefs;
import com.tencent.PmdCampus.module.message.result.MessageResult;
import com.tencent.PmdCampus.module.message.logic.MessageService;
import com.tencent.uaf.exception.UserKeyLostException;

	class ResponseTask extends AsyncTask<byte[],Integer, Boolean>{

        final PushService pushService;
		
		ResponseTask(PushService pushService) {
			this.pushService = pushService;
		}
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
		}

		@Override
		protected void onPostExecute(Boolean isSuccess) {
		}

		@Override
		protected Boolean doInBackground(byte[]... responseData) {
			try {
				byte[] data = responseData[0];
				MessageService messageServiceThread = new MessageService(
						pushService.context);
				MessageResult result = messageServiceThread.parseMessages(data);
				// 记录最大序号，再回复ack
				if (MessagePrefs.getMaxSeq(pushService.context) < result.getStoreId()) {
					MessagePrefs.setMaxSeq(pushService.context, result.getStoreId());
				}
				if (result.getStoreId()!= 0) {
					pushService.sendHeartBeatAck();
				}
			} catch (UserKeyLostException e) {
				e.printStackTrace();
			} catch (Exception e) {
				return false;
			}
			return true;
		}
    }
