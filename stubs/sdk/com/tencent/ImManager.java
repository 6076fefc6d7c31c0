/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.HashMap;
import java.util.Map;

/** Internal per-identifier manager: its message adapter and element error listener. */
public class ImManager {
    private static final Map<String, ImManager> managers = new HashMap<>();
    private final String identifier;
    private MessageAdapter messageAdapter;
    private ElemErrorListener errorListener;

    private ImManager(String identifier) {
        this.identifier = identifier;
    }

    /** The manager of the logged-in user. */
    public static ImManager getInstance() {
        return getInstance(TIMManager.getInstance().getLoginUser());
    }

    public static synchronized ImManager getInstance(String identifier) {
        ImManager m = managers.get(identifier);
        if (m == null) {
            m = new ImManager(identifier);
            managers.put(identifier, m);
        }
        return m;
    }

    public String getIdentifier() {
        return identifier;
    }

    public MessageAdapter getMessageAdapter() {
        return messageAdapter;
    }

    public void setMessageAdapter(MessageAdapter messageAdapter) {
        this.messageAdapter = messageAdapter;
    }

    public ElemErrorListener getErrorListener() {
        return errorListener;
    }

    public void setErrorListener(ElemErrorListener errorListener) {
        this.errorListener = errorListener;
    }
}
