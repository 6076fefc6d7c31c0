/*
 * Edit field that runs emoji replacement over its whole text after every text change and whenever
 * the icon size changes, handing the emoji manager its current size in dp.
 */
package com.tencent.PmdCampus.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiEditText extends EditText {

    /**
     * Icon size in dp passed to the emoji manager; it stays 20 until setEmojiIconSize changes it.
     */
    private int emojiIconSize = 20;


    public EmojiEditText(Context context) {
        super(context);
        updateEmojis();
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateEmojis();
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateEmojis();
    }


    private void updateEmojis() {
        // Passes the field's own editable buffer from getText together with the current size,
        // rather than building a new text to set.
        EmojiManager.getInstance(getContext()).applyEmojis(getContext(), getText(), emojiIconSize);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int lengthBefore, final int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs after every edit so newly typed or pasted emoji text is handled too.
        updateEmojis();
    }

    public void setEmojiIconSize(int size) {
        emojiIconSize = size;
        updateEmojis();
    }
}
