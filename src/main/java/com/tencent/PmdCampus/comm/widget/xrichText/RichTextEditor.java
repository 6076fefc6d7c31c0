/*
 * Keeps the content as the ordered children of one vertical LinearLayout inside the scroll view:
 * DeletableEditText pieces and ImageFrame pictures. Each piece is wired at creation to the shared
 * watcher, to a focus listener that records it as lastFocusEdit, and to a delete-at-start handler.
 * That handler removes a picture just above the piece and joins the text pieces around it.
 * Insertions clamp their index into the child range and report a change. Readers walk the children
 * in order to count characters and pictures or to export them as EditData or ContentPart lists.
 */
package com.tencent.PmdCampus.comm.widget.xrichText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.model.Size;
import com.tencent.PmdCampus.model.UploadPhotoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Editor of text mixed with pictures: a scrolling column of text pieces (DeletableEditText) and
 * pictures. Pictures go in after the focused text piece; delete at the start of a piece removes
 * the picture before it. A text piece always closes the column.
 */
public class RichTextEditor extends ScrollView {

	/** Told about every change of the text or the pictures. */
	public abstract static class TextChangeListener {
		/**
		 * Empty defaults, so a listener overrides only what it needs; notifyChanged calls
		 * onTextChange and then onTextChanged on each change.
		 */
		public void onTextChange() {
		}

		public void onTextChanged() {
		}
	}

	/** One piece of the content: text, or a picture path with its size. */
	public static class EditData {
		/**
		 * collect fills one side only: text for a text piece, or imagePath and imageSize for a
		 * picture.
		 */
		public String text;
		public String imagePath;
		public Size imageSize;
	}

	/** The same piece, under the name the newer screens use. */
	public static class ContentPart extends EditData {
	}

	private final LinearLayout rootLayout;
	/**
	 * Piece that last gained focus, was last added, or took a merge; insertImages puts pictures
	 * after it.
	 */
	private DeletableEditText lastFocusEdit;
	private TextChangeListener textChangeListener;

