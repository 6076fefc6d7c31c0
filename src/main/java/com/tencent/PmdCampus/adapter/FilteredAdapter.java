/*
 * A Filterable list adapter that shows each item's text in a TextView and filters by a
 * case-insensitive substring match on toString(). mObjects is the list currently shown. The first
 * filter pass copies it into mOriginalValues, and from then on add, addAll and clear change only
 * that master copy. The visible list changes only when a filter result is published. ArrayFilter
 * copies lists under mLock in performFiltering, which the Android Filter runs on a worker thread,
 * and swaps mObjects in publishResults on the UI thread. While a row is drawn, highlight reads the
 * last keyword from the same filter.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FilteredAdapter<T> extends android.widget.BaseAdapter implements Filterable {
    /**
     * Created lazily by getFilter, so one adapter has exactly one filter.
     */
    private ArrayFilter mFilter;
    /**
     * A value of 0 means the inflated row itself is the TextView; any other value is the id of a
     * TextView inside the row.
     */
    private int mFieldId = 0;
    /**
     * Guards mOriginalValues and the list snapshots shared between UI-thread edits and
     * worker-thread filtering.
     */
    private final Object mLock = new Object();
    private List<T> mObjects;
    /**
     * Stays null until the first filter pass; once set, it is the master list.
     */
    private ArrayList<T> mOriginalValues;
    private int mResource;
    private Context mContext;
    private final LayoutInflater mInflater;

    private class ArrayFilter extends Filter {
        /**
         * The prefix of the most recent filter pass. It is written on the filter's thread and read
         * by highlight while rows are drawn.
         */
        private CharSequence mKeyword;

        private ArrayFilter() {
        }

        public CharSequence getKeyword() {
            return this.mKeyword;
        }

        protected FilterResults performFiltering(CharSequence prefix) {
            this.mKeyword = prefix;
            FilterResults results = new FilterResults();
            // The snapshot of the visible list is taken only once, on the first pass.
            if (FilteredAdapter.this.mOriginalValues == null) {
                synchronized (FilteredAdapter.this.mLock) {
                    FilteredAdapter.this.mOriginalValues = new ArrayList<T>(FilteredAdapter.this.mObjects);
                }
            }
            // A null or empty prefix publishes a copy of the entire master list.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<T> list;
                synchronized (FilteredAdapter.this.mLock) {
                    list = new ArrayList<T>(FilteredAdapter.this.mOriginalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Both the prefix and each item are lowercased. For example, "Ma" keeps both
                // "Campus" and "MAP", because each lowercased string contains "ma".
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<T> list;
                synchronized (FilteredAdapter.this.mLock) {
                    // The scan works on a copy made under the lock, so UI-thread add calls are not
                    // blocked while it iterates.
                    list = new ArrayList<T>(FilteredAdapter.this.mOriginalValues);
                }
                int count = list.size();
                ArrayList<T> newValues = new ArrayList<T>();
                for (int i = 0; i < count; i++) {
                    T value = list.get(i);
                    if (value.toString().toLowerCase().contains(prefixString)) {
                        newValues.add(value);
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        protected void publishResults(CharSequence constraint, FilterResults results) {
            // mObjects now refers to the result list. Zero matches call notifyDataSetInvalidated
            // instead of notifyDataSetChanged.
            FilteredAdapter.this.mObjects = (List) results.values;
            if (results.count > 0) {
                FilteredAdapter.this.notifyDataSetChanged();
            } else {
                FilteredAdapter.this.notifyDataSetInvalidated();
            }
        }
    }

    // colours the first occurrence of the current filter keyword in red
    private boolean highlight(TextView tv, CharSequence content) {
        ArrayFilter af = (ArrayFilter) getFilter();
        if (af == null) {
            return false;
        }
        CharSequence keyword = af.getKeyword();
        if (TextUtils.isEmpty(keyword)) {
            return false;
        }
        // indexOf matches case exactly. For example, keyword "ab" in "xAbc" gives -1, and the
        // plain text is shown.
        int pos = content.toString().indexOf(keyword.toString());
        if (pos < 0) {
            return false;
        }
        // For example, "ab" found at pos 3 gives end 5, which colours characters 3 and 4.
        int end = keyword.length() + pos;
        SpannableString spanString = new SpannableString(content);
        // The span covers pos up to but not including end.
        spanString.setSpan(new ForegroundColorSpan(Color.RED), pos, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(spanString);
        return true;
    }

    public FilteredAdapter(Context context, int resource) {
        // Starts with an empty list and field id 0, so the resource layout must itself be a
        // TextView.
        this(context, resource, new ArrayList<T>(), 0);
    }

    public FilteredAdapter(Context context, int resource, List<T> objects, int textViewResourceId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mResource = resource;
        this.mObjects = objects;
        this.mFieldId = textViewResourceId;
    }

    public void add(T object) {
        synchronized (this.mLock) {
            // After a filter has run, new items go only into the master list. They become visible
            // on the next filter pass, even though the notify below still fires.
            if (this.mOriginalValues != null) {
                this.mOriginalValues.add(object);
            } else {
                this.mObjects.add(object);
            }
        }
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        synchronized (this.mLock) {
            if (this.mOriginalValues != null) {
                this.mOriginalValues.addAll(collection);
            } else {
                this.mObjects.addAll(collection);
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        synchronized (this.mLock) {
            if (this.mOriginalValues != null) {
                this.mOriginalValues.clear();
            } else {
                this.mObjects.clear();
            }
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        // Counts the visible, possibly filtered list, not the master list.
        return this.mObjects.size();
    }

    public T getItem(int position) {
        return this.mObjects.get(position);
    }

    public Filter getFilter() {
        if (this.mFilter == null) {
            this.mFilter = new ArrayFilter();
        }
        return this.mFilter;
    }

    protected View createViewFromResource(LayoutInflater inflater, int position, View convertView, ViewGroup parent, int resource) {
        View view;
        TextView text;
        // Reuses the recycled row when ListView supplies one.
        if (convertView == null) {
            view = inflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }
        try {
            if (this.mFieldId == 0) {
                text = (TextView) view;
            } else {
                text = (TextView) view.findViewById(this.mFieldId);
            }
        } catch (ClassCastException e) {
            Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", e);
        }
        T item = getItem(position);
        // A CharSequence item is passed as is, so any spans it carries are kept; otherwise its
        // toString() is shown. Plain text is set only when highlight found nothing.
        if (item instanceof CharSequence) {
            if (!highlight(text, (CharSequence) item)) {
                text.setText((CharSequence) item);
            }
        } else if (!highlight(text, item.toString())) {
            text.setText(item.toString());
        }
        return view;
    }

    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across filter passes.
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(this.mInflater, position, convertView, parent, this.mResource);
    }
}
