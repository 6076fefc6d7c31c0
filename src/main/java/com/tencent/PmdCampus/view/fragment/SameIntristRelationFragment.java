/*
 * Lists users who share an interest, with a header selector that opens a popup of interest tags.
 * Clicking the selector runs showPoPWindow, which opens the popup, builds a fresh recycler and
 * adapter for it in setupView, and then fills the adapter with five mock tag names in setupData.
 * Choosing a tag dismisses the popup and shows the tag as a toast. Each opening replaces
 * popupWindow, xRecyclerView and intristAdapter.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.MockDataGenerator;
import com.tencent.PmdCampus.comm.widget.PopupHelper;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;

import java.util.List;

public class SameIntristRelationFragment extends BaseRelationFragment{

    private LinearLayout mIntristContainer;
    private AppCompatTextView mSelector;
    private PopupWindow popupWindow;
    private XXRecyclerView xRecyclerView;
    private IntristAdapter intristAdapter;

    /**
     * Passes adapter type 2 and the same-interest header layout to BaseRelationFragment through
     * the arguments.
     */
    public static SameIntristRelationFragment newInstance() {
        Bundle args = new Bundle();
        args.putInt("USER_ADAPTER_TYPE", 2);
        args.putInt("HEADER_VIEW_ID",R.layout.fragment_relation_header_same_intrist);
        SameIntristRelationFragment fragment = new SameIntristRelationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only shows the chosen tag as a toast.
     */
    private void onIntristClick(String tag) {
        showToast(tag);
    }
    private void setupData() {
        List<String> tags=MockDataGenerator.createMockTagNames(5);
        intristAdapter.setTags(tags);
        intristAdapter.notifyDataSetChanged();
    }

    /**
     * setupView must come before setupData, which fills the adapter that setupView creates.
     */
    private void showPoPWindow() {
        popupWindow = PopupHelper.showPopupWindow(mSelector, R.layout.dialog_choose_intrist);
        setupView(popupWindow);
        setupData();
    }

    /**
     * Takes the list from the popup's content view; the tag list has a fixed size, so paging and
     * pull refresh are turned off.
     */
    public void setupView(PopupWindow popupWindow) {
        View contentView = popupWindow.getContentView();
        xRecyclerView = (XXRecyclerView) contentView.findViewById(R.id.recycle_view);

        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        intristAdapter = new IntristAdapter();
        xRecyclerView.setAdapter(intristAdapter);
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setPullRefreshEnabled(false);


    }

    @Override
    protected void setupviewForIntrist() {
        super.setupviewForIntrist();
        // Both views are found in mHeaderView after the base setup has run.
        mIntristContainer = (LinearLayout) mHeaderView.findViewById(R.id.ll_intrist_container);
        mSelector = (AppCompatTextView) mHeaderView.findViewById(R.id.spinner_intrist);
        mSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPoPWindow();
            }
        });


    }      private class IntristAdapter extends RecyclerView.Adapter<IntristAdapter.ViewHolder> {

        /**
         * Null until setTags runs; getItemCount reports no rows until then.
         */
        private List<String> tags;

        /**
         * Each row is the single TextView inflated from the platform's spinner dropdown item
         * layout.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView textView;


            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView;
            }
        }

        @Override
        public IntristAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(IntristAdapter.ViewHolder holder, final int position) {

            holder.textView.setText(tags.get(position));
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    onIntristClick(tags.get(position));
                }
            });


        }

        @Override
        public int getItemCount() {
            return tags == null ? 0 : tags.size();
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public List<String> getTags() {
            return tags;
        }
    }
}
