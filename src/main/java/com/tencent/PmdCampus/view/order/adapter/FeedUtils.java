/*
 * Static helpers that turn feed protocol objects into bound views for one feed item. They extract
 * image URLs and the first text from Content lists, and they wire user headers, the image grid,
 * the follower and thumb avatar rows, and the rose button to their click listeners. Content
 * entries are told apart by a numeric type: 1 for text and 2 for images. The grid, follower and
 * thumb binders either hide their view with GONE or fill it and set it VISIBLE.
 * SendFlowerClickListener calls bindThumbs again with the session user so the sender shows up
 * before the send completes.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.GridView;

import cn.edu.hust.cm.commons.CollectionUtils;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.common.utils.NumberUtils;
import com.tencent.PmdCampus.module.base.net.proto.Content;
import com.tencent.PmdCampus.module.base.net.proto.Follower;
import com.tencent.PmdCampus.module.base.net.proto.Order;
import com.tencent.PmdCampus.module.base.net.proto.Show;
import com.tencent.PmdCampus.module.base.net.proto.Thumb;
import com.tencent.PmdCampus.module.base.net.proto.UserInfo;
import com.tencent.PmdCampus.module.order.dataobject.Order.OrderKey;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.view.common.feed.ColumnCountUtils;
import com.tencent.PmdCampus.view.common.widget.UserView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FeedUtils {

    /**
     * Extracts List of images url from feed contents.
     * <p/>
     * like {@code
     * (
     * [ first, second, third ],
     * [ first_thumb, second_thumb, third_thumb ]
     * )
     * }
     */
    public static Pair extractImagePair(List <Content> contents) {
        // valid or not.
        if (CollectionUtils.isEmpty(contents)) {
            // Null or empty input yields null rather than an empty pair, and bindImageGrid treats
            // null as nothing to show.
            return null;
        }

        // resize urls.
        final List <String> originals = new ArrayList<String>();
        final List <String> thumbs = new ArrayList<String>();

        String url;
        for (Content content : contents) {
            url = content.text;

            // if it is an image url only (type 2).
            if (NumberUtils.toIntOrZero(content.type)
                    != 2 || !URLUtil.isValidUrl(url)) {
                // Entries that aren't type 2, or whose text isn't a valid URL, add nothing to
                // either list, so the two lists stay the same length.
                continue;
            }

            originals.add(url);
            // Each original gets its resized counterpart at the same index, so index i in both
            // lists refers to one image.
            thumbs.add(ImageUrlUtils.resizeImageUrl(url, 2));
        }

        // Contents with no qualifying entry give a pair of empty lists. For example, [text, image
        // with valid URL, image with bad URL] gives ([url], [resized url]).
        return Pair.create(originals, thumbs);
    }

    /**
     * Extracts first text from feed contents.
     */
    public static String extractFirstText(List <Content> contents) {
        // valid or not.
        if (CollectionUtils.isEmpty(contents)) {
            // Returns an empty string, never null, when contents are missing.
            return "";
        }

        // first text content (type 1).
        for (Content content : contents) {
            if (NumberUtils.toIntOrZero(content.type)
                    == 1 && content.text != null) {
                // The first type-1 entry with non-null text wins, and later text entries are
                // ignored.
                return content.text;
            }
        }

        // Falls back to an empty string when no usable text entry exists.
        return "";
    }

    /**
     * Binds user data interface.
     */
    public static void bindUserInfo(UserView view, UserInfo user, boolean isOfficial) {
        // The click listener goes on the UserView's parent, so the whole header row is tappable;
        // the view must already have a parent.
        view.setUser(user);
        ((View) view.getParent())
            .setOnClickListener(new UserViewClickListener(user, view, isOfficial));
    }

    /**
     * Binds user view interfaces.
     */
    public static void bindUser(UserView view, User user) {
        // Same wiring as bindUserInfo, but for a User object, with no official flag and no
        // official-specific stats event.
        view.setUser(user);
        ((View) view.getParent()).setOnClickListener(new UserObjectClickListener(user, view));
    }

    /**
     * Binds image pair info.
     */
    public static void bindImageGrid(
            Activity activity, GridView view, Pair pair, OrderKey orderKey) {

        // valid or not.
        if (pair == null || CollectionUtils.isEmpty((Collection) pair.first)) {
            // A null pair or an empty list of originals hides the grid.
            view.setVisibility(View.GONE);
            return;
        }
        
        // Grid cells and the image viewer both use the original URLs from pair.first.
        final List <String> positions = (List <String>) pair.first;
        
        // column count from image count.
        view.setNumColumns(ColumnCountUtils.normalizeColumnCount(positions.size()));

        // image pair to grid adapter.
        view.setAdapter(new OrderImageAdapter(activity, 0, positions));

        // set items click listener.
        view.setOnItemClickListener(new ImageItemClickListener(activity, orderKey, positions));
        // The grid becomes visible only after its adapter and item listener are set.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Binds item-user info.
     */
    public static void bindFollowers(Activity activity, FeedItemUser view, Order order) {
        // The icon is set even if the row ends up hidden below.
        view.setIcon(R.drawable.campus_feed_item_follower);

        final List <Follower> followers = order.followers;
        final Follower myFollower = order.myfollowinfo;
        // Count is the server follower list size, plus one when the current user's own follow
        // record exists. For example, 3 followers plus myfollowinfo gives 4. The followers list
        // must be non-null because size() is called on it.
        int followersCount = NumberUtils.toIntOrZero(followers.size())
                + (myFollower != null ? 1 : 0);

        // no followers?
        if (followersCount <= 0) {
            // A count of zero hides the row.
            view.setVisibility(View.GONE);
            return;
        }

        view.setUserCount(followersCount);

        final List <String> urls = new ArrayList<String>();
        final List <String> uids = new ArrayList<String>();

        // add me first, if exists.
        if (myFollower != null) {
            // The current user's avatar goes first, and urls and uids are appended in step so they
            // stay index-aligned.
            urls.add(ImageUrlUtils.resizeImageUrl(myFollower.follower.head, 1));
            uids.add(myFollower.follower.uid);
        }

        // collect icons and uids.
        for (Follower follower : followers) {
            urls.add(ImageUrlUtils.resizeImageUrl(follower.follower.head, 1));
            uids.add(follower.follower.uid);
        }

        // binds data.
        view.setImageUrlsAndNames(urls, uids);
        // Avatar taps go to HomepageCallback, which opens a homepage only for a non-null selection
        // argument.
        view.getGroupImageView().setOnItemClickListener(new HomepageCallback(activity));
        // A tap on the row itself opens the full follower list, and myFollower decides the
        // followed flag sent there.
        view.setOnClickListener(new FollowerListClickListener(activity, myFollower, order));
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Binds item-user info.
     */
    public static void bindThumbs(
            Activity activity, FeedItemUser view, Show show, User user) {

        // Count is show.pnum plus one when a user is passed. For example, pnum 5 with a user gives
        // 6, which is how SendFlowerClickListener makes the new sender appear right away.
        int thumbsCount = NumberUtils.toIntOrZero(show.pnum) + (user != null ? 1 : 0);
        if (thumbsCount <= 0) {
            view.setVisibility(View.GONE);
            return;
        }

        view.setUserCount(thumbsCount);

        final List <String> urls = new ArrayList<String>();
        final List <String> uids = new ArrayList<String>();

        // add me first, if exists.
        if (user != null) {
            // The passed user is placed first, in the same way as the current follower in
            // bindFollowers.
            urls.add(ImageUrlUtils.resizeImageUrl(user.getIcon(), 1));
            uids.add(user.getEncodeUid());
        }

        // collect icons and uids.
        for (Thumb thumb : show.thumbs) {
            urls.add(ImageUrlUtils.resizeImageUrl(thumb.user.head, 1));
            uids.add(thumb.user.uid);
        }

        // binds data.
        view.setImageUrlsAndNames(urls, uids);
        // Thumb avatars use their own callback, which opens the selected user's homepage in the
        // same way.
        view.getGroupImageView().setOnItemClickListener(new ThumbHomepageCallback(activity));
        // A tap on the row opens the flower-sender list for this show.
        view.setOnClickListener(new FlowerSenderClickListener(activity, show));
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Binds event listener to rose button.
     */
    public static void bindRoseButton(
            Activity activity, FeedItemAction action,
            FeedItemUser user, Show show) {

        // always enabled.
        action.setRoseEnabled(true);
        // Each bind creates a new SendFlowerClickListener, so its in-progress guard starts false
        // again whenever the item is rebound. The user row is passed along so the listener can
        // redraw it.
        action.getRose().setOnClickListener(new SendFlowerClickListener(show, activity, user));
    }
    
}
