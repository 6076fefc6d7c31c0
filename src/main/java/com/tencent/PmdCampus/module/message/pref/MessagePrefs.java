package com.tencent.PmdCampus.module.message.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.PmdCampus.common.utils.Base64Codec;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.view.IndexActivity;
import com.tencent.igame.tools.utils.AppIconUpdate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 消息模块Preferences操作类
 */
public class MessagePrefs {
	
	/**
	 * One file per user uid, so stored values never cross accounts. The uid is read on every call,
	 * so a login switch takes effect on the next access. MODE_PRIVATE is 0, so the sum is just
	 * MODE_MULTI_PROCESS, which makes the file reload for other processes.
	 */
	private static SharedPreferences getPrefs(Context context){
		return context.getSharedPreferences("pref_msg_info_"+UserSession.getInstance(context).getUid(), Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
	}
	
	/**
	 * Clears only the current uid's file.
	 */
	public static void clear(Context context) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.clear().commit();
	}
	
	/**
	 * 设置MsgService从哪里拉取消息
	 */
	public static void setMaxSeq(Context context, long maxSeq) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putLong("pref_max_seq", maxSeq);
		editor.commit();
	}
	
	/**
	 * 获取MsgService从哪里拉取消息
	 */
	public static long getMaxSeq(Context context) {
		return getPrefs(context).getLong("pref_max_seq", 0);
	}
	
	/**
	 * 当前是否在聊天界面
	 */
	public static void setChat(Context context, boolean isChat) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putBoolean("pref_is_chat", isChat);
		editor.commit();
	}
	
	/**
	 * 当前是否在聊天界面
	 */
	public static boolean isChat(Context context) {
		return getPrefs(context).getBoolean("pref_is_chat", false);
	}
	
	/**
	 * 当前聊天用户
	 */
	public static void setChatUid(Context context, String uid) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("pref_chat_uid", uid);
		editor.commit();
	}
	
	/**
	 * 获取当前聊天用户
	 */
	public static String getChatUid(Context context) {
		return getPrefs(context).getString("pref_chat_uid", "");
	}
	
	/**
	 * 设置最新未读消息数
	 */
	public static void setNewMsgNum(Context context, int msgNum) {
		// The count is committed before the launcher badge is set, and both get the same number.
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putInt("pref_msg_new_msg_num", msgNum);
		editor.commit();
		// 显示角标
		AppIconUpdate.addNumShortCut(context, IndexActivity.class, true, msgNum, false);
	}
	
	/**
	 * 获取最新未读消息数
	 */
	public static int getNewMsgNum(Context context) {
		return getPrefs(context).getInt("pref_msg_new_msg_num", 0);
	}
	
	/**
	 * 向当前已经存在的消息数上加上新数目
	 */
	public static void addNewMsgNum(Context context, int num) {
		// The read and the write are separate commits, so callers adding from several threads or
		// processes must serialise. Example: 3 stored, add 2, stores 5 and the badge shows 5.
		int oldNum = getNewMsgNum(context);
		setNewMsgNum(context, oldNum + num);
	}
	
	/**
	 * 获取上次打开程序时间
	 */
	public static int getLastOpenTime(Context context){
		return getPrefs(context).getInt("PREF_LAST_OPEN_TIME", 0);
	}

	/**
	 * 设置上次打开程序时间
	 */
	public static void setLastOpenTime(Context context, int lastOpenTime){
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putInt("PREF_LAST_OPEN_TIME", lastOpenTime);
		editor.commit();
	}
	
	/**
	 * 获取上次查询好友列表时间
	 */
	public static long getLastQueryFriendTime(Context context){
		return getPrefs(context).getLong("pref_last_query_friend_time", 0);
	}
	
	/**
	 * 设置上次查询好友列表时间
	 */
	public static void setLastQueryFriendTime(Context context, long lastQueryFriendTime){
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putLong("pref_last_query_friend_time", lastQueryFriendTime);
		editor.commit();
	}
	@SuppressWarnings("unchecked")
	public static Map getDrafts(Context context){
		// Returns an empty map when nothing is stored or reading fails. If null was saved, this
		// returns null.
		Map result = new HashMap();
		String encoded = getPrefs(context).getString("PREF_MSG_DRAFT", null);
		if (encoded != null) {
			byte[] buf = Base64Codec.decode(encoded);
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(buf);
			ObjectInputStream objectInputStream = null;
			try {
				objectInputStream = new ObjectInputStream(byteArrayInputStream);
				result = (HashMap) objectInputStream.readObject();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Drafts are stored as Base64 of the Java-serialized map. A non-serializable entry raises an
	 * IOException, caught below, and the old value stays.
	 */
	public static void saveDrafts(Context context, Map drafts){
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			
			objectOutputStream.writeObject(drafts);
			byte[] buf = byteArrayOutputStream.toByteArray();
			String encoded = new String(Base64Codec.encode(buf));
			SharedPreferences.Editor editor = getPrefs(context).edit();
			editor.putString("PREF_MSG_DRAFT", encoded);
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
