/*
 * Shows a user's album as a three-column grid, fetched page by page through
 * UserSession.sendMessage with an offset and a showProgress flag. onQueryAlbum takes each page: a
 * showProgress page replaces the grid, other pages are appended, and loadedCount tracks the next
 * offset. A ViewFlipper switches between the grid, loading, callback and empty panels. Tapping a
 * photo opens ImgDetailsActivity with parallel lists built from photoList. Photos deleted there
 * come back as positions, which shrink the grid, loadedCount and the title count.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ViewFlipper;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.order.dataobject.Picture;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.common.friends.GridSpacingDecoration;
import com.tencent.PmdCampus.view.image.activity.ImgDetailsActivity;
import com.tencent.PmdCampus.view.profile.adapter.OnItemClickListener;
import com.tencent.PmdCampus.view.profile.adapter.PhotosAdapter;
import com.tencent.igame.widget.image.Image;
import com.tencent.uaf.async.AsyncResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserPhotosActivity extends AsyncActivity implements View.OnClickListener, OnItemClickListener{


    /**
     * Intent extra holding the uid of the album owner. It is passed to every page request and on
     * to the viewer.
     */
    public static final String INTENT_DATA_USER_UID = "intent_data_user_uid";
    public static final String INTENT_DATA_PHOTOS_NUM = "intent_data_photos_num";

    /**
     * Child 0 is the grid, 1 is the loading view, 2 is the panel that onAsyncCallback sets before
     * any page loads, and 3 is the empty view.
     */
    private ViewFlipper viewFlipper;
    private String userUid;
    private int photosNum;
    private PhotosAdapter adapter;
    /**
     * Raw list of Picture objects that mirrors the adapter data after each page or deletion.
     * onItemClick iterates it, so it must match the grid order.
     */
    private List photoList;
    public static final int REQ_CODE_TO_IMG_DETAIL = 0x6E;

    XRecyclerView recyclerView;

    private boolean hasMore;

    /**
     * Stays true until the first non-empty page with showProgress arrives. While it is true,
     * retries show the loading panel and onAsyncCallback shows child 2.
     */
    private boolean firstLoad = true;

    /**
     * Number of pictures received so far, less those deleted in the viewer, used as the offset of
     * the next page request.
     */
    int loadedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedLogin(false);
        setContentView(R.layout.campus_activity_user_photos_layout);
        needLogin = false;
        // initData uses the recyclerView and viewFlipper found by setupView, so setupView must run
        // first.
        setupView();
        setupFakeActionbar();
        initData();
    }

    @Override
    protected void setupView() {
        super.setupView();

        viewFlipper = (ViewFlipper) findViewById(R.id.activity_user_photos_viewflipper);

        recyclerView = (XRecyclerView) findViewById(R.id.squre_xlistview);

    }

    @Override
    protected void setupFakeActionbar() {
        // photosNum is read here, before the title is set, and deletions reduce it later. A value
        // of 12 gives the title string, a space and 12.
        photosNum = getIntent().getIntExtra(INTENT_DATA_PHOTOS_NUM, 0);
        try {
            super.setupFakeActionbar();
            setFakeActionBarTitle(getResources().getString(R.string.user_homepage_album_title) + " " + String.valueOf(photosNum));
        } catch (AsyncActivity.ActionBarNotIncludeException e) {
            // Reached when the base setup throws ActionBarNotIncludeException. The trace is
            // printed and the title stays unset.
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        super.initData();

        photoList = new ArrayList();

        userUid = getIntent().getStringExtra(INTENT_DATA_USER_UID);

        // Three columns with vertical scrolling. Refresh and load-more events go to a
        // RefreshLoadListener built on this activity.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL);
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(2, 0, false);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLaodingMoreProgressStyle(7);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        adapter = new PhotosAdapter(this);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLoadingListener(new RefreshLoadListener(this));


        // child 1 of the flipper is the loading view
        viewFlipper.setDisplayedChild(1);

        loadedCount = 0;
        loadPhotos(loadedCount, true);

    }


    final void loadPhotos(int offset, boolean showProgress) {
        UserSession.sendMessage(this, this, offset, userUid, showProgress);
    }


    @Override
    public void onQueryAlbum(List pictureList, boolean hasMore, boolean showProgress) {
        super.onQueryAlbum(pictureList, hasMore, showProgress);
        this.hasMore = hasMore;

        // A null or empty page is treated as the end of the album. Only non-empty pages change the
        // grid and loadedCount.
        if (pictureList != null && pictureList.size() > 0) {

            viewFlipper.setDisplayedChild(0);

            // The offset for the next request grows by the page size, so pages of 20 and then 15
            // leave it at 35.
            loadedCount += pictureList.size();

            // showProgress marks a first load or a refresh, so the page replaces the data and ends
            // the first-load state. Otherwise the page is appended.
            if(showProgress) {
                adapter.setData(pictureList);
                firstLoad = false;
            }else {
                adapter.getData().addAll(pictureList);
            }

            photoList = adapter.getData();
            adapter.notifyDataSetChanged();
            // Both indicators are stopped because the page may answer either a pull-to-refresh or
            // a load-more.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if(hasMore) {
                recyclerView.setNoMore(true);
            }

        }else {
            // The empty panel appears only for a replacing request. An empty load-more keeps the
            // current grid and only stops paging.
            if (showProgress) {
                viewFlipper.setDisplayedChild(3);
            }
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            recyclerView.setNoMore(true);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.campus_load_data_again: {
                // The loading panel reappears only before any page has loaded. Later retries
                // continue from loadedCount and add to the visible grid; at 0 (the first page or a
                // refresh) the page replaces it.
                if(firstLoad) {
                    viewFlipper.setDisplayedChild(1);
                }
                loadPhotos(loadedCount, loadedCount == 0);
                break;
            }

            default: {
                break;
            }

        }
    }

    @Override
    public void onAsyncCallback(int reqId, AsyncResult result) {
        super.onAsyncCallback(reqId, result);

        // Runs after the base handling. It stops both list indicators and the progress dialog, and
        // it shows child 2 only while no page has loaded, so an existing grid stays visible.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        dismissProgressDialog();
        if(firstLoad) {
            viewFlipper.setDisplayedChild(2);
        }
    }

    @Override
    public void onItemClick(int position) {
        // All four lists are built in photoList order with one entry per picture, so the tapped
        // position points to the same picture in each of them.
        List<Image> imageList = new ArrayList<Image>();
        List<String> ctmList = new ArrayList<String>();
        List<String> uidList = new ArrayList<String>();
        List<Picture> singlePhotoList = new ArrayList<Picture>();
        for (Iterator it = photoList.iterator(); it.hasNext(); ) {
            Picture p = (Picture) it.next();
            singlePhotoList.add(p);
            Image img = new Image();
            img.setNetURL(p.getUrl());

            imageList.add(img);
            // Show pictures supply the show id and text, order pictures supply the order ctm and
            // the maker's encoded uid, and others supply "0" and null. This keeps all the lists
            // the same length.
            if (p.getShow() != null) {
                ctmList.add(String.valueOf(p.getShow().getId()));
                uidList.add(p.getShow().getText());
            }else {
                if(p.getOrder() != null) {
                    ctmList.add(String.valueOf(p.getOrder().getCtm()));
                    uidList.add(p.getOrder().getMaker().getEncodeUid());
                } else {
                    ctmList.add("0");
                    uidList.add(null);
                }
            }
        }

        Intent intent = new Intent(UserPhotosActivity.this, ImgDetailsActivity.class);
        intent.putExtra("imageList", (ArrayList<Image>) imageList);
        intent.putExtra("intent_data_ctm_list", (ArrayList<String>) ctmList);
        intent.putExtra("intent_data_is_show_time", true);
        intent.putExtra("intent_data_uid_list", (ArrayList<String>) uidList);
        intent.putExtra("can_go_to_order_detail", true);
        intent.putExtra("currentPage", position);
        intent.putExtra("needDelete", false);
        intent.putExtra("needSave", true);
        intent.putExtra("needAlbumDelete", true);
        intent.putExtra("albumPhotoList", (ArrayList<Picture>)singlePhotoList);
        intent.putExtra("intent_data_user_uid", userUid);
        startActivityForResult(intent, REQ_CODE_TO_IMG_DETAIL);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQ_CODE_TO_IMG_DETAIL) {
            switch (resultCode) {
                case ACTIVITY_RESULT_SUCCESS: {
                    List<Integer> deletedPositionList = data.getIntegerArrayListExtra("deletedPositionList");
                    if(deletedPositionList != null && deletedPositionList.size() > 0) {
                        for(Integer p : deletedPositionList) {
                            adapter.getData().remove(p.intValue());
                        }
                        photoList = adapter.getData();
                        // Deleted photos are gone from the server too, so the next page starts
                        // that many pictures earlier.
                        loadedCount -= deletedPositionList.size();
                        // The title count is photosNum minus this batch, and photosNum keeps the
                        // result; 10 with 2 deletions shows 8.
                        int finalSize = photosNum - deletedPositionList.size();
                        photosNum = finalSize;
                        try {
                            setFakeActionBarTitle(getResources().getString(R.string.user_homepage_album_title) + " " + String.valueOf(finalSize));
                        } catch (AsyncActivity.ActionBarNotIncludeException e) {
                            e.printStackTrace();
                        }
                        // When every photo is gone, the empty panel is shown instead of refreshing
                        // the grid.
                        if(photoList.size() <= 0) {
                            viewFlipper.setDisplayedChild(3);
                        }else {
                            adapter.notifyDataSetChanged();
                        }

                    }
                    break;
                }
            }
        }

    }
}
