/* Stand-in for cn.edu.hust.cm.commons (not served by any registry): an input filter that keeps at most N digits after the decimal point. */
package cn.edu.hust.cm.commons.android;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalDigitsInputFilter implements InputFilter {
	private final int digits;

	public DecimalDigitsInputFilter(int digits) {
		this.digits = digits;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
				+ dest.subSequence(dend, dest.length());
		int dot = result.indexOf('.');
		if (dot >= 0 && (result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > digits)) {
			return dest.subSequence(dstart, dend);
		}
		return null;
	}
}
