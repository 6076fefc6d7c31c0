/*
 * Final step of composing a post: the user picks up to three topic tags, then the post passed in
 * by launchMe is uploaded. onCreate reads the preselected topics (from saved state after
 * recreation, otherwise from the intent). initDatas reads the title, rich content, vote, team id
 * and fromNet flag, ensureToolbar builds the tag pool from the app configs, and isActivityShowing
 * wires the views and restores the selections. The chips in mLlTagContainer, whose view tags hold
 * the raw tag text, are what generatePost and onSaveInstanceState read, and TagLayout's selection
 * is kept in step with them. Sending runs through dismissAllDialogs, guarded by isSending, into
 * sendPost, which uploads through the team or general post service, broadcasts the result on
 * EventBus and finishes.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.PostService;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.busevent.posts.PostsIndexEvent;
import com.tencent.PmdCampus.busevent.posts.PostsSelectedEvent;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.UserUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.TagLayout;
import com.tencent.PmdCampus.model.BBsTags;
import com.tencent.PmdCampus.model.Configs;
import com.tencent.PmdCampus.model.Content;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.SearchTagsResponse;
import com.tencent.PmdCampus.model.Vote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 发帖页面
 */
public class NewThingsTagActivity extends BaseActivity implements View.OnClickListener {
    protected LinearLayout mLlTagContainer;
    /**
     * Set whenever chips are added or removed; the global layout listener resizes the chip strip
     * only while this is true, then clears it.
     */
    protected boolean isTagCountChange;
    private String title;
    private ArrayList<Content> richContents;
    private BBsTags tags;
    private Vote vote;
    private String teamId;
    /**
     * Prevents overlapping uploads. dismissAllDialogs sets it, and only the upload error handlers
     * reset it, since a successful upload finishes the activity.
     */
    private boolean isSending;
    private TextView emptyText;
    private SwitchCompat anonymousSwitch;
    private RelativeLayout anonymousLayout;
    /**
     * Topics to preselect as chips, taken from saved state after recreation, otherwise from the
     * launch intent.
     */
    private ArrayList<String> selectedTopics;
    private EditText searchEdit;
    private ImageView showMoreIcon;
    /**
     * Either 3 (collapsed) or 12 (expanded) tag lines, toggled by updateMaxLines and passed on to
     * TagLayout.
     */
    private int maxShowLines = 3;
    protected CompositeSubscription mSubscription = new CompositeSubscription();
    private TagLayout tagLayout;

    private HorizontalScrollView tagScrollView;
    /**
     * Read from the intent in initDatas; when true, generatePost uses type 50 and ignores the
     * anonymous switch.
     */
    private boolean fromNet = false;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_new_things_tag, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * These extra keys must match the ones read in initDatas and onCreate; the topic list shares
     * its key with onSaveInstanceState, so a recreated instance reads both the same way.
     */
    public static void launchMe(Context context, String title, ArrayList<Content> richContents, Vote vote,
            String teamId, ArrayList<String> topicTitle, boolean fromNet) {
        Intent intent = new Intent(context, NewThingsTagActivity.class);
        intent.putExtra("com.tencent.PmdCampus.view.NEW_TITLE", title);
        intent.putExtra("com.tencent.PmdCampus.view.RICH_CONTENT", richContents);
        intent.putExtra("com.tencent.PmdCampus.view.VOTE", vote);
        intent.putExtra("com.tencent.PmdCampus.view.TEAM_ID", teamId);
        intent.putExtra("com.tencent.PmdCampus.view.SELECTED_TOPIC", topicTitle);
        intent.putExtra("com.tencent.PmdCampus.view.FROM_NET", fromNet);
        context.startActivity(intent);
    }

