/*
 * Provides a RecyclerView adapter backed by a List, with list-style editing. The plain add,
 * remove, set and clear methods only change the list, and the caller must notify the adapter. The
 * *AndNotify variants change the list and send the matching item notification. Each row is a
 * TextHolder showing either the item itself, when it is a CharSequence, or getString(position)
 * falling back to toString().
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

public class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    private List<T> mData;
    private final LayoutInflater mInflater;
    private int mResource;
    /**
     * 0 means the inflated root view is itself the TextView; any other value is the id looked up
     * inside it.
     */
    private int mFieldId = 0;

    public BaseListAdapter(Context context) {
        this(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<T>(), 0);
    }

    public BaseListAdapter(Context context, int resource, List<T> objects, int textViewResourceId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        // The list is stored by reference, and get() returns that same list, so outside edits
        // change the adapter's data without any notification.
        mData = objects;
        mFieldId = textViewResourceId;
    }

    public void add(int index, T object) {
        mData.add(index, object);
    }

    public void add(T object) {
        mData.add(object);
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            mData.addAll(collection);
        }
    }

    public void addAndNotify(int position, T object) {
        add(position, object);
        notifyItemInserted(position);
    }

    public void addAndNotify(T object) {
        add(object);
        // After an append the new item sits at getItemCount() - 1, for example index 4 when the
        // list grows to 5.
        notifyItemInserted(getItemCount() - 1);
    }

    public void changeAndNotify(T object) {
        // indexOf relies on equals(), so an updated copy that is equal to the stored element
        // replaces it in place.
        int index = indexOf(object);
        if (index >= 0) {
            set(index, object);
            notifyItemChanged(index);
        }
    }

    public void clear() {
        mData.clear();
    }

    public T get(int index) {
        return mData.get(index);
    }

    public List<T> get() {
        return mData;
    }

    public List<T> getCopy() {
        return new ArrayList<>(mData);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Hook for subclasses; returning null makes onBindViewHolder fall back to the item's
     * toString().
     */
    public String getString(int position) {
        return null;
    }

    public int indexOf(Object object) {
        return mData.indexOf(object);
    }

    public boolean isEmpty() {
        return mData.isEmpty();
    }

    public Iterator<T> iterator() {
        return mData.iterator();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = get(position);
        TextHolder textHolder = (TextHolder) holder;
        if (item instanceof CharSequence) {
            textHolder.textView.setText((CharSequence) item);
        } else {
            String text = getString(position);
            textHolder.textView.setText(text != null ? text : item.toString());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextHolder(mFieldId, mInflater.inflate(mResource, parent, false));
    }

    public T remove(int index) {
        return mData.remove(index);
    }

    public T remove(Object object) {
        // Returns the argument itself when something equal was removed, and null when nothing
        // matched.
        return mData.remove(object) ? (T) object : null;
    }

    public void removeAndNotify(int position) {
        remove(position);
        notifyItemRemoved(position);
    }

    /**
     * A call with an int argument selects the position overload above, not this one.
     */
    public void removeAndNotify(Object object) {
        int index = indexOf(object);
        if (index >= 0) {
            remove(index);
            notifyItemRemoved(index);
        }
    }

    public void set(int index, T object) {
        mData.set(index, object);
    }

    public static class TextHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        private int resourceId = 0;

        public TextHolder(int textViewResourceId, View itemView) {
            super(itemView);
            resourceId = textViewResourceId;
            try {
                // With no id given, the whole inflated view must be a TextView. A wrong view type
                // surfaces as the ClassCastException handled below.
                if (resourceId == 0) {
                    textView = (TextView) itemView;
                } else {
                    textView = (TextView) itemView.findViewById(resourceId);
                }
            } catch (ClassCastException e) {
                Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
                // The cast failure is rethrown as IllegalStateException with the original
                // exception kept as its cause.
                throw new IllegalStateException(
                        "ArrayAdapter requires the resource ID to be a TextView", e);
            }
        }
    }

}
