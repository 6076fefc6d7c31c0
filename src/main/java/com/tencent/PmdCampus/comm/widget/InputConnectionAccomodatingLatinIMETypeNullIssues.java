package com.tencent.PmdCampus.comm.widget;

import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

/**
 * From API 14 on, the editor gets an editable that never stays empty. A one-character backward
 * delete is sent as DEL key events, so the view still receives key presses.
 */
public class InputConnectionAccomodatingLatinIMETypeNullIssues extends BaseInputConnection {
    Editable myEditable = null;
    public InputConnectionAccomodatingLatinIMETypeNullIssues(View targetView, boolean fullEditor) {
        super(targetView, fullEditor);
    }

    //Pass it the custom Editable
    @Override
    public Editable getEditable() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (myEditable == null) {
                myEditable = new EditableAccomodatingLatinIMETypeNullIssues(EditableAccomodatingLatinIMETypeNullIssues.ONE_UNPROCESSED_CHARACTER);
                // Cursor after the placeholder, so there is one character to its left to delete.
                Selection.setSelection(myEditable, 1); //Move the cursor so that it thinks there is text
            } else {
                // Refilled whenever the buffer has been emptied.
                if (myEditable.length() == 0) { //If they've cleared the editable then keep adding back the dummy character
                    myEditable.append(EditableAccomodatingLatinIMETypeNullIssues.ONE_UNPROCESSED_CHARACTER);
                    Selection.setSelection(myEditable, 1); //Move the cursor so that it thinks there is text
                }
            }
            return myEditable;
        }
        else {
            return super.getEditable();
        }
    }

    @Override
    public boolean deleteSurroundingText(int leftLength, int rightLength) {
        // Only the exact case of one left and zero right is converted. The up event is sent only
        // if the down event succeeded, and true means both did.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                && leftLength == 1
                && rightLength == 0) {
            //Send a delete key press instead of deleting text
            return super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                    super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
        else {
            return super.deleteSurroundingText(leftLength, rightLength);
        }
    }

}
