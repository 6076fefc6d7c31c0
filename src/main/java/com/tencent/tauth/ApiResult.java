/*
 * Holds one API call's outcome: a status code, a message and a data string, all public and set by
 * the constructor.
 */
package com.tencent.tauth;

/**
 * 封装Api请求的结果
 */

public class ApiResult {
    /**
     * Api请求返回的消息
     */
    public String msg;
    
    /**
     * Api请求返回的状态码
     */
    public int code;
    
    /**
     * Api请求返回的数据
     */
    public String data;
    
    public ApiResult(int code, String msg, String data) {
        this.msg = msg;
        this.code= code;
        this.data = data;
    }
}
