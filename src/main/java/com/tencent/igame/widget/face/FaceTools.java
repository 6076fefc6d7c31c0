package com.tencent.igame.widget.face;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.tencent.PmdCampus.emoji.EmojiManager;

/**
 * Turns face tags and emoji characters in a text into their pictures, using the app's face set.
 */
public class FaceTools {
    private static final int DEFAULT_SIZE = 20;
    private static FaceTools instance;

    private FaceTools() {
    }

    public static synchronized FaceTools getInstace(Context context) {
        if (instance == null) {
            instance = new FaceTools();
        }
        return instance;
    }

    public SpannableStringBuilder getExpressionString(Context context, String text) {
        return getExpressionString(context, text, DEFAULT_SIZE);
    }

    /** size: the faces' size, in dp. */
    public SpannableStringBuilder getExpressionString(Context context, String text, int size) {
        return EmojiManager.getInstance(context).buildEmojiText(context, text, size);
    }
}
