/*
 * init inflates the layout given by getLayoutResId into the bar and looks up each part by id. A
 * part the layout lacks stays null, and every later use checks for that. Clicks on the field and
 * on the send, emoji, picture, gift, camera and sound views all come to onClick. onClick keeps at
 * most one panel open and passes the rest to MessageBarListener. The face panel is either a
 * FaceView that handles itself or a pager of face packages, whose adapter is made on first opening
 * and refilled on each opening. RecordView callbacks are passed on to MessageSendListener, and
 * subclasses change layout, tinting, recording and what counts as content through the protected
 * hooks.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.FacepackageTabAdapter;
import com.tencent.PmdCampus.comm.widget.record.RecordView;
import com.tencent.PmdCampus.emoji.Emoji;
import com.tencent.PmdCampus.emoji.FaceView;
import com.tencent.PmdCampus.face.FaceCacheManager;
import com.tencent.PmdCampus.model.CampusFace;
import com.tencent.PmdCampus.model.Facepackage;
import com.tencent.PmdCampus.view.CustomFaceManageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Input bar of chats and comments: a text field with send button, an emoji panel (in the chat's
 * layout a pager of face packages: emoji, custom faces, integrated faces, with a tab row), optional
 * picture / photo / gift / sound buttons and a voice record panel. Sending and the buttons are
 * reported to the MessageBarListener, finished recordings to the MessageSendListener. Subclasses
 * pick another layout; views missing from it are skipped.
 */
