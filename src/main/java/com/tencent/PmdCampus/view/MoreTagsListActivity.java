/*
 * Shows tag collections in a list. They are loaded through a TagTypePresenter each time the screen
 * resumes, and a RegisterPresenter completes registration when the screen was opened from the
 * registration flow. Both presenters are built in onCreate, attached on the first resume and
 * detached in onDestroy. Their results come back through the two view interfaces implemented here.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.TagCollectionAdapter;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.TagCollection;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.RegisterPresenter;
import com.tencent.PmdCampus.presenter.RegisterPresenterImpl;
import com.tencent.PmdCampus.presenter.TagTypePresenter;
import com.tencent.PmdCampus.presenter.TagTypePresenterImpl;
import android.support.v7.widget.DividerItemDecoration;

import java.util.List;

public class MoreTagsListActivity extends AbRegisterActivity implements RegisterPresenter.RegisterView,TagTypePresenter.TagTypeView{
    /**
     * Boolean extra key. When it is absent, fromRegister stays false and saveAndNext simply
     * finishes.
     */
    public static final String REGITSTE_TAGS = "regitste_tags";

    private XXRecyclerView tagTypesRecycler;
    private TagCollectionAdapter tagTypesAdapter;

    private TagTypePresenter tagTypesPresenter;
    private RegisterPresenter tagSavePresenter;

    private boolean fromRegister = false;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, MoreTagsListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_more_tag);

        tagTypesRecycler = (XXRecyclerView) findViewById(R.id.recycle_tag_types);
        tagTypesAdapter = new TagCollectionAdapter();
        LinearLayoutManager layoutManager= new LinearLayoutManager(this);
        tagTypesRecycler.setLayoutManager(layoutManager);
        // Orientation 1 is vertical, which draws a divider between rows. Pull-to-refresh is turned
        // off for this list.
        tagTypesRecycler.addItemDecoration(new DividerItemDecoration(this, 1));
        tagTypesRecycler.setPullRefreshEnabled(false);
        tagTypesRecycler.setAdapter(tagTypesAdapter);

        tagTypesPresenter = new TagTypePresenterImpl(this);
        tagSavePresenter = new RegisterPresenterImpl(this);
        fromRegister = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(), REGITSTE_TAGS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tagTypesPresenter.detachView();
        tagSavePresenter.detachView();
    }


    @Override
    public void onGetTypeTagsFailed() {
        dismissProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isFristLoad is inherited. Presenters are attached only on the first resume, but the tags
        // reload with a progress dialog on every resume, and either load callback dismisses that
        // dialog.
        if(isFristLoad){
            tagTypesPresenter.attachView(this);
            tagSavePresenter.attachView(this);
        }

        showProgressDialog();
        tagTypesPresenter.loadTypeTags();
        isFristLoad = false;
    }


    @Override
    public void registeSuccess() {
        // Clears the stored registration-state class name and saves the user back before opening
        // AuthTipsActivity.
        User user = UserPrefs.getUserInfo(this);
        user.setRegisteStateClassName("");
        UserPrefs.setUserInfo(this, user);
        AuthTipsActivity.launchMe(this);
    }

    @Override
    public void saveAndNext() {
        // Only a launch from registration triggers the register call; any other launch just closes
        // the screen.
        if(fromRegister){
            tagSavePresenter.register();
        }else{
            finish();
        }
    }

    @Override
    public void showTypeTags(List<TagCollection> tagCollections) {
        dismissProgressDialog();
        tagTypesAdapter.setTagCollections(tagCollections);
    }
}
