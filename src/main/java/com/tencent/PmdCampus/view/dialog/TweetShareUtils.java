/*
 * Builds the title, description, image and link for sharing a feed Tweet, choosing each from the
 * tweet's type code. buildShareInfo starts from defaults: empty strings plus the current user's
 * avatar. Each recognized type overwrites these from the tweet itself or from its nested popo,
 * post or tweet. The link is one of the static page prefixes plus the matching id. An unrecognized
 * type returns the defaults.
 */
package com.tencent.PmdCampus.view.dialog;

import android.text.TextUtils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.config.AppConfig;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.model.Content;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.Tweet;

public class TweetShareUtils {

    /**
     * Built once when the class loads, from AppConfig.baseUrl at that moment. For example, tweet
     * id "42" gives baseUrl + "/app/tweet.html?tid=42".
     */
    public static String tweetUrlPrefix = AppConfig.baseUrl + "/app/tweet.html?tid=";
    public static String popoUrlPrefix = AppConfig.baseUrl + "/app/popo.html?popoid=";
    public static String postUrlPrefix = AppConfig.baseUrl + "/app/bbs-new.html?pid=";

    public static TweetActionDialog.ShareData buildShareInfo(Tweet data) {
        TweetActionDialog.ShareData shareInfo = new TweetActionDialog.ShareData();
        // A null tweet returns a ShareData with whatever defaults its constructor sets, without
        // reading the current user.
        if (data == null) {
            return shareInfo;
        }

        String title = "";
        String description = "";
        // The fallback image for every type. This line requires a current user to be present.
        String headUrl = CampusApplication.getInstance().getCurrentUser().getHead();
        String url = "";

        switch (data.getType()) {
            case 0:
                title = CampusApplication.getInstance().getCurrentUser().getName() + "分享了一条有意思的动态给你";
                description = TextUtils.isEmpty(data.getContentText()) ? "分享动态" : data.getContentText();
                // The tweet's first picture, if any, replaces the avatar.
                if (data.getContent() != null && !CollectionUtils.isEmpty(data.getContent().getPics())) {
                    headUrl = data.getContent().getPics().get(0);
                }
                url = tweetUrlPrefix + data.getTweetid();
                break;
            case 100:
            case 6100:
				title = CampusApplication.getInstance().getCurrentUser().getName() + "发现此人颜值不一般，分享给你！";
				// Popo types expect getPopo() to be present.
				description = data.getPopo().getContent() == null || TextUtils.isEmpty(data.getPopo().getContent().getText()) ? "分享自拍秀": data.getPopo().getContent().getText();
				if (data.getPopo().getContent() != null && !CollectionUtils.isEmpty(data.getPopo().getContent().getPics())) {
					headUrl = data.getPopo().getContent().getPics().get(0);
                }
				url = popoUrlPrefix + data.getPopo().getPopoid();
                break;
			case 200:
				title = CampusApplication.getInstance().getCurrentUser().getName() + "分享了一条有意思的动态给你";
				description = TextUtils.isEmpty(data.getContentText()) ? "分享动态" : data.getContentText();
				// Type 200 uses the tweet's own userhead image instead of a picture.
				if (data.getUserhead() != null && !TextUtils.isEmpty(data.getUserhead().getHead())) {
					headUrl = data.getUserhead().getHead();
                }
				url = tweetUrlPrefix + data.getTweetid();
                break;
            case 300:
            case 6300:
                // Assumes getBbs() is non-null for these two types.
                Posts posts = data.getBbs();
                boolean isVote = !CollectionUtils.isEmpty(posts.getVoteinfo());
                // For example, a post whose first vote entry reads "Lunch?" is titled
                // "【投票】Lunch?". A post without votes is titled from getTitle2.
                title = isVote ? "【投票】" + posts.getVoteinfo().get(0).getVote() : posts.getTitle2();
                if (posts.getContent() != null && !CollectionUtils.isEmpty(posts.getContent().getPics())) {
                    headUrl = posts.getContent().getPics().get(0);
                } else if (!CollectionUtils.isEmpty(posts.getArraycontent())){
                    for (Content content : posts.getArraycontent()) {
                        if (!CollectionUtils.isEmpty(content.getPics())) {
                            headUrl = content.getPics().get(0);
                            break;
                        }
                    }
                }
                description = "";
				// The description comes only from the array content: the first text that is
				// non-blank after trimming, stored untrimmed. So "  hi " is kept as "  hi ", while
				// "   " is skipped.
				if (!CollectionUtils.isEmpty(posts.getArraycontent())) {
					for (Content content : posts.getArraycontent()) {
						if (content.getText() != null && !TextUtils.isEmpty(content.getText().trim())) {
							description = content.getText();
							break;
                        }
                    }
                }
				if (TextUtils.isEmpty(description)) {
                    description = "点击查看精彩内容";
                }
                url = postUrlPrefix + posts.getPostid();
                break;
            case 6000:
                // Type 6000 describes the nested tweet rather than the wrapper and links to the
                // nested tweet's id.
                Tweet sharedTweet = data.getTweet();
                title = CampusApplication.getInstance().getCurrentUser().getName() + "分享了一条有意思的动态给你";
                description = TextUtils.isEmpty(sharedTweet.getContentText()) ? "分享动态" : sharedTweet.getContentText();
                if (sharedTweet.getContent() != null && !CollectionUtils.isEmpty(sharedTweet.getContent().getPics())) {
                    headUrl = sharedTweet.getContent().getPics().get(0);
                }
                url = tweetUrlPrefix + sharedTweet.getTweetid();
                break;
            case 6200:
                // Like type 6000, but the image comes from the nested tweet's userhead, as in type
                // 200.
                Tweet traceShare = data.getTweet();
                title = CampusApplication.getInstance().getCurrentUser().getName() + "分享了一条有意思的动态给你";
                description = TextUtils.isEmpty(traceShare.getContentText()) ? "分享动态" : traceShare.getContentText();
                if (traceShare.getUserhead() != null && !TextUtils.isEmpty(traceShare.getUserhead().getHead())) {
                    headUrl = traceShare.getUserhead().getHead();
                }
                url = tweetUrlPrefix + traceShare.getTweetid();
                break;
        }
        shareInfo.title = title;
        shareInfo.content = description;
        shareInfo.imageUrl = headUrl;
        shareInfo.url = url;
        return shareInfo;
    }

}
