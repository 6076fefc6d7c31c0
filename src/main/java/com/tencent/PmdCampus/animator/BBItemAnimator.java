/*
 * Animates RecyclerView items with 350 ms add and move durations and, after each move finishes,
 * sets the item's alpha from its adapter position.
 */
package com.tencent.PmdCampus.animator;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;

public class BBItemAnimator extends MyDefaultItemAnimator {
	private final int mMaxItems;

	public BBItemAnimator(int maxItems) {
		mMaxItems = maxItems;
	}

	@Override
	public long getAddDuration() {
		return 350;
	}

	@Override
	public long getMoveDuration() {
		return 350;
	}

	@Override
	public void onMoveFinished(RecyclerView.ViewHolder item) {
		super.onMoveFinished(item);
		int pos = item.getAdapterPosition();
		float startAlpha = 0f;
		// Earlier branches win, so with mMaxItems of 3, position 2 gets 0.4, not 0.2; unmatched
		// positions become fully transparent.
		if (pos < 2) {
			startAlpha = 0.6f;
		} else if (pos == 2) {
			startAlpha = 0.4f;
		} else if (pos == mMaxItems - 1) {
			startAlpha = 0.2f;
		}

		ViewCompat.setAlpha(item.itemView, startAlpha);
	}
}
