/*
 * Feeds a RecyclerView of match cards. Each user in userList becomes a page with a still head
 * image or a video head, and the list can also hold ad pages, one trailing load-more page, or a
 * single no-match page. getItemCount and getItemViewType work out that layout from userList and
 * the flags needAddLoadMorePage, needShowNoMatchPage and ad. onCreateViewHolder inflates the
 * layout for each type, and onBindViewHolder sends each holder to a fill method. Both user page
 * kinds share one footer binder that looks up distance in matchResponseUser by uid. Clicks open
 * other activities or post RxBus events.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.RxBus;
import com.tencent.PmdCampus.busevent.CloseActivityEvent;
import com.tencent.PmdCampus.busevent.jump.ChangeFragmentEvent;
import com.tencent.PmdCampus.busevent.jump.ChangeTabEvent;
import com.tencent.PmdCampus.comm.AdCloseListener;
import com.tencent.PmdCampus.comm.pref.MeetPref;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.comm.utils.Collects;
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.utils.NetworkUtil;
import com.tencent.PmdCampus.comm.utils.StatUtils;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.comm.utils.VideoUtils;
import com.tencent.PmdCampus.comm.widget.BBViewImpl;
import com.tencent.PmdCampus.comm.widget.ImageViewShowMoreRe;
import com.tencent.PmdCampus.comm.widget.MostMatchImageView;
import com.tencent.PmdCampus.comm.widget.MostMatchVideoPlayer;
import com.tencent.PmdCampus.comm.widget.TagTextView;
import com.tencent.PmdCampus.comm.widget.TopSenderView;
import com.tencent.PmdCampus.model.AdData;
import com.tencent.PmdCampus.model.MatchObject;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.AlbumTimeLineActivity;
import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.PmdCampus.view.FindRecomendActivity;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.MoreTagsListActivity;
import com.tencent.PmdCampus.view.PopoListActivity;
import com.tencent.PmdCampus.view.WebActivity;
import com.tencent.PmdCampus.view.fragment.BaseFragment;
import com.tencent.PmdCampus.view.fragment.IndexMeetfragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lombok.Setter;

public class MostMatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder. Any other
     * value makes onCreateViewHolder throw.
     */
    public static final int TYPE_PAGE_NORMAL = 200;
    public static final int TYPE_PAGE_DYMIC = 201;
    public static final int TYPE_NO_MORE = 404;
    public static final int TYPE_LOAD_MORE = 100;
    public static final int TYPE_AD = 500;
    /**
     * Backing list for every user and ad row. Positions in the RecyclerView index straight into
     * it, apart from the extra load-more or no-match page.
     */
    List<User> userList;
    /**
     * Match records searched by uid for each user's distance. It may be null, and then no distance
     * is shown.
     */
    @Setter private List<MatchObject> matchResponseUser;
    private BaseFragment mFragment;
    @Setter
    private boolean needAddLoadMorePage = false;
    /**
     * When true and no load-more page is shown, the whole list collapses to one no-match page.
     */
    @Setter private boolean needShowNoMatchPage;
    private Context mContext;
    private RequestManager mRequestManager;
    /**
     * Ad to show. It is read at bind time, so rows are shown as ads only while this is non-null.
     */
    private AdData ad;
    private AdCloseListener adCloseListener;

    /**
     * Views shared by the still-image and video user pages, so fillFootPartailData can bind either
     * one through this base type.
     */
    public class PagerHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView tv_name;
        public ImageView iv_gender;
        public TextView tv_school_info;
        public TagTextView tag1;
        public TagTextView tag2;
        public TagTextView tag3;
        public TextView distance;
        public TextView mostMatchLabel;
        public LinearLayout herPhotos;
        public BBViewImpl bb;
        public TopSenderView topSender;


        private PagerHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            tv_name = (TextView) rootView.findViewById(R.id.tv_name);
            iv_gender = (ImageView) rootView.findViewById(R.id.iv_gender);
            tv_school_info = (TextView) rootView.findViewById(R.id.tv_school_info);
            tag1 = (TagTextView) rootView.findViewById(R.id.tag1);
            tag2 = (TagTextView) rootView.findViewById(R.id.tag2);
            tag3 = (TagTextView) rootView.findViewById(R.id.tag3);
            distance = (TextView) rootView.findViewById(R.id.tv_distance_label);
            mostMatchLabel = (TextView) rootView.findViewById(R.id.tv_most_match_label);
            herPhotos = (LinearLayout) rootView.findViewById(R.id.ll_her_photos);
            bb = (BBViewImpl) rootView.findViewById(R.id.bb);
            topSender = (TopSenderView) rootView.findViewById(R.id.fl_top_sender);
        }
    }

    /**
     * User page whose head is a still image. It is chosen when the user's dynamic head is empty.
     */
    public class PagerViewHolder extends PagerHolder {
        MostMatchImageView iv_header;

        private PagerViewHolder(View view) {
            super(view);
            iv_header = (MostMatchImageView) view.findViewById(R.id.iv_header);
        }
    }

    /**
     * User page whose head is a video player. It is chosen when the user's dynamic head is
     * non-empty.
     */
    public class PagerDynicViewHolder extends PagerHolder {
        public MostMatchVideoPlayer vv_header;

        private PagerDynicViewHolder(View view) {
            super(view);
            vv_header = (MostMatchVideoPlayer) view.findViewById(R.id.vv_header_dymic);
        }
    }

    /**
     * Holder for the trailing load-more page. It has no data to bind.
     */
    private class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        private LoadMoreViewHolder(View view) {
            super(view);
            rootView = view;
        }
    }

    // 无匹配界面
    private class NoMorePageViewHolder extends RecyclerView.ViewHolder {
        /**
         * The switcher picks which no-match message is shown. tips2 is only used in the second
         * child.
         */
        View rootView;
        View confirm;
        View popoList;
        ViewSwitcher switcher;
        TextView tips2;
        private NoMorePageViewHolder(View view) {
            super(view);
            rootView = view;
            switcher = (ViewSwitcher) view.findViewById(R.id.sw_no_more);
            confirm = view.findViewById(R.id.bt_confirm);
            popoList = view.findViewById(R.id.tv_popo_list);
            tips2 = (TextView) view.findViewById(R.id.tv_nomore_recommend_tips2);
        }
    }

    // 广告界面
    private class ADViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the ad picture, tag icon, title and close button.
         */
        View rootView;
        ImageView imageView;
        ImageView tag;
        TextView textDesc;
        ImageView close;
        private ADViewHolder(View view) {
            super(view);
            rootView = view;
            imageView = (ImageView) rootView.findViewById(R.id.image);
            tag = (ImageView) rootView.findViewById(R.id.tag);
            textDesc = (TextView) rootView.findViewById(R.id.text_desc);
            close = (ImageView) rootView.findViewById(R.id.iv_close);
        }
    }

    /**
     * 构造函数
     */
    public MostMatchAdapter(BaseFragment fragment) {
        // Glide requests are tied to the fragment, so image loads follow its lifecycle. The screen
        // width is read once here and used to size head images.
        this.mRequestManager = Glide.with(fragment);
        screenWidth = SystemUtils.getScreenWidth(CampusApplication.getCampusApplicationContext());
        this.mFragment = fragment;
        mContext =  mFragment.getContext();
    }

    /**
     * Stores the caller's list reference as is. It does not notify the adapter, so the caller must
     * trigger a refresh.
     */
    public void setUserList(List<User> userList) {
        this.userList = userList;
    }

    /**
     * Creates the list on first use, then appends. For example, 3 existing users plus 2 new ones
     * gives 5 rows. No notify is sent.
     */
    public void addUserList(List<User> userList) {
        if (this.userList == null) {
            this.userList = new ArrayList<>();
        }
        this.userList.addAll(userList);
    }

    /**
     * Checks run in order. The last position with needAddLoadMorePage set is load-more. Otherwise
     * needShowNoMatchPage makes the row no-match. Otherwise a row whose user has showingType 1 is
     * an ad, but only while ad is set. Everything else is a user page, video or still depending on
     * the dynamic head.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1 && needAddLoadMorePage) {
            return TYPE_LOAD_MORE;
        } else if (needShowNoMatchPage) { // 无匹配界面
            return TYPE_NO_MORE;
        } else if (ad != null && this.getUserList() != null && position >= 0 && position < this.getUserList().size() && this.getUserList().get(position).getShowingType() == 1){ // 广告界面
            return TYPE_AD;
        } else {
                assert userList != null;
                return (TextUtils.isEmpty(userList.get(position).getDynamichead())) ? TYPE_PAGE_NORMAL : TYPE_PAGE_DYMIC;
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 users with needAddLoadMorePage gives 6 rows, and position 5 is the load-more
        // page. An empty list with needShowNoMatchPage gives 1 row. An empty list with only
        // needAddLoadMorePage gives 0.
        int count = userList == null ? 0 : userList.size();
        if (count != 0 && needAddLoadMorePage) {
            return count + 1;
        } else if (needShowNoMatchPage) { // 无匹配界面
            return 1;
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so RecyclerView adds the view to the parent itself.
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_LOAD_MORE:
                View loadMoreView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_recommend_viewpager_loadmore, parent, false);
                viewHolder = new LoadMoreViewHolder(loadMoreView);
                break;
            case TYPE_PAGE_NORMAL:
                View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_most_match, parent, false);
                viewHolder = new PagerViewHolder(normalView);
                break;
            case TYPE_PAGE_DYMIC:
                View dymicView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_most_match_dymic, parent, false);
                viewHolder = new PagerDynicViewHolder(dymicView);
                break;
            case TYPE_NO_MORE: // 无匹配界面
                View noMoreView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_recommend_viewpager_nomatch, parent, false);
                viewHolder = new NoMorePageViewHolder(noMoreView);
                break;
            case TYPE_AD: // 广告界面
                View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_recommend_viewpager_ad, parent, false);
                viewHolder = new ADViewHolder(adView);
                break;
            default:
                throw new RuntimeException("what is the fucking type!!!");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        // Partial bind: only a first payload of "topsender" is handled, and it refreshes just the
        // top-sender view of a user page. No payload is a full bind; any other payload does nothing here.
        if (Collects.isEmpty(payloads)) {
            onBindViewHolder(viewHolder, position);
            return;
        }
        if ("topsender".equals(payloads.get(0))) {
            // The payload path reads userList at this position directly, so it must point at a
            // user row. Non-user holders are left untouched.
            User user = userList.get(position);
            if (viewHolder instanceof PagerViewHolder) {
                PagerViewHolder holder = (PagerViewHolder) viewHolder;
                if (user.getTopfan() != null) {
                    holder.topSender.bindData(user, user.getTopfan());
                    holder.topSender.show();
                } else {
                    holder.topSender.hide();
                }
            } else if (viewHolder instanceof PagerDynicViewHolder) {
                PagerDynicViewHolder holder = (PagerDynicViewHolder) viewHolder;
                if (user.getTopfan() != null) {
                    holder.topSender.bindData(user, user.getTopfan());
                    holder.topSender.show();
                } else {
                    holder.topSender.hide();
                }
            }
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // getItemViewType is recomputed for each branch here. The instanceof checks guard against
        // a holder whose type no longer matches the row.
        if (getItemViewType(position) == TYPE_NO_MORE) { // 无匹配界面
            if(viewHolder instanceof NoMorePageViewHolder){
                ((NoMorePageViewHolder)viewHolder).confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = MoreTagsListActivity.getCallingIntent(v.getContext());
                        if (!UserPref.isUserRegiste(v.getContext())){
                            // 不可以拉取tag
                            intent.putExtra("regitste_tags", true);
                        }
                        v.getContext().startActivity(intent);
                    }
                });
                // 朋朋榜
                ((NoMorePageViewHolder)viewHolder).popoList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Launches from the adapter's stored fragment context, not from the
                        // clicked view's context.
                        PopoListActivity.launchMe(mContext, 1);
                    }
                });
                fillNoMoreData((NoMorePageViewHolder)viewHolder);
            }
        } else if (getItemViewType(position) == TYPE_LOAD_MORE) {// 已经到底
            // nothing to bind
        } else if (getItemViewType(position) == TYPE_AD){ // 广告界面
            if (viewHolder instanceof ADViewHolder){
                fillAdData((ADViewHolder)viewHolder, position);
            }
        } else {
            if (viewHolder instanceof PagerViewHolder) {
                PagerViewHolder holder = (PagerViewHolder) viewHolder;
                // Barrages and the top sender are cleared before binding, so a recycled holder
                // does not keep the last user's state. The top sender is shown again later if this
                // user has a top fan.
                holder.bb.hideBarrages();
                holder.topSender.hide();
                fillData(holder, position);
            } else if (viewHolder instanceof PagerDynicViewHolder) {
                PagerDynicViewHolder holder = (PagerDynicViewHolder) viewHolder;
                holder.bb.hideBarrages();
                holder.topSender.hide();
                fillDData(holder, position);
            }
        }
    }

    /**
     * The field initializer runs before the constructor body, so the 0 here is always replaced by
     * the screen width set in the constructor.
     */
    int screenWidth = 0;

    /**
     * Loads the head image resized to a square of screen width, for example 1080 x 1080, with only
     * the upper corners rounded. Then it binds the shared footer.
     */
    private void fillData(final PagerViewHolder holder, int position) {
        final User user = userList.get(position);
        String headUrl = ImageUtils.getResizeUrl(user.getHead(), screenWidth, screenWidth);
        ImageLoader.loadUpRoundImage(mRequestManager, headUrl, R.drawable.ic_person_default,
                holder.iv_header);

        fillFootPartailData(holder, position, user);
    }


    private void fillDData(final PagerDynicViewHolder holder, int position) {
        final User user = userList.get(position);

        String headUrl;

        // Only remote URLs go through CampusApplication.getVideoUrl. On a poor connection the
        // low-quality variant path from VideoUtils is used instead. Any other value is treated as
        // a playable path and passed as is.
        if (user.getDynamichead().startsWith("http")) {
            if(!NetworkUtil.isNetWorkConnectedGood(mContext)){
                headUrl = CampusApplication.getVideoUrl(holder.rootView.getContext(), VideoUtils.getVideoPath(user.getDynamichead(), VideoUtils.VIDEO_PROPERTY.LOW));
            }else{
                headUrl = CampusApplication.getVideoUrl(holder.rootView.getContext(), user.getDynamichead());
            }
        } else {
            headUrl = user.getDynamichead();
        }

        holder.vv_header.setUp(headUrl, 1, "");
        // The static head image is the video's thumbnail, sized to a square of screen width.
        String url = ImageUtils.getResizeUrl(user.getHead(), SystemUtils.getScreenWidth(mContext), SystemUtils.getScreenWidth(mContext));
        ImageLoader.loadImage(mRequestManager, url, R.drawable.ic_default_image, holder.vv_header.thumbImageView);
        // Both the thumbnail and the video surface open the user's homepage, so a tap before or
        // during playback behaves the same way.
        holder.vv_header.thumbImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomepageActivity.launchMe(mContext, user.getUid());
            }
        });
        holder.vv_header.textureViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomepageActivity.launchMe(mContext, user.getUid());
            }
        });

        fillFootPartailData(holder, position, user);
    }

    /**
     * Binds the parts common to both user page kinds: name, gender icon, school line, distance,
     * tag, click targets, photo strip and top sender.
     */
    private void fillFootPartailData(PagerHolder holder, int position, final User user) {

        holder.tv_name.setText(user.getName());
        if (user.getGender() == 1) {
            holder.iv_gender.setImageResource(R.drawable.ic_male_recommend);
        } else {
            holder.iv_gender.setImageResource(R.drawable.ic_female_recommend);
        }
        // A grade of 0 uses the format string without a grade. Any other grade is appended as
        // text.
        if (user.getGrade() == 0){
            holder.tv_school_info.setText(holder.tv_name.getContext().getString(R.string.item_most_match_school_info_no_grade, user.getSchoolName(), user.getCollegeName()));
        } else{
            holder.tv_school_info.setText(holder.tv_name.getContext().getString(R.string.item_most_match_school_info, user.getSchoolName(),
                    user.getCollegeName() ,user.getGrade() + ""));
        }
        // School lines of 22 characters or more use the font_3 dimension, and shorter ones use
        // font_2. The size is set every time because the holder may be recycled.
        if (holder.tv_school_info.getText().length() >= 22) {
            holder.tv_school_info.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    holder.tv_school_info.getResources().getDimensionPixelSize(R.dimen.font_3));
        } else {
            holder.tv_school_info.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    holder.tv_school_info.getResources().getDimensionPixelSize(R.dimen.font_2));
        }

        // A null pair means the user is missing from matchResponseUser. The distance view is then
        // left as the recycled holder had it.
        Pair<Long, Integer> pair = findDistanceAndTodayRecoment(user.getUid());
        if (pair != null) {
            if (pair.first != 0) {
                // Values over 1000 are shown divided by 1000 with one decimal, so 2500 becomes
                // "2.5k". 1000 or less is shown as is, so 1000 stays "1000". A value of 0 hides
                // the label.
                if (pair.first > 1000) {
                    holder.distance.setText(holder.distance.getContext().getString(
                            R.string.match_distance, String.format(Locale.CHINA,"%1.1fk",pair.first/1000f)));
                } else {
                    holder.distance.setText(holder.distance.getContext().getString(
                            R.string.match_distance, String.valueOf(pair.first)));
                }
                holder.distance.setVisibility(View.VISIBLE);
            } else {
                holder.distance.setVisibility(View.GONE);
            }
            if (pair.second != 0) {}
        }
        // Shows one tag when the user has any recommendation description. Otherwise all tags are
        // hidden.
        if (user.getRecommenddesc() != null && user.getRecommenddesc().size() > 0) {
            showTagIntellgint(holder, user, 1);
        } else {
            showTagIntellgint(holder, user, 0);
        }
        // Only the still-image holder has iv_header. The video holder sets its own header clicks
        // in fillDData.
        if (holder instanceof PagerViewHolder) {
            ((PagerViewHolder) holder).iv_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomepageActivity.launchMe(v.getContext(), user.getUid(), true, false, true);
                }
            });
        }
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomepageActivity.launchMe(v.getContext(), user.getUid(), true, false, true);
            }
        });

        // The top sender is decided last, after the photo strip, using the same rule as the
        // payload bind.
        initHerPhotos(holder, user, position);

        if (user.getTopfan() != null) {
            holder.topSender.bindData(user, user.getTopfan());
            holder.topSender.show();
        } else {
            holder.topSender.hide();
        }
    }

    /**
     * Builds a strip of at most two 55dp square thumbnails from the user's tweet pictures. The
     * strip is cleared first because holders are recycled.
     */
    private void initHerPhotos(PagerHolder holder, final User user, int position) {
        holder.herPhotos.removeAllViews();

        float density = SystemUtils.getDensity(holder.herPhotos.getContext());

        if (!Collects.isEmpty(user.getTweets())) {
            // The first pass counts pictures across tweets but stops as soon as it reaches 3. Only
            // whether there are more than two matters.
            int imgCount = 0;
            for (Tweet tweet : user.getTweets()) {
                if (!Collects.isEmpty(tweet.getContentPics())) {
                    for (String url : tweet.getContentPics()) {
                        ++imgCount;
                        if (imgCount > 2) {
                            break;
                        }
                    }
                    if (imgCount > 2) {
                        break;
                    }
                }
            }

            int smallImgCount = 0;
            for (Tweet tweet : user.getTweets()) {
                if (!Collects.isEmpty(tweet.getContentPics())) {

                    for (final String url : tweet.getContentPics()) {

                        final ImageView imageView;
                        // When there are more than two pictures, the second thumbnail uses the
                        // show-more image view. For example, tweets with 1 and 3 pictures give a
                        // plain first thumbnail and a show-more second. Exactly 2 pictures give
                        // two plain ones.
                        if (imgCount > 2 && smallImgCount == 1) {
                            imageView = new ImageViewShowMoreRe(holder.herPhotos.getContext());
                        } else {
                            imageView = new ImageView(holder.herPhotos.getContext());
                        }

                        LinearLayout.LayoutParams layoutParams;
                        // Sizes are dp converted with the screen density. At density 3, that is a
                        // 165px square, a 6px left margin and 3px padding.
                        layoutParams = new LinearLayout.LayoutParams((int) (55.0f * density), (int) (55.0f * density));
                        layoutParams.leftMargin = (int) (2.0f * density);
                        imageView.setLayoutParams(layoutParams);
                        imageView.setPadding((int) (density), (int) (density), (int) (density), (int) (density));
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setBackgroundColor(holder.herPhotos.getContext().getResources().getColor(R.color.white));

                        // The picture URL is requested at the thumbnail's pixel size rather than
                        // full size.
                        ImageLoader.loadImage(mRequestManager,
                                ImageUtils.getResizeUrl(url, (int)
                                        (55.0f * density), (int) (55.0f * density)),
                                R.drawable.bg_default_image,
                                imageView);
                        // Any thumbnail opens the user's album timeline and records a click
                        // statistic.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlbumTimeLineActivity.launchMe(imageView.getContext(), null, user.getUid(), user.getName());
                                StatUtils.trackCustomEvent(imageView.getContext(), "MEAT_CLICK_SMALL_PHOTO_INTO_TIMELINE");

                            }
                        });
                        holder.herPhotos.addView(imageView);
                        smallImgCount++;

                        // Returns once two thumbnails are added, which ends both loops.
                        if (smallImgCount >= 2) {
                            return;
                        }
                    }
                }
            }
        }
    }

    private boolean shouldInitHerPhotos(User user) {
        boolean b = false;
        if (!Collects.isEmpty(user.getTweets())) {
            int imgCount = 0;
            for (Tweet tweet : user.getTweets()) {
                if (!Collects.isEmpty(tweet.getContentPics())) {

                    for (String url : tweet.getContentPics()) {
                        ++imgCount;

                        if (imgCount > 3) {
                            break;
                        }
                    }
                }
            }

            if (imgCount > 0) {
                b = true;
            }
        }
        return b;
    }

    /**
     * Linear search by uid, and the first match wins. It returns distance and the today-user value
     * as a pair, or null when the list is null or has no match.
     */
    private Pair<Long, Integer> findDistanceAndTodayRecoment(String uid) {
        if (matchResponseUser != null) {
            for (int i = 0; i < matchResponseUser.size(); i++) {
                if (TextUtils.equals(matchResponseUser.get(i).getUid(), uid)) {
                    return new Pair<>(matchResponseUser.get(i).getDistance(), matchResponseUser.get(i).getToday_user());
                }
            }
            return null;
        } else {
            return null;
        }

    }

    /**
     * All three tags are hidden first. With count 1 or more, only tag3 is shown, with the first
     * recommendation description. tag1 and tag2 stay hidden.
     */
    private void showTagIntellgint(PagerHolder holder, User user, int count) {
        holder.tag1.setVisibility(View.GONE);
        holder.tag2.setVisibility(View.GONE);
        holder.tag3.setVisibility(View.GONE);
        if (count >= 1) {
            holder.tag3.setVisibility(View.VISIBLE);
            holder.tag3.setText(user.getRecommenddesc().get(0).getDesc());
        }
    }

    private void fillNoMoreData(NoMorePageViewHolder holder) {
        // The preference picks the switcher child. Child 0 is used when only a gender choice is
        // set. Otherwise child 1 shows a highlighted hint that switches to recommendations when
        // tapped.
        if (MeetPref.getIsOnlyHasGenderChoice(CampusApplication.getCampusApplicationContext())) {
            holder.switcher.setDisplayedChild(0);
        } else {
            holder.switcher.setDisplayedChild(1);
            holder.tips2.setText(Html.fromHtml("你可以切换到 “<font color=\"#ff4e7d\">推荐</font>” 看看"));
            holder.tips2.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    jumpTuIndexRecommend();
                }
            });
        }
    }

    /**
     * Binds the current ad field, not per-row data, so every ad row shows the same ad.
     */
    private void fillAdData(ADViewHolder holder, int positon){
        holder.textDesc.setText(ad.getTitle());
        // The close tap is forwarded only if a listener was set. The adapter itself does not
        // remove the row.
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adCloseListener != null){
                    adCloseListener.onCloseAdClick();
                }
            }
        });
        // Placeholder resource 0 passes no placeholder image, and the picture is loaded with its
        // bottom corners rounded.
        ImageLoader.loadBottomRoundRectImage(mRequestManager, ad.getPic(), 0, holder.imageView);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is checked again at click time, since it may have been cleared after
                // binding.
                if (ad != null){
                    StatUtils.trackCustomEvent(v.getContext(), "MATCH_FRIEND_CLICK_AD");
                    // 在app内部打开
                    WebActivity.WebParam webParam = new WebActivity.WebParam(ad.getUrl());
                    // The ad URL opens in the in-app WebActivity with the asBack and needLogin
                    // flags set.
                    webParam.asBack = true;
                    webParam.needLogin = true;
                    WebActivity.launchMe(v.getContext(), webParam);
                }
            }
        });
    }

    /**
     * Ignores a null list or an out-of-range position. Otherwise it removes the user and refreshes
     * the whole list, which rebinds every page.
     */
    public void removeUser(int position) {
        if (userList != null && position >= 0 && position < userList.size()) {
            userList.remove(position);
            notifyDataSetChanged();
        }
    }

    // 跳转到推荐界面。
    private void jumpTuIndexRecommend(){
        // 把好友界面关闭掉，
        // 把Fragment切换到推荐。完事了退出
        //第一步，获得MainActivity，然后第0个Tab切换到聊天,
        //第二步，切换下第三个tab，发现附近的人切换到推荐
        //第三步，关掉找朋友界面
        RxBus.getRxBusSingleton().send(new ChangeFragmentEvent(ChatActivity.class.getName(), 0));
        // Posts a tab change naming IndexMeetfragment with index 1, between the fragment switch
        // and the close event.
        RxBus.getRxBusSingleton().send(new ChangeTabEvent(IndexMeetfragment.class.getSimpleName(), 1));
        RxBus.getRxBusSingleton().send(new CloseActivityEvent(FindRecomendActivity.class.getName()));
    }

    /**
     * Listener called when an ad's close button is tapped. It may stay null.
     */
    public void setAdCloseListener(AdCloseListener adCloseListener) {
        this.adCloseListener = adCloseListener;
    }

    public AdData getAd() {
        return ad;
    }

    /**
     * Does not notify the adapter. Rows only switch to or from ad type on the next rebind.
     */
    public void setAd(AdData ad) {
        this.ad = ad;
    }

    /**
     * Returns the live list, so changes made through it affect this adapter directly.
     */
    public List<User> getUserList() {
        return userList;
    }
}
