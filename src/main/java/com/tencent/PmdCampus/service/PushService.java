/*
 * Keeps the push channel alive while a user is signed in. Each start or network change checks the
 * session, posts one heartbeat onto the ReceiverThread looper and asks for a single network-based
 * location fix. The heartbeat carries whatever location was cached earlier, and its reply goes to
 * PushHandler, which may parse it through ResponseTask and ack through sendHeartBeatAck.
 * selfCloseFlag, set by each start request, tells PushHandler and onDestroy whether to keep
 * handling replies and whether to restart.
 */
package com.tencent.PmdCampus.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.tencent.PmdCampus.module.message.MessageHelper;
import com.tencent.PmdCampus.module.message.request.ReceiverThread;
import com.tencent.PmdCampus.module.message.dataobject.ChatMessage;
import com.tencent.PmdCampus.module.message.logic.MessageService;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.NetUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.internal.TencentExtraKeys;
import com.tencent.uaf.manager.NetworkStateListener;
import com.tencent.uaf.manager.NetworkStateManager;

import java.net.SocketTimeoutException;

/**
 * 处理消息推送逻辑业务
 * */
public class PushService extends Service implements TencentLocationListener,NetworkStateListener{

    Context context ;

    private boolean needStopLocation = false;
    private boolean locating = false;

    /**
     * Static so PushHandler can read it; true only when the latest start intent asked the service
     * to close itself.
     */
    static boolean selfCloseFlag = false;
    private Handler workHandler;
    /**
     * Static, so the last good fix outlives a service instance and is reused by every heartbeat
     * and ack until replaced.
     */
    private static TencentLocation currentLocation;
    private PushHandler pushHandler;

    @Override
    public void onCreate() {
    	Logger.d("jdoe", "PushService onCreate");
        super.onCreate();
        NetworkStateManager.getInstance().addListener(this);
        // Heartbeats run on the ReceiverThread looper rather than the main thread.
        workHandler = new Handler(ReceiverThread.getInstance().getLooper());
        pushHandler = new PushHandler(this, this);
        context = PushService.this.getApplicationContext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent, which counts as a normal start.
        selfCloseFlag = (intent != null) ? intent.getBooleanExtra("self_close_service", false) : false;
        if(!selfCloseFlag){
            startListenPush(0);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.e("PushService onDestroy");
        releaseResources();
        // Unless it closed itself on request, the service restarts itself while both uid values
        // are present, so only a signed-out session or a self-close keeps it down.
        if (!TextUtils.isEmpty(UserSession.getInstance(getApplicationContext()).getUid())
                && !TextUtils.isEmpty(UserSession.getInstance(context).getEncodeUid())&& !selfCloseFlag)
        {
            Intent intent = new Intent();
            intent.setClass(this, PushService.class);
            startService(intent);
        }
    }

    private void releaseResources() {
        NetworkStateManager.getInstance().removeListener(this);
        try {
            MessageService messageServiceThread = new MessageService(this);
            // The final request goes out with the uid requirement off, then the worker thread is
            // stopped.
            messageServiceThread.setRequireUid(false);
            messageServiceThread.send();
        } catch (Exception e) {
            Logger.e(e);
        }
        ReceiverThread.getInstance().stopThread();
    }

    /**
     * 开启监听推送
     */
    private void startListenPush(long delayMillis) {
    	Logger.e("jdoe", "im debug:startListenPush");
        // With no uid or encoded uid there is nothing to poll for, so the heartbeat schedule is
        // cancelled and the service stops.
        if(TextUtils.isEmpty(UserSession.getInstance(getApplicationContext()).getUid())  ||
                TextUtils.isEmpty(UserSession.getInstance(getApplicationContext()).getEncodeUid())){
            MessageHelper.cancelHeartBeat(PushService.this);
            stopSelf();
            return;
        }

        startLocation();
    }

    final void sendHeartBeat() {
    	Logger.e("jdoe", "im debug:sendHeartBeat");
        if(!UserSession.getInstance(PushService.this).isLoggedIn()) return;
        try {
            MessageService messageServiceThread = new MessageService(
                    PushService.this);
            ChatMessage message = new ChatMessage();
            
            if(currentLocation != null) {
            	message.setLng(currentLocation.getLongitude());
            	message.setLat(currentLocation.getLatitude());
            	Logger.e("jdoe", "im debug:发送心跳,lng:" + currentLocation.getLongitude() +",lat:" + currentLocation.getLatitude());
            } else {
            	Logger.e("jdoe", "im debug:发送心跳,currentLocation==null");
            }
            messageServiceThread.sendMessage(message);

            // When the weak reference is cleared a new handler is built; the no-argument Handler
            // constructor binds it to this worker thread's looper.
            if (pushHandler.isServiceGone()) {
                pushHandler = new PushHandler(this, PushService.this);
            }
            messageServiceThread.receive(pushHandler);
        }  catch (SocketTimeoutException e) {
        	Logger.e("jdoe", "im debug: socket timeout exception");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStateChanged(int state) {
        // Any network change that leaves a connection available re-runs the start path, sending a
        // heartbeat right away.
        if (NetUtils.isNetworkAvailable(context)) {
            startListenPush(0);
        }
    }

    protected void startLocation() {
    	// The heartbeat is posted with no delay before the location request, so it uses the
    	// location cached by an earlier fix, not this one.
    	workHandler.postDelayed(new HeartBeatRunnable(this), 0);
        TencentLocationRequest request = TencentLocationRequest.create();
        // Network-only, geo-level request; the listener removes itself after the first callback.
        TencentExtraKeys.setAllowGps(request, false);
        request.setInterval(0);
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_GEO);
        int ret = TencentLocationManager.getInstance(context).requestLocationUpdates(request, this);
    	Logger.e("jdoe" + ":im debug:startLocation:" + ret);
    }

	@Override
	public void onStatusUpdate(String provider, int status, String reason) {
		
	}

	@Override
	public void onLocationChanged(TencentLocation location, int error, String reason) {
		Logger.e("jdoe", "im debug: onLocationChanged");
        // A failed fix keeps the previous location, and updates are removed either way, making
        // each request a single fix.
        if(error == TencentLocation.ERROR_OK) {
        	currentLocation = location;
        }
		
		TencentLocationManager.getInstance(context).removeUpdates(this);
	}
	
	/**
	 * Sends the same location-only ChatMessage as a heartbeat but waits for no reply; it runs on
	 * whichever thread calls it, PushHandler's or ResponseTask's background thread.
	 */
	final void sendHeartBeatAck() {
		try {
            MessageService messageServiceThread = new MessageService(
                    context);
            ChatMessage message = new ChatMessage();
            
            if(currentLocation != null) {
            	message.setLng(currentLocation.getLongitude());
            	message.setLat(currentLocation.getLatitude());
            }
            
            Logger.e("jdoe", "im debug:发送心跳ack,lng:" + message.getLng() + ",lat:"+message.getLat());
            messageServiceThread.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

}
