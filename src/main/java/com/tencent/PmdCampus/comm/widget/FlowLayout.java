/*
 * onMeasure walks the visible children, adding each child's width plus margins to the current row.
 * It wraps when the next child would pass the width left inside the padding. The widest row gives
 * the width, and the row heights with verticalMargin between them give the height. onLayout
 * repeats the same wrapping with the measured sizes and places the children row by row, shifted
 * right when alignRight is set. Rows past maxShowLines are left out of the measured size, and
 * their children are laid out at zero size.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next child does not fit.
 * Child margins are respected; horizontalMargin and verticalMargin add space between children and
 * between rows.
 */
public class FlowLayout extends ViewGroup {
	private int horizontalMargin;
	private int verticalMargin;
	private boolean alignRight;
	private int maxShowLines = Integer.MAX_VALUE;

	public FlowLayout(Context context) {
		this(context, null);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setHorizontalMargin(int px) {
		horizontalMargin = px;
		requestLayout();
	}

	public void setVerticalMargin(int px) {
		verticalMargin = px;
		requestLayout();
	}

	/** Rows past this count are not shown. */
	public void setmMaxShowLines(int lines) {
		maxShowLines = lines;
		requestLayout();
	}

	/** Rows are pushed against the right edge instead of the left. */
	protected void setAlignRight(boolean alignRight) {
		this.alignRight = alignRight;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With an UNSPECIFIED width nothing wraps, so all visible children share one row.
		int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int rowWidth = 0;
		int rowHeight = 0;
		int usedWidth = 0;
		int totalHeight = 0;
		int rows = 1;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// No width is counted as used, so each child is measured against the full width, not
			// against what is left on its row.
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// The rowWidth > 0 test puts a child wider than the whole row on a row of its own.
			// Example: with maxWidth 300, horizontalMargin 10 and children 120 wide, the row grows
			// to 120, then 250, and 380 > 300 starts a new row.
			if (rowWidth > 0 && rowWidth + horizontalMargin + w > maxWidth) {
				// rows counts the current row from 1, and the post-increment compares the old
				// count. With maxShowLines 2, the second wrap finds rows already at 2 and stops
				// measuring, so the third row adds nothing.
				if (rows++ >= maxShowLines) {
					break;
				}
				usedWidth = Math.max(usedWidth, rowWidth);
				totalHeight += rowHeight + verticalMargin;
				rowWidth = 0;
				rowHeight = 0;
			}
			rowWidth += (rowWidth > 0 ? horizontalMargin : 0) + w;
			rowHeight = Math.max(rowHeight, h);
		}
		// The last row is never closed inside the loop, so it is added here. With no visible
		// children both sums stay 0 and only the padding remains.
		usedWidth = Math.max(usedWidth, rowWidth);
		totalHeight += rowHeight;
		int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
		int top = getPaddingTop();
		int start = 0;
		// start is the first child of the row. Once rows reaches maxShowLines, the remaining
		// children are laid out at zero size, one per pass, so they take no space and do not show.
		for (int rows = 0; start < getChildCount(); rows++) {
			if (rows >= maxShowLines) {
				getChildAt(start++).layout(0, 0, 0, 0);
				continue;
			}
			// collect one row
			int rowWidth = 0;
			int rowHeight = 0;
			int end = start;
			// end stops at the first child that would overflow. GONE children are skipped here and
			// in placing, but stay inside start..end.
			for (; end < getChildCount(); end++) {
				View child = getChildAt(end);
				if (child.getVisibility() == GONE) {
					continue;
				}
				MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
				int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
				if (rowWidth > 0 && rowWidth + horizontalMargin + w > maxWidth) {
					break;
				}
				rowWidth += (rowWidth > 0 ? horizontalMargin : 0) + w;
				rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
			}
			// Right alignment shifts the row by its free width: with maxWidth 300 and rowWidth
			// 250, the row starts 50 px right of the left padding.
			int left = getPaddingLeft() + (alignRight ? maxWidth - rowWidth : 0);
			for (int i = start; i < end; i++) {
				View child = getChildAt(i);
				if (child.getVisibility() == GONE) {
					continue;
				}
				MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
				int cl = left + lp.leftMargin;
				int ct = top + lp.topMargin;
				child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
				// left moves on by the child's full width plus horizontalMargin, the same sum used
				// to fill the row, so placing matches the wrapping.
				left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + horizontalMargin;
			}
			top += rowHeight + verticalMargin;
			// Math.max makes every pass move on by at least one child, so the loop always ends.
			start = Math.max(end, start + 1);
		}
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}

	/**
	 * Together with the generateLayoutParams overrides, this makes every child carry
	 * MarginLayoutParams, which the casts in onMeasure and onLayout rely on.
	 */
	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		return p instanceof MarginLayoutParams;
	}
}
