/*
 * Stores and reads order rows in the SQLite table t_order, converting between in-memory Order
 * objects and OrderRecord rows. Each database method holds the inherited LOCK for its whole run
 * and calls closeDatabase when done, so calls sharing that lock run one at a time. Orders become
 * OrderRecords through toOrderPoList, which stamps a post state on each. insertOrders writes them,
 * deleteUnpostedOrders removes those stamped 0, and queryOrders reads a page back for toOrderList
 * to turn into Orders.
 */
package com.tencent.PmdCampus.module.order.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tencent.PmdCampus.module.base.storage.db.DatabaseAccess;
import com.tencent.PmdCampus.module.order.dataobject.Content;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.order.db.po.OrderRecord;
import com.tencent.PmdCampus.module.user.db.po.UserPo;
import com.tencent.igame.tools.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 提供订单操作
 *
 */
public class OrderDao extends DatabaseAccess {

	public OrderDao(Context context) {
		super(context);
	}

	/**
	 * Writes all records in one transaction, replacing any existing row that conflicts on a unique
	 * key. Records without a user or with an empty uid are skipped silently. Elements must be
	 * OrderRecord instances. A failed cast or any other exception is logged, and because
	 * setTransactionSuccessful was not reached, endTransaction rolls back the whole batch.
	 */
	public void insertOrders(List orderlist) {
		synchronized (LOCK) {
			SQLiteDatabase db = this.getDatabase().getWritableDatabase();
			db.beginTransaction();
			try {
				for (Object o : orderlist) {
					OrderRecord orderRecord = (OrderRecord) o;
					if (orderRecord.getUser() != null
							&& !TextUtils.isEmpty(orderRecord.getUser().getUid())) {
						db.insertWithOnConflict(
								"t_order",
								null,
								((OrderRecord) o).attachContext(context)
										.toContentValues(),
								SQLiteDatabase.CONFLICT_REPLACE);
					}
				}

				db.setTransactionSuccessful();
			} catch (Exception e) {
				Logger.e(e);
			} finally {
				db.endTransaction();
			}
			closeDatabase(db);
		}
	}

	/**
	 * Removes every row whose order_post_state is 0, which are the records given postState 0 by
	 * toOrderPoList before insertion. A failure is logged, and the transaction leaves the table
	 * unchanged.
	 */
	public void deleteUnpostedOrders() {
		synchronized (LOCK) {
			SQLiteDatabase db = this.getDatabase().getWritableDatabase();
			db.beginTransaction();
			try {
				StringBuffer sb = new StringBuffer();
				sb.append("DELETE").append(" FROM ").append("t_order")
						.append(" WHERE ").append("order_post_state").append(" = 0");
				db.execSQL(sb.toString());
				db.setTransactionSuccessful();
			} catch (Exception e) {
				Logger.e(e);
			} finally {
				db.endTransaction();
			}
			closeDatabase(db);
		}
	}

