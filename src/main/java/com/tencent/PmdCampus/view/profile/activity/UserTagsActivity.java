/*
 * Shows a user's tags passed in through the Intent. The first eight appear in fixed circle slots,
 * and every tag is also added as a text view to a flow layout that a click on the more view
 * reveals. The title is the myself or other-user tags string followed by the tag count. onCreate
 * runs setupView, setupFakeActionbar and then initData, which reads the list and fills both areas.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.order.dataobject.Tag;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.igame.widget.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserTagsActivity extends AsyncActivity implements View.OnClickListener{

    /**
     * Intent extra holding the tag count for the title. A count of 0, or a missing extra, leaves
     * the number off.
     */
    public static final String INTENT_DATA_TAGS_NUM = "intent_data_tags_num";
    public static final String INTENT_DATA_IS_MYSELF = "intent_data_is_myself";
    /**
     * Intent extra read as a parcelable ArrayList whose items are cast to Tag.
     */
    public static final String INTENT_DATA_TAG_STR_LIST = "intent_data_tag_str_list";

    private LinearLayout moreLayout;
    private FlowLayout tagsFlowLayout;

    /**
     * Tags taken from the Intent. The list is null when the extra is missing, and then neither
     * area is filled.
     */
    private ArrayList tagList;

    /**
     * Eight circle slots with matching text views. Slot n shows tag n for the first eight tags.
     */
    private RelativeLayout tagLayout1;
    private RelativeLayout tagLayout2;
    private RelativeLayout tagLayout3;
    private RelativeLayout tagLayout4;
    private RelativeLayout tagLayout5;
    private RelativeLayout tagLayout6;
    private RelativeLayout tagLayout7;
    private RelativeLayout tagLayout8;
    private TextView tagText1;
    private TextView tagText2;
    private TextView tagText3;
    private TextView tagText4;
    private TextView tagText5;
    private TextView tagText6;
    private TextView tagText7;
    private TextView tagText8;

    private boolean isMyself;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedLogin(false);
        setContentView(R.layout.campus_activity_user_tags_layout);
        // setupView must come first because showTagCircles and addTagViews in initData use the
        // views it finds.
        setupView();
        setupFakeActionbar();
        initData();
    }

    @Override
    protected void setupView() {
        super.setupView();

        moreLayout = (LinearLayout) findViewById(R.id.user_homepage_tags_more_rl);
        tagsFlowLayout = (FlowLayout) findViewById(R.id.activity__user_homepage_tags_fl);
        tagLayout1 = (RelativeLayout) findViewById(R.id.user_tag_circle_rl_1);

        tagText1 = (TextView) findViewById(R.id.user_tag_circle_tv_1);
        tagLayout2 = (RelativeLayout) findViewById(R.id.user_tag_circle_rl_2);
        tagText2 = (TextView) findViewById(R.id.user_tag_circle_tv_2);
        tagLayout3 = (RelativeLayout) findViewById(R.id.user_tag_circle_rl_3);
        tagText3 = (TextView) findViewById(R.id.user_tag_circle_tv_3);
        tagLayout4 = (RelativeLayout) findViewById(R.id.user_tag_circle_rl_4);
        tagText4 = (TextView) findViewById(R.id.user_tag_circle_tv_4);
        tagLayout5 = (RelativeLayout) findViewById(R.id.user_tag_circle_rl_5);
        tagText5 = (TextView) findViewById(R.id.user_tag_circle_tv_5);
        tagLayout6 = (RelativeLayout) findViewById(R.id.user_tag_circle_rl_6);
        tagText6 = (TextView) findViewById(R.id.user_tag_circle_tv_6);
        tagLayout7 = (RelativeLayout) findViewById(R.id.user_tag_circle_rl_7);
        tagText7 = (TextView) findViewById(R.id.user_tag_circle_tv_7);
        tagLayout8 = (RelativeLayout) findViewById(R.id.user_tag_circle_rl_8);
        tagText8 = (TextView) findViewById(R.id.user_tag_circle_tv_8);
    }

    @Override
    protected void setupFakeActionbar() {
        int tagsNum = getIntent().getIntExtra(INTENT_DATA_TAGS_NUM, 0);
        // A count of 0 leaves numText empty, so the title ends in a bare space. A count of 5 gives
        // the title, a space and 5.
        String numText = "";
        if(tagsNum != 0) {
            numText = String.valueOf(tagsNum);
        }
        isMyself = getIntent().getBooleanExtra(INTENT_DATA_IS_MYSELF, false);
        String actionbarText = isMyself ? getResources().getString(R.string.user_homepage_tags_title_myself) : getResources().getString(R.string.user_homepage_tags_title);
        try {
            super.setupFakeActionbar();
            setFakeActionBarTitle(actionbarText + " " + numText);
        } catch (AsyncActivity.ActionBarNotIncludeException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        super.initData();

        tagList = new ArrayList();

        tagList = getIntent().getParcelableArrayListExtra(INTENT_DATA_TAG_STR_LIST);

        showTagCircles();

        addTagViews();

    }

    /**
     * Adds one inflated TextView per tag in list order, covering every tag and not just the first
     * eight. A null or empty list adds nothing.
     */
    private void addTagViews() {
        if(tagList != null && tagList.size() != 0) {
            for(Iterator it = tagList.iterator(); it.hasNext(); ) {
                Tag orderTag = (Tag) it.next();
                // Inflated without a parent. The view gets its parent when it is added to the flow
                // layout.
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.campus_tags_layout_on_click, null, false);
                textView.setText(orderTag.getText());
                tagsFlowLayout.addView(textView);
            }

        }

    }

    /**
     * Fills the eight circle slots from the first min(size, 8) tags. A null or empty list leaves
     * every slot as the layout set it.
     */
    private void showTagCircles() {
        if(tagList != null && tagList.size() != 0) {
            String[] tmpArray = new String[8];
            // Slots past the tag count stay null in tmpArray and are hidden below. With 3 tags,
            // slots 1 to 3 show and 4 to 8 hide; with 12 tags, only the first 8 show.
            int len = tagList.size() > 8 ? 8 : tagList.size();
            for (int i=0; i<len; i++) {
                tmpArray[i] = ((Tag)tagList.get(i)).getText();
            }
            // itemList and textList share their index with tmpArray, so slot i pairs its layout
            // with its text view.
            List itemList = new ArrayList();
            itemList.add(tagLayout1);
            itemList.add(tagLayout2);
            itemList.add(tagLayout3);
            itemList.add(tagLayout4);
            itemList.add(tagLayout5);
            itemList.add(tagLayout6);
            itemList.add(tagLayout7);
            itemList.add(tagLayout8);

            List textList = new ArrayList();
            textList.add(tagText1);
            textList.add(tagText2);
            textList.add(tagText3);
            textList.add(tagText4);
            textList.add(tagText5);
            textList.add(tagText6);
            textList.add(tagText7);
            textList.add(tagText8);

            for(int i=0; i<tmpArray.length; i++) {
                if (TextUtils.isEmpty(tmpArray[i])) {
                    ((RelativeLayout) itemList.get(i)).setVisibility(View.GONE);
                }else {
                    ((RelativeLayout) itemList.get(i)).setVisibility(View.VISIBLE);
                    ((TextView) textList.get(i)).setText(tmpArray[i]);
                }
            }
        }

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Clicking the more view hides it and shows the flow layout with every tag. Clicks on
            // other ids are ignored.
            case R.id.user_homepage_tags_more_rl: {
                moreLayout.setVisibility(View.GONE);
                tagsFlowLayout.setVisibility(View.VISIBLE);
                break;
            }

        }

    }

}
