/*
 * Shows a title-less dialog with a block of text and an optional set of colored tags, both read
 * from the fragment arguments. getInstance packs the text and tag list into a Bundle. onCreateView
 * reads them back and fills the text view. It then inflates one tag view per list entry into the
 * FlowLayout, or hides the FlowLayout when there are no tags.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.Collects;
import com.tencent.PmdCampus.comm.utils.SafeUtils;
import com.tencent.PmdCampus.comm.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class StoryDialogFragment extends DialogFragment {

    /**
     * Argument keys shared by getInstance and onCreateView; if they differ, the dialog shows no
     * text or tags.
     */
    public static final String BUNDLE_CONTENT_STR = "bundle_content_str";
    public static final String BUNDLE_CONTENT_TAG_LIST = "bundle_content_tag_list";

    private TextView mTvContent;
    private FlowLayout mFlowLayout;

    /** Creates a new instance of this fragment. */
    public static StoryDialogFragment getInstance(String content, ArrayList<String> tagList) {
        // The values go in the arguments Bundle so they are still there when the framework
        // recreates the fragment through its no-argument constructor.
        Bundle args = new Bundle();
        args.putString(BUNDLE_CONTENT_STR, content);
        args.putStringArrayList(BUNDLE_CONTENT_TAG_LIST, tagList);
        StoryDialogFragment fragment = new StoryDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Window features must be requested before the dialog receives content, so this is done
        // here, before onCreateView supplies the view.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // hide dialog title 
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_story_dialog, container, false);
        // Replaces the window background with the app's dialog drawable, guarded because getWindow
        // can return null.
        if (getDialog().getWindow() != null) getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_info_dialog_fragment);
        mTvContent = (TextView)rootView.findViewById(R.id.tv_story_dialog_content);
        mFlowLayout = (FlowLayout)rootView.findViewById(R.id.flowlayout_interest);
        mTvContent.setText(SafeUtils.getStringExtra(getArguments(), BUNDLE_CONTENT_STR));
        List<String> contentList = SafeUtils.getStringArrayListExtra(getArguments(), BUNDLE_CONTENT_TAG_LIST);
        if (!Collects.isEmpty(contentList)) {
            mFlowLayout.setVisibility(View.VISIBLE);
            TextView tvInterestTag = null;
            for (int i = 0; i < contentList.size(); i++) {
                // Tag colors cycle by index: 0 red, 1 blue, 2 purple, then again, so four tags
                // come out red, blue, purple, red. Inflating with attachToRoot false returns the
                // tag view itself, which can be cast and then added explicitly.
                switch (i % 3) {
                    case 1:
                        tvInterestTag = (TextView)LayoutInflater.from(getActivity()).inflate(R.layout.layout_interest_tag_blue, mFlowLayout, false);
                        break;
                    case 2:
                        tvInterestTag = (TextView)LayoutInflater.from(getActivity()).inflate(R.layout.layout_interest_tag_purple, mFlowLayout, false);
                        break;
                    default:
                        tvInterestTag = (TextView)LayoutInflater.from(getActivity()).inflate(R.layout.layout_interest_tag_red, mFlowLayout, false);
                        break;
                }
                tvInterestTag.setText(contentList.get(i));
                mFlowLayout.addView(tvInterestTag);
            }
        } else {
            mFlowLayout.setVisibility(View.GONE);
        }
        return rootView;
    }

}
