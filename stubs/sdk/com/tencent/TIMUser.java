/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** The account a login is made with. */
public class TIMUser {
    private String accountType = "";
    private String appIdAt3rd = "";
    private String identifier = "";

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /** Same as setAccountType(String). */
    public void a(String accountType) {
        setAccountType(accountType);
    }

    public void setAppIdAt3rd(String appIdAt3rd) {
        this.appIdAt3rd = appIdAt3rd;
    }

    /** Same as setAppIdAt3rd(String). */
    public void b(String appIdAt3rd) {
        setAppIdAt3rd(appIdAt3rd);
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /** Same as setIdentifier(String). */
    public void c(String identifier) {
        setIdentifier(identifier);
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAppIdAt3rd() {
        return appIdAt3rd;
    }
}
