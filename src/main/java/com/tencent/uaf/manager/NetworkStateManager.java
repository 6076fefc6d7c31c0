/*
 * Lazily created singleton that holds NetworkStateListener objects and pushes integer state codes
 * to them in registration order. It also maps the current connection to a type code through
 * NetworkUtils. BaseAsyncTask calls notifyStateChange with codes 16 and 0.
 */
package com.tencent.uaf.manager;

import android.content.Context;

import com.tencent.uaf.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NetworkStateManager {
    private static NetworkStateManager instance = null;
    /**
     * ArrayList allows duplicates, so a listener added twice is called twice per change and needs
     * two removals.
     */
    private List listeners = new ArrayList();

    private NetworkStateManager() {
    }

    public static NetworkStateManager getInstance() {
        if (instance == null) {
            synchronized (NetworkStateManager.class) {
                if (instance == null) {
                    instance = new NetworkStateManager();
                }
            }
        }
        return instance;
    }

    public void notifyStateChange(int state) {
        notifyListeners(state);
    }

    public void addListener(NetworkStateListener networkStateListener) {
        this.listeners.add(networkStateListener);
    }

    /**
     * Returns 17 for Wi-Fi, 18 for 2G and 19 for 3G. It returns 0 when no network is available or
     * none of these checks match.
     */
    public int getNetworkType(Context context) {
        int networkType = 0;
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (NetworkUtils.isWIFI(context)) {
                networkType = 17;
            } else if (NetworkUtils.is2GNetwork(context)) {
                networkType = 18;
            } else if (NetworkUtils.is3GNetwork(context)) {
                networkType = 19;
            }
        }
        return networkType;
    }

    public boolean removeListener(NetworkStateListener networkStateListener) {
        return this.listeners.remove(networkStateListener);
    }

    /**
     * Listeners must not add or remove listeners inside onStateChanged, because the ArrayList
     * iterator throws ConcurrentModificationException when the list changes during the loop.
     */
    protected void notifyListeners(int state) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((NetworkStateListener) it.next()).onStateChanged(state);
        }
    }
}