	/**
	 * One watcher is attached to every text piece, so typing in any of them reports a change.
	 */
	private final TextWatcher watcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			notifyChanged();
		}
	};

	public RichTextEditor(Context context) {
		this(context, null);
	}

	public RichTextEditor(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		rootLayout = new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		addView(rootLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The column starts with one empty piece, so there is a place to type before anything is
		// inserted.
		lastFocusEdit = createEditText("");
		rootLayout.addView(lastFocusEdit);
	}

	public void setmTextChangeListener(TextChangeListener listener) {
		textChangeListener = listener;
	}

	private void notifyChanged() {
		if (textChangeListener != null) {
			textChangeListener.onTextChange();
			textChangeListener.onTextChanged();
		}
	}

	public ViewGroup getRootLayout() {
		return rootLayout;
	}

	public EditText getCurrentFacusEdit() {
		return lastFocusEdit;
	}

	/**
	 * Equals the child count, one past the last index, so passing it to addTextAtIndex or
	 * addImageAtIndex appends.
	 */
	public int getLastIndex() {
		return rootLayout.getChildCount();
	}

	public void setFirstEditHint(String hint) {
		// Hints the first text piece in column order, even when a picture comes before it.
		for (int i = 0; i < rootLayout.getChildCount(); i++) {
			if (rootLayout.getChildAt(i) instanceof DeletableEditText) {
				((DeletableEditText) rootLayout.getChildAt(i)).setHint(hint);
				return;
			}
		}
	}

	private DeletableEditText createEditText(String text) {
		final DeletableEditText edit = new DeletableEditText(getContext());
		edit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// Resource 0 removes the default EditText background.
		edit.setBackgroundResource(0);
		edit.setText(text);
		edit.addTextChangedListener(watcher);
		edit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Only gaining focus updates lastFocusEdit; losing focus leaves it on this piece.
				if (hasFocus) {
					lastFocusEdit = edit;
				}
			}
		});
		edit.setOnDeleteAtStartListener(new DeletableEditText.OnDeleteAtStartListener() {
			@Override
			public void onDeleteAtStart(DeletableEditText e) {
				int index = rootLayout.indexOfChild(e);
				// Only a picture directly above is removed. At the first piece, or under another
				// text piece, nothing changes, yet DeletableEditText still consumes the key.
				if (index > 0 && rootLayout.getChildAt(index - 1) instanceof ImageFrame) {
					rootLayout.removeViewAt(index - 1);
					// With [A, picture, B] and B at 2, removing index 1 leaves [A, B], and
					// mergeEditsAround(1) joins A at 0 and B at 1.
					mergeEditsAround(index - 1);
					notifyChanged();
				}
			}
		});
		return edit;
	}

	/** After a picture is gone, two neighbouring text pieces become one. */
	private void mergeEditsAround(int index) {
		// index needs a view above it and a view at it, so 0 or an index past the end leaves the
		// column as it is.
		if (index <= 0 || index >= rootLayout.getChildCount()) {
			return;
		}
		View before = rootLayout.getChildAt(index - 1);
		View after = rootLayout.getChildAt(index);
		if (before instanceof DeletableEditText && after instanceof DeletableEditText) {
			DeletableEditText first = (DeletableEditText) before;
			// The cursor lands at the join: A "ab" plus B "cd" gives "abcd" with the selection at
			// 2.
			int cursor = first.getText().length();
			first.append(((DeletableEditText) after).getText());
			rootLayout.removeView(after);
			first.requestFocus();
			first.setSelection(cursor);
			lastFocusEdit = first;
		}
	}

	public void addTextAtIndex(int index, CharSequence text) {
		DeletableEditText edit = createEditText(text == null ? "" : text.toString());
		// Index is clamped to 0..childCount, so -1 inserts at the top and a large value appends.
		rootLayout.addView(edit, Math.max(0, Math.min(index, rootLayout.getChildCount())));
		// The new piece becomes the insertion point even though it has not taken focus.
		lastFocusEdit = edit;
		notifyChanged();
	}

	public void insertText(int index, CharSequence text) {
		addTextAtIndex(index, text);
	}

	/** Adds an empty text piece at the end. */
	public void appendEditText() {
		addTextAtIndex(rootLayout.getChildCount(), "");
	}

	public void appendLine() {
		appendEditText();
	}

	public void addImageAtIndex(int index, String path, int width, int height) {
		ImageFrame frame = new ImageFrame(getContext(), path, new Size(width, height));
		rootLayout.addView(frame, Math.max(0, Math.min(index, rootLayout.getChildCount())));
		notifyChanged();
	}

	public void insertImage(int index, String path, int width, int height) {
		addImageAtIndex(index, path, width, height);
	}

	/** Adds the uploaded pictures after the focused text piece, then a text piece after them. */
	public void insertImages(List<UploadPhotoResponse> pictures) {
		if (pictures == null || pictures.isEmpty()) {
			return;
		}
		// Pictures go after the recorded piece. If that piece is no longer a child, indexOfChild
		// gives -1, so they go at the top.
		int index = lastFocusEdit == null ? rootLayout.getChildCount() : rootLayout.indexOfChild(lastFocusEdit) + 1;
		for (UploadPhotoResponse picture : pictures) {
			// A missing size is stored as 0 x 0.
			Size size = picture.getSize() == null ? new Size(0, 0) : picture.getSize();
			addImageAtIndex(index++, picture.getUrl(), size.getW(), size.getH());
		}
		// Makes sure a text piece follows the last picture. With [A] focused and two pictures, the
		// column becomes [A, P1, P2], index 3 equals the count, and an empty piece is added at 3.
		if (index >= rootLayout.getChildCount() || !(rootLayout.getChildAt(index) instanceof DeletableEditText)) {
			addTextAtIndex(index, "");
		}
	}

	public int getImageCount() {
		int count = 0;
		for (int i = 0; i < rootLayout.getChildCount(); i++) {
			if (rootLayout.getChildAt(i) instanceof ImageFrame) {
				count++;
			}
		}
		return count;
	}

	/** Characters typed in all text pieces. */
	public int getTextLength() {
		int length = 0;
		for (int i = 0; i < rootLayout.getChildCount(); i++) {
			if (rootLayout.getChildAt(i) instanceof DeletableEditText) {
				length += ((DeletableEditText) rootLayout.getChildAt(i)).getText().length();
			}
		}
		return length;
	}

	public int getTextCount() {
		return getTextLength();
	}

	/** Characters of all text pieces, blanks not counted. */
	public int getWordCount() {
		int count = 0;
		for (int i = 0; i < rootLayout.getChildCount(); i++) {
			if (rootLayout.getChildAt(i) instanceof DeletableEditText) {
				CharSequence text = ((DeletableEditText) rootLayout.getChildAt(i)).getText();
				for (int j = 0; j < text.length(); j++) {
					if (!Character.isWhitespace(text.charAt(j))) {
						count++;
					}
				}
			}
		}
		return count;
	}

	/**
	 * Makes one T per text piece or picture, in column order, through type's no-argument
	 * constructor. Other child views are skipped, and a failed instantiation is rethrown
	 * unchecked.
	 */
	private <T extends EditData> List<T> collect(Class<T> type) {
		List<T> list = new ArrayList<T>();
		for (int i = 0; i < rootLayout.getChildCount(); i++) {
			View child = rootLayout.getChildAt(i);
			T data;
			try {
				data = type.newInstance();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			if (child instanceof DeletableEditText) {
				data.text = ((DeletableEditText) child).getText().toString();
			} else if (child instanceof ImageFrame) {
				data.imagePath = ((ImageFrame) child).path;
				data.imageSize = ((ImageFrame) child).size;
			} else {
				continue;
			}
			list.add(data);
		}
		return list;
	}

	public List<EditData> getEditData() {
		return collect(EditData.class);
	}

	public List<ContentPart> getContentParts() {
		return collect(ContentPart.class);
	}

	/** A picture of the column, scaled to the column width. */
	private class ImageFrame extends FrameLayout {
		/**
		 * Kept only for collect; the picture itself is loaded from path.
		 */
		final String path;
		final Size size;

		ImageFrame(Context context, String path, Size size) {
			super(context);
			this.path = path;
			this.size = size;
			ImageView image = new ImageView(context);
			// adjustViewBounds with match-parent width and wrap-content height makes the height
			// follow the image's aspect ratio at column width.
			image.setAdjustViewBounds(true);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			// Glide loads asynchronously into the image; size is stored but not used for layout
			// here.
			Glide.with(context).load(path).into(image);
		}
	}
}
