/*
 * Presenter for a post detail screen. Each request method starts one call through PostService,
 * CommentApi, TeamService or UploadUtils on the io scheduler, observes it on the main thread, and
 * reports the outcome to the PostMvpView only while a view is attached. Each Subscription is added
 * to getSubscriptions() from the base class. publishComment merges two comment pages into one list
 * with header items and, as a side effect, fills the two position maps that countComments reads,
 * so countComments returns -1 until a merge has stored positions. Follow results, comment thumb
 * results and their shared failure path are handled by three small Action1 classes.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;
import android.util.Pair;

import android.support.v4.util.ArrayMap;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.adapter.PostCommentAdapter;
import com.tencent.PmdCampus.api.CommentApi;
import com.tencent.PmdCampus.api.PostService;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.comm.utils.BitmapUtil;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.ErrorUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.UploadUtils;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.CommentListResponse;
import com.tencent.PmdCampus.model.NiceFlag;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.UploadPhotoResponse;
import com.tencent.PmdCampus.model.Vote;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class PostDetailPresenterImpl extends BasePresenterImpl<PostPresenter.PostMvpView> implements PostPresenter {

	/**
	 * Fetched from the application singleton when the presenter is constructed, so
	 * CampusApplication.getInstance() must already be usable at that point.
	 */
	PostService postService = CampusApplication.getInstance().getService(PostService.class);
	Context context;
	private CommentApi commentService;
	/**
	 * Both maps go from comment id to an index in the merged list built by publishComment. They
	 * hold only comments present in both lists and are written only by computeCommentPositions.
	 */
	private final ArrayMap<String, Integer> secondListPositions = new ArrayMap<>();
	private final ArrayMap<String, Integer> firstListPositions = new ArrayMap<>();

	public PostDetailPresenterImpl(Context context) {
		this.context = context;
		commentService = CampusApplication.getInstance().getService(CommentApi.class);
	}

	// Remembers the list positions of comments that appear in both the hot list and the full list.
	private void computeCommentPositions(List<Comment> comments1, List<Comment> comments2) {
		// If either list is empty, nothing is cleared or written, so entries from an earlier merge
		// stay in the maps.
		if (!CollectionUtils.isEmpty(comments1) && !CollectionUtils.isEmpty(comments2)) {
			secondListPositions.clear();
			firstListPositions.clear();
			int size1 = comments1.size();
			int size2 = comments2.size();
			// Compares every pair of comments across the two lists, so the cost grows with size1
			// times size2.
			for (int i = 0; i < size1; i++) {
				Comment comment1 = comments1.get(i);
				for (int j = 0; j < size2; j++) {
					Comment comment2 = comments2.get(j);
					// A hot comment with a null id is skipped, so it is never paired.
					if (comment1.getCommentid() != null && comment1.getCommentid().equals(comment2.getCommentid())) {
						// The merged list is hot header, hot comments, all header, then all
						// comments. With size1 = 3, a comment at hot index 0 and all index 4 is
						// stored as first = 0 + 1 = 1 and second = 4 + 3 + 2 = 9.
						secondListPositions.put(comment2.getCommentid(), j + size1 + 2);
						firstListPositions.put(comment2.getCommentid(), i + 1);
					}
				}
			}
		}
	}

	// Returns the other position of the same comment, or -1 if there is none.
	@Override
	public int countComments(String commentId, int position) {
		int target = -1;
		// A position of -1 skips both lookups and returns -1.
		if (position != -1) {
			Integer positionInSecondList = secondListPositions.get(commentId);
			if (positionInSecondList != null && positionInSecondList != position) {
				target = positionInSecondList;
			}
			// This map is checked second, so its value wins when both maps differ from the given
			// position. With first = 1 and second = 9: position 9 gives 1, position 1 gives 9, and
			// position 5 also gives 1.
			Integer positionInFirstList = firstListPositions.get(commentId);
			if (positionInFirstList != null && positionInFirstList != position) {
				target = positionInFirstList;
			}
		}
		return target;
	}

	@Override
	public void deletePosts(Posts posts) {
		// The success callback is onNext, so the view hears of success only if the call emits a
		// body. An error reports failure instead.
		Subscription subscription = postService.deletePost(posts.getPostid()).subscribeOn(Schedulers
				.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {

			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				if (getMvpView() != null) {
					getMvpView().deletePostsFailed();
				}
			}

			@Override
			public void onNext(ResponseBody responseBody) {
				if (getMvpView() != null) {
					getMvpView().deletePostsSuccess();
				}
			}
		});
		getSubscriptions().add(subscription);
	}

	@Override
	public void thumbPosts(Posts posts) {
		// Calls unfollowPost. FollowAction(0) reports status 0 on success, and any failure reports
		// -1 through FollowFailureAction.
		Subscription subscription = postService.unfollowPost(posts.getPostid()).subscribeOn(Schedulers
				.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FollowAction(0), new
				FollowFailureAction());
		getSubscriptions().add(subscription);

	}

	@Override
	public void cancelThumb(String postId) {
		Subscription subscription = postService.cancelThumbPost(postId).subscribeOn(Schedulers
				.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBody>() {
			@Override
			public void call(ResponseBody contentResponse) {
				if (isViewAttached()) {
					getMvpView().onCancelThumb(true);
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				LogUtils.logException("BBsDetailPresenterImpl", throwable);
				if (isViewAttached()) {
					// Only HTTP errors produce a toast, using the server message parsed by
					// ErrorParser or the fallback text. Other errors skip the toast.
					if (throwable instanceof HttpException) {
						Pair<Long, String> errorPair = ErrorParser.getErrorPair(throwable, "系统繁忙");
						//异常执行操作
						getMvpView().showToast(errorPair.second);
					}

					// Runs for every error, toast or not, so the view always learns the cancel
					// failed.
					getMvpView().onCancelThumb(false);
				}
			}
		});
		getSubscriptions().add(subscription);
	}

	@Override
	public void thumbPost(String postId) {
		// Sends SFLAG_SET_NICE. The view gets 0 on success, or -1 with a message.
		Subscription subscription = postService.setNiceFlag(postId, new NiceFlag(NiceFlag.SFLAG_SET_NICE)).subscribeOn(Schedulers
				.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBody>() {
			@Override
			public void call(ResponseBody contentResponse) {
				if (isViewAttached()) {
					getMvpView().onSetNiceFlag(0, null);
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				LogUtils.logException("BBsDetailPresenterImpl", throwable);
				if (isViewAttached()) {
					getMvpView().onSetNiceFlag(-1, ErrorUtils.getErrorMessage(throwable));
				}
			}
		});
		getSubscriptions().add(subscription);
	}

	@Override
	public void unthumbPost(String postId) {
		// Sends SFLAG_REMOVE_NICE and reports through onRemoveNiceFlag.
		Subscription subscription = postService.setNiceFlag(postId, new NiceFlag(NiceFlag.SFLAG_REMOVE_NICE)).subscribeOn(Schedulers
				.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBody>() {
			@Override
			public void call(ResponseBody contentResponse) {
				if (isViewAttached()) {
					getMvpView().onRemoveNiceFlag(0, null);
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				LogUtils.logException("BBsDetailPresenterImpl", throwable);
				if (isViewAttached()) {
					getMvpView().onRemoveNiceFlag(-1, ErrorUtils.getErrorMessage(throwable));
				}
			}
		});
		getSubscriptions().add(subscription);
	}

	@Override
	public void queryVote(String postId) {
		// Sends SFLAG_REMOVE_FROM_SCHOOL and reports through onRemoveFromSchool.
		Subscription subscription = postService.setNiceFlag(postId, new NiceFlag(NiceFlag.SFLAG_REMOVE_FROM_SCHOOL)).subscribeOn(Schedulers
				.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBody>() {
			@Override
			public void call(ResponseBody contentResponse) {
				if (isViewAttached()) {
					getMvpView().onRemoveFromSchool(0, null);
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				LogUtils.logException("BBsDetailPresenterImpl", throwable);
				if (isViewAttached()) {
					getMvpView().onRemoveFromSchool(-1, ErrorUtils.getErrorMessage(throwable));
				}
			}
		});
		getSubscriptions().add(subscription);
	}

	@Override
	public void uploadCommentImage(String image, String replyId) {
		// Looked up on each call, unlike postService and commentService, which are held in fields.
		TeamService teamService = CampusApplication.getInstance().getService(TeamService.class);
		// Calls deleteTeamPost with the image and replyId. It reports through the same
		// deletePostsSuccess and deletePostsFailed callbacks as deletePosts, so the view cannot
		// tell the two requests apart by callback.
		Subscription subscription =
				teamService.deleteTeamPost(image, replyId).subscribeOn(Schedulers
						.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						if (getMvpView() != null) {
							getMvpView().deletePostsFailed();
						}
					}

					@Override
					public void onNext(ResponseBody responseBody) {
						if (getMvpView() != null) {
							getMvpView().deletePostsSuccess();
						}
					}
				});
		getSubscriptions().add(subscription);

	}

	@Override
	public void publishComment(String token, String type, String content, String image, int limit, int
			offset) {
		// zip waits for one response from each source and pairs them. An error in either source
		// goes to onError, and no list is built. Both sources are observed on the main thread, so
		// the combiner and the map writes in computeCommentPositions run on the main thread.
		Subscription subscription =
				Observable.zip(commentService.getComments(1, content, image).subscribeOn(Schedulers
						.io()).observeOn(AndroidSchedulers.mainThread()),
						commentService.getCommentsPage(token, type, content, image, limit, offset).subscribeOn(Schedulers
								.io()).observeOn(AndroidSchedulers.mainThread()),
						new Func2<CommentListResponse, CommentListResponse,
								CommentListResponse>() {
							// Puts the hot comments and then all comments into one list, each behind its header item.
							@Override
							public CommentListResponse call(CommentListResponse commentListResponse, CommentListResponse commentListResponse2) {
								CommentListResponse commentListResponse3 = null;
								// If the second response has null data, the result is null, and
								// onNext passes that null on to onQueryCommentList.
								if (commentListResponse2.getData() != null) {
									List<Comment> comments = new ArrayList<>();
									// Each section and its header appear only when that list is
									// non-empty. For example, 2 hot and 3 all comments give hot
									// header, 2, all header, 3: 7 items.
									if (!CollectionUtils.isEmpty(commentListResponse.getData())) {
										comments.add(PostCommentAdapter.hotHeaderComment);
										comments.addAll(commentListResponse.getData());
									}

									if (!CollectionUtils.isEmpty(commentListResponse2.getData())) {
										comments.add(PostCommentAdapter.allHeaderComment);
										comments.addAll(commentListResponse2.getData());
									}

									// Positions are stored only when both lists are non-empty,
									// which is exactly when both headers are present, as the +1
									// and +size1+2 offsets assume.
									computeCommentPositions(commentListResponse.getData(), commentListResponse2
											.getData());
									// The second response object is reused and returned with its
									// data replaced by the merged list.
									commentListResponse2.setData(comments);
									commentListResponse3 = commentListResponse2;
								}
								return commentListResponse3;
							}
						})
						.subscribe(new Subscriber<CommentListResponse>() {
							@Override
							public void onCompleted() {

							}

							@Override
							public void onError(Throwable e) {
								if (getMvpView() != null) {
									getMvpView().onQueryCommentFailed();
								}
							}

							@Override
							public void onNext(CommentListResponse comments) {
								if (getMvpView() != null) {
									getMvpView().onQueryCommentList(comments);
								}
							}
						});
		getSubscriptions().add(subscription);
	}

	@Override
	public void uploadImages(List<String> files) {
		// files must hold at least one path: an empty list throws at get(0) inside this method.
		// Paths after the first are ignored.
		Subscription subscription = Observable.just(files.get(0))
				.map(new Func1<String, String>() {
					@Override
					public String call(String filePath) {
						// The file is first written to a compressed temporary copy, and that
						// copy's path is what gets uploaded.
						return BitmapUtil.compressFileToTemp(filePath, 750, 750);
					}
				}).flatMap(new Func1<String, Observable<UploadPhotoResponse>>() {
                    @Override
                    public Observable<UploadPhotoResponse> call(String s) {
                        return UploadUtils.uploadFile(s);
                    }
                })
                .subscribeOn(Schedulers
                        .io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadPhotoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException("BBsDetailPresenterImpl", e);
                        if (isViewAttached()) {
                            // A null URL is how the view learns the upload failed.
                            getMvpView().updateCommentImageStatus(null);
                        }


                    }

                    @Override
                    public void onNext(UploadPhotoResponse responseBody) {
                        if (isViewAttached()) {
                            getMvpView().updateCommentImageStatus(responseBody.getUrl());
                        }
                    }
                });
		getSubscriptions().add(subscription);

	}

	@Override
	public void likeComment(Comment comment) {
		// Sends the comment id and the comment itself as the request body. ThumbAction("thumb")
		// reports onThumbResult(0) on success.
		Subscription subscription = commentService.thumbComment(comment.getCommentid(), comment)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ThumbAction("thumb"), new FollowFailureAction());
		getSubscriptions().add(subscription);
	}

	@Override
	public void deleteComment(Comment comment) {
		// Calls cancelThumbComment. ThumbAction("cancel_thumb") reports onUnthumbResult(0) on
		// success, and failures also become updateFollowStatus(-1).
		Subscription subscription = commentService.cancelThumbComment(comment.getCommentid(), comment)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ThumbAction("cancel_thumb"), new FollowFailureAction());
		getSubscriptions().add(subscription);
	}

	@Override
	public void queryCommentList(String postId) {
		// Calls postService.thumbPost and reports onThumb(true) on success. On error it reports
		// onThumb(false), after a toast for HTTP errors only.
		Subscription subscription = postService.thumbPost(postId).subscribeOn(Schedulers
				.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBody>() {
			@Override
			public void call(ResponseBody contentResponse) {
				if (isViewAttached()) {
					getMvpView().onThumb(true);
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				LogUtils.logException("BBsDetailPresenterImpl", throwable);
				if (isViewAttached()) {
					if (throwable instanceof HttpException) {
						Pair<Long, String> errorPair = ErrorParser.getErrorPair(throwable, "系统繁忙");
						//异常执行操作
						getMvpView().showToast(errorPair.second);
					}
					getMvpView().onThumb(false);
				}

			}
		});
		getSubscriptions().add(subscription);
	}

	@Override
	public void queryPostDetail(String postId) {
		Subscription subscription = postService.getPost(postId).subscribeOn(Schedulers
				.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Posts>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				LogUtils.logErrorWithThrowable("BBsDetailPresenterImpl", "queryPostsDetail", e);
				if (getMvpView() != null) {
					// A 404 gets its own callback, queryDetailError. Every other error falls
					// through to showTopicDetail(null).
					if (e instanceof HttpException && ((HttpException) e).code() == 404) {
						getMvpView().queryDetailError();
					} else {
						// showTopicDetail must therefore accept null as well as a loaded post.
						getMvpView().showTopicDetail(null);
					}
				}
			}

			@Override
			public void onNext(Posts post) {
				if (getMvpView() != null) {
					getMvpView().showTopicDetail(post);
				}
			}
		});
		getSubscriptions().add(subscription);
	}

	@Override
	public void queryTopicDetail(Posts posts) {
		// Calls followPost. FollowAction(1) reports status 1 on success, and failure reports -1.
		Subscription subscription = postService.followPost(posts.getPostid()).subscribeOn(Schedulers
				.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FollowAction(1), new
				FollowFailureAction());
		getSubscriptions().add(subscription);
	}

	@Override
	public void voteOnPost(String postId, final Vote vote) {
		// vote is final so both callbacks can capture it. Success hands the same vote object back
		// to the view.
		Subscription subscription = postService.votePost(postId, vote.getVoteid(), vote).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody contentResponse) {
						if (isViewAttached()) {
							getMvpView().onVoteCallBack(vote);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						if (isViewAttached()) {
							if (throwable instanceof HttpException) {
								Pair<Long, String> errorPair = ErrorParser.getErrorPair(throwable,
										"系统繁忙");
								//异常执行操作
								getMvpView().showToast(errorPair.second);
							} else {
								// Errors that are not HTTP errors get this fixed toast instead of
								// a parsed server message.
								getMvpView().showToast("投票失败");
							}
							// A null vote tells the view the vote did not go through.
							getMvpView().onVoteCallBack(null);
						}
					}
				});
		getSubscriptions().add(subscription);
	}

	/**
	 * Reports its fixed status through updateFollowStatus: 1 after followPost and 0 after
	 * unfollowPost. FollowFailureAction uses -1.
	 */
	private class FollowAction implements Action1<ResponseBody> {

		private int status;

		public FollowAction(int status) {
			this.status = status;
		}

		@Override
		public void call(ResponseBody contentResponse) {
			if (isViewAttached()) {
				getMvpView().updateFollowStatus(status);
			}
		}
	}

	/**
	 * Maps its action string to a result callback. "thumb" calls onThumbResult(0), "cancel_thumb"
	 * calls onUnthumbResult(0), and any other string does nothing.
	 */
	private class ThumbAction implements Action1<ResponseBody> {

		private String action;

		public ThumbAction(String action) {
			this.action = action;
		}

		@Override
		public void call(ResponseBody u) {
			if (isViewAttached()) {
				if ("thumb".equals(action)) {
					getMvpView().onThumbResult(0);
				} else if ("cancel_thumb".equals(action)) {
					getMvpView().onUnthumbResult(0);
				}
			}

		}
	}

	/**
	 * The one failure handler shared by follow, unfollow, comment thumb and comment unthumb
	 * requests. All four end as updateFollowStatus(-1).
	 */
	private class FollowFailureAction implements Action1<Throwable> {
		@Override
		public void call(Throwable throwable) {
			LogUtils.logException("BBsDetailPresenterImpl", throwable);
			if (isViewAttached()) {
				getMvpView().updateFollowStatus(-1);
			}
		}
	}
}
