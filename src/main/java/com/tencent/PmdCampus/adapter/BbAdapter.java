/*
 * Lists BB entries one line each in an emoji-capable text view, reusing BaseListAdapter's storage.
 * Binding flattens newlines and attaches the same click listener to every row.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.emoji.EmojiTextView;
import com.tencent.PmdCampus.model.BB;

public class BbAdapter extends BaseListAdapter<BB> {

    private Context context;
    private View.OnClickListener clickListener;

    public BbAdapter(Context context, View.OnClickListener listener) {
        super(context);
        this.context = context;
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BbLineHolder bbLineHolder = (BbLineHolder) holder;
        BB bb = get(position);
        // Newlines become spaces so that the whole content flows on the single line this layout is
        // meant for; a null content would throw here.
        String message = bb.getContent().replaceAll("\n", " ");
        bbLineHolder.text.setText(message);
        // Every row shares one listener and no item is attached as a tag here.
        bbLineHolder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BbLineHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bb_one_line, parent, false));
    }


    private static class BbLineHolder extends RecyclerView.ViewHolder {

        public final EmojiTextView text;

        public BbLineHolder(View itemView) {
            super(itemView);
            text = (EmojiTextView) itemView.findViewById(R.id.tv_content);
            // Emoji icon size is fixed at 16 for this one-line row.
            text.setEmojiIconSize(16);
        }
    }

}