	/**
	 * Reads one page of orders sorted by state, highest first, and rebuilds each OrderRecord and
	 * its UserPo from the flattened columns. The page is taken with LIMIT pageSize OFFSET
	 * pageIndex*pageSize, so pageIndex 2 with pageSize 20 skips 40 rows and returns rows 41 to 60.
	 * order_post_state is not selected, so the returned records keep postState 0.
	 */
	public List queryOrders(int state, int pageIndex, int pageSize) {
		synchronized (LOCK) {
			List orderList = new ArrayList();
			SQLiteDatabase db = this.getDatabase().getReadableDatabase();
			Cursor c = null;
			try {
				StringBuffer sb = new StringBuffer();
				sb.append("SELECT").append(" ").append("t_order")
						.append(".").append("uid").append(", ");
				sb.append("t_order").append(".")
						.append("ptime").append(", ");
				sb.append("t_order").append(".")
						.append("lat").append(", ");
				sb.append("t_order").append(".")
						.append("lng").append(", ");
				sb.append("t_order").append(".")
						.append("place").append(", ");
				sb.append("t_order").append(".")
						.append("content").append(", ");
				sb.append("t_order").append(".")
						.append("uname").append(", ");
				sb.append("t_order").append(".")
						.append("utag").append(", ");
				sb.append("t_order").append(".")
						.append("sex").append(", ");
				sb.append("t_order").append(".")
						.append("icon").append(", ");
				sb.append("t_order").append(".")
						.append("fee").append(", ");
				sb.append("t_order").append(".")
						.append("expire_time").append(", ");
				sb.append("t_order").append(".")
						.append("state").append(", ");
				sb.append("t_order").append(".")
						.append("schoolname").append(", ");
				sb.append("t_order").append(".")
						.append("collegename").append(", ");
				sb.append("t_order").append(".")
						.append("otype").append(", ");
				sb.append("t_order").append(".")
						.append("tnum").append(", ");
				sb.append("t_order").append(".")
						.append("faceurlcontent").append(", ");
				sb.append("t_order").append(".")
						.append("thank").append(", ");
				sb.append("t_order").append(".")
						.append("contentlist");
				sb.append(" FROM ").append("(").append("t_order")
						.append(")").append(" ORDER BY ");
				sb.append("t_order").append(".")
						.append("state");
				sb.append(" DESC LIMIT ").append(pageSize);
				sb.append(" Offset ").append(pageIndex * pageSize);

				c = db.rawQuery(sb.toString(), null);

				while (c != null && c.moveToNext()) {
					OrderRecord orderRecord = new OrderRecord();
					orderRecord.setCreateTime(c.getLong(c
							.getColumnIndex("ptime")));
					orderRecord.setLat(c.getDouble(c
							.getColumnIndex("lat")));
					orderRecord.setLng(c.getDouble(c
							.getColumnIndex("lng")));
					orderRecord.setPlace(c.getString(c
							.getColumnIndex("place")));
					orderRecord.setContent(c.getString(c
							.getColumnIndex("content")));
					orderRecord.setFee(c.getInt(c
							.getColumnIndex("fee")));
					orderRecord.setState(c.getInt(c
							.getColumnIndex("state")));
					orderRecord.setExpireTime(c.getLong(c
							.getColumnIndex("expire_time")));
					orderRecord
							.setContentList(OrderRecord.toContentList(c.getString(c
									.getColumnIndex("contentlist"))));
					orderRecord.setType(c.getInt(c
							.getColumnIndex("otype")));
					orderRecord.setTnum(c.getInt(c
							.getColumnIndex("tnum")));
					orderRecord.setThank(c.getString(c
							.getColumnIndex("thank")));
					// An empty or null faceurlcontent leaves faceUrlContent null. Invalid JSON
					// here throws out of the loop to the outer catch, so the method returns only
					// the rows read before it.
					if(!TextUtils.isEmpty(c.getString(c.getColumnIndex("faceurlcontent")))) {
						orderRecord.setFaceUrlContent(new Content(
								new JSONObject(c.getString(c.getColumnIndex("faceurlcontent")))));
					}
					UserPo user = new UserPo();
					user.setUid(c.getString(c
							.getColumnIndex("uid")));
					user.setName(c.getString(c
							.getColumnIndex("uname")));
					user.setIcon(c.getString(c
							.getColumnIndex("icon")));
					user.setTag(c.getString(c
							.getColumnIndex("utag")));
					user.setSex(c.getInt(c.getColumnIndex("sex")));
					user.setSchoolName(c.getString(c
							.getColumnIndex("schoolname")));
					user.setCollegeName(c.getString(c
							.getColumnIndex("collegename")));
					orderRecord.setUser(user);

					// Only the context step is guarded per row: a failure drops that one record
					// and the loop goes on.
					try {
						orderList.add(orderRecord.attachContextAfterQuery(context));
					} catch (Exception e) {
						Logger.e(e);
					}
				}
			} catch (Exception e) {
				Logger.e(e);
			} finally {
				// The cursor is closed and the database released on every path, including after an
				// exception, and whatever was collected so far is returned.
				if (c != null) {
					c.close();
				}
				closeDatabase(db);
			}

			return orderList;

		}
	}

	/**
	 * Turns stored records into Orders in the same order. A null or empty input gives an empty
	 * list, and each element must be an OrderRecord.
	 */
	public static List toOrderList(List orderRecords) {
		List orders = new ArrayList();
		if (orderRecords != null && orderRecords.size() > 0) {
			for (Object record : orderRecords) {
				orders.add(((OrderRecord) record).toOrder());				
			}
		}

		return orders;
	}

	/**
	 * Converts Orders into records ready for insertOrders, giving each the same postState. That
	 * value is written to order_post_state, and deleteUnpostedOrders later removes the rows given
	 * 0. Null or empty input returns an empty list.
	 */
	public static List toOrderPoList(List orders, int postState) {
		List orderPos = new ArrayList();
		if (orders != null && orders.size() > 0) {
			for (Object order : orders) {
				OrderRecord orderPo = ((Order) order).toOrderPo();
				orderPo.setPostState(postState);
				orderPos.add(orderPo);				
			}
		}

		return orderPos;
	}

}
