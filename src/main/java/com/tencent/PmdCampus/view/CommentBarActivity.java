/*
 * Hosts a standalone comment bar whose send callback clears the input and shows a toast. Text that
 * is not blank also hides the keyboard and is reported as posted; blank text gets a warning
 * instead. The face, picture, gift, photo and sound callbacks do nothing.
 */
package com.tencent.PmdCampus.view;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.CommentBar;
import com.tencent.PmdCampus.comm.widget.MessageBar;
import com.tencent.PmdCampus.model.CampusFace;

/**
 * Silences the lint check for activities that are not declared in the manifest.
 */
@SuppressLint("Registered")
public class CommentBarActivity extends BaseActivity implements MessageBar.MessageBarListener {

    private CommentBar commentBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.comment_bar_activity);

        commentBar = (CommentBar) findViewById(R.id.cb_input);

        commentBar.setContentHintStr("你可以输入评论");
        commentBar.setOnMessageSendListener(this);
    }

    @Override
    public void onMessageSend(String content) {

        // Whitespace-only input counts as blank because it is trimmed first; both branches clear
        // the input, but only a real comment hides the keyboard.
        if (!content.trim().isEmpty()) {
            commentBar.clearInput();
            commentBar.hideSoftInput();
            showToast("已评论");
        } else {
            showToast("不能发送空白消息");
            commentBar.clearInput();
        }
    }

    @Override
    public void onSelectFace(CampusFace face) {
    }

    @Override
    public void onSelectPicture() {
    }

    @Override
    public void onSelectGift() {
    }

    @Override
    public void onTakePhoto() {
    }

    @Override
    public void onSelectSound() {
    }
}
