/*
 * A conversation BaseTask whose sole job is to pass its ResultCallback to the base constructor.
 */
package com.tencent;

final class ResultTaskTwo extends Conversation.BaseTask{


    ResultTaskTwo(Conversation conversation, ResultCallback callback){
        conversation.super(callback);
    }
}
