/*
 * Receives either the text of a successful GET or a bare failure notice.
 */
package com.tencent.PmdCampus.module.base.net.http;

public interface HttpCallback {
    void onSuccess(String response);

    void onFailure();
}
