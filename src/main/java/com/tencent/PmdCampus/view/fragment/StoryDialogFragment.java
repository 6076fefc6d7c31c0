/*
 * A dialog fragment shows a block of text and, when tags are present, a row of tag chips whose
 * colours cycle. getInstance stores the text and tag list in the fragment's arguments Bundle,
 * which survives fragment recreation. onCreateView reads them back through SafeUtils to fill the
 * layout. onCreateDialog strips the title bar before the view is built. The class extends the
 * platform android.app.DialogFragment, not the support version.
 */
package com.tencent.PmdCampus.view.fragment;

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

    public final static String BUNDLE_CONTENT_TAG_LIST = "bundle_content_tag_list";
    public final static String BUNDLE_CONTENT_STR = "bundle_content_str";
    private FlowLayout mFlowLayout;
    private TextView mTvContent;

    /**
     * Tags may be null or empty; onCreateView then hides the tag area.
     */
    public static StoryDialogFragment getInstance(String content, ArrayList<String> tags) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_CONTENT_STR, content);
        bundle.putStringArrayList(BUNDLE_CONTENT_TAG_LIST, tags);
        StoryDialogFragment storyDialogFragment = new StoryDialogFragment();
        storyDialogFragment.setArguments(bundle);
        return storyDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_story_dialog, container, false);
        // getDialog() is available here because DialogFragment builds the dialog through
        // onCreateDialog before it calls onCreateView. The window null check guards the background
        // change.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_info_dialog_fragment);
        }
        mTvContent = (TextView) view.findViewById(R.id.tv_story_dialog_content);
        mFlowLayout = (FlowLayout) view.findViewById(R.id.flowlayout_interest);
        String content = SafeUtils.getStringExtra(getArguments(), BUNDLE_CONTENT_STR);
        mTvContent.setText(content);
        List<String> tags = SafeUtils.getStringArrayListExtra(getArguments(), BUNDLE_CONTENT_TAG_LIST);
        // Collects.isEmpty decides between filling the FlowLayout and hiding it with GONE, so that
        // it takes no space.
        if (!Collects.isEmpty(tags)) {
            mFlowLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < tags.size(); i++) {
                TextView tagView;
                // Colours cycle by index. With five tags, i = 0..4 gives i % 3 = 0, 1, 2, 0, 1, so
                // the chips are red, blue, purple, red, blue.
                switch (i % 3) {
                    case 0:
                        // Inflated with attachToRoot false so that the FlowLayout's layout params
                        // apply, then added explicitly by addView below.
                        tagView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_interest_tag_red, mFlowLayout, false);
                        break;
                    case 1:
                        tagView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_interest_tag_blue, mFlowLayout, false);
                        break;
                    case 2:
                        tagView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_interest_tag_purple, mFlowLayout, false);
                        break;
                    default:
                        tagView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_interest_tag_red, mFlowLayout, false);
                        break;
                }
                tagView.setText(tags.get(i));
                mFlowLayout.addView(tagView);
            }
        } else {
            mFlowLayout.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested on the fresh dialog before any content is set, so the window shows no title
        // bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
