/*
 * A conversation BaseTask that only passes the given ResultCallback to its base constructor.
 */
package com.tencent;

final class ResultTaskOne extends Conversation.BaseTask{


    ResultTaskOne(Conversation conversation, ResultCallback callback){
        conversation.super(callback);
    }
}
