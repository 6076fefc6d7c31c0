/*
 * Holds the views that show the balance amount, its icon and the tappable cash entry.
 */
package com.tencent.PmdCampus.view.common.feed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BalanceViews {

	public ImageView icon;
	public TextView balanceText;
	public LinearLayout cashLayout;
}
