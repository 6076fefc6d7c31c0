/*
 * Base RecyclerView adapter that puts a header block, the data items and a footer block in one
 * position range. getItemViewType returns the position itself, so onCreateViewHolder can tell
 * headers and footers apart by index. Holders are built by reflection through the public (View)
 * constructor of the holder class given to the constructor. Binding skips header and footer
 * positions and hands each data item to the two abstract bind methods, with the index shifted by
 * the header count.
 */
package com.tencent.PmdCampus.module.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.module.base.holder.BaseViewHolder;
import com.tencent.igame.tools.log.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * 适配器基类
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {

    private final List headers = new ArrayList();
    private final List footers = new ArrayList();
    public final Context mContext;
    protected final LayoutInflater layoutInflater;
    private List items = new ArrayList();
    /**
     * Stays null if the holder class has no public constructor taking a View, since getConstructor
     * finds only public constructors; that case is only logged.
     */
    private Constructor viewConstructor = null;

    public BaseRecyclerAdapter(Context ctx, Class viewHolderClass)  {
        mContext = ctx;
        layoutInflater = LayoutInflater.from(mContext);
        try {
            viewConstructor = viewHolderClass.getConstructor(View.class);
        } catch (NoSuchMethodException e) {
            Logger.e("BaseRecyclerViewAdapter", "There is no this constructor in " + viewHolderClass.getName());
        }
    }

    /**
     * 构建Holder
     */
    public BaseViewHolder createHolder(View itemView) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        return (BaseViewHolder) viewConstructor.newInstance(itemView);
    }

    public void addFooter(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't have a null footer!");
        }
        this.footers.add(view);
    }

    public void setFootersVisible(boolean visible) {
        // Hiding uses GONE, but the views stay in the footers list, so positions and getItemCount
        // do not change.
        for (View v : (List<View>) footers) {
            if (visible) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    protected boolean isHeader(int position) {
        return position < headers.size();
    }

    protected boolean isFooter(int position) {
        // Footers take the last footers.size() positions. With 6 positions and 2 footers, 3 is the
        // last non-footer position, so 4 and 5 count as footers.
        return position > getItemCount() - footers.size() - 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((BaseViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHeaderFooter(parent, viewType);
    }

    public BaseViewHolder createHeaderFooter(ViewGroup parent, int viewType) {
        try {
            if (isHeader(viewType)) {// header
                return createHolder((View) headers.get(viewType));
            } else if (isFooter(viewType)) { // footer
                // Maps a footer position to its list index. With 1 header, 3 items and 2 footers
                // (6 positions), viewType 5 gives 2 - (6 - 5) = 1.
                int i = footers.size() - (getItemCount() - viewType);
                return createHolder((View) footers.get(i));
            }
        } catch (Exception e) {
            Logger.e("BaseRecyclerViewAdapter", "Header or footer View create failed!!");
        }
        return null;
    }

    public void bindItem(BaseViewHolder holder, int position) {

        if (position < headers.size()) {
            return;
        } else if (position < headers.size()) { // header
            return;
        } else if (position >= getItemCount() - footers.size()) { // footer
            return;
        }

        // Item positions start after the headers, so with one header, position 1 reads items index
        // 0.
        Object item = items.get(position - headers.size());

        bindItemContent(holder, item);
        bindItemExtra(holder, item);

    }

    public abstract void bindItemContent(BaseViewHolder holder, Object item);
    public abstract void bindItemExtra(BaseViewHolder holder, Object item);

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so onCreateViewHolder receives the position as
        // viewType; it also means RecyclerView pools recycled holders per position.
        return position;
    }

    @Override
    public int getItemCount() {
        return headers.size() + items.size() + footers.size();
    }

    public List getItems() {
        return items;
    }

    /**
     * A null list is ignored and the old list kept. Otherwise the caller's list is stored by
     * reference, not copied, and no change notification is sent from here.
     */
    public void setItems(List objects) {
        if (objects != null) {
            this.items = objects;
        }
    }
}
