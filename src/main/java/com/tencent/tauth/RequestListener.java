package com.tencent.tauth;

import com.tencent.open.utils.HttpUtils.HttpStatusException;
import com.tencent.open.utils.HttpUtils.NetworkUnavailableException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通信回调接口
 */

public interface RequestListener {
    
    /**
     * 完成通信，并得到返回结果
     * 
     * @param res
     *            the result
     */
    public void onComplete(JSONObject res);

    /**
     * 因IO错误通信失败
     * 
     * @param io
     *            the exception
     */
    public void onIoError(IOException io);

    /**
     * 因Json错误通信失败
     * 
     * @param json
     *            the exception
     */
    public void onJsonError(JSONException json);

    /**
     * 因connect超时，通信失败
     * 
     * @param cte
     *            the exception
     */
    public void onConnectTimeout(ConnectTimeoutException cte);

    /**
     * 因socket超时，通信失败
     * 
     * @param se
     *            the exception
     */
    public void onSocketTimeout(SocketTimeoutException se);

    /**
     * 因URL错传通信失败
     * 
     * @param me
     *            the exception
     */
    public void onMalformedUrl(MalformedURLException me);


    /**
     * 由http返回码导致通信失败
     * 
     * @param me
     *            the exception
     */
    public void onHttpStatusError(HttpStatusException me);

    /**
     * 由网络联接导致通信失败
     * 
     * @param me
     *            the exception
     */
    public void onNetworkUnavailable(NetworkUnavailableException me);

    /**
     * 因其他错误导致通信失败
     * 
     * @param e
     *            the exception
     */
    public void onException(Exception e);

}
