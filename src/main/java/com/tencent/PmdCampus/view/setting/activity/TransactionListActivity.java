/*
 * Screen that lists TransactionRecord items through TransactionListAdapter, showing the layout's
 * empty view when there are none. The list is filled with two built-in records instead of loaded
 * data.
 */
package com.tencent.PmdCampus.view.setting.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.AsyncActivity;

import java.util.ArrayList;

public class TransactionListActivity extends AsyncActivity
{
	private ListView mListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle("交易记录");
		setSubContentView(R.layout.campus_transaction_list_activity);
		
		mListView = (ListView) findViewById(R.id.list);
		// The ListView swaps to this view by itself whenever the adapter has no rows.
		mListView.setEmptyView(findViewById(R.id.empty));
		
		ArrayList<TransactionRecord> data = new ArrayList<TransactionRecord>();
		//test data
		data.add(new TransactionRecord(System.currentTimeMillis(),150));
		// 86400000 ms is 24 × 60 × 60 × 1000, so this record is dated exactly one day before the
		// first, with a negative amount.
		data.add(new TransactionRecord(System.currentTimeMillis()-86400000L,-100));
		mListView.setAdapter(new TransactionListAdapter(this,this,data));
	}

}
