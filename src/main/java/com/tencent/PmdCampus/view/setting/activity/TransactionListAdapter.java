/*
 * Fills each row of a transaction list from a TransactionRecord, showing its date and a signed
 * amount in yuan. Rows are reused through convertView, so only the first use of a view inflates
 * the layout.
 */
package com.tencent.PmdCampus.view.setting.activity;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tencent.PmdCampus.R;

import java.util.List;

class TransactionListAdapter extends ArrayAdapter {

    final TransactionListActivity activity;
    private Context mContext;

    public TransactionListAdapter(TransactionListActivity activity, Context context, List items) {
        super(context, 0, items);
        this.activity = activity;
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the inflater does not apply the layout params of the
            // row's root view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.campus_transaction_item, null, false);
        }

        TextView dateText = (TextView) convertView.findViewById(R.id.campus_transaction_date);
        TextView feeText = (TextView) convertView.findViewById(R.id.campus_transaction_fee);

        TransactionRecord item = (TransactionRecord) getItem(position);

        dateText.setText(DateFormat.format("yyyy-MM-dd HH:mm", item.getDate()));
        // The amount is divided by 10 to give yuan: 125 shows as "+12.5元" and -37 as "-3.7元". Zero
        // takes this branch and shows as "+0.0元".
        if(item.getAmount()>=0){
            feeText.setText("+" +String.format("%.1f",item.getAmount()/10.0)+"元");
        }else{
            feeText.setText("-"+String.format("%.1f",Math.abs(item.getAmount())/10.0)+"元");
        }

        return convertView;
    }

}
