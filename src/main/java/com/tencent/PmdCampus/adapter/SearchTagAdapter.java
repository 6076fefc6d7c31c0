/*
 * Renders a search suggestion list that mixes four kinds of row: a history header, history rows, a
 * label header and label rows that hold up to two tags. The row kind is worked out from the
 * SearchItem, and the layout resource id doubles as the view type, so onCreateViewHolder and
 * onBindViewHolder switch on the same values. The two headers are recognised by identity with the
 * static headerHistory and headerLabel instances. Each holder's bind wires its clicks to the
 * single SearchTagListener, which receives tag taps, history taps, single deletes and delete-all.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.model.SearchTag;

import java.util.List;

/**
 * 搜索adapter
 */

public class SearchTagAdapter extends BaseListAdapter<SearchTagAdapter.SearchItem> {
    public interface SearchTagListener {
        void onClickTag(String tag);
        void onClickHistory(String history);
        void onDelete(String history);
        void onDeleteAll();
    }

    /**
     * Holders capture the listener at bind time, so setting it later affects only rows bound after
     * that.
     */
    private SearchTagListener listener;

    public void setListener(SearchTagListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        SearchItem item = get(position);
        // Both headers have type 0, so only the identity checks tell them apart. For example,
        // headerLabel maps to item_search_bbs_header_label, while a createLabel item maps to
        // item_search_bbs_label. Any other item uses the base adapter's view type.
        return item == SearchItem.headerHistory ? R.layout.item_search_bbs_header_history :
                item == SearchItem.headerLabel ? R.layout.item_search_bbs_header_label :
                        item.isHistory() ? R.layout.item_search_bbs_history :
                                item.isLabel() ? R.layout.item_search_bbs_label : super.getItemViewType(position) ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // A view type other than these four layouts is left unbound here.
        switch (getItemViewType(position)) {
            case R.layout.item_search_bbs_header_history:
            case R.layout.item_search_bbs_header_label:
                ((SearchHeaderViewHolder)viewHolder).bind(get(position), listener);
                break;
            case R.layout.item_search_bbs_history:
                ((SearchHistoryViewHolder)viewHolder).bind(get(position), listener);
                break;
            case R.layout.item_search_bbs_label:
                ((SearchLabelViewHolder)viewHolder).bind(get(position), listener);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case R.layout.item_search_bbs_header_history:
                return new SearchHeaderViewHolder(inflater.inflate(R.layout.item_search_bbs_header_history,
                        parent, false));
            case R.layout.item_search_bbs_header_label:
                return new SearchHeaderViewHolder(inflater.inflate(R.layout.item_search_bbs_header_label,
                        parent, false));
            case R.layout.item_search_bbs_history:
                return new SearchHistoryViewHolder(inflater.inflate(R.layout.item_search_bbs_history,
                        parent, false));
            case R.layout.item_search_bbs_label:
                return new SearchLabelViewHolder(inflater.inflate(R.layout.item_search_bbs_label,
                        parent, false));
        }

        // View types other than the four layouts are created by BaseListAdapter.
        return super.onCreateViewHolder(parent, viewType);
    }

    public SearchTagAdapter(Context context) {
        super(context);
    }

    /**
     * Row model: type 0 is a header with a title, type 1 is a history row whose text sits in
     * title, and type 2 is a label row carrying a tag list.
     */
    public static class SearchItem {
        /**
         * These static instances are shared by every adapter in the process, so calling setTitle
         * or setTags on one of them changes every list that holds it. A new SearchItem with the
         * same title is not treated as a header, because headers are compared by reference.
         */
        public static SearchItem headerHistory = new SearchItem();
        public static SearchItem history = createHistory();
        public static SearchItem historyAlt = createHistory();
        public static SearchItem historyExtra = createHistory();
        public static SearchItem headerLabel = new SearchItem();
        public static SearchItem label = createLabel();
        public static SearchItem labelAlt = createLabel();

        static {
            headerHistory.setTitle("搜索历史");
            headerLabel.setTitle("推荐标签");
        }

        /**
         * The no-argument constructor leaves this at 0, and that is how the two headers get header
         * type.
         */
        private int type; // 1:history 2: label 0:header
        private String title;
        private List<SearchTag> tags;

        private SearchItem() {

        }

        private SearchItem(int type) {
            this.type = type;
        }

        public static SearchItem createHistory() {
            return new SearchItem(1);
        }

        public static SearchItem createLabel() {
            return new SearchItem(2);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTags(List<SearchTag> tags) {
            this.tags = tags;
        }

        /**
         * Returns the title, which is the header text or the search text of a history row.
         */
        public String getTitle2() {
            return title;
        }

        public List<SearchTag> getTags() {
            return tags;
        }

        public boolean isHistory() {
            return 1 == type;
        }

        public boolean isLabel() {
            return 2 == type;
        }
    }

    private static class SearchHeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView actionView;

        SearchHeaderViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.actionView = (TextView) itemView.findViewById(R.id.tv_action);
        }

        public void bind(final SearchItem item, final SearchTagListener listener) {
            titleView.setText(item.getTitle2());
            // A header layout may lack tv_action, in which case findViewById returns null; only
            // that view triggers onDeleteAll.
            if (actionView != null && listener != null) {
                actionView .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onDeleteAll();
                    }
                });
            }
        }
    }

    private static class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final ImageView clearButton;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.clearButton = (ImageView) itemView.findViewById(R.id.iv_clear);
        }

        public void bind(final SearchItem item, final SearchTagListener listener) {
            titleView.setText(item.getTitle2());
            // With a null listener no click listener is set, so a recycled view keeps any listener
            // an earlier bind attached.
            if (listener != null) {
                clearButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onDelete(item.getTitle2());
                    }
                });
            }

            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClickHistory(item.getTitle2());
                    }
                });
            }
        }
    }

    private static class SearchLabelViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView secondTitleView;

        public SearchLabelViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.secondTitleView = (TextView) itemView.findViewById(R.id.tv_title2);
        }

        private void applyTag(TextView view, SearchTag searchTag) {
            // Type 1 tags use color n_R and all other types use n_H1; the text is set the same way
            // in both cases.
            if (searchTag.getType() == 1) {
                view.setTextColor(CampusApplication.getAppContext().getResources().getColor(R.color.n_R));
                view.setText(searchTag.getTitle());
            } else {
                view.setTextColor(CampusApplication.getAppContext().getResources().getColor(R.color.n_H1));
                view.setText(searchTag.getTitle());
            }
        }

        public void bind(final SearchItem item, final SearchTagListener listener) {
            // A label item with null or empty tags collapses its row with GONE instead of being
            // removed from the list.
            if (CollectionUtils.isEmpty(item.getTags())) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);

                final List<SearchTag> tags = item.getTags();
                // With two or more tags both views are filled and the rest are ignored; three tags
                // show tags 0 and 1. With exactly one tag the second view is cleared.
                if (tags.size() > 1) {
                    applyTag(titleView, tags.get(0));
                    applyTag(secondTitleView, tags.get(1));
                } else if (tags.size() == 1) {
                    applyTag(titleView, tags.get(0));
                    secondTitleView.setText(null);
                }

                if (listener != null) {
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The size checks guard these clicks, so tapping the empty second view
                            // of a one-tag row does nothing.
                            if (tags.size() > 0) {
                                listener.onClickTag(tags.get(0).getTitle());
                            }
                        }
                    });

                    secondTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tags.size() > 1) {
                                listener.onClickTag(tags.get(1).getTitle());
                            }
                        }
                    });
                }
            }
        }
    }
}
