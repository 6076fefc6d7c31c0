package com.tencent.PmdCampus.comm.utils;

/**
 * 广播常量
 *
 */
public class BroadcastUtils {

	/**
	 * 广播action-校验通过
	 */
	public static final String BROADCAST_ACTION_VERTIFY_PASS = "BROADCAST_ACTION_VERTIFY_PASS";
	
	/**
	 * 广播action-头像通过
	 */
	public static final String BROADCAST_ACTION_HEAD_PASS = "BROADCAST_ACTION_HEAD_PASS";

	
	/**
	 * 广播action-接收到新红包
	 */
	public static final String BROADCAST_ACTION_NEW_REDPACKET = "BROADCAST_ACTION_NEW_REDPACKET";
	
	/**
	 * 广播action-系统赠送礼物
	 */
	public static final String BROADCAST_ACTION_SYSTEM_GIVE_GIFT = "BROADCAST_ACTION_SYSTEM_GIVE_GIFT";
	
	/**
	 * 广播action-收到礼物
	 */
	public static final String BROADCAST_ACTION_RECEIVE_GIFT = "BROADCAST_ACTION_RECEIVE_GIFT";
	
	/**
	 * 广播action-互相喜欢
	 */
	public static final String BROADCAST_ACTION_BOTH_LIKE = "BROADCAST_ACTION_BOTH_LIKE";	
	/**
	 * 广播action-头像不通过
	 */
	public static final String BROADCAST_ACTION_HEAD_NO_PASS = "BROADCAST_ACTION_HEAD_NO_PASS";
	/**
	 * 广播action-校验不通过
	 */
	public static final String BROADCAST_ACTION_VERTIFY_NO_PASS = "BROADCAST_ACTION_VERTIFY_NO_PASS";
	
	/**
	 * 广播action-匿名推荐
	 */
	public static final String BROADCAST_ACTION_ANONYM_RECOMMEND = "BROADCAST_ACTION_ANONYM_RECOMMEND";

}
