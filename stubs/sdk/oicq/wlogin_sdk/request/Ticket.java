/* Stand-in for the WtLogin sign-in SDK: a signature ticket kept by WtloginHelper. */
package oicq.wlogin_sdk.request;

public class Ticket {
    /** The signature. */
    public byte[] aVf;
    /** The key that goes with the signature. */
    public byte[] aVg;
    /** Expiry, in seconds since the epoch. */
    public long aVh;

    public Ticket() {
    }

    public Ticket(byte[] sig, byte[] key, long expire) {
        this.aVf = sig;
        this.aVg = key;
        this.aVh = expire;
    }
}
