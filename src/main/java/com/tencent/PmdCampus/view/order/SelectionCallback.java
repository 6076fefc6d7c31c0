/*
 * Callback reporting that the selection identified by id moved to index, which holds value.
 */
package com.tencent.PmdCampus.view.order;

public interface SelectionCallback {
	public void onItemChanged(int id, int index, Object value);
}
