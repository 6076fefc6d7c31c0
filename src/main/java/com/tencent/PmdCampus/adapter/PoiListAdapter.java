/*
 * Lists points of interest in a RecyclerView, using layout resource ids as view types so that row
 * 0 is inflated from the empty-row layout and all other rows from the normal one. Every row, row 0
 * included, is bound the same way: the name, the address only when it is non-empty, and the Poi
 * stored as the root's tag so the one shared click listener can read which entry was tapped.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.model.Poi;

import java.util.List;

public class PoiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Held by reference as passed to setPois and null until then; getItemCount treats null as
     * empty.
     */
    private List<Poi> pois;

    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener listener){
        clickListener = listener;
    }

    public PoiViewHolder createHolder(ViewGroup parent, int viewType) {

        PoiViewHolder holder = null;
        switch (viewType){

            case R.layout.item_layout_poi_list_empty:
                holder = new PoiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_poi_list_empty, parent, false));
                break;

            default:
                holder = new PoiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_poi_list,parent, false));
                break;
        }

        return holder;
    }

    /**
     * Because row 0 also goes through this code, the empty-row layout must contain rl_root,
     * tv_poi_name and tv_poi_address too, or the holder fields are null here.
     */
    public void bindHolder(PoiViewHolder holder, final int position){
        holder.nameText.setText(pois.get(position).getName());
        if (!TextUtils.isEmpty(pois.get(position).getAddress())) {
            holder.addressText.setText(pois.get(position).getAddress());
            holder.addressText.setVisibility(View.VISIBLE);
        }else {
            holder.addressText.setVisibility(View.GONE);
        }
        holder.root.setTag(pois.get(position));
        holder.root.setOnClickListener(clickListener);
    }

    /**
     * Does not notify RecyclerView; call a notify method after it.
     */
    public void setPois(List<Poi> pois){
        this.pois = pois;
    }

    @Override
    public int getItemCount() {
        return pois == null ? 0 : pois.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Returning layout ids makes the view type and the layout to inflate the same value, which
        // createHolder switches on.
        return position == 0 ? R.layout.item_layout_poi_list_empty : R.layout.item_layout_poi_list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PoiViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public class PoiViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout root;

        TextView nameText;

        TextView addressText;

        public PoiViewHolder(View itemView) {
            super(itemView);

            root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            nameText = (TextView) itemView.findViewById(R.id.tv_poi_name);
            addressText = (TextView) itemView.findViewById(R.id.tv_poi_address);
        }
    }
}
