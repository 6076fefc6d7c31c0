/*
 * Keeps a per-user local copy of the friend list and of the recent-contact records in one database
 * file, through greenDAO DAOs held in static fields. getInstance must run first: it opens the file
 * for the session's encoded uid and sets the DAOs that every instance method uses, and release
 * closes it so the next getInstance reopens. Saving, removing and updating a friend also copies
 * the change into the matching recent-contact record. Records are written with state 0, are
 * switched to 1 when listed by getNewFriends, and countNewFriends counts those still at 0.
 */
package com.tencent.PmdCampus.module.user.friend.store;

import android.content.Context;

import com.tencent.PmdCampus.module.base.net.proto.UserInfo;
import com.tencent.PmdCampus.module.friend.dao.DaoOpenHelper;
import com.tencent.PmdCampus.module.friend.dao.DaoSession;
import com.tencent.PmdCampus.module.friend.dao.FriendDaoMaster;
import com.tencent.PmdCampus.module.friend.dao.FriendDbOpenHelper;
import com.tencent.PmdCampus.module.friend.dao.FriendInfo;
import com.tencent.PmdCampus.module.friend.dao.FriendInfoDao;
import com.tencent.PmdCampus.module.friend.dao.FriendRecord;
import com.tencent.PmdCampus.module.friend.dao.NewFriendDao;
import com.tencent.PmdCampus.module.user.UserSession;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class FriendStore {
	/**
	 * Holds the first context passed to getInstance since the last release; later contexts are not
	 * stored.
	 */
	private static Context mContext = null;
	private static FriendStore instance = null;
	/**
	 * Shared by every method below and null until the first getInstance call.
	 */
	private static FriendInfoDao friendInfoDao = null;
	private static NewFriendDao newFriendDao = null;
	/**
	 * Kept only so release can close the database.
	 */
	private static DaoOpenHelper mHelper = null;

	/**
	 * Builds the store once; later calls return the same object, whatever context or logged-in
	 * user they come with, until release clears it.
	 */
	public static synchronized FriendStore getInstance(Context context) {
		if (instance == null) {
			instance = new FriendStore();
			if (mContext == null) {
				mContext = context;
			}
			String encodeUid = UserSession.getInstance(context).getEncodeUid();
			// 初始化DB Friend.db为每个用户专有的db文件名
			String dbName = encodeUid + "_friend.db";

			// With an encoded uid of "abc" the helper opens "abc_friend.db".
			DaoOpenHelper helper = new FriendDbOpenHelper(context, dbName, null);
			mHelper = helper;
			// The session built on the writable database supplies both DAOs, so friends and
			// recent-contact records live in the same file.
			FriendDaoMaster daoMaster = new FriendDaoMaster(helper.getWritableDatabase());
			DaoSession daoSession = daoMaster.newSession();
			friendInfoDao = daoSession.getFriendInfoDao();
			newFriendDao = daoSession.getNewFriendDao();
		}
		return instance;
	}

	/**
	 * Closes the open file; clearing the instance makes the next getInstance open the file for the
	 * user then in session.
	 */
	public static void release(){
		if (mHelper != null) {
			mHelper.close();
			mHelper = null;
		}
		instance = null;
		mContext = null;
	}
	/**
	 * 保存或更新一条朋友信息
	 */
	public void saveFriend(FriendInfo friendInfo) {
		// insertOrReplace writes a new row or overwrites the row with the same key.
		friendInfoDao.insertOrReplace(friendInfo);
	}

	/**
	 * Wipes both tables, recent-contact records first and then friends.
	 */
	public void clearAll() {
		newFriendDao.deleteAll();
		friendInfoDao.deleteAll();
	}

	//新增好友
	public void saveFriendInfo(UserInfo userInfo) {
		// A missing school or college is stored as 0 with an empty name. A null prelation stores a null follow.
		FriendInfo friendInfo = new FriendInfo(null, userInfo.uid, userInfo.auth,
				userInfo.head, userInfo.nick,
				(userInfo.school == null) ? 0 : userInfo.school.id,
				(userInfo.school == null) ? "" : userInfo.school.name,
				(userInfo.college == null) ? 0 : userInfo.college.id,
				(userInfo.college == null) ? "" : userInfo.college.name,
				userInfo.grade, userInfo.gender, userInfo.desc, userInfo.prelation == null ? null : userInfo.prelation.follow);
		// Stores the friend, then gives any existing recent-contact record for this uid the fresh
		// profile fields and a relation follow of 1; with no record only the friend row changes.
		saveFriend(friendInfo);
		updateNewFriend(friendInfo, defaultAddState);
	}

	/**
	 * Values written into a record's relation follow: 0 when a friend is removed, 1 when one is
	 * added.
	 */
	public static int defaultUpdateState = 0;
	public static int defaultAddState = 1;
	/**
	 * Finds the first recent-contact record with the same userId and copies school, college, name,
	 * head and gender from the friend into it; state, time and the other fields keep their stored
	 * values.
	 */
	private void updateNewFriend(FriendInfo oldFriend, int state) {
		//更新最近联系人
		QueryBuilder<FriendRecord> newFriendqb = newFriendDao.queryBuilder();
		newFriendqb.where(NewFriendDao.Properties.userId.eq(oldFriend.getUserId()));
		List<FriendRecord> friendRecords = newFriendqb.list();
		if (friendRecords != null && friendRecords.size() > 0) {
			FriendRecord newFriend = friendRecords.get(0);
			newFriend.setSchoolId(oldFriend.getSchoolId());
			newFriend.setSchoolName(oldFriend.getSchoolName());

			newFriend.setCollegeId(oldFriend.getCollegeId());
			newFriend.setCollegeName(oldFriend.getCollegeName());

			newFriend.setUserName(oldFriend.getUserName());
			newFriend.setHead(oldFriend.getHead());
			newFriend.setGender(oldFriend.getGender());
			// The caller's state replaces whatever follow the record held, e.g. 1 after
			// saveFriendInfo and 0 after removeFriend.
			newFriend.setRelationFollow(state);//更新好友状态
			newFriendDao.update(newFriend);
		}
	}
	
	//获取好友列表，保存到本地
	public void saveFriendList(List<UserInfo> userInfoList) {
		// Unlike saveFriendInfo, this leaves recent-contact records untouched and turns a missing
		// prelation follow into 0 instead of null; each entry is written by its own
		// insertOrReplace call.
		for (UserInfo userInfo : userInfoList) {
			FriendInfo friendInfo = new FriendInfo(null, userInfo.uid, userInfo.auth,
					userInfo.head, userInfo.nick,
					(userInfo.school == null) ? 0 : userInfo.school.id,
					(userInfo.school == null) ? "" : userInfo.school.name,
					(userInfo.college == null) ? 0 : userInfo.college.id,
					(userInfo.college == null) ? "" : userInfo.college.name,
					userInfo.grade, userInfo.gender, userInfo.desc,
					(userInfo.prelation != null && userInfo.prelation.follow != null) ? userInfo.prelation.follow : 0);
			saveFriend(friendInfo);
		}
	}

	/**
	 * A null argument is ignored.
	 */
	public void removeFriend(UserInfo userInfo){
		if(userInfo == null){
			return;
		}
		QueryBuilder<FriendInfo> qb = friendInfoDao.queryBuilder();
		qb.where(FriendInfoDao.Properties.userId.eq(userInfo.uid));
		List<FriendInfo> friendInfos = qb.list();
		if(friendInfos != null && friendInfos.size() > 0){
			// Only the first match is deleted; that same object is then passed on so the
			// recent-contact record gets its profile refreshed and its follow set to 0.
			friendInfoDao.delete(friendInfos.get(0));
			//更新最近联系人
			updateNewFriend(friendInfos.get(0), defaultUpdateState);
		}
	}
	public void removeFriends(List<UserInfo> userInfo) {
		// Each element goes through removeFriend, so null elements are skipped; a null list throws
		// a NullPointerException from the loop.
		for (UserInfo item : userInfo){
			removeFriend(item);
		}
	}

	/**
	 * Applies a partial update: a field is overwritten only when the incoming value is non-null,
	 * first in the friend row and then in the recent-contact record, each looked up by uid with
	 * its first match used. Either part is skipped when no row matches.
	 */
	public void updateFriend(UserInfo userInfo) {
		if(userInfo == null){
			return;
		}
		//更新好友列表
		QueryBuilder<FriendInfo> qb = friendInfoDao.queryBuilder();
		qb.where(FriendInfoDao.Properties.userId.eq(userInfo.uid));
		List<FriendInfo> friendInfos = qb.list();
		if (friendInfos != null && friendInfos.size() > 0) {
			// Any exception in here is caught and dropped, so a failure on the friend row does not
			// stop the recent-contact update below.
			try {
				FriendInfo friendInfo = friendInfos.get(0);
				// For a school with id 5 and a null name, only the id becomes 5 and the stored
				// name is kept.
				friendInfo.setSchoolId(userInfo.school == null || userInfo.school.id == null ? friendInfo.getSchoolId() : userInfo.school.id);
				friendInfo.setSchoolName(userInfo.school == null || userInfo.school.name == null ? friendInfo.getSchoolName() : userInfo.school.name);
				friendInfo.setCollegeId(userInfo.college == null || userInfo.college.id == null ? friendInfo.getCollegeId() : userInfo.college.id);
				friendInfo.setCollegeName(userInfo.college == null || userInfo.college.name == null ? friendInfo.getCollegeName() : userInfo.college.name);
				friendInfo.setUserName(userInfo.nick == null ? friendInfo.getUserName() : userInfo.nick);
				friendInfo.setHead(userInfo.head == null ? friendInfo.getHead() : userInfo.head);
				friendInfo.setGender(userInfo.gender == null ? friendInfo.getGender() : userInfo.gender);
				friendInfo.setPrelationFollow(userInfo.prelation == null ? friendInfo.getPrelationFollow() : userInfo.prelation.follow);
				friendInfoDao.update(friendInfo);
			}catch (Exception e){
			}
		}
		//更新最近联系人
		QueryBuilder<FriendRecord> newFriendqb = newFriendDao.queryBuilder();
		newFriendqb.where(NewFriendDao.Properties.userId.eq(userInfo.uid));
		List<FriendRecord> friendRecords = newFriendqb.list();
		if (friendRecords != null && friendRecords.size() > 0) {
			try {
				FriendRecord newFriend = friendRecords.get(0);
				newFriend.setSchoolId(userInfo.school == null || userInfo.school.id == null ? newFriend.getSchoolId() : userInfo.school.id);
				newFriend.setSchoolName(userInfo.school == null || userInfo.school.name == null ? newFriend.getSchoolName() : userInfo.school.name);
				newFriend.setCollegeId(userInfo.college == null || userInfo.college.id == null ? newFriend.getCollegeId() : userInfo.college.id);
				newFriend.setCollegeName(userInfo.college == null || userInfo.college.name == null ? newFriend.getCollegeName() : userInfo.college.name);
				newFriend.setUserName(userInfo.nick == null ? newFriend.getUserName() : userInfo.nick);
				newFriend.setHead(userInfo.head == null ? newFriend.getHead() : userInfo.head);
				newFriend.setGender(userInfo.gender == null ? newFriend.getGender() : userInfo.gender);
				// Relation follow and prelation follow are each kept as stored when their holder
				// or their follow value is null.
				newFriend.setRelationFollow(userInfo.relation == null || userInfo.relation.follow == null ? newFriend.getRelationFollow() : userInfo.relation.follow);
				newFriend.setPrelationFollow(userInfo.prelation == null || userInfo.prelation.follow == null ? newFriend.getPrelationFollow() : userInfo.prelation.follow);
				newFriendDao.update(newFriend);
			}catch (Exception e){
			}
		}
	}

	/**
	 * 保存或更新一条朋友信息
	 */
	public void saveNewFriend(FriendRecord newFriendRecord) {
		// Same insert-or-replace rule as saveFriend, applied to the recent-contact table.
		newFriendDao.insertOrReplace(newFriendRecord);
	}

	public void saveNewFriendList(List<UserInfo> userInfoList) {
		for (UserInfo userInfo : userInfoList) {
			// Each record starts at state 0 (unread) and takes the current time, which
			// getNewFriends sorts on; relation source and follow become 0 when relation is null,
			// and prelation follow 0 when prelation is null.
			FriendRecord newFriendRecord = new FriendRecord(null,
					userInfo.uid, userInfo.auth,
					userInfo.head, userInfo.nick,
					(userInfo.school == null) ? 0 : userInfo.school.id,
					(userInfo.school == null) ? "" : userInfo.school.name,
					(userInfo.college == null) ? 0 : userInfo.college.id,
					(userInfo.college == null) ? "" : userInfo.college.name,
					userInfo.grade, userInfo.gender,
					userInfo.desc,
					0,
					(userInfo.relation == null) ? 0 : userInfo.relation.source,
					(userInfo.relation == null) ? 0 : userInfo.relation.follow,
					System.currentTimeMillis(),// 发生时间
					(userInfo.prelation == null) ? 0 : userInfo.prelation.follow);
			saveNewFriend(newFriendRecord);
		}
	}

	/**
	 * Returns every friend row; the query sets no order.
	 */
	public List getFriends() {
		QueryBuilder<FriendInfo> qb = friendInfoDao.queryBuilder();
		return qb.list();
	}

	/**
	 * @return 返回最近联系人列表。
	 */
	public List getNewFriends(int follow) {
		// Follow values 0, 1 and 2 all return every record oldest first and mark unread ones read,
		// since follow does not filter the query; any other value returns an empty list and leaves
		// the table untouched.
		List newFriends = null;
		QueryBuilder<FriendRecord> qb = newFriendDao.queryBuilder();
		switch (follow) {
			case 0:
				newFriends = getNewFriendsAndMarkRead(qb);
				break;
			case 1:
				newFriends = getNewFriendsAndMarkRead(qb);
				break;
			case 2:
				newFriends = getNewFriendsAndMarkRead(qb);
				break;
			default:
				newFriends = new ArrayList();
		}
		return newFriends;
	}

	/**
	 * Sorts by time ascending, loads all records, then writes state 1 to each one still at 0 with
	 * one update per record, so the returned list already shows them as read.
	 */
	private List getNewFriendsAndMarkRead(QueryBuilder<FriendRecord> qb) {
		qb.orderAsc(NewFriendDao.Properties.time);
		List<FriendRecord> newFriends = qb.list();
		for (FriendRecord newFriend : newFriends) {
			if (newFriend.getState() == 0) {
				//将查到的信息标志为已读
				newFriend.setState(1);
				newFriendDao.update(newFriend);
			}
		}
		return newFriends;
	}

	/**
	 * Only follow 0 counts anything: the records still at state 0. For example, three records
	 * saved by saveNewFriendList give 3, and after getNewFriends(0) the count is 0. Any other
	 * follow value returns 0.
	 */
	public long countNewFriends(int follow) {
		long result = 0;
		QueryBuilder<FriendRecord> qb = newFriendDao.queryBuilder();
		switch (follow) {
			case 0:
				qb.where(NewFriendDao.Properties.state.eq(0));
				result = qb.count();
				break;
			default:
				break;
		}
		return result;
	}
}
