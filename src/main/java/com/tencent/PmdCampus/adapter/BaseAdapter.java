/*
 * Generic RecyclerView adapter that shows each item of a list as text in a single TextView, much
 * like ArrayAdapter. The list is held by reference, and the add, set, remove and clear methods
 * change it without notifying the RecyclerView, so callers must call the notify methods
 * themselves. Each row's holder finds its TextView once, and binding writes either the item itself
 * or a string from getString or toString.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    private final LayoutInflater mInflater;

    private int mResource;
    private List<T> mData;
    private int mFieldId = 0;

    public BaseAdapter(final Context context) {
        // Defaults to a one-line dropdown layout whose root is the TextView, hence field id 0, and
        // to a new empty list.
        this(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<T>(), 0);
    }

    public BaseAdapter(final Context context, final int resource, final List<T> data, final int textViewResourceId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        this.mResource = resource;
        this.mData = data;
        this.mFieldId = textViewResourceId;
    }

    public void add(final int index, final T t) {
        this.mData.add(index, t);
    }

    public void add(final T t) {
        this.mData.add(t);
    }

    public void addAll(final Collection<? extends T> collection) {
        this.mData.addAll(collection);
    }

    public void clear() {
        this.mData.clear();
    }

    public T get(final int position) {
        return this.mData.get(position);
    }

    /**
     * Returns the live backing list, so edits made through it change the adapter's data directly.
     */
    public List<T> get() {
        return this.mData;
    }

    /**
     * Shallow copy: the items are shared, but adding to or removing from the returned list leaves
     * the adapter untouched.
     */
    public List<T> getCopy() {
        return new ArrayList<T>(this.mData);
    }

    /**
     * Hook for subclasses; returning null, as here, makes binding fall back to the item's
     * toString.
     */
    public String getString(final int position) {
        return null;
    }

    @Override
    public int getItemCount() {
        return this.mData.size();
    }

    public int indexOf(final Object object) {
        return this.mData.indexOf(object);
    }

    public Iterator<T> iterator() {
        return this.mData.iterator();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // get throws IndexOutOfBoundsException for a position outside the list, and the cast
        // assumes onCreateViewHolder produced a Holder.
        final T item = get(position);

        final Holder h = (Holder)holder;
        // CharSequence items are set as they are, keeping any spans; other items go through
        // getString first.
        if (item instanceof CharSequence) {
            h.tvText.setText((CharSequence) item);
        } else {
            String text = getString(position);
            if (text == null) {
                text = item.toString();
            }
            h.tvText.setText(text);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new Holder(this.mFieldId, this.mInflater.inflate(this.mResource, parent, false));
    }

    public T remove(final int index) {
        return this.mData.remove(index);
    }

    public T remove(final Object object) {
        // Returns the removed object itself, or null when it was not in the list, since
        // List.remove(Object) only reports a boolean.
        return !this.mData.remove(object) ? null : (T) object;
    }

    public void set(final int index, final T t) {
        this.mData.set(index, t);
    }

    public static class Holder extends RecyclerView.ViewHolder {

        private int mFieldId;

        public final TextView tvText;

        public Holder(final int fieldId, final View itemView) {
            super(itemView);
            this.mFieldId = fieldId;

            try {
                // A ClassCastException from either branch means the view is not a TextView, and it
                // is rethrown as IllegalStateException with the cause kept.
                if (this.mFieldId == 0) {
                    //  If no custom field is assigned, assume the whole resource is a TextView
                    this.tvText = (TextView) itemView;
                } else {
                    //  Otherwise, find the TextView field within the layout
                    this.tvText = (TextView) itemView.findViewById(this.mFieldId);
                }
            } catch (final ClassCastException e) {
                Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
                throw new IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", e);
            }
        }

    }

}
