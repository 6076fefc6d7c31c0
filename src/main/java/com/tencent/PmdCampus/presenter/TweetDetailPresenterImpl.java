/*
 * Drives the tweet detail screen: each public method starts one REST call through the comment or
 * tweet service, runs it on the IO scheduler, delivers the result on the Android main thread and
 * adds the subscription to the base presenter's collection. Results reach the screen only when the
 * attached view also implements TweetDetailPresenter.View, so a view without that interface gets
 * nothing but the toasts some failures show. The methods share no state besides the two services,
 * so they can be called in any order and may overlap.
 */
package com.tencent.PmdCampus.presenter;

import okhttp3.ResponseBody;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.CommentService;
import com.tencent.PmdCampus.api.TweetsService;
import com.tencent.PmdCampus.comm.utils.RegexUtil;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.PoPoCommentResponse;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.view.TweetDetailView;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TweetDetailPresenterImpl extends BasePresenterImpl<TweetDetailView>implements TweetDetailPresenter {

    private CommentService mCommentService;
    private TweetsService  mTweetsService;

    /**
     * Both service proxies are fetched once here from the application object and reused by every
     * request in this class.
     */
    public TweetDetailPresenterImpl(TweetDetailView view){
        super();
        mCommentService = CampusApplication.getCampusApplication().getRestfulService(CommentService.class);
        mTweetsService = CampusApplication.getCampusApplication().getRestfulService(TweetsService.class);
    }

    /**
     * On success the server's comment id and creation time are written into the same Comment
     * object that was passed in, and that object goes back to the view. On failure the unchanged
     * object goes back, so the view can match either callback to the comment it already displayed.
     */
    @Override
    public void addComment(final Comment comment){
        Subscription subscription = mCommentService.addComment(comment)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PoPoCommentResponse>(){
                    @Override
                    public void onCompleted(){

                    }

                    @Override
                    public void onError(Throwable e){
                        if (getMvpView() != null && getMvpView() instanceof TweetDetailPresenter.View)
                            ((TweetDetailPresenter.View)getMvpView()).onCommnetFailed(comment);
                    }

                    @Override
                    public void onNext(PoPoCommentResponse response){
                        if (getMvpView() != null && getMvpView() instanceof TweetDetailPresenter.View){
                            comment.setCommentid(response.getCommentid());
                            comment.setCtime(response.getCtime());
                            ((TweetDetailPresenter.View)getMvpView()).onCommnetSuccess(comment);
                        }
                    }
                });

        // Tracked in the base presenter's subscription collection like every other request in this
        // class.
        getSubscriptions().add(subscription);
    }

    /**
     * Likes a tweet, sending the fixed second argument "1" unchanged. Both outcomes report the
     * tweetId back; it is final so the anonymous callbacks can capture it.
     */
    @Override
    public void thumbTweet(final String tweetId){
        getSubscriptions().add(mTweetsService.thumbTweet(tweetId, "1")
                                       .subscribeOn(Schedulers.io())
                                       .observeOn(AndroidSchedulers.mainThread())
                                       .subscribe(new Action1<ResponseBody>() {
                                                      @Override
                                                      public void call(ResponseBody response){
                                                          if (isViewAttached() && getMvpView() instanceof TweetDetailPresenter.View){
                                                              ((TweetDetailPresenter.View)getMvpView()).onthumbTweetSuccess(tweetId);
                                                          }
                                                      }
                                                  }, new Action1<Throwable>() {
                                                      @Override
                                                      public void call(Throwable throwable){
                                                              if (isViewAttached()){
                                                                  // The helper turns the throwable into a code/message
                                                                  // pair, using the given text as the default message.
                                                                  // Only the message is used, and the toast reaches
                                                                  // any attached view, even one that lacks
                                                                  // TweetDetailPresenter.View.
                                                                  Pair<Long, String> errInfo = RegexUtil.extractErrCodeMsg(throwable, "系统繁忙");
                                                                  getMvpView().showToast(errInfo.second);

                                                                  if (getMvpView() instanceof TweetDetailPresenter.View) {
                                                                      ((TweetDetailPresenter.View) getMvpView()).onthumbTweetFailed(tweetId);
                                                                  }
                                                              }
                                                      }
                                                  }
                        ));
    }

    /**
     * Reverses thumbTweet with the same fixed "1" argument and the same order on failure: toast
     * first, then the failure callback, here the unthumb variants.
     */
    @Override
    public void unThumbTweet(final String tweetId){

        getSubscriptions().add(mTweetsService.unthumbTweet(tweetId, "1")
                                       .subscribeOn(Schedulers.io())
                                       .observeOn(AndroidSchedulers.mainThread())
                                       .subscribe(new Action1<ResponseBody>() {
                                                      @Override
                                                      public void call(ResponseBody response){
                                                          if (isViewAttached() && getMvpView() instanceof TweetDetailPresenter.View)
                                                              ((TweetDetailPresenter.View)getMvpView()).onUnThumbTweetSuccess(tweetId);
                                                      }
                                                  }, new Action1<Throwable>() {
                                                      @Override
                                                      public void call(Throwable throwable){
                                                          if (isViewAttached()){
                                                              Pair<Long, String> errInfo = RegexUtil.extractErrCodeMsg(throwable, "系统繁忙");
                                                              getMvpView().showToast(errInfo.second);
                                                              if (getMvpView() instanceof TweetDetailPresenter.View) {
                                                                  ((TweetDetailPresenter.View) getMvpView()).onUnThumbTweetFailed(tweetId);
                                                              }
                                                          }
                                                      }
                                                  }
                        ));
    }

    /**
     * Deletes the tweet. Success calls onDelTweet without an id. Failure only shows a fixed toast:
     * no details are taken from the throwable and no failure callback runs.
     */
    @Override
    public void delTweet(final String tweetId){
        getSubscriptions().add(mTweetsService.deleteTweet(tweetId)
                                       .subscribeOn(Schedulers.io())
                                       .observeOn(AndroidSchedulers.mainThread())
                                       .subscribe(new Action1<ResponseBody>() {
                                           @Override
                                           public void call(ResponseBody response){
                                               if (isViewAttached() && getMvpView() instanceof View){
                                                   ((View)getMvpView()).onDelTweet();
                                               }
                                           }
                                       }, new Action1<Throwable>() {
                                           @Override
                                           public void call(Throwable throwable){
                                                   if (isViewAttached()){
                                                       getMvpView().showToast("系统繁忙，请重试");
                                                   }
                                           }
                                       }
                        ));
    }

    /**
     * Sends the delete request keyed by tweet id, comment id and the comment owner's uid, and
     * tracks its subscription like the other requests.
     */
    @Override
    public void deleteComment(String tweetid, String commentid, String commentUid){
        Subscription subscription = mCommentService.deleteComment(tweetid, commentid, commentUid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>(){
                    @Override
                    public void onCompleted(){

                    }

                    @Override
                    public void onError(Throwable e){
                        if (getMvpView() != null){

                        }
                    }

                    @Override
                    public void onNext(ResponseBody response){
                        if (getMvpView() != null){
                        }
                    }
                });

        getSubscriptions().add(subscription);
    }

    /**
     * Loads one tweet by id. A failure goes through the same onGetTweetDetail callback with null,
     * so the view must read a null tweet as a failed load.
     */
    @Override
    public void getTweetDetail(String tweetid){
        Subscription subscription= mTweetsService.getTweetDetail(tweetid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Tweet>() {
                    @Override
                    public void call(Tweet tweet) {
                        if (isViewAttached() && getMvpView() instanceof TweetDetailPresenter.View) {
                            ((TweetDetailPresenter.View) getMvpView()).onGetTweetDetail(tweet);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()&& getMvpView() instanceof TweetDetailPresenter.View) {
                            ((TweetDetailPresenter.View) getMvpView()).onGetTweetDetail(null);
                        }
                    }
                });

        getSubscriptions().add(subscription);
    }

}
