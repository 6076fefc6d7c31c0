/*
 * Lists the barrages of one user, given by the uid extra, in pages of NUM_EACH_TIME fetched
 * through BbPresenter, with pull-to-refresh and load-more on the recycler. offset records which
 * page was requested, and onGetMyBbList uses it to decide whether to replace or append and which
 * recycler state to reset. When the uid matches the current user, a long press leads to a delete
 * menu, then a confirmation dialog, then deleteBb, and onDelBBSuccess removes that row.
 * LoadingActivity supplies the progress, empty and error pages.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.BarrageAdapter;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.EditHeaderDialog;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.BBResponse;
import com.tencent.PmdCampus.presenter.BbPresenter;
import com.tencent.PmdCampus.presenter.BbPresenterImpl;
import com.tencent.PmdCampus.view.dialog.ConfirmDialog2;

public class MyBarrageActivity extends LoadingActivity implements XXRecyclerView.LoadingListener,BbPresenter.BbView {

    public static final String INTENT_DATA_UID = "intent_data_uid";

    /**
     * Page size for each request. For example, with a total of 40 the three loads return 16, 16
     * and 8 items.
     */
    public static final int NUM_EACH_TIME = 16;

    private XXRecyclerView barrageRecycler;
    private BarrageAdapter barrageAdapter;

    private BbPresenter barragePresenter;

    private TextView tipsText;

    private String userId;
    /**
     * 0 for the first page or a refresh; otherwise the adapter's item count at the moment
     * load-more fired.
     */
    private int offset;

    private boolean isSelf;

    private void initViews() {
        tipsText = (TextView) findViewById(R.id.tv_barrage_tips);
        barrageRecycler = (XXRecyclerView) findViewById(R.id.activity_my_barrage_listview);
        barrageRecycler.setLayoutManager(new LinearLayoutManager(this));
        barrageRecycler.setLoadingMoreEnabled(true);
        barrageRecycler.setPullRefreshEnabled(true);
        barrageRecycler.setLoadingListener(this);
        barrageAdapter = new BarrageAdapter(this);
        barrageRecycler.setAdapter(barrageAdapter);

        if (isSelf) {
            barrageAdapter.setCommentListener(new BarrageAdapter.CommentListener() {
                @Override
                public void onCommentLongClick(String barrageId, int position) {
                    showDeleteMenu(barrageId, position);
                }
            });
        }
    }

    /**
     * Only the save button of this dialog is used, relabelled as delete; the other callbacks do
     * nothing.
     */
    private void showDeleteMenu(final String barrageId, final int position) {
        EditHeaderDialog dialog = new EditHeaderDialog(this, new EditHeaderDialog.EditHeaderListener() {
            @Override
            public void onSaveClick() {
                confirmDelete(barrageId, position);
            }

            @Override
            public void onEditClick() {

            }

            @Override
            public void onDynamicHeadClick() {

            }

            @Override
            public void onDismissClick() {

            }
        });
        dialog.setSaveText("删除弹幕").hideTitle(true).show();
    }

    private void confirmDelete(final String barrageId, final int position) {
        ConfirmDialog2.Builder builder = new ConfirmDialog2.Builder();
        builder.setTitleRes(R.string.delete_barrage_title);
        builder.setConfirmRes(R.string.delete_comfirm);
        builder.setListener(new ConfirmDialog2.ButtonClickListener() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onConfirmClick() {
                showProgressDialog("删除中...");
                // position is passed through so the success callback removes the same row that was
                // pressed.
                barragePresenter.deleteBb(userId, barrageId, position);
                StatHelper.trackCustomEvent(MyBarrageActivity.this, "HOMEPAGE_CLICK_DELETE_BARRAGE");
            }
        });
        ConfirmDialog2 dlg = builder.build();
        dlg.show(getSupportFragmentManager(), "dialog");
    }


    @Override
    public void onDelBBFailed() {
        dismissProgressDialog();
    }

    /**
     * Pass the current user's uid to open the user's own list with deleting enabled.
     */
    public static void launchMe(Context ctx, String userId){
        Intent intent = new Intent(ctx, MyBarrageActivity.class);
        intent.putExtra(INTENT_DATA_UID, userId);
        ctx.startActivity(intent);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_my_barrage;
    }

    @Override
    protected int getEmptyResourceId() {
        return R.layout.partial_loading_empty2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        barragePresenter = new BbPresenterImpl(this);
        barragePresenter.attachView(this);

        userId = SafeExtras.safeGetStringExtra(getIntent(), INTENT_DATA_UID);
        // must be known before initViews, which only enables deleting for the own list
        isSelf = TextUtils.equals(userId, CampusApplication.getInstance().getCurrentUser().getUid());
        initViews();
        if (!isSelf) {
            setTitle("Ta的弹幕");
            tipsText.setVisibility(View.GONE);
        } else {
            setTitle("我的弹幕");
        }

        setEmpty("还没有人给你头像发弹幕哦\n你可以换个亮瞎众人的头像试试~");
        setEmptyAction("换头像");
        setEmptyIcon(R.drawable.ic_scare);
        setError("加载失败，请重试");

        showProgress(true);

        // offset is still 0 here, so the reply is handled as a first-page load.
        barragePresenter.loadMyBbList(userId, offset, NUM_EACH_TIME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        barragePresenter.detachView();
    }

    @Override
    public void onRefresh() {
        offset = 0;
        // Load-more is re-enabled because reaching the total on an earlier page turns it off.
        barrageRecycler.setLoadingMoreEnabled(true);
        barragePresenter.loadMyBbList(userId, offset, NUM_EACH_TIME);
    }

    @Override
    public void onLoadMore() {
        // The next page starts after the rows already shown, so with 16 rows the offset is 16.
        // Deleted rows lower the count, and the offset follows them.
        offset = barrageAdapter.getItemCount();
        barragePresenter.loadMyBbList(userId, offset, NUM_EACH_TIME);
    }

    @Override
    public void onGetMyBbList(BBResponse bbResponse) {
        showProgress(false);
        showContentPage();
        // Ends whichever gesture started the request, chosen by whether offset is 0.
        if (offset == 0) {
            barrageRecycler.refreshComplete();
        } else {
            barrageRecycler.resetLoadMore();
        }
        // A null reply shows the error page, and a total of zero or less shows the empty page.
        // Otherwise the first page replaces the list and later pages are appended.
        if (bbResponse == null) {
            showErrorPage();
        } else if (bbResponse.getTotal() <= 0) {
            showEmptyPage();
        } else {
            if (offset == 0) {
                barrageAdapter.setBarrages(bbResponse.getData());
                barrageAdapter.notifyDataSetChanged();
            } else {
                barrageAdapter.addBarrages(bbResponse.getData());
                barrageAdapter.notifyItemRangeInserted(offset + 1, bbResponse.getData().size());
            }
            // Load-more stops once the adapter holds exactly total items, for example 16 + 16 + 8
            // = 40 with a total of 40.
            if (barrageAdapter.getItemCount() == bbResponse.getTotal()) {
                barrageRecycler.setLoadingMoreEnabled(false);
            }
        }
    }


    @Override
    protected void onEmptyAction() {
        super.onEmptyAction();
        HeaderDetailActivity.LaunchParams param = new HeaderDetailActivity.LaunchParams();
        param.showEditHeaderDialog =  true;
        HeaderDetailActivity.launchMe(this,param);
    }

    @Override
    protected void onErrorAction() {
        super.onErrorAction();
        // Retrying after an error restarts from the first page.
        onRefresh();
    }

    @Override
    public void onDelBBSuccess(int position) {
        dismissProgressDialog();
        barrageAdapter.removeItem(position);
    }
}
