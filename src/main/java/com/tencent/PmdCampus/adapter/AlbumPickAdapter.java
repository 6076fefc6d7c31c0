/*
 * Shows a list of image folders in a RecyclerView, each row holding a thumbnail and a "url(count)"
 * label, and reports taps to an AdapterView.OnItemClickListener. The RecyclerView callbacks hand
 * off to createHolder and bindHolder. Both read from an internal list that only setFolders
 * refills.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class AlbumPickAdapter extends RecyclerView.Adapter<AlbumPickAdapter.AlbumViewHolder> {

    /**
     * The adapter owns this list. It is created once in the constructor and never replaced, so
     * getItemCount needs no null check.
     */
    private ArrayList<ImageItem> folders;

    private AdapterView.OnItemClickListener itemClickListener;

    public AlbumPickAdapter(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        folders = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        TextView nameText;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.image_folderpick_item_image);
            nameText = (TextView) itemView.findViewById(R.id.image_folderpick_item_text);
        }

        public void bind(ImageItem folder) {
            coverImage.setImageBitmap(folder.getThumbnail());
            // For url "/a" and count 3, the label reads "/a(3)".
            nameText.setText(folder.getUrl() + "(" + folder.getCount() + ")");
        }
    }

    public AlbumViewHolder createHolder(ViewGroup parent, int viewType) {
        return new AlbumViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_pick_album, parent, false));
    }

    public ImageItem getFolder(int position) {
        return folders.get(position);
    }

    public void bindHolder(AlbumViewHolder holder, final int position) {
        holder.bind(getFolder(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets a null parent and an id of 0. The position is the one captured
                // when this row was bound, not the one read at click time.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(null, v, position, 0);
            }
        });
    }

    public void setFolders(List<ImageItem> folders) {
        // Copies the elements instead of keeping the caller's list, so later edits to the argument
        // do not change the rows. Nothing here notifies the RecyclerView, so the caller must do
        // that before the change appears.
        this.folders.clear();
        this.folders.addAll(folders);
    }
}
