/*
 * Shows a themed recording dialog with a microphone image that reflects the current amplitude and
 * a tip line below it. Callers feed amplitude values to updateDialogVoiceImage and switch the tip
 * between the recording state, the cancel state with its highlighted background, and any custom
 * text.
 */
package com.tencent.igame.widget.voice;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.igame.widget.R;

/**
 * 显示声音振幅dialog VoiceDialog
 */
public class VoiceDialog extends Dialog {

	private ImageView mIvAmplitude;
	private TextView iTvTips;

	public VoiceDialog(Activity activity) {
		super(activity, R.style.igame_theme_voice_dialog);
		// Inflated with no parent, so the root view's own layout params are dropped and the dialog
		// window decides the content size.
		View view = activity.getLayoutInflater().inflate(R.layout.igame_widget_voice_dialog_record, null);
		mIvAmplitude = (ImageView) view
				.findViewById(R.id.dialog_recordvoice_iv_amplitude);
		iTvTips = (TextView) view.findViewById(R.id.dialog_recordvoice_tv_tips);
		// This clears any cancel background left by cancelRecord.
		iTvTips.setBackgroundColor(Color.TRANSPARENT);
		this.setContentView(view);
	}

	/**
	 * 更换对话框中的麦克风图标
	 * @param amplitude 振幅
	 */
	public void updateDialogVoiceImage(double amplitude) {
		// Seven levels whose upper bounds double from 800 to 25600; for example 5000 is above 3200
		// and at most 6400, so amp4 is shown, and anything above 25600 shows amp7.
		if (amplitude <= 800) {
			mIvAmplitude.setImageResource(R.drawable.igame_widget_voice_amp1);
		} else if (amplitude > 800 && amplitude <= 1600) {
			mIvAmplitude.setImageResource(R.drawable.igame_widget_voice_amp2);
		} else if (amplitude > 1600 && amplitude <= 3200) {
			mIvAmplitude.setImageResource(R.drawable.igame_widget_voice_amp3);
		} else if (amplitude > 3200 && amplitude <= 6400) {
			mIvAmplitude.setImageResource(R.drawable.igame_widget_voice_amp4);
		} else if (amplitude > 6400 && amplitude <= 12800) {
			mIvAmplitude.setImageResource(R.drawable.igame_widget_voice_amp5);
		} else if (amplitude > 12800 && amplitude <= 25600) {
			mIvAmplitude.setImageResource(R.drawable.igame_widget_voice_amp6);
		} else {
			mIvAmplitude.setImageResource(R.drawable.igame_widget_voice_amp7);
		}
	}

	public void updateTips(CharSequence tips){
		// Custom text is always shown on a plain background, even right after cancelRecord has
		// highlighted the tip.
		iTvTips.setBackgroundColor(Color.TRANSPARENT);
		iTvTips.setText(tips);
	}

	/**
	 * 录音中状态的提示
	 */
	public void record() {
		iTvTips.setText(R.string.igame_widget_voice_record_upflip_cancel);
		iTvTips.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * 取消录音状态的提示
	 */
	public void cancelRecord() {
		iTvTips.setText(R.string.igame_widget_voice_record_flip_cancel);
		iTvTips.setBackgroundResource(R.drawable.igame_widget_voice_rcd_cancel_tips_bg);
	}
}
