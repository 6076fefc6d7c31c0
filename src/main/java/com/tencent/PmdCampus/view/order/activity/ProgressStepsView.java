/*
 * Draws a four-step progress indicator: a progress bar plus four step labels whose backgrounds
 * mark each step as done, in progress or not started. The view fields are package-visible, and the
 * caller must assign them before any method runs. Each showStep method sets the whole state at
 * once, so the methods can be called in any order.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.PmdCampus.R;

class ProgressStepsView{
	View container;
	ProgressBar progressBar;
	TextView firstStep;
	TextView secondStep;
	TextView thirdStep;
	TextView fourthStep;

	public void hide() {
		this.container.setVisibility(View.GONE);
	}

	public void refreshProgress() {
		// Only requests a redraw of the container; it changes no progress or step state.
		this.container.invalidate();
	}

	public void showStep1() {
		this.progressBar.setProgress(0);
		this.firstStep.setBackgroundResource(R.drawable.ic_progress_1_doing);
		this.secondStep.setBackgroundResource(R.drawable.ic_progress_2_not_start);
		this.thirdStep.setBackgroundResource(R.drawable.ic_progress_3_not_start);
		this.fourthStep.setBackgroundResource(R.drawable.ic_progress_4_not_start);
	}

	public void showStep2() {
		// With the bar's default maximum of 100, 34 here and 66 in the next step place the bar
		// about one third and two thirds along.
		this.progressBar.setProgress(34);
		this.firstStep.setBackgroundResource(R.drawable.ic_progress_1_done);
		this.secondStep.setBackgroundResource(R.drawable.ic_progress_2_doing);
		this.thirdStep.setBackgroundResource(R.drawable.ic_progress_3_not_start);
		this.fourthStep.setBackgroundResource(R.drawable.ic_progress_4_not_start);
	}

	public void showStep3() {
		this.progressBar.setProgress(66);
		this.firstStep.setBackgroundResource(R.drawable.ic_progress_1_done);
		this.secondStep.setBackgroundResource(R.drawable.ic_progress_2_done);
		this.thirdStep.setBackgroundResource(R.drawable.ic_progress_3_doing);
		this.fourthStep.setBackgroundResource(R.drawable.ic_progress_4_not_start);
	}

	public void showStep4() {
		this.progressBar.setProgress(100);
		this.firstStep.setBackgroundResource(R.drawable.ic_progress_1_done);
		this.secondStep.setBackgroundResource(R.drawable.ic_progress_2_done);
		this.thirdStep.setBackgroundResource(R.drawable.ic_progress_3_done);
		this.fourthStep.setBackgroundResource(R.drawable.ic_progress_4_doing);
	}
}
