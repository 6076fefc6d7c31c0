/*
 * Carries a balance, held as a NumberHolder, on top of whatever a ServerResponse already holds.
 */
package com.tencent.PmdCampus.module.user.event;

import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.user.dataobject.NumberHolder;

public class BalanceInfo extends ServerResponse{
    private NumberHolder balance;
    
    public NumberHolder getBalance() {
        return balance;
    }
    public void setBalance(NumberHolder balance) {
        this.balance = balance;
    }
}
