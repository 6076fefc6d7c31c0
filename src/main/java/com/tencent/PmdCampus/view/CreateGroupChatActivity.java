package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tencent.TIMConversationType;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.CreateGroupChatResponse;
import com.tencent.PmdCampus.presenter.CreateGroupChatPresenter;
import com.tencent.PmdCampus.presenter.CreateGroupChatPresenterImpl;

import java.util.UUID;

/**
 * Creates a group chat by name and opens it.
 */
public class CreateGroupChatActivity extends BaseActivity implements CreateGroupChatPresenter.CreateGroupChatView {
    private CreateGroupChatPresenter presenter;
    private EditText nameEdit;

    public static Intent getCallingInent(Context context) {
        return new Intent(context, CreateGroupChatActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group_chat);
        nameEdit = (EditText) findViewById(R.id.et_group_name);
        presenter = new CreateGroupChatPresenterImpl(this);
        presenter.attachView(this);
        findViewById(R.id.bt_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    presenter.createGroupChat(UUID.randomUUID().toString(), name);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onCreateGroupChat(CreateGroupChatResponse resp) {
        ChatActivity.launchMe(this, TIMConversationType.Group.ordinal(), resp.getGroupId(), nameEdit.getText().toString().trim());
        finish();
    }

    @Override
    public void onCreateError(long errcode, String errmsg) {
        showToast(errmsg);
    }
}
