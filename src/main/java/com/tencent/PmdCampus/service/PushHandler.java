/*
 * Handles the MessageResult delivered after a heartbeat. With result code 0, a push notification
 * is handled inline and always acked, a message payload is parsed off-thread by ResponseTask, and
 * an empty reply is acked only when its sequence is newer than the stored maximum. Result code 1
 * for a session of type 2 refreshes the user info instead. Messages are ignored once the service
 * is marked self-closed or the weak reference is cleared.
 */
package com.tencent.PmdCampus.service;

import android.os.Handler;
import android.os.Message;

import com.tencent.PmdCampus.module.message.result.MessageResult;
import com.tencent.PmdCampus.module.message.pref.MessagePrefs;
import com.tencent.PmdCampus.module.message.logic.MessageService;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.igame.tools.log.Logger;

import java.lang.ref.WeakReference;

	class PushHandler extends Handler{

        final PushService pushService;
        private WeakReference serviceRef;
		PushHandler(PushService pushService, PushService serviceRef) {
			this.pushService = pushService;
			this.serviceRef = new WeakReference(serviceRef);
		}
		final boolean isServiceGone() {
			return serviceRef == null || serviceRef.get() == null;
		}
		@Override
		public void handleMessage(Message msg) {
			Logger.e("jdoe", "PushHandler handleMessage start");
			
			// A self-close start stops all further reply handling, including acks.
			if(PushService.selfCloseFlag){
				return;
			}
			
			if (serviceRef == null || serviceRef.get() == null) {
				return;
			}
			MessageResult result = (MessageResult) msg.obj;

			byte[] responseData = result == null ? null
					: result.getData() == null ? null : (byte[]) result
							.getData();
			if (result != null && result.getResultCode() == 0) {
				// Proceeds when seq is non-zero or the payload is null or non-empty; only seq 0
				// with an empty array is dropped.
				if (result.getSeq() != 0
						|| (responseData == null || responseData.length != 0)) {
					if (result.getSeq() == 0 && result.getData() != null) {
						try {
							MessageService messageServiceThread = new MessageService(
									pushService.context);
							messageServiceThread.handleNotify(responseData);
						} catch (Exception e) {
							Logger.e(e);
						} finally {
							pushService.sendHeartBeatAck();
						}
					} else if (responseData != null) {
						Logger.e("jdoe", "notifyData");
						ResponseTask task = new ResponseTask(pushService);
						task.execute(responseData);
					} else {
						// Example: stored max 5 and result seq 7 gives an ack; seq 5 or lower does
						// not.
						if (MessagePrefs.getMaxSeq(pushService.context) < result.getSeq()) {
							pushService.sendHeartBeatAck();
						}
					}
				}
			} else if (result != null && result.getResultCode() == 1
					&& UserSession.getInstance(pushService.context).getType() == 2) {
				UserSession.getInstance(pushService.context).refreshUserInfo(
						pushService.context, null);
			}
		}
	}
