/*
 * Keeps the current user's group list in the same per-user database file as the friend store,
 * through a greenDAO DAO in a static field. getInstance reopens the file whenever the session uid
 * differs from the one last used, and the save and clear methods return that shared instance so
 * calls can be chained.
 */
package com.tencent.PmdCampus.module.user.friend.store;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.PmdCampus.module.base.net.proto.Group;
import com.tencent.PmdCampus.module.friend.dao.DaoOpenHelper;
import com.tencent.PmdCampus.module.friend.dao.DaoSession;
import com.tencent.PmdCampus.module.friend.dao.FriendDaoMaster;
import com.tencent.PmdCampus.module.friend.dao.FriendDbOpenHelper;
import com.tencent.PmdCampus.module.friend.dao.GroupInfo;
import com.tencent.PmdCampus.module.friend.dao.GroupInfoDao;
import com.tencent.PmdCampus.module.user.UserSession;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class GroupStore {
	private static Context mContext = null;
	private static GroupStore instance = null;
	private static GroupInfoDao groupInfoDao = null;
	/**
	 * The uid the DAO was opened for, compared on each getInstance call.
	 */
	private static String mUid = null;

	/**
	 * Later contexts are ignored. The instance is rebuilt when the current user's uid changes,
	 * so it stays bound to the logged-in user.
	 */
	public static synchronized GroupStore getInstance(Context context) {
		String mid = UserSession.getInstance(context).getUid();
		// TextUtils.equals treats two nulls as equal, so a null uid does not force a rebuild on
		// every call.
		if (instance == null || !TextUtils.equals(mid, mUid)) {
			instance = new GroupStore();
			if (mContext == null) {
				mContext = context;
			}
			mUid = mid;
			// 初始化DB Friend.db为每个用户专有的db文件名
			String dbName = mid + "_friend.db";

			// For uid "42" this opens "42_friend.db"; the helper itself is not kept in a field.
			DaoOpenHelper helper = new FriendDbOpenHelper(context, dbName, null);
			FriendDaoMaster daoMaster = new FriendDaoMaster(helper.getWritableDatabase());
			DaoSession daoSession = daoMaster.newSession();
			groupInfoDao = daoSession.getGroupInfoDao();
		}
		return instance;
	}

	/**
	 * 保存或更新一条群信息
	 */
	public GroupStore saveGroup(GroupInfo groupInfo) {
		groupInfoDao.insertOrReplace(groupInfo);
		// Returns the static instance rather than this, so a chain goes on with the newest store.
		return instance;
	}

	public GroupStore saveGroups(List<Group> groups) {
		for (Group group : groups) {
			// Each group is built with a null first value and 0 as its second; a missing school or
			// college becomes 0 with an empty name.
			GroupInfo groupInfo = new GroupInfo(null, 0, group.name, group.logo,
					group.membernum, group.desc,
					(group.school != null) ? group.school.id : 0,
					(group.school != null) ? group.school.name : "",
					(group.college != null) ? group.college.id : 0,
					(group.college != null) ? group.college.name : "", group.grade);
			saveGroup(groupInfo);
		}
		return instance;
	}

	public GroupStore clearGroups() {
		// Deletes every group row in the current user's file.
		groupInfoDao.deleteAll();
		return instance;
	}

	public List getGroups() {
		QueryBuilder<GroupInfo> qb = groupInfoDao.queryBuilder();
		// Returns all group rows; the query sets no order.
		return qb.list();
	}

}
