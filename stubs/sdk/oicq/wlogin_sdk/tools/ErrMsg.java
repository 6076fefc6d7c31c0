/* Stand-in for the WtLogin sign-in SDK: the error message of a failed call. */
package oicq.wlogin_sdk.tools;

public class ErrMsg {
    private final String message;

    public ErrMsg() {
        this("");
    }

    public ErrMsg(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
