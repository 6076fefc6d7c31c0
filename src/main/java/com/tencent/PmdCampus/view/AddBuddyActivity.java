/*
 * Lets a logged-in user send a friend request with an editable message to one peer. The peer id
 * and source type come from the saved state or the launch intent; without a peer, the screen shows
 * a toast and closes. The message is prefilled according to the source type, and the send menu
 * item is enabled only while the message has text. Sending hands the peer, source type and text to
 * the presenter, whose result string decides which EventBus event is posted before the screen
 * closes.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.NameEvent;
import com.tencent.PmdCampus.busevent.StatusEvent;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.AuthGuard;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.AddBuddyPresenterImpl;
import com.tencent.PmdCampus.presenter.FileUploadPresenter;

import java.util.Collections;

public class AddBuddyActivity extends BaseActivity implements TextWatcher, AddBuddyView {

    public static final String EXTRA_PEER = "com.tencent.PmdCampus.extras.EXTRA_PEER";
    public static final String EXTRA_SOURCE = "com.tencent.PmdCampus.extras.EXTRA_SOURCE";
    /**
     * Default source; launchMe also maps an empty type to this value.
     */
    private String sourceType = "AddSource_Type_0";
    private String peerId;
    private FileUploadPresenter presenter;
    private EditText requestInput;

    private void initRequestInput() {
        requestInput = (EditText) findViewById(R.id.et_request);
        String request = buildRequestText();
        requestInput.setText(request);
        // Places the cursor after the prefilled text.
        requestInput.setSelection(requestInput.length());
    }

    private String buildRequestText(){
        String result;
        // Source type 1 gets a fixed request text; every other value, null included, is formatted
        // with the signed-in user's school and name from UserPrefs.
        if("AddSource_Type_1".equals(sourceType)){
            result = getString(R.string.add_buddy_activity_request_paper_plane);
        }else{
            User user = UserPrefs.getUserInfo(this);
            result = getString(R.string.add_buddy_activity_request, user.getSchoolName(), user.getName());
        }
        return result;
    }

    private void addTextWatcher() {
        requestInput.addTextChangedListener(this);
    }

    public static void launchMe(Context context, String peerId){
        launchMe(context, peerId, "");
    }

    public static void launchMe(Context context, String peerId, String type) {
        // Nothing is started unless AuthGuard.checkLogin passes.
        if(AuthGuard.checkLogin(context)){
            Intent intent = new Intent(context, AddBuddyActivity.class);
            type = TextUtils.isEmpty(type) ? "AddSource_Type_0" : type;
            intent.putExtra(EXTRA_PEER, peerId);
            intent.putExtra(EXTRA_SOURCE, type);
            context.startActivity(intent);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Invalidating the menu makes onPrepareOptionsMenu run again, so the send item's enabled
        // state follows the text as it is edited.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_buddy);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        }

        // Saved state wins over the intent, so the values stored by onSaveInstanceState survive
        // recreation.
        if (savedInstanceState != null) {
            sourceType = SafeExtras.safeGetString(savedInstanceState, EXTRA_SOURCE);
            peerId = SafeExtras.safeGetString(savedInstanceState, EXTRA_PEER);
        } else {
            sourceType = SafeExtras.safeGetStringExtra(getIntent(), EXTRA_SOURCE);
            peerId = SafeExtras.safeGetStringExtra(getIntent(), EXTRA_PEER);
        }
        if(TextUtils.isEmpty(peerId)){
            showToast(R.string.add_buddy_activity_not_found);
            finish();
        }else {
            initRequestInput();
            // The watcher is added after the text is filled in, so the prefill does not invalidate
            // the menu; the first onPrepareOptionsMenu reads the text anyway.
            addTextWatcher();
            presenter = new AddBuddyPresenterImpl(this);
            presenter.attachView(this);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_add_buddy, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // no presenter exists when the activity finished early for a missing peer
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_send:
                StatHelper.trackCustomEvent(this,"ADD_FRIEND_SEND");
                // The single peer is wrapped in a one-item list; the progress dialog stays up
                // until showAddBuddyResult dismisses it.
                presenter.uploadFiles(Collections.singletonList(peerId), sourceType, requestInput.getText().toString());
                showProgressDialog();
                break;
        }
        // Every item, the send one included, still goes to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Disabled while the text is empty, so an empty request cannot be sent.
        menu.findItem(R.id.menu_send).setEnabled(requestInput.getText() != null && requestInput.getText().length() != 0);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_SOURCE, sourceType);
        outState.putString(EXTRA_PEER, peerId);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void showAddBuddyResult(String result) {
        dismissProgressDialog();
        showToast(result);
        if (TextUtils.equals(result, getResources().getString(R.string.add_buddy_activity_success))){
            EventBus.getInstance().post(new StatusEvent(peerId, true));
        }
        if (TextUtils.equals(result, getResources().getString(R.string.add_buddy_activity_pending))){
            EventBus.getInstance().post(new NameEvent(peerId));
            CampusApplication.pendingKeywords.add(peerId);
        }
        finish();
    }

}
