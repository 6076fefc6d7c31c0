/*
 * A notice bar that shows a title, a message text and a close icon, all inflated from a layout
 * into this LinearLayout. In init, styled XML attributes supply the title, an optional title
 * background, the message and the goneWhenClicked flag. setTitle and setMessage change the texts
 * later, and setMessage also shows or hides the whole view. Clicks on the close icon and on the
 * view itself go to listener objects that are given this view.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;

public class AnnouncementView extends LinearLayout {
	
	private Drawable backgroundDrawable;

	private TextView mTvTitle;
	private TextView messageView;
	private ImageView closeView;
	/**
	 * Read from the XML attribute in init with default true; setGoneWhenClicked overrides it
	 * afterwards.
	 */
	boolean goneWhenClicked = true;
	
	public AnnouncementView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	public AnnouncementView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public AnnouncementView(Context context) {
		super(context);
		init(null, 0);
	}

	public void setTitle(CharSequence title){
		mTvTitle.setText(title);		
	}
	
	public void setTitle(int title){
		mTvTitle.setText(title);		
	}

	/**
	 * Empty or null text sets the view to GONE: "" hides it and "x" shows it.
	 */
	public void setMessage(CharSequence message) {
		messageView.setText(message);
		if(TextUtils.isEmpty(message)){
			this.setVisibility(View.GONE);
		}else{
			this.setVisibility(View.VISIBLE);
		}
	}

	public void setGoneWhenClicked(boolean goneWhenClicked) {
		this.goneWhenClicked = goneWhenClicked;
	}

	/**
	 * Runs in every constructor, so mTvTitle, messageView and closeView are set before any public
	 * setter can be called.
	 */
	private void init(AttributeSet attrs, int defStyle) {
		
		// Load attributes
		final TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.AnnouncementView, defStyle, 0);

		// Title text, falling back to the default title
		String title = "公告";
		if (a.hasValue(0)) {
			title = a
					.getString(0);
		}
		if (a.hasValue(5)) {
			backgroundDrawable = a
					.getDrawable(5);
			// The callback lets the drawable request redraws of this view when its state changes.
			backgroundDrawable.setCallback(this);
		}
		// Unlike setMessage, a message taken from XML leaves the view's visibility as it is.
		String message = a.getString(1);
		goneWhenClicked = a.getBoolean(2, true);
		a.recycle();

		View messageView = LayoutInflater.from(getContext()).inflate(
				R.layout.announcement_view, this, true);
		mTvTitle = (TextView) messageView
				.findViewById(R.id.announcement_title);
		this.messageView = (TextView) messageView
				.findViewById(R.id.announcement_message);
		mTvTitle.setText(title);
		// With no background attribute, backgroundDrawable is still null here.
		mTvTitle.setBackgroundDrawable(backgroundDrawable);
		this.messageView.setText(message);

		closeView = (ImageView) messageView.findViewById(R.id.announcement_close);
		closeView.setOnClickListener(new AnnouncementHideListener(this));
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// The caller's listener is never registered directly. It is always wrapped together with
		// this view, and a null listener clears the click handling.
		if (l == null) {
			super.setOnClickListener(null);
			return;
		}
		super.setOnClickListener(new AnnouncementClickListener(this, l));
	}
	
	/**
	 * Replaces the hide listener installed in init, so after this the close icon runs only l.
	 */
	public void setOnCloseListener(OnClickListener l) {
		closeView.setOnClickListener(l);
	}
}
