package com.tencent.PmdCampus.comm.widget;

import android.text.SpannableStringBuilder;

/**
 * Editable that keeps a single placeholder character, so a delete key press always has something
 * to remove.
 */
public class EditableAccomodatingLatinIMETypeNullIssues extends SpannableStringBuilder {

    public static CharSequence ONE_UNPROCESSED_CHARACTER = "`";

    EditableAccomodatingLatinIMETypeNullIssues(CharSequence source) {
        super(source);
    }

    /**
     * New text replaces the whole buffer. A removal with no new text resets the buffer to the
     * single placeholder. Anything else is passed through unchanged.
     */
    @Override
    public SpannableStringBuilder replace(int start, int end, CharSequence text, int textStart, int textEnd) {
        // set the composing text which is used to determine the string to delete when KEYCODE_DEL is sent.
        if (textEnd > textStart) { //if there's a new composing String
            //The user is entering latin characters.  Erase the buffer !!
            //Clear the editable
            super.replace(0, length(), "", 0, 0);
            //Reset the new composing text to the whole new composing String reported by the system
            return super.replace(0, 0, text, textStart, textEnd);
        }
        // "start < end" means there is a selection
        else if(end > start) {
            //Firstly clear the editable
            super.replace(0, length(), "", 0, 0);
            //Secondly reset the editable to a single character [`] so that the next KEYCODE_DEL knows what to delete
            return super.replace(0, 0, ONE_UNPROCESSED_CHARACTER, 0, 1);
        }
        else {
            return super.replace(start, end, text, textStart, textEnd);
        }
    }


}
