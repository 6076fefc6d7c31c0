/*
 * Integer codes for payment results, payment states and provider states. The groups reuse values
 * with different meanings, so compare a code only within its own group.
 */
package com.tencent.PmdCampus.view.pay;

public class PayConstants {
    public static int PAYRESULT_ERROR = -1;//error
    public static int PAYRESULT_SUCC = 0;//success
    /**
     * For example, 2 here is a cancelled result, but PAYSTATE_PAYERROR is also 2.
     */
    public static int PAYRESULT_CANCEL = 2;//cancel
    public static int PAYRESULT_PENDING = 3;

    public static int PAYSTATE_PAYUNKOWN = -1;
    public static int PAYSTATE_PAYSUCC = 0;//success
    public static int PAYSTATE_PAYCANCEL = 1;
    public static int PAYSTATE_PAYERROR = 2;//error

    public static int PAYPROVIDESTATE_UNKOWN = -1;
    public static int PAYPROVIDESTATE_SUCC = 0;//success
}
