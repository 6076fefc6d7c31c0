/*
 * Stand-in for recyclerview-animators 2.x' SlideInUpAnimator (2.x is not served): added items
 * slide in from below with the given interpolator; other changes animate as in
 * DefaultItemAnimator.
 */
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;

public class SlideInUpAnimator extends DefaultItemAnimator {
	private final Interpolator interpolator;

	public SlideInUpAnimator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	@Override
	public boolean animateAdd(final RecyclerView.ViewHolder holder) {
		final View view = holder.itemView;
		view.setTranslationY(view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().density * 48);
		view.setAlpha(0f);
		dispatchAddStarting(holder);
		view.animate().translationY(0f).alpha(1f).setDuration(getAddDuration()).setInterpolator(interpolator)
				.withEndAction(new Runnable() {
					@Override
					public void run() {
						jp.wasabeef.recyclerview.internal.ViewHelper.clear(view);
						dispatchAddFinished(holder);
					}
				}).start();
		return false;
	}
}
