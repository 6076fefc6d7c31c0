/*
 * Text view that sends each text it is given through the emoji manager and stores the result as a
 * spannable, so getText can return it cast to Spannable.
 */
package com.tencent.PmdCampus.emoji;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiTextView extends TextView {

    private int emojiIconSize = 20;


    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A setText call made inside the super constructor runs before field initialisers, when
        // the icon size is still 0. Setting the text again rebuilds it with the size 20.
        setText(getText());
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText(getText());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setText(getText());
    }

    @Override
    public Spannable getText() {
        return (Spannable) super.getText();
    }


    public void setEmojiIconSize(int size) {
        emojiIconSize = size;
        // This only redraws the view. The new size reaches the emoji manager on the next setText.
        invalidate();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The requested buffer type is ignored and null becomes an empty string. The text is
        // flattened with toString, so any spans already on it are dropped before the emoji build.
        Spannable span = EmojiManager.getInstance(getContext()).buildEmojiText(getContext(), text == null ? "" : text.toString(), emojiIconSize);
        super.setText(span, BufferType.SPANNABLE);
    }


}