    /**
     * The chip shows the title between '#' marks but stores the raw title as its view tag, which
     * generatePost and onSaveInstanceState read back. Tapping a chip removes it and deselects the
     * same tag in TagLayout.
     */
    protected TextView createNewTag(String title) {
        TextView mNewSelectedTag = (TextView) LayoutInflater.from(this)
                .inflate(R.layout.item_new_things_selected_tag, mLlTagContainer, false);
        mNewSelectedTag.setText(String.valueOf("#" + title + "#"));
        mNewSelectedTag.setTag(title);
        mNewSelectedTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSelectedTag(v);
            }
        });
        return mNewSelectedTag;
    }

    /**
     * Each call creates a new random uniqid. The type is 50 for fromNet, otherwise 100 if the
     * anonymous switch is checked, else 0, and sendPost later branches on 100. Both title fields
     * get the same title, and title2 may later be given a vote prefix.
     */
    protected Posts generatePost() {
        Posts post = new Posts();
        if (fromNet) {
            post.setType(50);
        } else {
            post.setType(anonymousSwitch.isChecked() ? 100 : 0);
        }
        post.setTitle(title);
        post.setTitle2(title);
        post.setUniqid(UUID.randomUUID().toString());
        post.setArraycontent(richContents);

        // The cover takes the first picture of every item that has pictures, plus the text of the
        // first item without pictures whose text is non-empty. Example: [text "a"], [pics p1,p2],
        // [text "b"] gives text "a" and pics [p1]. An item with both pictures and text adds only
        // its picture.
        Content CoverContent = new Content();
        List<String> CoverImgs = new ArrayList();
        boolean firstLine = true;
        for (Content content : richContents) {
            if (!CollectionUtils.isEmpty(content.getPics())) {
                CoverImgs.add(content.getPics().get(0));
            } else if (!TextUtils.isEmpty(content.getText()) && firstLine) {
                CoverContent.setText(content.getText());
                firstLine = false;
            }
        }
        CoverContent.setPics(CoverImgs);
        post.setContent(CoverContent);

        if (vote != null) {
            post.setVoteinfo(Collections.singletonList(vote));
        }

        // Tags come from the chips in display order, so the order the user picked them in is kept;
        // with no chips the post's tags are left unset.
        if (mLlTagContainer.getChildCount() > 0) {
            BBsTags tags = new BBsTags();
            List<String> tagsText = new ArrayList<>();
            for (int index = 0; index < mLlTagContainer.getChildCount(); index++) {
                tagsText.add((String) mLlTagContainer.getChildAt(index).getTag());
            }
            tags.setDef(tagsText);
            post.setTags(tags);
        }

        return post;
    }

    protected RelativeLayout getRlAnonymous() {
        return anonymousLayout;
    }

    protected SwitchCompat getScAnonySend() {
        return anonymousSwitch;
    }

    protected TagLayout getTagLayout() {
        return tagLayout;
    }

    /**
     * Reads the launch extras. richContents must be non-empty because generatePost iterates over
     * it; if it is missing or empty, finish is requested.
     */
    protected void initDatas() {
        title = SafeExtras.safeGetStringExtra(getIntent(), "com.tencent.PmdCampus.view.NEW_TITLE");
        richContents = SafeExtras.safeGetParcelableArrayListExtra(getIntent(), "com.tencent.PmdCampus.view.RICH_CONTENT");
        vote = (Vote) SafeExtras.safeGetParcelableExtra(getIntent(), "com.tencent.PmdCampus.view.VOTE");
        fromNet = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(), "com.tencent.PmdCampus.view.FROM_NET");
        teamId = SafeExtras.safeGetStringExtra(getIntent(), "com.tencent.PmdCampus.view.TEAM_ID");

        if ((richContents == null) || (richContents.size() <= 0)) {
            // 参数缺失
            finish();
        }
    }

    /**
     * A non-empty teamId picks the team upload endpoint in sendPost and the larger tag pool in
     * ensureToolbar.
     */
    protected boolean isTeam() {
        return !TextUtils.isEmpty(teamId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_show_more_tags:
                updateMaxLines(false);
                break;
            case R.id.tv_next:
                dismissAllDialogs();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_things_tag);

        // Saved state takes priority, so the chips chosen before recreation are restored instead
        // of the topics from the original launch.
        if (savedInstanceState != null) {
            // Extras里有些值需要序列化保存
            selectedTopics = SafeExtras.safeGetStringArrayList(savedInstanceState,
                    "com.tencent.PmdCampus.view.SELECTED_TOPIC");
        } else {
            selectedTopics = SafeExtras.safeGetStringArrayListExtra(getIntent(),
                    "com.tencent.PmdCampus.view.SELECTED_TOPIC");
        }

        // Order matters: initDatas sets the teamId that ensureToolbar checks through isTeam, and
        // ensureToolbar fills the tags that isActivityShowing hands to TagLayout.
        initDatas();
        ensureToolbar();
        isActivityShowing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same send path as tv_next; the isSending guard in dismissAllDialogs stops repeated taps
        // from starting a second upload.
        if (item.getItemId() == R.id.menu_post) {
            dismissAllDialogs();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated instance starts from the currently selected tags.
        ArrayList<String> topics = new ArrayList<>();
        for (int i = 0; i < mLlTagContainer.getChildCount(); i++) {
            topics.add((String) mLlTagContainer.getChildAt(i).getTag());
        }
        outState.putStringArrayList("com.tencent.PmdCampus.view.SELECTED_TOPIC", topics);
    }

    /**
     * The post is broadcast on EventBus before the upload starts. The two branches differ only in
     * the service call, so keep their callbacks in step. On success the server's ctime, postid and
     * addpopularity are copied onto the local post, the creator is set, title2 gets a vote prefix
     * if needed, a team or general event is broadcast, and the activity finishes. On error
     * isSending is cleared so the user can retry.
     */
    protected void sendPost() {
        final Posts post = generatePost();
        EventBus.getInstance().post(post);
        Subscription subscription;
        if (isTeam()) {
            subscription = CampusApplication.getInstance().getService(TeamService.class)
                    .createTeamPost(teamId, post)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Posts>() {
                        @Override
                        public void call(Posts posts) {
                            // Results arrive on the main thread; once the activity is destroyed
                            // they are skipped so no toast or finish hits a dead activity.
                            if (!isDestroyed()) {
                                if (post.getType() == 100) {
                                    showToast(R.string.post_anonymous_album_activity_created);
                                } else {
                                    showToast(R.string.post_album_activity_created);

                                }
                                if (posts != null) {
                                    post.setCtime(posts.getCtime());
                                    post.setPostid(posts.getPostid());
                                    post.setAddpopularity(posts.getAddpopularity());
                                }
                                // For anonymous posts (type 100) the local copy shows a default
                                // user of the current user's gender instead of the real author.
                                if (post.getType() == 100) {

                                    post.setCreater(UserUtils.createDefaultUser(CampusApplication.getInstance()
                                            .getCurrentUser()
                                            .getGender()));
                                } else {
                                    post.setCreater(CampusApplication.getInstance().getCurrentUser());
                                }

                                // A post with a vote gets a fixed prefix on title2, taken from the
                                // title if there is one, otherwise from the first vote's getVote
                                // text.
                                if (!CollectionUtils.isEmpty(post.getVoteinfo())) {
                                    if (!TextUtils.isEmpty(post.getTitle2())) {
                                        post.setTitle2("【投票】" + post.getTitle2());
                                    } else {
                                        post.setTitle2("【投票】" + post.getVoteinfo().get(0).getVote());
                                    }
                                }
                                // Team posts are broadcast as a PostsIndexEvent whose index is the
                                // addpopularity copied from the server response; other posts are
                                // broadcast as a PostsSelectedEvent.
                                if (!TextUtils.isEmpty(teamId)) {
                                    PostsIndexEvent event = new PostsIndexEvent();
                                    event.setIndex(post.getAddpopularity());
                                    event.setPosts(post);
                                    EventBus.getInstance().post(event);
                                } else {
                                    PostsSelectedEvent event = new PostsSelectedEvent();
                                    event.setPosts(post);
                                    EventBus.getInstance().post(event);
                                }
                                dismissProgressDialog();
                                finish();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtils.logException("NewThingsTagActivity", throwable);
                            if (!isDestroyed()) {
                                isSending = false;
                                // getErrorPair is given an empty default, and its second element
                                // is the message shown between brackets in the failure toast.
                                Pair<Long, String> error = ErrorParser.getErrorPair(throwable, "");
                                showToast("发布失败[" + error.second + "]");
                                dismissProgressDialog();
                            }
                        }
                    });
        } else {
            subscription = CampusApplication.getInstance().getService(PostService.class).createPost(post)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Posts>() {
                        @Override
                        public void call(Posts posts) {
                            if (!isDestroyed()) {
                                if (post.getType() == 100) {
                                    showToast(R.string.post_anonymous_album_activity_created);
                                } else {
                                    showToast(R.string.post_album_activity_created);

                                }
                                if (posts != null) {
                                    post.setCtime(posts.getCtime());
                                    post.setPostid(posts.getPostid());
                                    post.setAddpopularity(posts.getAddpopularity());
                                }
                                if (post.getType() == 100) {

                                    post.setCreater(UserUtils.createDefaultUser(CampusApplication.getInstance()
                                            .getCurrentUser()
                                            .getGender()));
                                } else {
                                    post.setCreater(CampusApplication.getInstance().getCurrentUser());
                                }

                                if (!CollectionUtils.isEmpty(post.getVoteinfo())) {
                                    if (!TextUtils.isEmpty(post.getTitle2())) {
                                        post.setTitle2("【投票】" + post.getTitle2());
                                    } else {
                                        post.setTitle2("【投票】" + post.getVoteinfo().get(0).getVote());
                                    }
                                }
                                if (!TextUtils.isEmpty(teamId)) {
                                    PostsIndexEvent event = new PostsIndexEvent();
                                    // This branch reads the index straight from the server
                                    // response rather than from the local post that received the
                                    // copied value above.
                                    event.setIndex(posts.getAddpopularity());
                                    event.setPosts(post);
                                    EventBus.getInstance().post(event);
                                } else {
                                    PostsSelectedEvent event = new PostsSelectedEvent();
                                    event.setPosts(post);
                                    EventBus.getInstance().post(event);
                                }
                                dismissProgressDialog();
                                finish();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtils.logException("NewThingsTagActivity", throwable);
                            if (!isDestroyed()) {
                                isSending = false;
                                Pair<Long, String> error = ErrorParser.getErrorPair(throwable, "");
                                showToast("发布失败[" + error.second + "]");
                                dismissProgressDialog();
                            }
                        }
                    });
        }
        // Each upload subscription is collected in mSubscription together with the search
        // subscriptions.
        mSubscription.add(subscription);
    }

    /**
     * Starts sendPost only when no upload is in progress; isSending is set before the call so a
     * second tap during the upload is ignored.
     */
    private void dismissAllDialogs() {
        if (!isSending) {
            isSending = true;
            sendPost();
        }
    }

    /**
     * Builds the tag pool from the app configs. Team posts get the team-specific tags first,
     * followed by the general tags. If the configs or their bbs section are missing, tags stays
     * null and TagLayout starts with no tags.
     */
    private void ensureToolbar() {
        Configs configs = CampusApplication.getInstance().getConfigs();
        if (configs != null && configs.getBbs() != null) {
            if (isTeam()) {
                tags = new BBsTags();
                List<String> tagContent = new ArrayList<String>();
                tagContent.addAll(configs.getBbs().getTeams_specific_tags().getDef());
                tagContent.addAll(configs.getBbs().getTags().getDef());
                tags.setDef(tagContent);
            } else {
                tags = configs.getBbs().getTags();
            }
        }
    }

    /**
     * Must run after ensureToolbar has filled tags. It also assigns anonymousSwitch, which
     * generatePost reads, so generatePost cannot run before this method.
     */
    private void isActivityShowing() {
        showMoreIcon = (ImageView) findViewById(R.id.iv_show_more_tags);
        showMoreIcon.setOnClickListener(this);
        tagScrollView = (HorizontalScrollView) findViewById(R.id.hs_tags_container);
        mLlTagContainer = (LinearLayout) findViewById(R.id.ll_selected_tag_container);
        searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.setScrollbarFadingEnabled(true);
        searchEdit.setHorizontallyScrolling(true);
        tagLayout = (TagLayout) findViewById(R.id.tag_layout);
        tagLayout.setTagItemRes(R.layout.item_new_things_tag);
        emptyText = (TextView) findViewById(R.id.tv_empty_text);

        if (tags != null) {
            tagLayout.setTags(tags.getDef());
        }
        // TagLayout is limited to three selections and shows its toast when the user tries to pick
        // a fourth.
        tagLayout.setMaxSelect(3);
        tagLayout.setCanNotSeletectMoreToast("最多可以选择3项");
        // Keeps the chips in step with TagLayout. Deselecting removes the first chip whose tag
        // text matches. Selecting adds a chip and clears the search box, and the TextWatcher then
        // restores the full tag pool.
        tagLayout.setTagClickListener(new TagLayout.OnTagSelectListener() {
            @Override
            public void onTagSelectChanged(String content, boolean selected) {
                isTagCountChange = true;
                if (!selected) {
                    for (int i = 0; i < mLlTagContainer.getChildCount(); i++) {
                        if (TextUtils.equals((String) mLlTagContainer.getChildAt(i).getTag(), content)) {
                            mLlTagContainer.removeViewAt(i);
                            break;
                        }
                    }
                } else {
                    mLlTagContainer.addView(createNewTag(content));
                    searchEdit.setText("");
                }
            }
        });

        // The chip strip is capped at two-thirds of the display width; for example 1080 px gives
        // 1080 / 3 * 2 = 720 px. Dividing first truncates, so 1000 px gives 333 * 2 = 666.
        final int maxWidth = DeviceUtils.getDisplayWidth(CampusApplication.getAppContext()) / 3 * 2;

        mLlTagContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isDestroyed()) {
                    return;
                }
                // The flag is cleared first, so the extra layout pass caused by setLayoutParams
                // does no work. Once the chips reach the cap, the strip is fixed at the cap and
                // scrolled to its end after 100 ms so the newest chip is visible; below the cap
                // the strip wraps its content.
                if (tagScrollView != null && isTagCountChange) {
                    isTagCountChange = false;
                    if (mLlTagContainer.getWidth() >= maxWidth) {
                        LinearLayout.LayoutParams layoutParams =
                                (LinearLayout.LayoutParams) tagScrollView.getLayoutParams();
                        layoutParams.width = maxWidth;
                        tagScrollView.setLayoutParams(layoutParams);
                        tagScrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tagScrollView.smoothScrollBy(mLlTagContainer.getWidth(), 0);
                            }
                        }, 100);
                    } else {
                        LinearLayout.LayoutParams layoutParams =
                                (LinearLayout.LayoutParams) tagScrollView.getLayoutParams();
                        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                        tagScrollView.setLayoutParams(layoutParams);
                    }
                }
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyWord = searchEdit.getText().toString();

                // Every non-empty edit starts a server search. An empty box restores the full pool
                // and hides the empty-results text, but only when a pool exists.
                if (!TextUtils.isEmpty(keyWord)) {
                    searchTags(keyWord);
                } else {
                    if (tags != null) {
                        emptyText.setVisibility(View.GONE);
                        tagLayout.setTags(tags.getDef());
                    }
                }

            }
        });

        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean consumed = false;

                // Pressing delete in an empty search box removes the last chip, so backspace steps
                // back through the chips. The key is consumed only in that case, so normal text
                // deletion is unaffected.
                if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (TextUtils.isEmpty(searchEdit.getText()) && mLlTagContainer.getChildCount() > 0) {
                        removeSelectedTag(mLlTagContainer.getChildAt(mLlTagContainer.getChildCount() - 1));
                        consumed = true;
                    }
                }

                return consumed;
            }
        });

        // Restores the preselected topics as chips, sets the flag so the layout listener sizes the
        // strip, marks the same tags as selected in TagLayout, and forces the tag area into its
        // expanded 12-line state.
        if (!CollectionUtils.isEmpty(selectedTopics)) {
            for (int i = 0; i < selectedTopics.size(); i++) {
                isTagCountChange = true;
                mLlTagContainer.addView(createNewTag(selectedTopics.get(i)));
            }
            tagLayout.selectTags(selectedTopics);
            updateMaxLines(true);
        }

        anonymousSwitch = (SwitchCompat) findViewById(R.id.sc_anony_send);
        anonymousLayout = (RelativeLayout) findViewById(R.id.rl_anonymous);
        // The anonymous row is hidden here; generatePost still reads the switch's checked state to
        // choose type 100.
        anonymousLayout.setVisibility(View.GONE);
    }

    /**
     * Called by chip taps and by the delete key. It also deselects the tag in TagLayout so the
     * selection there matches the remaining chips.
     */
    private void removeSelectedTag(View v) {
        isTagCountChange = true;
        mLlTagContainer.removeView(v);
        tagLayout.deselectTag((String) v.getTag());
    }

    /**
     * Several searches can be in flight while the user types, so a response is applied only if its
     * keyword still matches the box. A null or empty result clears the tag views and shows the
     * empty text. Errors are only logged, and the tag area keeps its current contents.
     */
    private void searchTags(final String keyWord) {
        PostService postService = CampusApplication.getInstance().getService(PostService.class);
        Subscription subscription = postService.searchTags(keyWord)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchTagsResponse>() {
                    @Override
                    public void call(SearchTagsResponse searchTagsResponse) {
                        if (isDestroyed() || !TextUtils.equals(keyWord, searchEdit.getText().toString())) {
                            return;
                        }
                        if ((searchTagsResponse == null) || CollectionUtils.isEmpty(searchTagsResponse.getLists())) {
                            tagLayout.removeAllViews();
                            emptyText.setVisibility(View.VISIBLE);
                        } else {
                            tagLayout.setTagsWithKeyword(searchTagsResponse.getLists(), keyWord);
                            emptyText.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("NewThingsTagActivity", throwable);
                    }
                });
        mSubscription.add(subscription);
    }

    /**
     * Toggles between 3 and 12 lines; passing true always expands to 12. The icon changes to
     * match, and requestLayout makes TagLayout measure again with the new limit.
     */
    private void updateMaxLines(boolean withoutAnimation) {
        if ((maxShowLines == 3) || withoutAnimation) {
            maxShowLines = 12;
            showMoreIcon.setImageResource(R.drawable.ic_up);
        } else {
            maxShowLines = 3;
            showMoreIcon.setImageResource(R.drawable.ic_down);
        }
        tagLayout.setmMaxShowLines(maxShowLines);
        tagLayout.requestLayout();
    }
}
