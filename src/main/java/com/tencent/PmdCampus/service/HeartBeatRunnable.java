/*
 * Runnable posted to the worker handler; each run triggers one heartbeat on the service's worker
 * thread.
 */
package com.tencent.PmdCampus.service;

class HeartBeatRunnable implements Runnable {
	final PushService pushService;
	
	HeartBeatRunnable(PushService pushService) {
		this.pushService = pushService;
	}
	
	@Override
	public void run() {
		pushService.sendHeartBeat();
	}

}