public class MessageBar extends LinearLayout implements View.OnClickListener, FaceView.OnExpressionSelectedListener,
		RecordView.RecordStateListener {

	public interface MessageBarListener {
		void onMessageSend(String content);

		void onSelectFace(CampusFace face);

		void onSelectPicture();

		void onSelectGift();

		void onTakePhoto();

		void onSelectSound();
	}

	/** Results of the voice record panel. */
	public interface MessageSendListener {
		void onRecordSuccess(String filePath, long duration);

		void onRecordCancel();

		void onRecordError(String msg);
	}

	private EditText contentEdit;
	private View emojiButton;
	private View sendButton;
	private View pictureButton;
	private View giftButton;
	private View cameraButton;
	private View soundButton;
	private View dividerView;
	private View extraButtons;
	private View emojiPanel;
	private ViewPager facePager;
	private RecyclerView faceTabs;
	/**
	 * Created on the first opening of the pager panel and null until then; tabAdapter follows the
	 * same rule.
	 */
	private FacePagerAdapter2 faceAdapter;
	private FacepackageTabAdapter tabAdapter;
	/**
	 * Shared with faceAdapter, which reads it on notifyDataSetChanged. It is refilled in place on
	 * each opening, so the adapter keeps the same list.
	 */
	private final List<Facepackage> facePackages = new ArrayList<>();
	private RecordView recordView;
	private TextView replyCancel;
	private MessageBarListener messageBarListener;
	private MessageSendListener recordListener;
	/**
	 * A colour state list resource id; 0 means none, and refreshIconColors then does nothing.
	 */
	private int iconColorId;

	public MessageBar(Context context) {
		super(context);
		init(context);
	}

	public MessageBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MessageBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * This LinearLayout constructor exists only from API level 21.
	 */
	public MessageBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		// getLayoutResId and isRecordEnabled run while the constructor runs, before a subclass's
		// own field initialisers. Their results can therefore rest only on constants.
		LayoutInflater.from(context).inflate(getLayoutResId(), this, true);
		contentEdit = (EditText) findViewById(R.id.et_content);
		emojiButton = bind(R.id.ib_emoji);
		sendButton = bind(R.id.btn_send);
		pictureButton = bind(R.id.ib_picture);
		giftButton = bind(R.id.ib_gift);
		cameraButton = bind(R.id.ib_camera);
		soundButton = bind(R.id.ib_sound);
		dividerView = findViewById(R.id.view_divider);
		extraButtons = findViewById(R.id.ll_extra_buttons);
		emojiPanel = findViewById(R.id.fv_emoji);
		// A FaceView panel sends emoji picks straight to this bar. Otherwise the layout's face
		// panel with pager and tabs is used, and showFacePackages fills it later.
		if (emojiPanel instanceof FaceView) {
			((FaceView) emojiPanel).setOnExpressionSelectedListener(this);
		} else if (findViewById(R.id.ll_face_panel) != null) {
			emojiPanel = findViewById(R.id.ll_face_panel);
			facePager = (ViewPager) findViewById(R.id.vp_face);
			faceTabs = (RecyclerView) findViewById(R.id.rv_face_tabs);
		}
		View record = findViewById(R.id.record_view);
		// Recording needs both a RecordView in the layout and isRecordEnabled. Otherwise the view
		// is hidden and recordView stays null, so the sound button opens no panel.
		if (record instanceof RecordView && isRecordEnabled()) {
			recordView = (RecordView) record;
			recordView.setmRecordStateListener(this);
		} else if (record != null) {
			record.setVisibility(GONE);
		}
		if (contentEdit != null) {
			contentEdit.setOnClickListener(this);
			contentEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Every edit checks again whether send may be enabled.
					refresh();
				}
			});
		}
		// Panels start hidden, and the send button starts in the state the current text allows.
		hideAllPanels();
		refresh();
	}

	/**
	 * Finds the view and routes its clicks to onClick; returns null when the layout has no such
	 * id.
	 */
	private View bind(int id) {
		View v = findViewById(id);
		if (v != null) {
			v.setOnClickListener(this);
		}
		return v;
	}

	private static void show(View v, boolean visible) {
		if (v != null) {
			v.setVisibility(visible ? VISIBLE : GONE);
		}
	}

	protected int getLayoutResId() {
		return R.layout.partial_message_bar;
	}

	/** Whether the icons take the colour list set by setIconColorId. */
	protected boolean isTintListEnabled() {
		return false;
	}

	/** Whether the bar offers the voice record panel. */
	protected boolean isRecordEnabled() {
		return true;
	}

	/** Whether the typed text may be sent. */
	protected boolean hasContent(String content) {
		// In the base rule any character counts, spaces included.
		return content.length() > 0;
	}

	@Override
	public void onClick(View v) {
		// Clicks are told apart by id, so a subclass layout must reuse these ids for its buttons
		// to work.
		int id = v.getId();
		if (id == R.id.btn_send) {
			String message = getMessage();
			if (hasContent(message) && messageBarListener != null) {
				messageBarListener.onMessageSend(message);
			}
		} else if (id == R.id.ib_emoji) {
			// Visibility is read before hideAllPanels, so a second tap closes the open panel
			// without bringing the keyboard back.
			boolean showing = emojiPanel != null && emojiPanel.getVisibility() == VISIBLE;
			hideAllPanels();
			if (!showing && emojiPanel != null) {
				hideSoftInput();
				emojiPanel.setVisibility(VISIBLE);
				showFacePackages();
			}
		} else if (id == R.id.et_content) {
			// Tapping the field closes the panels, so the keyboard takes their place, and shows
			// the extra buttons again after setExpanded(false).
			hideAllPanels();
			show(extraButtons, true);
		} else if (id == R.id.ib_picture) {
			if (messageBarListener != null) {
				messageBarListener.onSelectPicture();
			}
		} else if (id == R.id.ib_gift) {
			if (messageBarListener != null) {
				messageBarListener.onSelectGift();
			}
		} else if (id == R.id.ib_camera) {
			if (messageBarListener != null) {
				messageBarListener.onTakePhoto();
			}
		} else if (id == R.id.ib_sound) {
			// The record panel toggles the same way, but onSelectSound is reported on every tap,
			// whether it opens or closes the panel.
			boolean showing = recordView != null && recordView.getVisibility() == VISIBLE;
			hideAllPanels();
			if (!showing && recordView != null) {
				hideSoftInput();
				recordView.setVisibility(VISIBLE);
			}
			if (messageBarListener != null) {
				messageBarListener.onSelectSound();
			}
		}
	}

	/**
	 * Fills the face pager with the emoji page and the loaded custom (0) and integrated (1001)
	 * packages, the ones FacePagerAdapter2 has pages for. A tapped face is sent; the custom page's
	 * first tile opens the custom face management.
	 */
	private void showFacePackages() {
		// Only layouts with a pager have packages to show.
		if (facePager == null) {
			return;
		}
		if (faceAdapter == null) {
			// The adapter needs a FragmentManager, so this cast requires the bar to sit in a
			// FragmentActivity.
			faceAdapter = new FacePagerAdapter2(((FragmentActivity) getContext()).getSupportFragmentManager(), facePackages);
			faceAdapter.setOnExpressionSelectedListener(this);
			faceAdapter.setItemClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tile whose tag is not a CampusFace, such as the custom page's first tile,
					// opens face management. That needs an Activity context.
					if (!(v.getTag() instanceof CampusFace)) {
						CustomFaceManageActivity.start((Activity) getContext());
					} else if (messageBarListener != null) {
						messageBarListener.onSelectFace((CampusFace) v.getTag());
					}
				}
			});
			tabAdapter = new FacepackageTabAdapter(getContext());
			tabAdapter.setOnTabSelectedListener(new FacepackageTabAdapter.OnTabSelectedListener() {
				@Override
				public void onTabSelected(int index) {
					// Tab taps move the pager, and page changes mark the tab, which keeps the two
					// in step both ways.
					facePager.setCurrentItem(index);
				}
			});
			faceTabs.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
			faceTabs.setAdapter(tabAdapter);
			facePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					tabAdapter.setSelectedIndex(position);
				}
			});
			facePager.setAdapter(faceAdapter);
		}
		// Rebuilt on each opening, so faces added since the last time appear. The emoji page
		// always comes first, then the matching cached packages in cache order.
		facePackages.clear();
		Facepackage emoji = new Facepackage();
		emoji.setPkgid(Facepackage.EMOJI_FACE_PACKAGE_ID);
		facePackages.add(emoji);
		List<Facepackage> loaded = FaceCacheManager.getInstance().getFacePackages();
		if (loaded != null) {
			for (Facepackage pkg : loaded) {
				if (pkg.getPkgid() == Facepackage.CUSTOM_FACE_PACKAGE_ID || pkg.getPkgid() == Facepackage.INTEGRATED_FACE_PACKAGE_ID) {
					facePackages.add(pkg);
				}
			}
		}
		// For example, cached packages 0, 5 and 1001 give pages emoji, 0 and 1001, with three
		// tabs.
		faceAdapter.notifyDataSetChanged();
		tabAdapter.clear();
		tabAdapter.addAll(facePackages);
		tabAdapter.notifyDataSetChanged();
	}

	@Override
	public void onEmojiSelected(Emoji emoji) {
		if (contentEdit != null && emoji != null && emoji.getText() != null) {
			// getSelectionStart is -1 when the field has no cursor, so the emoji then goes at the
			// start. A selected range is kept, and the emoji goes before it.
			int start = Math.max(contentEdit.getSelectionStart(), 0);
			contentEdit.getText().insert(start, emoji.getText());
		}
	}

	@Override
	public void onDeleteClicked() {
		if (contentEdit != null) {
			// A single DEL key-down acts like the keyboard's backspace on the field.
			contentEdit.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN,
					android.view.KeyEvent.KEYCODE_DEL));
		}
	}

	@Override
	public void onRecordDeleted() {
		if (recordListener != null) {
			recordListener.onRecordCancel();
		}
	}

	@Override
	public void onRecordTooShort(String msg) {
		if (recordListener != null) {
			recordListener.onRecordError(msg);
		}
	}

	/**
	 * The int duration widens to the listener's long.
	 */
	@Override
	public void onRecordFinished(String voicePath, int duration) {
		if (recordListener != null) {
			recordListener.onRecordSuccess(voicePath, duration);
		}
	}

	public void setOnMessageSendListener(MessageBarListener listener) {
		messageBarListener = listener;
	}

	public void setOnRecordSoundListener(MessageSendListener listener) {
		recordListener = listener;
	}

	/**
	 * Does nothing when the layout has no record view or recording is off.
	 */
	public void setOnRecordListener(RecordView.RecordStartListener listener) {
		if (recordView != null) {
			recordView.setOnRecordListener(listener);
		}
	}

	public String getMessage() {
		return contentEdit == null ? "" : contentEdit.getText().toString();
	}

	public void setMessage(CharSequence message) {
		if (contentEdit != null) {
			contentEdit.setText(message);
			// Places the cursor after the new text.
			contentEdit.setSelection(contentEdit.getText().length());
		}
	}

	public void clearInput() {
		if (contentEdit != null) {
			// Clearing fires the text watcher, which turns send off again.
			contentEdit.setText("");
		}
	}

	public void setContentHintStr(String hint) {
		if (contentEdit != null) {
			contentEdit.setHint(hint);
		}
	}

	public void setContentHintColor(int color) {
		if (contentEdit != null) {
			contentEdit.setHintTextColor(color);
		}
	}

	public void setContentColor(int color) {
		if (contentEdit != null) {
			contentEdit.setTextColor(color);
		}
	}

	public void setContentBackgroundId(int resId) {
		if (contentEdit != null) {
			contentEdit.setBackgroundResource(resId);
		}
	}

	public void setDividerVisible(boolean visible) {
		show(dividerView, visible);
	}

	public void setExtraButtonsVisible(boolean visible) {
		show(extraButtons, visible);
		show(pictureButton, visible);
		show(giftButton, visible);
		show(cameraButton, visible);
		// The sound button shows only when recording is enabled, whatever visible says.
		show(soundButton, visible && isRecordEnabled());
	}

	public void setEmojiButtonVisible(boolean visible) {
		show(emojiButton, visible);
	}

	/**
	 * Only the button changes; an emoji panel that is already open stays open.
	 */
	public void setFaceEnabled(boolean enabled) {
		show(emojiButton, enabled);
	}

	/**
	 * Picture and camera are switched together.
	 */
	public void setPictureEnabled(boolean enabled) {
		show(pictureButton, enabled);
		show(cameraButton, enabled);
	}

	public void setGiftEnabled(boolean enabled) {
		show(giftButton, enabled);
	}

	/** With expanded off only the text row shows until the field is used. */
	public void setExpanded(boolean expanded) {
		show(extraButtons, expanded);
	}

	/** In reply mode the cancel text shows and calls cancelListener. */
	public void setReplyMode(boolean reply, View.OnClickListener cancelListener) {
		if (replyCancel == null) {
			// Looked up once on first use. In layouts without the reply text, nothing happens.
			replyCancel = (TextView) findViewById(R.id.tv_reply);
		}
		if (replyCancel != null) {
			replyCancel.setVisibility(reply ? VISIBLE : GONE);
			// The listener is dropped when reply mode ends, so the hidden view keeps no old
			// callback.
			replyCancel.setOnClickListener(reply ? cancelListener : null);
		}
	}

	/**
	 * Takes effect on the next refreshIconColors call, which refresh makes only when
	 * isTintListEnabled is true.
	 */
	public void setIconColorId(int colorId) {
		iconColorId = colorId;
	}

	/** Applies the colour list set by setIconColorId to the button icons. */
	public void refreshIconColors() {
		if (iconColorId == 0) {
			return;
		}
		ColorStateList colors = ContextCompat.getColorStateList(getContext(), iconColorId);
		for (View v : new View[]{emojiButton, pictureButton, giftButton, cameraButton, soundButton}) {
			if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
				ImageView iv = (ImageView) v;
				// mutate gives the icon its own drawable state, so the tint does not reach other
				// users of the same drawable. DrawableCompat.wrap lets the tint work on older
				// platform versions.
				iv.setImageDrawable(DrawableCompat.wrap(iv.getDrawable().mutate()));
				DrawableCompat.setTintList(iv.getDrawable(), colors);
			}
		}
	}

	/** Enables the send button while there is something to send. */
	public void refresh() {
		if (sendButton != null) {
			// Runs on every text change, so with tinting on the icons are recoloured each time
			// too.
			sendButton.setEnabled(hasContent(getMessage()));
		}
		if (isTintListEnabled()) {
			refreshIconColors();
		}
	}

	/**
	 * True while either the emoji panel or the record panel is open.
	 */
	public boolean isPanelShown() {
		return (emojiPanel != null && emojiPanel.getVisibility() == VISIBLE)
				|| (recordView != null && recordView.getVisibility() == VISIBLE);
	}

	public void hideAllPanels() {
		show(emojiPanel, false);
		show(recordView, false);
	}

	public void resetRecordMode() {
		if (recordView != null) {
			// Stops the timer and resets the level but keeps audio focus. stopRecording also stops
			// the level animation and gives up audio focus.
			recordView.stopDurationTimer();
			recordView.resetAmplitude();
		}
	}

	public void stopRecording() {
		if (recordView != null) {
			recordView.stopAmplitudeAnimation();
			recordView.stopDurationTimer();
			recordView.abandonAudioFocus();
		}
	}

	/** Position of popups shown above the bar; the base bar has none. */
	public void updatePopupPosition() {
	}

	public void showSoftInput() {
		if (contentEdit != null) {
			contentEdit.requestFocus();
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			// Focus is requested first so the keyboard targets the field. SHOW_IMPLICIT makes the
			// request a hint the platform may decline.
			imm.showSoftInput(contentEdit, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	public void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the bar's window token, so the keyboard closes whichever view of the window holds
		// focus.
		imm.hideSoftInputFromWindow(getWindowToken(), 0);
	}

	/**
	 * Each method from here to clearText forwards to showSoftInput, hideSoftInput or clearInput.
	 */
	public void showInput() {
		showSoftInput();
	}

	public void showKeyboard() {
		showSoftInput();
	}

	public void hideInput() {
		hideSoftInput();
	}

	public void hideKeyboard() {
		hideSoftInput();
	}

	public void clearMessage() {
		clearInput();
	}

	public void clearText() {
		clearInput();
	}

	/** Reply mode with a clear button that calls clearListener. */
	public void showReplyClear(boolean show, View.OnClickListener clearListener) {
		// Same as setReplyMode with the given listener.
		setReplyMode(show, clearListener);
	}

	public void setMaxEms(int ems) {
		if (contentEdit != null) {
			// Limits the field's width to the given number of ems.
			contentEdit.setMaxEms(ems);
		}
	}
}
