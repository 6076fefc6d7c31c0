/*
 * Converts amounts between fen and yuan using the base integer resource. It also writes prices
 * given in fen into TextViews as yuan, through a format string or a string resource.
 */
package com.tencent.PmdCampus.view.order;

import java.math.BigDecimal;

import android.content.Context;
import android.widget.TextView;

import com.tencent.PmdCampus.R;

public class PriceUtils {
	public static double toYuan(Context context, double fen) {
		return fen / context.getResources().getInteger(R.integer.base);
	}

	public static int toFen(Context context, double yuan) {
		// BigDecimal.valueOf reads the double's decimal string, so with a base of 100 the value
		// 0.29 gives exactly 29. Plain double multiplication would give 28.99... and intValue
		// would truncate that to 28.
		return BigDecimal.valueOf(yuan).multiply(BigDecimal.valueOf(context.getResources().getInteger(R.integer.base))).intValue();
	}

	public static void setPriceText(TextView textView, String format, double fee) {
		textView.setText(String.format(format, toYuan(textView.getContext(), fee)));
	}

	public static void setPriceTextRes(TextView textView, int resId, double fee) {
		textView.setText(textView.getContext().getString(resId, toYuan(textView.getContext(), fee)));
	}
}
