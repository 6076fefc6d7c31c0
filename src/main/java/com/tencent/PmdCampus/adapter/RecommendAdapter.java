/*
 * Feeds a list of recommendation cards, where each row is a load-more footer, an empty-state
 * panel, an ad card, or a user card with either a still avatar or a video header. getItemCount and
 * getItemViewType derive the rows from the users list and the showLoadMore and showEmpty flags.
 * onCreateViewHolder inflates a layout for each type code, and onBindViewHolder dispatches to a
 * bind method for each type. User cards share bindUserInfo, which fills in the name, school,
 * distance (from the separately supplied matchObjects), one tag, up to two photo thumbnails, the
 * top sender and the action buttons. Setters don't notify the adapter, so callers must refresh it
 * after changing data or flags.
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
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.KeywordEvent;
import com.tencent.PmdCampus.busevent.tag.ActivityLaunchEvent;
import com.tencent.PmdCampus.busevent.tag.OpenFragmentEvent;
import com.tencent.PmdCampus.comm.AdCloseListener;
import com.tencent.PmdCampus.comm.pref.MeetChoicePref;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.NetworkUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.utils.VideoUtils;
import com.tencent.PmdCampus.comm.widget.BBViewImpl;
import com.tencent.PmdCampus.comm.widget.EllipsisImageView;
import com.tencent.PmdCampus.comm.widget.MostMatchImageView;
import com.tencent.PmdCampus.comm.widget.MostMatchVideoPlayer;
import com.tencent.PmdCampus.comm.widget.TagTextView;
import com.tencent.PmdCampus.comm.widget.TopSenderView;
import com.tencent.PmdCampus.model.AdData;
import com.tencent.PmdCampus.model.MatchObject;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.AlbumsActivity;
import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.PmdCampus.view.CreateBBActivity2;
import com.tencent.PmdCampus.view.FindRecommendActivity;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.MoreTagsListActivity;
import com.tencent.PmdCampus.view.PopoListActivity;
import com.tencent.PmdCampus.view.SendGiftActivity;
import com.tencent.PmdCampus.view.WebActivity;
import com.tencent.PmdCampus.view.fragment.BaseFragment;
import com.tencent.PmdCampus.view.fragment.IndexMeetfragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private BaseFragment fragment;
    /**
     * Card data. Rows 0 to size-1 map straight to list indexes, and the footer or empty panel is
     * counted as an extra row.
     */
    List<User> users;
    /**
     * When this is non-null, users whose showing type is 1 are drawn as this ad instead of as a
     * profile.
     */
    private AdData adData;
    /**
     * Per-user distance data, looked up by uid in findMatchInfo; may be null.
     */
    private List<MatchObject> matchObjects;
    private AdCloseListener adCloseListener;
    /**
     * Created with Glide.with(fragment), so image loads follow the fragment's lifecycle.
     */
    private RequestManager glideManager;

    /**
     * Display width in pixels, used as the square crop size for still avatars.
     */
    int screenWidth = 0;
    /**
     * Forces a single empty-state row unless the load-more footer is showing.
     */
    private boolean showEmpty;
    private boolean showLoadMore = false;

    public List<User> getUsers() {
        return users;
    }

    /**
     * Ignores a null list and out-of-range positions, then refreshes the whole list rather than a
     * single row.
     */
    public void removeUser(int pos){
        if (users != null && pos >= 0 && pos < users.size()){
            users.remove(pos);
            notifyDataSetChanged();
        }
    }

    public void setAdCloseListener(AdCloseListener adCloseListener) {
        this.adCloseListener = adCloseListener;
    }

    public void setAdData(AdData adData) {
        this.adData = adData;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public void setShowLoadMore(boolean showLoadMore) {
        this.showLoadMore = showLoadMore;
    }

    public AdData getAdData() {
        return adData;
    }

    public void setMatchObjects(List<MatchObject> matchObjects) {
        this.matchObjects = matchObjects;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    /**
     * Appends without notifying, and creates the list first if none was set.
     */
    public void addUsers(List<User> alternateUsers) {
        if (this.users == null)
            this.users = new ArrayList<User>();
        users.addAll(alternateUsers);
    }

    public RecommendAdapter(BaseFragment fragment) {
        this.glideManager = Glide.with(fragment);
        screenWidth = DeviceUtils.getDisplayWidth(CampusApplication.getAppContext());
        this.fragment = fragment;
        this.context = this.fragment.getContext();
    }

    @Override
    public int getItemCount() {
        // Ten users with showLoadMore give 11 rows, the last one being the footer. No users with
        // showEmpty give one row. With showEmpty set, users present and no footer, the count also
        // collapses to 1.
        int count = users == null ? 0 : users.size();
        if ((count != 0) && showLoadMore) {
            count++;
        }
        else if (showEmpty) {
            count = 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in priority order: the footer on the last row; then the empty panel for any
        // row while showEmpty is set; then an ad when adData exists and the user's showing type is
        // 1; and otherwise a user card.
        if (position == getItemCount() - 1 && showLoadMore && users != null && !users.isEmpty()) {
            return 100;
        }
        else if (showEmpty) {
            return 404;
        }
        else if (adData != null && getUsers() != null && position >= 0 && position < getUsers().size()
                && getUsers().get(position).getShowingType() == 1) {
            return 500;
        }
        else {
            assert users != null;
            // A null or empty dynamic head selects the image card (200), and anything else selects
            // the video card (201). This is why bindVideoHolder can call startsWith on it without
            // a null check.
            if (TextUtils.isEmpty(users.get(position).getDynamichead())) {
                return 200;
            }
            else {
                return 201;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 200:
                return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.item_most_match, viewGroup, false));
            case 201:
                return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.item_most_match_dymic, viewGroup, false));
            case 100:
                return new LoadMoreViewHolder(LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.fragment_recommend_viewpager_loadmore, viewGroup, false));
            case 404:
                return new NoMatchViewHolder(LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.fragment_recommend_viewpager_nomatch, viewGroup, false));
            case 500:
                return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.fragment_recommend_viewpager_ad, viewGroup, false));
            default:
                // Reached by any type code that getItemViewType doesn't produce.
                throw new RuntimeException("what is the fucking type!!!");
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The type is recomputed from the current state instead of read from the holder. The
        // instanceof checks stop a holder of another class from being cast when the two disagree.
        if (getItemViewType(position) == 404) {
            if (viewHolder instanceof NoMatchViewHolder) {
                final NoMatchViewHolder noMatchViewHolder = (NoMatchViewHolder) viewHolder;
                ((NoMatchViewHolder) viewHolder).confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = MoreTagsListActivity.getCallingIntent(v.getContext());
                        if (!UserPrefs.isRegistered(v.getContext())) {
                            // Unregistered users get an extra flag on the tag-list intent.
                            intent.putExtra("regitste_tags", true);
                        }
                        v.getContext().startActivity(intent);
                    }
                });
                ((NoMatchViewHolder) viewHolder).popoListButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the fragment context captured at construction, not the clicked
                        // view's context.
                        PopoListActivity.launchMe(context, 1);
                    }
                });

                bindNoMatchHolder(noMatchViewHolder);
            }
        }
        else if (getItemViewType(position) == 100) {
            // do nothing
        }
        else if (getItemViewType(position) == 500){
            if (viewHolder instanceof AdViewHolder) {
                bindAdHolder((AdViewHolder) viewHolder, position);
            }
        }
        else if (viewHolder instanceof ImageViewHolder) {
            ImageViewHolder holder = (ImageViewHolder) viewHolder;
            // Barrages are hidden before the card is rebound, and the barrage state is signalled
            // again once binding is done; the video branch below keeps the same order.
            holder.bbView.hideBarrages();

            bindImageHolder(holder, position);

            holder.bbView.onBarrageStateChanged(true);
        }
        else if (viewHolder instanceof VideoViewHolder) {
            ((VideoViewHolder) viewHolder).bbView.hideBarrages();
            // 再绑定viewholder内容
            bindVideoHolder((VideoViewHolder)viewHolder, position);
            ((VideoViewHolder) viewHolder).bbView.onBarrageStateChanged(true);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is checked. A "topsender" payload rebinds just the top-sender
        // area of an image or video card; anything else is a full bind.
        if (!CollectionUtils.isEmpty(payloads) && "topsender".equals(payloads.get(0))) {
            User user = users.get(position);
            if (holder instanceof ImageViewHolder) {
                bindTopSender(user, ((ImageViewHolder) holder).topSenderView);
            }
            else if (holder instanceof VideoViewHolder) {
                bindTopSender(user, ((VideoViewHolder) holder).topSenderView);
            }
        } else {
            // With no payload or a different payload, the default implementation forwards to the
            // two-argument onBindViewHolder for a full bind.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Empty-state panel; bindNoMatchHolder uses the switcher to pick one of two messages.
     */
    private class NoMatchViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        ViewSwitcher viewSwitcher;
        View confirmButton;
        View popoListButton;
        TextView tipsText;

        private NoMatchViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.viewSwitcher = (ViewSwitcher) itemView.findViewById(R.id.sw_no_more);
            this.confirmButton = itemView.findViewById(R.id.bt_confirm);
            this.popoListButton = itemView.findViewById(R.id.tv_popo_list);
            this.tipsText = (TextView) itemView.findViewById(R.id.tv_nomore_recommend_tips2);
        }
    }

    private class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        private LoadMoreViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }
    }

    private class AdViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView adImage;
        ImageView tagIcon;
        TextView descText;
        ImageView closeIcon;
        private AdViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            adImage = (ImageView) itemView.findViewById(R.id.image);
            tagIcon = (ImageView) itemView.findViewById(R.id.tag);
            descText = (TextView) itemView.findViewById(R.id.text_desc);
            closeIcon = (ImageView) itemView.findViewById(R.id.iv_close);
        }
    }

    /**
     * The close icon only reports to adCloseListener; removing the ad row is up to that listener.
     */
    private void bindAdHolder(AdViewHolder viewHolder, int position) {
        AdViewHolder holder = viewHolder;
        holder.descText.setText(adData.getTitle());
        holder.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adCloseListener != null) {
                    adCloseListener.onCloseAdClick();
                }
            }
        });

        GlideUtils.loadRoundedCorners5dpAlt12(glideManager, adData.getPic(), 0, holder.adImage);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adData is read again at click time, because setAdData may have replaced or
                // cleared it after binding.
                if (adData != null) {
                    // The click is tracked before the ad URL opens in WebActivity, flagged as an
                    // ad page that takes its title from the web page.
                    StatHelper.trackCustomEvent(v.getContext(), "MATCH_FRIEND_CLICK_AD");
                    WebActivity.WebParam param = new WebActivity.WebParam(adData.getUrl());
                    param.isAdPage = true;
                    param.useWebTitle = true;
                    WebActivity.launchMe(v.getContext(), param);
                }
            }
        });
    }

    private void bindNoMatchHolder(final NoMatchViewHolder noMatchViewHolder) {
        // Child 0 is shown when the stored meet choice is empty. Otherwise child 1 shows a
        // tappable HTML hint that posts navigation events.
        if (MeetChoicePref.isMeetChoiceEmpty(CampusApplication.getAppContext())) {
            noMatchViewHolder.viewSwitcher.setDisplayedChild(0);
        }
        else {
            noMatchViewHolder.viewSwitcher.setDisplayedChild(1);
            noMatchViewHolder.tipsText.setText(Html.fromHtml("你可以切换到 “<font color=\"#ff4e7d\">推荐</font>” 看看"));
            noMatchViewHolder.tipsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postNavigationEvents();
                }
            });
        }
    }

    /**
     * Posts three events on the shared bus in this order: launch the chat activity with 0, open
     * the index meet fragment at 1, then a keyword naming the find-recommend activity.
     */
    private void postNavigationEvents() {
        EventBus.getInstance().post(new ActivityLaunchEvent(ChatActivity.class.getName(), 0));
        EventBus.getInstance().post(new OpenFragmentEvent(IndexMeetfragment.class.getSimpleName(), 1));
        EventBus.getInstance().post(new KeywordEvent(FindRecommendActivity.class.getName()));
    }

    /**
     * User card with a video player header, created for type 201.
     */
    public class VideoViewHolder extends UserViewHolder {
        public MostMatchVideoPlayer videoPlayer;

        private VideoViewHolder(View view) {
            super(view);
            videoPlayer = (MostMatchVideoPlayer) view.findViewById(R.id.vv_header_dymic);
        }
    }

    /**
     * User card with a still avatar, created for type 200.
     */
    public class ImageViewHolder extends UserViewHolder {
        MostMatchImageView headerImage;

        private ImageViewHolder(View view) {
            super(view);
            headerImage = (MostMatchImageView) view.findViewById(R.id.iv_header);
        }
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameText;
        public ImageView genderIcon;
        public TextView schoolInfoText;
        public TagTextView tagView1, tagView2, tagView3;
        public TextView distanceText;
        public TextView matchLabelText;
        public LinearLayout photosLayout;
        public BBViewImpl bbView;
        TopSenderView topSenderView;
        TextView sendBbText; // 塞弹幕
        TextView sendGiftText; // 送礼物

        private UserViewHolder(View view) {
            super(view);
            this.rootView = view;
            nameText = (TextView) view.findViewById(R.id.tv_name);
            genderIcon = (ImageView) view.findViewById(R.id.iv_gender);
            schoolInfoText = (TextView) view.findViewById(R.id.tv_school_info);
            tagView1 = (TagTextView) view.findViewById(R.id.tag1);
            tagView2 = (TagTextView) view.findViewById(R.id.tag2);
            tagView3 = (TagTextView) view.findViewById(R.id.tag3);
            distanceText = (TextView) view.findViewById(R.id.tv_distance_label);
            matchLabelText = (TextView) view.findViewById(R.id.tv_most_match_label);
            photosLayout = (LinearLayout) view.findViewById(R.id.ll_her_photos);
            bbView = (BBViewImpl) view.findViewById(R.id.bb);
            topSenderView = (TopSenderView) view.findViewById(R.id.fl_top_sender);
            sendBbText = (TextView) view.findViewById(R.id.tv_send_bb);
            sendGiftText = (TextView) view.findViewById(R.id.tv_send_gift2);
            // The gift button is made visible on every user card, whatever the layout's default.
            sendGiftText.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Linear scan for the first match object with an equal uid; TextUtils.equals also treats two
     * nulls as equal. Returns that object's distance and today_user, or null when the list is null
     * or no uid matches.
     */
    private Pair<Long, Integer> findMatchInfo(String uid) {
        if (matchObjects != null) {
            for (int i = 0; i < matchObjects.size(); i++) {
                if (TextUtils.equals(matchObjects.get(i).getUid(), uid)) {
                    return new Pair<Long, Integer>(matchObjects.get(i).getDistance(), matchObjects.get(i).getToday_user());
                }
            }
            return null;
        }
        else {
            return null;
        }
    }

    private void bindImageHolder(ImageViewHolder viewHolder, int position) {
        final ImageViewHolder holder = viewHolder;
        final User user = users.get(position);
        // The avatar is cropped to a square the width of the screen.
        String headurl = ImageUrlUtils.toCropUrl(user.getHead(), screenWidth, screenWidth);
        GlideUtils.loadRoundedCorners5dp(glideManager, headurl, R.drawable.ic_person_default, holder.headerImage);
        bindUserInfo(holder, position, user);
    }

    private void bindVideoHolder(VideoViewHolder viewHolder, int position) {
        VideoViewHolder holder = viewHolder;
        final User user = users.get(position);
        String videoUrl = user.getDynamichead();
        // Only http URLs go through the app proxy; any other value is passed to the player
        // unchanged. Off Wi-Fi, the LOW quality variant of the video path is proxied instead of
        // the original.
        if (videoUrl.startsWith("http")) {
            if (!NetworkUtils.isWifiConnected(context)) {
                videoUrl = CampusApplication.getProxyUrl(holder.rootView.getContext(),
                        VideoUtils.getVideoPath(user.getDynamichead(), VideoUtils.VIDEO_PROPERTY.LOW));
            }
            else {
                videoUrl = CampusApplication.getProxyUrl(holder.rootView.getContext(), user.getDynamichead());
            }
        }
        holder.videoPlayer.setUp(videoUrl, 1, "");
        String headurl = ImageUrlUtils.toCropUrl(user.getHead(), DeviceUtils.getDisplayWidth(context), DeviceUtils.getDisplayWidth(context));
        // The thumbnail uses the same screen-width square crop as image cards.
        GlideUtils.loadImageNoAnimate(glideManager, headurl, R.drawable.ic_default_image, holder.videoPlayer.thumbImageView);

        // Both the thumbnail and the texture container open the homepage, so the card responds to
        // taps before and during playback.
        holder.videoPlayer.thumbImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomepageActivity.launchMe(context, user.getUid(), true, false, true);
            }
        });
        holder.videoPlayer.textureViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomepageActivity.launchMe(context, user.getUid(), true, false, true);
            }
        });

        bindUserInfo(holder, position, user);
    }

    private void bindUserInfo(UserViewHolder userViewHolder, final int position, final User user) {
        UserViewHolder holder = userViewHolder;
        holder.nameText.setText(user.getName());
        // Gender 1 is male; any other value shows the female icon.
        if (user.getGender() == 1) {
            holder.genderIcon.setImageResource(R.drawable.ic_male_recommend);
        }
        else {
            holder.genderIcon.setImageResource(R.drawable.ic_female_recommend);
        }

        // Grade 0 uses the format string that has no grade field.
        if (user.getGrade() == 0) {
            holder.schoolInfoText.setText(holder.nameText.getContext().getString(R.string.item_most_match_school_info_no_grade, user.getSchoolName(), user.getCollegeName()));
        }
        else {
            holder.schoolInfoText.setText(holder.nameText.getContext().getString(R.string.item_most_match_school_info,
                    user.getSchoolName(),
                    user.getCollegeName(),
                    "" + user.getGrade()));
        }


        // School lines of 22 characters or more get font_3, and shorter ones get font_2. The size
        // is set on every bind, so a recycled card doesn't keep the previous size.
        if (holder.schoolInfoText.getText().length() >= 22) {
            holder.schoolInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.schoolInfoText.getResources().getDimensionPixelSize(R.dimen.font_3));
        }
        else {
            holder.schoolInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.schoolInfoText.getResources().getDimensionPixelSize(R.dimen.font_2));
        }

        Pair<Long, Integer> info = findMatchInfo(user.getUid());

        if (info != null) {
            // Distance 0 hides the label. Above 1000, the distance is divided by 1000 and shown
            // with one decimal and a k suffix, so 2500 becomes "2.5k". At 1000 or less it is shown
            // as is, so 800 stays "800".
            if (info.first != 0) {
                if (info.first > 1000) {
                    holder.distanceText.setText(holder.distanceText.getContext().getString(R.string.match_distance,
                            String.format(Locale.CHINA, "%1.1fk", info.first / 1000f)));
                } else {
                    holder.distanceText.setText(holder.distanceText.getContext().getString(R.string.match_distance,
                            "" + info.first));
                }
                holder.distanceText.setVisibility(View.VISIBLE);
            } else {
                holder.distanceText.setVisibility(View.GONE);
            }

            if (info.second != 0) {
            }
        }
        else {
            // Users without match info show no distance.
            holder.distanceText.setVisibility(View.GONE);
        }

        // At most one tag is shown, and only when the recommendation description list has an
        // entry.
        if (user.getRecommenddesc() != null && user.getRecommenddesc().size() > 0) {
            bindTags(holder, user, 1);
        }else{
            bindTags(holder, user, 0);
        }


        // Image cards also make the avatar itself clickable; video cards set their header clicks
        // in bindVideoHolder.
        if (holder instanceof ImageViewHolder) { //设置头像点击事件
            ((ImageViewHolder)holder).headerImage.setOnClickListener(new View.OnClickListener() {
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

        bindPhotos(holder, user, position);
        // Called on every full bind and also on its own for "topsender" payloads.
        bindTopSender(user, holder.topSenderView);
        // Both action buttons open their screen for this user with the fragment's context; only
        // the barrage button is tracked.
        holder.sendBbText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatHelper.trackCustomEvent(v.getContext(), "RECOMENT_CARD_SEND_BARRAGE_CLICK");
                CreateBBActivity2.start(context,user.getUid());
            }
        });

        holder.sendGiftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendGiftActivity.start(context,user.getUid());
            }
        });
    }

    private void bindPhotos(UserViewHolder userViewHolder, final User user,int position) {
        UserViewHolder holder = userViewHolder;
        float density;

        // Clears thumbnails left by a previous bind, because holders are recycled.
        holder.photosLayout.removeAllViews();
        density = DeviceUtils.getDensity(holder.photosLayout.getContext());

        if (!CollectionUtils.isEmpty(user.getTweets())) {
            // The first pass counts photos across tweets but stops once the count passes 2. It
            // ends at 3 at most, which is enough to tell whether more than two photos exist.
            int numOfPhotos = 0;
            //计算有多少照片
            for (Tweet tweet : user.getTweets()) {
                if (!CollectionUtils.isEmpty(tweet.getContentPics())) {
                    for (final String pic : tweet.getContentPics()) {
                        if ((++numOfPhotos) > 2) {
                            break;
                        }
                    }
                    if (numOfPhotos > 2) {
                        break;
                    }
                }
            }

            //显示照片
            int count = 0;

            for (Tweet tweet : user.getTweets()) {
                if (!CollectionUtils.isEmpty(tweet.getContentPics())) {
                    for (final String pic : tweet.getContentPics()) {
                        ImageView imgeView;
                        // With more than two photos, the second thumbnail is an EllipsisImageView.
                        // For example, with tweets holding pictures [a] and [b, c], the count
                        // reaches 3: a is shown plain, b uses the ellipsis view, and c is not
                        // shown.
                        if (numOfPhotos > 2 && count == 1) {
                            imgeView = new EllipsisImageView(holder.photosLayout.getContext());
                        }
                        else {
                            imgeView = new ImageView(holder.photosLayout.getContext());
                        }
                        // Thumbnails are 55 dp squares with a 2 dp left margin, 1 dp padding and a
                        // white background. At density 2.0 that is 110 px, 4 px and 2 px, and the
                        // image is cropped to the same 110 px.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (55 * density), (int) (55 * density));
                        params.leftMargin = (int) (2 * density);
                        imgeView.setLayoutParams(params);
                        imgeView.setPadding((int) (1 * density), (int) (1 * density), (int) (1 * density), (int) (1 * density));
                        imgeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imgeView.setBackgroundColor(holder.photosLayout.getContext().getResources().getColor(R.color.white));
                        final ImageView photoView = imgeView;
                        GlideUtils.loadImageNoAnimate(glideManager, ImageUrlUtils.toCropUrl(pic, (int)(55 * density), (int)(55 * density)), R.drawable.bg_default_image, imgeView);
                        imgeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlbumsActivity.launchMe(photoView.getContext(), user.getUid(), false);
                                StatHelper.trackCustomEvent(photoView.getContext(), "MEAT_CLICK_SMALL_PHOTO_INTO_TIMELINE");
                            }
                        });
                        holder.photosLayout.addView(imgeView);
                        // At most two thumbnails are added; the outer check ends the tweet loop
                        // once the inner loop has broken.
                        if ((++count) >= 2) {
                            break;
                        }
                    }
                    if (count >= 2) {
                        break;
                    }
                }
            }
        }
    }

    private void bindTopSender(final User user, TopSenderView topSenderView) {
        // Without a top fan the view is hidden, so a recycled card doesn't keep another user's
        // sender.
        if (user.getTopfan() != null) {
            topSenderView.bind(user, user.getTopfan());
            topSenderView.show();
        }
        else {
            topSenderView.hide();
        }
    }

    private void bindTags(UserViewHolder viewHolder, User user,int tagnums) {
        UserViewHolder holder = viewHolder;
        // All three tags are reset on each bind, and only tagView3 is ever shown, holding the
        // first recommendation description.
        holder.tagView1.setVisibility(View.GONE); //gone all tags
        holder.tagView2.setVisibility(View.GONE);
        holder.tagView3.setVisibility(View.GONE);

        if (tagnums >= 1) {
            holder.tagView3.setVisibility(View.VISIBLE);
            holder.tagView3.setText(user.getRecommenddesc().get(0).getDesc());
        }
    }
}
