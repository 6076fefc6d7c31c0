/*
 * Contract for receiving integer network state codes from NetworkStateManager.
 */
package com.tencent.uaf.manager;

public interface NetworkStateListener {
    void onStateChanged(int state);
}
