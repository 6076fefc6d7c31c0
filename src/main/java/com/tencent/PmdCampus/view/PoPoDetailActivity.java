/*
 * Shows one post's detail screen by hosting a fragment chosen from the post's type. Launch extras
 * are read in ensureToolbar. When a PoPoFeed is passed, a fragment is placed at once. When only an
 * id is passed, the presenter fetches the post and the result arrives in showPopoDetial, or the
 * failure in queryPopDetailError. The presenter must be created and attached before ensureToolbar
 * runs, because the id-only path calls it immediately. The back key is offered first to the
 * normal-type fragment.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.db.DatabaseHelper;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.QueryPopDetailResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.PopoDetailPresenter;
import com.tencent.PmdCampus.presenter.PopoDetailPresenterImpl;
import com.tencent.PmdCampus.view.dialog.AuthIngDialogFragment;
import com.tencent.PmdCampus.view.fragment.PoPoDetailNormalFragment;
import com.tencent.PmdCampus.view.fragment.PoPoOfficialFragment;

public class PoPoDetailActivity extends BaseActivity implements PopoDetailPresenter.PopoDetailView {

    public static final String KEY_POPO_FEED = "POPO_FEED";
    public static final String KEY_IS_USER_POPO = "key_is_user_popo";
    public static final String KEY_POPO_ID = "POPO_ID";
    public static final String KEY_SHOW_SOFT_INPUT = "SHOW_SOFT_INPUT";
    public static final String KEY_FAST_REPLY_TO = "FAST_REPLY_TO";


    private PoPoFeed feed;
    private boolean isUserPopo;
    private String popoId;
    private boolean showSoftInput;
    private User fastReplyTo;
    /**
     * Set only for feeds of type 1; it stays null for official fragments, so onKeyDown skips the
     * fragment hook for them.
     */
    private PoPoDetailNormalFragment detailFragment;

    PopoDetailPresenter presenter;
	private User currentUser;

    /**
     * Reads every launch extra into fields, then either shows a fragment for the passed feed or
     * starts a fetch by id. Extras absent from the intent come back as null or false.
     */
    private void ensureToolbar() {
        feed = (PoPoFeed) SafeExtras.safeGetParcelableExtra(getIntent(), KEY_POPO_FEED);
        isUserPopo = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(), KEY_IS_USER_POPO);
        popoId = SafeExtras.safeGetStringExtra(getIntent(), KEY_POPO_ID);
        showSoftInput = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(), KEY_SHOW_SOFT_INPUT);
        fastReplyTo = (User) SafeExtras.safeGetParcelableExtra(getIntent(), KEY_FAST_REPLY_TO);

        // A passed feed wins over any id extra, and popoId is overwritten with the feed's own id.
        if (feed != null) {
            popoId = feed.getPopoid();
            if (feed.getType() == 1) {

                // A reply target takes precedence over the showSoftInput flag; the flag is only
                // used when no reply target was given.
                if (fastReplyTo != null) {
                    detailFragment = PoPoDetailNormalFragment.newInstance(feed, fastReplyTo);
                } else {
                    detailFragment = PoPoDetailNormalFragment
                            .newInstance(feed, showSoftInput);
                }
                detailFragment.isUserPopo(isUserPopo);
                // commitAllowingStateLoss lets the replace go through even if state was already
                // saved, at the cost of possibly losing this transaction on restore.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, detailFragment).commitAllowingStateLoss();
            } else {
                PoPoOfficialFragment officialFragment;
                if (fastReplyTo != null) {
                    officialFragment = PoPoOfficialFragment.newInstance(feed, fastReplyTo);
                } else {
                    officialFragment = PoPoOfficialFragment.newInstance(feed,
                            showSoftInput);
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.container, officialFragment).commitAllowingStateLoss();
            }
        } else {

            // The dialog is dismissed by whichever presenter callback answers, showPopoDetial or
            // queryPopDetailError.
            showProgressDialog();
            // A non-empty "popoid" extra, a different key from KEY_POPO_ID ("POPO_ID"), overrides
            // the id read earlier.
            if(!TextUtils.isEmpty(SafeExtras.safeGetStringExtraOrEmpty(getIntent(), "popoid")))
            	popoId = SafeExtras.safeGetStringExtraOrEmpty(getIntent(), "popoid");
            presenter.queryPopDetail(popoId, 0);
        }
    }

    /**
     * Opens the screen for an already loaded feed, with no keyboard request and no reply target.
     */
    public static void lunchMe (Context context, PoPoFeed feed, boolean isMine) {
        Intent intent = new Intent(context, PoPoDetailActivity.class);
        intent.putExtra(KEY_POPO_FEED, feed);
        intent.putExtra(KEY_IS_USER_POPO, isMine);
        context.startActivity(intent);
    }

    /**
     * Always sets showSoftInput to true, but because fastReplyTo is also set, fragment creation
     * takes the reply-target branch instead.
     */
    public static void lunchMe (Context context, PoPoFeed feed, boolean isMine, User fastReplyTo){
        Intent intent = new Intent(context ,PoPoDetailActivity.class);
        intent.putExtra(KEY_POPO_FEED, feed);
        intent.putExtra(KEY_IS_USER_POPO, isMine);
        intent.putExtra(KEY_SHOW_SOFT_INPUT, true);
        intent.putExtra(KEY_FAST_REPLY_TO, fastReplyTo);
        context.startActivity(intent);
    }


    public static void lunchMe (Context context, PoPoFeed feed, boolean isMine, boolean showSoftInput) {
        Intent intent = new Intent(context, PoPoDetailActivity.class);
        intent.putExtra(KEY_POPO_FEED, feed);
        intent.putExtra(KEY_IS_USER_POPO, isMine);
        intent.putExtra(KEY_SHOW_SOFT_INPUT, showSoftInput);
        context.startActivity(intent);
    }

    /**
     * Passes only an id, so the activity has no feed and must fetch it before anything is shown.
     */
    public static void lunchMe (Context context, String popoId,boolean isMine, boolean showSoftInput, User fastReplyTo){
        Intent intent = new Intent(context ,PoPoDetailActivity.class);
        intent.putExtra(KEY_POPO_ID, popoId);
        intent.putExtra(KEY_IS_USER_POPO, isMine);
        intent.putExtra(KEY_SHOW_SOFT_INPUT, showSoftInput);
        intent.putExtra(KEY_FAST_REPLY_TO, fastReplyTo);
        context.startActivity(intent);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_popo_detail);
        presenter = new PopoDetailPresenterImpl(this);
        presenter.attachView(this);

        // Must follow presenter creation and attachView, since the id-only path calls
        // presenter.queryPopDetail from inside.
        ensureToolbar();

        // Read after the fragment is set up; onResume depends on this value for its first-load
        // check.
        currentUser = UserPrefs.getUserInfo(this);
	}
    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
        DatabaseHelper.close();
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is intercepted, and only when a normal-type fragment exists; returning
		// true consumes the event so the activity stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK && detailFragment != null && detailFragment.onKeyDown()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    
    @Override
    protected void onResume() {
    	super.onResume();
		// Runs once per instance: a jobauth of 0 or -400 opens AuthTipsActivity, a value of 100
		// shows AuthIngDialogFragment, and any other value does nothing.
		if (isFristLoad) {
			if(currentUser.getJobauth() == 0 || currentUser.getJobauth() == -400) 
				AuthTipsActivity.launchMe(this);
			else if(currentUser.getJobauth() == 100)
				new AuthIngDialogFragment().show(getSupportFragmentManager(), "dialog");
			isFristLoad = false;
		}
    }
    
    @Override
	protected void onStart() {
		super.onStart();
	}
    
    public void onThumbFaild() {
    }

    public void onThumbSuccess() {
    }

	@Override
	public void queryPopDetailError() {
		dismissProgressDialog();
		showToast("该帖子已被删除, 去看看其他的吧");
		finish();
	}

	/**
	 * Repeats ensureToolbar's type-1 and other-type branching, using the fetched response as the
	 * feed.
	 */
	@Override
	public void showPopoDetial(QueryPopDetailResponse resp) {
		this.feed = resp;
		if (this.feed != null) {
            popoId = feed.getPopoid();
            if (this.feed.getType() == 1) {

                if (fastReplyTo != null) {
                    detailFragment = PoPoDetailNormalFragment.newInstance(this.feed, fastReplyTo);
                } else {
                    detailFragment = PoPoDetailNormalFragment
                            .newInstance(this.feed, showSoftInput);
                }
                detailFragment.isUserPopo(isUserPopo);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, detailFragment).commitAllowingStateLoss();
            } else {
                PoPoOfficialFragment officialFragment;
                if (fastReplyTo != null) {
                    officialFragment = PoPoOfficialFragment.newInstance(this.feed, fastReplyTo);
                } else {
                    officialFragment = PoPoOfficialFragment.newInstance(this.feed,
                            showSoftInput);
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.container, officialFragment).commitAllowingStateLoss();
            }
        } else {
			// A null response is handled like a failed query: a toast is shown and the screen
			// closes.
			showToast("该帖子已被删除, 去看看其他的吧");
			finish();
		}
		// Runs on both branches, so the progress dialog started in ensureToolbar is closed even
		// after finish().
		dismissProgressDialog();
	}
}
