/*
 * Turns message operations into LoginRetryRequest calls selected by an integer request code. Each
 * public method calls start(), sets requestCode, stores its inputs in instance fields and calls
 * execute(). doRequest then switches on the code to the matching build method, which calls
 * MessageService with those fields. onResult routes a successful result to the matching
 * MessageListener method. Several operations share fields, so one instance should carry one
 * request at a time: a second call overwrites the inputs of the first.
 */
package com.tencent.PmdCampus.module.message.request;

import android.content.Context;

import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.base.task.LoginRetryRequest;
import com.tencent.PmdCampus.module.message.dao.Conversation;
import com.tencent.PmdCampus.module.message.dao.MessageEntity;
import com.tencent.PmdCampus.module.message.listener.MessageListener;
import com.tencent.PmdCampus.module.message.logic.MessageService;
import com.tencent.PmdCampus.module.message.result.MessageResult;
import com.tencent.uaf.exception.NetErrorException;
import com.tencent.uaf.exception.SocketException;
import com.tencent.uaf.exception.UserKeyLostException;
import com.tencent.uaf.result.CheckIdResult;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class MessageRequest extends LoginRetryRequest {
    /**
     * Map of users or parameters for codes 136 and 149.
     */
    private Map   params;
    private String extra;
    /**
     * Start time for codes 138 and 142; it also holds the addTime given to getMessages (136).
     * onResult reads it for code 142.
     */
    private long startTime;
    /**
     * Add time for codes 146, 149 and 152.
     */
    private long addTime;
    /**
     * Order id for 146 and 152; loadMessages (149) stores its key here too.
     */
    private String orderId;
    private int length;
    private int status;
    private int type;
    private MessageEntity messageRecord;
    /**
     * User id for 141 and 146; queryOrder (152) stores its status string here.
     */
    private String uid;
    /**
     * Conversation used by query (139) and delete (140).
     */
    private Conversation messageEntity;
    private List users;
    /**
     * List handed to loadDataList for code 151.
     */
    private List dataList;

    public void loadConversation(Context context, MessageListener listener, long startTime) {
        this.start(context, listener);
        // Code 138. On success the listener's onConversation receives the result.
        this.requestCode = 138;
        this.startTime = startTime;
        this.execute();
    }

    private MessageResult buildConversationCall() throws UserKeyLostException {
        // A new MessageService is built for each call from the inherited context field.
        return new MessageService(this.context).queryConversation(startTime);
    }

    public void queryMessage(Context context, MessageListener listener, Conversation messageEntity) {
        this.start(context, listener);
        // Code 139. On success the listener's onGetMessage receives the conversation's messages.
        this.requestCode = 139;
        this.messageEntity = messageEntity;
        this.execute();
    }

    private MessageResult buildQueryCall() throws UserKeyLostException {
        return new MessageService(this.context).queryMessage(messageEntity);
    }

    public void loadOrder(Context context, MessageListener listener, String uid, String orderId, long addTime){
        this.start(context,listener);
        // Code 146. uid, orderId and addTime feed MessageService.loadOrder. On success the
        // listener's onQueryUnreadMsgNum receives the cleared unread count.
        this.requestCode = 146;
        this.uid = uid;
        this.orderId = orderId;
        this.addTime = addTime;
        this.execute();
    }

    private MessageResult buildOrderCall() throws UserKeyLostException{
        return new MessageService(this.context).loadOrder(uid, orderId, addTime);
    }

    public void getMessages(Context context, MessageListener listener, Map params, String extra, long addTime,
                            int length, int status, int type) {
        this.start(context, listener);
        // Code 136. The arguments reach MessageService.getMessages in the same order, with addTime
        // kept in startTime. On success onGetMessage receives the result.
        this.requestCode = 136;
        this.params = params;
        this.extra = extra;
        this.startTime = addTime;
        this.length = length;
        this.status = status;
        this.type = type;
        this.execute();
    }

    private MessageResult buildMessagesCall() throws NetErrorException, SocketException, UserKeyLostException,
            IOException {
        // Unlike most build methods, this one declares network and IO exceptions as well; the
        // throws clause of doRequest covers them all.
        return new MessageService(this.context).getMessages(this.params, this.extra, this.startTime, this.length, this.status, this.type);
    }

    public void sendMessage(Context context, MessageListener listener, MessageEntity messageRecord) {
        this.start(context, listener);
        // Code 135. On success onSendMsg receives the result.
        this.requestCode = 135;
        this.messageRecord = messageRecord;
        this.execute();
    }

    private MessageResult buildSendCall() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new MessageService(this.context).sendMessage(this.messageRecord);
    }

    public void sendMessageWithType(Context context, MessageListener listener, MessageEntity messageRecord, int type) {
        this.start(context, listener);
        // Code 137 uses messageRecord as sendMessage does, plus type. onResult has no branch for
        // it: the result carries no data, and ChatActivity.onSendMsg itself calls this method.
        this.requestCode = 137;
        this.messageRecord = messageRecord;
        this.type = type;
        this.execute();
    }

    private MessageResult buildSendTypeCall() throws UserKeyLostException{
        return new MessageService(this.context).sendMessageWithType(messageRecord, type);
    }

    public void loadDataList(Context context, MessageListener listener, List dataList) {
        this.start(context, listener);
        // Code 151. The result goes to onLoadData only when the callback is a MessageListener.
        this.requestCode = 151;
        this.dataList = dataList;
        this.execute();
    }

    private MessageResult buildDataListCall()throws UserKeyLostException {
        return new MessageService(this.context).loadDataList(dataList);
    }

    public void deleteConversation(Context context, MessageListener listener, Conversation messageEntity){
        this.start(context, listener);
        // Code 140. It reuses the messageEntity field shared with queryMessage, and on success
        // onDeleteConversation receives the result.
        this.requestCode = 140;
        this.messageEntity = messageEntity;
        this.execute();
    }

    private MessageResult buildDeleteCall()throws UserKeyLostException {
        return new MessageService(this.context).deleteConversation(messageEntity);
    }

    public void queryUnreadMsgNum(Context context, MessageListener listener, String uid) {
        this.start(context, listener);
        // Code 141. The uid may also be a composite key built by MessageHelper.queryUnreadByKey.
        // On success onQueryUnreadMsgNum receives the result.
        this.requestCode = 141;
        this.uid = uid;
        this.execute();
    }

    private MessageResult buildUnreadCall() throws UserKeyLostException{
        return new MessageService(this.context).queryUnreadMsgNum(uid);
    }

    public void loadHistory(Context context, MessageListener listener, long addTime) {
        this.start(context, listener);
        this.requestCode = 142;
        this.startTime = addTime;
        this.execute();
    }

    private MessageResult buildHistoryCall() throws UserKeyLostException{
        // Always passes 0, 0 and true after startTime. The result reaches onGetMessage after
        // onResult sets its first-page flag.
        return new MessageService(this.context).loadHistory(startTime, 0, 0, true);
    }

    public void loadMessages(Context context, MessageListener listener, Map users, int type, String key, long addTime) {
        this.start(context, listener);
        // Code 149 stores the key in orderId and the users in params, overwriting state shared
        // with codes 136, 146 and 152.
        this.requestCode = 149;
        this.type = type;
        this.orderId = key;
        this.addTime = addTime;
        this.params = users;
        this.execute();
    }

    private MessageResult buildLoadMessagesCall() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new MessageService(this.context).loadMessages(this.params, this.type, this.orderId, this.addTime);
    }

    private MessageResult buildLoadMessagesByKeyCall() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new MessageService(this.context).loadMessagesByKey(this.orderId, this.addTime, this.users);
    }

    public void queryOrder(Context context, MessageListener listener, String orderId, long addTime, String status){
        this.start(context, listener);
        this.requestCode = 152;
        this.orderId = orderId;
        this.addTime = addTime;
        // Code 152. The status string is kept in the uid field and passed to queryOrder as its
        // third argument.
        this.uid = status;
        this.execute();
    }

    private MessageResult buildOrderQueryCall() throws NetErrorException, SocketException, UserKeyLostException, IOException{
        return new MessageService(this.context).queryOrder(this.orderId, this.addTime, this.uid);
    }

    public void loadAll(Context context, MessageListener listener){
        this.start(context, listener);
        // Code 153 needs no inputs, so MessageService.loadAll is called without arguments.
        this.requestCode = 153;
        this.execute();
    }

    private MessageResult buildLoadAllCall() throws UserKeyLostException{
        return new MessageService(this.context).loadAll();
    }

    @Override
    public CheckIdResult requestData() throws NetErrorException, SocketException, UserKeyLostException, IOException,
            JSONException {
        // Delegates unchanged to the base class; doRequest also calls it for codes with no case.
        return super.requestData();
    }

    @Override
    protected CheckIdResult doRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException,
            JSONException {
        CheckIdResult result = null;
        // Each code set by a public method above has a case here; any other code falls back to
        // super.requestData().
        switch (this.requestCode) {
            case 136:
                result = buildMessagesCall();
                break;
            case 135:
                result = buildSendCall();
                break;
            case 137:
                result = buildSendTypeCall();
                break;
            case 139:
                result = buildQueryCall();
                break;
            case 140:
                result = buildDeleteCall();
                break;
            case 138:
                result = buildConversationCall();
                break;
            case 151:
                result = buildDataListCall();
                break;
            case 146:
                result = buildOrderCall();
                break;
            case 141:
                result = buildUnreadCall();
                break;
            case 142:
                result = buildHistoryCall();
                break;
            case 149:
                result = buildLoadMessagesCall();
                break;
            case 150:
                result = buildLoadMessagesByKeyCall();
                break;
            case 152:
                result = buildOrderQueryCall();
                break;
            case 153:
                result = buildLoadAllCall();
                break;
            default:
                result = super.requestData();
                break;
        }
        return result;
    }

    @Override
    public void onResult(CheckIdResult result) {
        // The base onResult always runs first, before any listener call, even when result is null.
        super.onResult(result);
        if (result != null && this.callback != null) {
            // Only result code 0 notifies the listener. Codes with no case here, such as 137,
            // notify nothing even on success.
            if (result.getResultCode() == 0) {
                switch (requestCode) {
                    case 136:
                    case 139:
                        ((MessageListener) callback).onGetMessage((MessageResult) result);
                        break;
                    case 135:
                        ((MessageListener) callback).onSendMsg((MessageResult) result);
                        break;
                    case 140:
                        ((MessageListener) callback).onDeleteConversation((MessageResult) result);
                        break;
                    case 138:
                        ((MessageListener) callback).onConversation((MessageResult) result);
                        break;
                    case 151:
                        if(callback instanceof MessageListener){
                            ((MessageListener)callback).onLoadData((ServerResponse) result);
                        }
                        break;
                    case 141:
                    case 146:
                        ((MessageListener) callback).onQueryUnreadMsgNum((MessageResult) result);
                        break;
                    case 142:
                        // Worked case: loadHistory(ctx, listener, 0) leaves startTime at 0, so the
                        // result is marked as the first page. Any other start time marks it false.
                        if(startTime == 0){
                            ((MessageResult)result).setFirstPage(true);
                        }else{
                            ((MessageResult)result).setFirstPage(false);
                        }
                        ((MessageListener) callback).onGetMessage((MessageResult) result);
                        break;
                    case 149:
                    case 152:
                    case 153:
                        // These codes share onLoadData, and they skip the call rather than fail
                        // when the callback is not a MessageListener.
                        if(callback instanceof MessageListener){
                            ((MessageListener)callback).onLoadData((ServerResponse) result);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
