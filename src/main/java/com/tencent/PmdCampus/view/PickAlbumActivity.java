package com.tencent.PmdCampus.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.PickAlbumAdapter;
import com.tencent.PmdCampus.comm.pref.LocalFolder;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.pref.ImageItem;
import com.tencent.PmdCampus.presenter.PickAlbumPresenterImpl;
import com.tencent.PmdCampus.presenter.SingleLoadContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the local image folders; the picked folder's name goes back to the image picker.
 */
public class PickAlbumActivity extends BaseActivity implements AlbumView, AdapterView.OnItemClickListener {
    private SingleLoadContract presenter;
    private PickAlbumAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PickAlbumAdapter(this);
        list.setAdapter(adapter);
        presenter = new PickAlbumPresenterImpl(this);
        presenter.attachView(this);
        presenter.load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showAlbum(List<ImageItem> albums) {
        List<LocalFolder> folders = new ArrayList<LocalFolder>();
        for (ImageItem album : albums) {
            LocalFolder folder = new LocalFolder();
            folder.setFolderName(album.getPath());
            folder.setDisplayName(album.getUrl());
            folder.setImgNumber(album.getCount());
            folder.setImgThumbnail(album.getThumbnail());
            folders.add(folder);
        }
        adapter.setItems(folders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setResult(RESULT_OK, new Intent().putExtra(PickImageActivity.EXTRA_FOLDER_NAME,
                adapter.getItem(position).getFolderName()));
        finish();
    }
}
