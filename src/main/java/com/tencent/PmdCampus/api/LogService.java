/*
 * Sends client log entries to the server: a Log object is filled through its setters and posted as
 * the body of one Retrofit call.
 */
package com.tencent.PmdCampus.api;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface LogService {

    /**
     * Body of the log request. Fields left unset keep Java defaults: text stays null and level,
     * result and opertype stay zero.
     */
    class Log {
        private String text;
        private int level;
        private int result;
        private int opertype;

        public int getLevel() {
            return level;
        }

        public int getOpertype() {
            return opertype;
        }

        public int getResult() {
            return result;
        }

        public String getText() {
            return text;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setOpertype(int opertype) {
            this.opertype = opertype;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    @POST("/api/v1/services?log")
    Observable<ResponseBody> log(@Body Log log);
}
