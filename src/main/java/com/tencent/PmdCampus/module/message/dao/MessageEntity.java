/*
 * Holds one chat message row as boxed fields, so any column can be null until set; MessageService
 * fills it from a send or a pushed packet and saves it through MessageManager. Besides the plain
 * getters and setters, alias accessors reach the same fields under other names: time, seq,
 * orderTime, orderMakerUid, userIcon, status, sessionId, receiverUid, userName, chatType and
 * msgType. Writing through an alias changes what the plain getter returns. setBizType writes two
 * fields at once.
 */
package com.tencent.PmdCampus.module.message.dao;

/**
 * One chat message as stored in table MESSAGE, one database file per user.
 */
public class MessageEntity {

    private Long id;
    private String cid;
    /**
     * MessageService.getMessages keeps only rows whose seq is below lastMid, so a row with a null
     * seq is left out of every paged read unless lastMid is 0; parseMessages reports the highest
     * seq it stored.
     */
    private Long seq;
    /**
     * MessageService.sendMessage sets this from the server time once the server accepts the
     * message, and the time aliases below read and write this same field.
     */
    private Long time;
    private String senderUid;
    private String receiverUid;
    private String userName;
    /**
     * Shared by getFaceUrl and setPeerIcon, so setting the peer icon also changes what getUserIcon
     * returns; parseMessages copies it into the conversation avatar.
     */
    private String userIcon;
    private String receiverName;
    private Integer msgType;
    private Integer chatType;
    private Integer contentType;
    private String content;
    private Integer imageWidth;
    private Integer imageHeight;
    private String orderContent;
    private Long orderTime;
    /**
     * getUid returns this field, so getUid gives the order maker, not senderUid.
     */
    private String orderMakerUid;
    private String orderId;
    /**
     * MessageService looks up stored messages by this id and uses it as both the id and the user
     * id of the conversation for a pushed message.
     */
    private String sessionId;
    /**
     * MessageService.sendMessage sets this to 1 after a successful send; getSendStatus reads this
     * field, and sendState is never touched by the aliases.
     */
    private Integer status;
    private Integer sendState;
    private Integer type;
    private Long sortIndex;
    private String uuid;

    public MessageEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public Long getSeq() {
        return seq;
    }

    public void setSeq(Long seq) {
        this.seq = seq;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getSenderUid() {
        return senderUid;
    }

    public void setSenderUid(String senderUid) {
        this.senderUid = senderUid;
    }

    public String getReceiverUid() {
        return receiverUid;
    }

    public void setReceiverUid(String receiverUid) {
        this.receiverUid = receiverUid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public Integer getChatType() {
        return chatType;
    }

    public void setChatType(Integer chatType) {
        this.chatType = chatType;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(Integer imageWidth) {
        this.imageWidth = imageWidth;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(Integer imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getOrderContent() {
        return orderContent;
    }

    public void setOrderContent(String orderContent) {
        this.orderContent = orderContent;
    }

    public Long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Long orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderMakerUid() {
        return orderMakerUid;
    }

    public void setOrderMakerUid(String orderMakerUid) {
        this.orderMakerUid = orderMakerUid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSendState() {
        return sendState;
    }

    public void setSendState(Integer sendState) {
        this.sendState = sendState;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(Long sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /** Server time of the message; the same column as time. */
    public Long getCtime() {
        return time;
    }

    public void setCtime(Long value) {
        this.time = value;
    }

    public Long getTimestamp() {
        return time;
    }

    public Long getSendTime() {
        return time;
    }

    public String getTimeText() {
        // String.valueOf takes the Object overload for a Long, so a null time gives the text
        // "null" and a time of 42 gives "42".
        return String.valueOf(time);
    }

    /** Server sequence number, the paging key of a chat. */
    public Long getMsgId() {
        return seq;
    }

    /** Uid of the maker of the order the message is about. */
    public String getUid() {
        return orderMakerUid;
    }

    public Long getOrderCtm() {
        // getOrderCtm and setOrderCtm read and write orderTime, the same field as getOrderTime and
        // setOrderTime.
        return orderTime;
    }

    public void setOrderCtm(Long value) {
        this.orderTime = value;
    }

    public String getFaceUrl() {
        return userIcon;
    }

    /** 1 sent, 2 failed, 3 sending. */
    public Integer getSendStatus() {
        return status;
    }

    /** The conversation is the session the message belongs to. */
    public void setConversationId(String value) {
        this.sessionId = value;
    }

    public void setPeerUid(String value) {
        // The peer is stored as the receiver, so getReceiverUid returns what is set here.
        this.receiverUid = value;
    }

    public void setPeerIcon(String value) {
        this.userIcon = value;
    }

    public void setTitle(String value) {
        // The title lands in userName, which parseMessages copies into the conversation's user
        // name.
        this.userName = value;
    }

    /** Business type of the chat: 4 pushed, 5 one to one, 16 an order group; also the message type sent. */
    public void setBizType(Integer value) {
        // After this call getChatType and getMsgType return the same value until one of them is
        // set on its own.
        this.chatType = value;
        this.msgType = value;
    }
}
