/*
 * Receives the error text reported when parsing a message element fails.
 */
package com.tencent;

public interface ElemErrorListener {
    public void onError(String errorInfo);
}
