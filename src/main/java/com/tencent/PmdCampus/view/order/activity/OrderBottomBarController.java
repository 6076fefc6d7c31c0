/*
 * Drives the visibility of the order detail bottom bar's action buttons and unread badges. Callers
 * set state flags through the setters, of which setTalkMode, setClosed and setPnum return this for
 * chaining, and then call update. The setters alone change nothing on screen, so update must run
 * after them. update picks a branch by the closed flag, then talk mode, then status, and shows or
 * hides the buttons. It then reads the resulting visibility to decide whether the bar, the empty
 * view or neither is shown.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.ViewUtils;

class OrderBottomBarController {
    /**
     * Only update reads these. isSent decides the sent view when isCalled is set in status 2 or 4,
     * and isEvaluated decides the evaluate and post-again buttons in status 3.
     */
    private boolean isSent;
    private boolean isEvaluated;
    final View rootView;
    final View messageButton;
    final TextView messageDot;
    final View commentButton;
    final View callButton;
    final View postAgainButton;
    final View helpButton;
    final View sentView;
    final View gotButton;
    final View evaluateButton;
    final View followButton;
    final View cancelFollowButton;
    final View stopButton;
    final View followInfoView;
    final View groupChatButton;
    final TextView groupChatDot;
    boolean isReplied = false;
    boolean isCalled = false;
    /**
     * Starts at 1, so an update before setStatus takes the status 1 branch. A value of 0 or below
     * ends with both the bar and the empty view hidden.
     */
    int status = 1;
    /**
     * Read only in talk mode with status 1 and isReplied set: above 0 the stop button shows,
     * otherwise it is hidden. Defaults to 0.
     */
    int pnum;
    boolean isTalkMode = false;
    boolean isClosed = false;
    /**
     * Shown in place of the bar when the comment button would be the only visible action.
     */
    final View emptyView;

    /**
     * Each view is looked up once under rootView. An id missing there yields null, and the first
     * call that touches that view throws.
     */
    OrderBottomBarController(View rootView, View emptyView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.messageButton = rootView.findViewById(R.id.message);
        this.messageDot = (TextView) ViewUtils.findView(rootView, R.id.igame_index_actionbar_message_dot);
        this.commentButton = rootView.findViewById(R.id.comment);
        this.callButton = rootView.findViewById(R.id.call);
        this.postAgainButton = rootView.findViewById(R.id.post_again);
        this.helpButton = rootView.findViewById(R.id.help);
        this.sentView = rootView.findViewById(R.id.sent);
        this.gotButton = rootView.findViewById(R.id.got);
        this.evaluateButton = rootView.findViewById(R.id.evaluate);
        this.followButton = rootView.findViewById(R.id.follow);
        this.cancelFollowButton = rootView.findViewById(R.id.cancel_follow);
        this.stopButton = rootView.findViewById(R.id.stop);
        this.followInfoView = rootView.findViewById(R.id.follow_info);
        this.groupChatButton = rootView.findViewById(R.id.group_chat);
        this.groupChatDot = (TextView) rootView.findViewById(R.id.igame_index_actionbar_group_chat_dot);
    }

    /**
     * The badge caps at two digits: 5 shows "5", 150 shows "99+", and 0 or any negative count
     * hides the dot without clearing its old text.
     */
    public void setMessageCount(int messageCount) {
        if (messageCount > 0) {
            if (messageCount > 99) {
                this.messageDot.setText("99+");
            } else {
                this.messageDot.setText("" + messageCount);
            }
            this.messageDot.setVisibility(View.VISIBLE);
        } else {
            this.messageDot.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as the message badge, applied to the group chat dot: counts above 99 read "99+",
     * and counts of 0 or less hide it.
     */
    public void setGroupChatCount(int groupChatCount) {
        if (groupChatCount > 0) {
            if (groupChatCount > 99) {
                this.groupChatDot.setText("99+");
            } else {
                this.groupChatDot.setText("" + groupChatCount);
            }
            this.groupChatDot.setVisibility(View.VISIBLE);
        } else {
            this.groupChatDot.setVisibility(View.GONE);
        }
    }

    public void setReplied(boolean isReplied) {
        this.isReplied = isReplied;
    }

    public void setCalled(boolean isCalled) {
        this.isCalled = isCalled;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSent(boolean isSent) {
        this.isSent = isSent;
    }

    public void setEvaluated(boolean isEvaluated) {
        this.isEvaluated = isEvaluated;
    }

    public OrderBottomBarController setTalkMode(boolean isTalkMode) {
        this.isTalkMode = isTalkMode;
        return this;
    }

    public OrderBottomBarController setClosed(boolean isClosed) {
        this.isClosed = isClosed;
        return this;
    }

    public OrderBottomBarController setPnum(int pnum) {
        this.pnum = pnum;
        return this;
    }

    public void update() {
        // The closed branch returns before the empty-state logic, so rootView and emptyView keep
        // whatever visibility they already had.
        if (this.isClosed) {
            hideViews(this.messageButton, this.commentButton, this.callButton, this.postAgainButton, this.sentView, this.gotButton, this.helpButton, this.stopButton, this.followButton);
            // Comment and follow were hidden just above and are shown again here. The net result
            // is comment, follow and group chat visible, and the other listed views gone.
            showViews(this.commentButton, this.followButton, this.groupChatButton);
            return;
        } else if (this.isTalkMode) {
            switch (this.status) {
                case 1:
                    hideViews(this.messageButton, this.callButton, this.postAgainButton, this.helpButton, this.sentView, this.gotButton, this.evaluateButton);
                    showView(this.groupChatButton);
                    // When replied, only the stop button is decided here; follow, comment and
                    // follow info keep their previous visibility.
                    if (this.isReplied) {
                        if (this.pnum > 0) {
                            showView(this.stopButton);
                        } else {
                            hideView(this.stopButton);
                        }
                    } else if (this.isCalled) {
                        hideView(this.followButton);
                        showViews(this.callButton, this.followInfoView);
                    } else {
                        showView(this.followButton);
                        hideViews(this.callButton, this.followInfoView);
                    }
                    break;
                case 3:
                    // The replied case and the case with neither flag set produce the same
                    // visibility. Only a call without a reply keeps the call button and follow
                    // info shown.
                    if (this.isReplied) {
                        hideViews(this.messageButton, this.callButton, this.postAgainButton, this.helpButton, this.sentView, this.gotButton, this.evaluateButton, this.stopButton, this.followInfoView);
                        showView(this.commentButton);
                    } else if (this.isCalled) {
                        hideViews(this.messageButton, this.postAgainButton, this.helpButton, this.sentView, this.gotButton, this.evaluateButton, this.stopButton);
                        showViews(this.commentButton, this.callButton, this.followInfoView);
                    } else {
                        hideViews(this.messageButton, this.callButton, this.postAgainButton, this.helpButton, this.sentView, this.gotButton, this.evaluateButton, this.stopButton, this.followInfoView);
                        showView(this.commentButton);
                    }
                    showView(this.groupChatButton);
                    break;
                default:
                    hideViews(this.messageButton, this.commentButton, this.callButton, this.postAgainButton, this.sentView, this.gotButton, this.helpButton, this.stopButton, this.followButton, this.followInfoView, this.groupChatButton);
                    hideBottomBar();
                    break;
            }
            // Example: talk mode with status 2 falls to default and hides the bar. The comment
            // button is gone, so the check below is false, and showMainState makes rootView
            // visible again while the divider stays hidden.
            if (this.status > 0) {
                if (isOnlyCommentShown()) {
                    showEmptyState();
                    return;
                } else {
                    showMainState();
                    return;
                }
            }
            hideAllState();
            return;
        }
        // Outside talk mode, update never touches follow, cancel follow, stop, group chat or
        // follow info. isOnlyCommentShown therefore sees their visibility from the layout or from
        // earlier updates.
        switch (this.status) {
            case 1:
                hideViews(this.messageButton, this.callButton, this.postAgainButton, this.sentView, this.gotButton);
                showView(this.commentButton);
                // In status 1 the comment button always shows, and the help button shows only
                // while isReplied is false.
                if (this.isReplied) {
                    hideView(this.helpButton);
                    break;
                }
                showView(this.helpButton);
                break;
            case 2:
            case 4:
                hideViews(this.helpButton, this.gotButton, this.postAgainButton);
                if (this.isCalled) {
                    showViews(this.messageButton, this.commentButton, this.callButton);
                    // The sent view shows only when isCalled is set and isSent is not.
                    if (this.isSent) {
                        hideView(this.sentView);
                    } else {
                        showView(this.sentView);
                    }
                } else {
                    hideViews(this.messageButton, this.callButton, this.sentView);
                    showView(this.commentButton);
                }
                // isReplied overrides the call check: message, comment, call and got all show even
                // when isCalled is false.
                if (this.isReplied) {
                    showViews(this.messageButton, this.commentButton, this.callButton, this.gotButton);
                    break;
                }
                break;
            case 3:
                hideViews(this.helpButton, this.gotButton, this.postAgainButton);
                // Either flag shows message, comment and call, and the evaluate button shows until
                // isEvaluated is set.
                if (this.isReplied || this.isCalled) {
                    if (this.isEvaluated) {
                        hideView(this.evaluateButton);
                    } else {
                        showView(this.evaluateButton);
                    }
                    showViews(this.messageButton, this.commentButton, this.callButton);
                    hideView(this.sentView);
                } else {
                    hideViews(this.messageButton, this.callButton, this.sentView);
                    showView(this.commentButton);
                }
                // Replied plus evaluated swaps the call button for post again. Example: replied,
                // called and evaluated ends with message, comment and post again shown.
                if (this.isReplied && this.isEvaluated) {
                    showView(this.postAgainButton);
                    hideView(this.callButton);
                }
                break;
            default:
                hideViews(this.messageButton, this.commentButton, this.callButton, this.postAgainButton, this.sentView, this.gotButton, this.helpButton);
                hideBottomBar();
                break;
        }
        // Example: status 1 with isReplied leaves comment as the only listed action if the
        // untouched views are gone, so the empty view replaces the bar.
        if (this.status > 0) {
            if (isOnlyCommentShown()) {
                showEmptyState();
                return;
            } else {
                showMainState();
                return;
            }
        }
        hideAllState();
    }

    public void hideBottomBar() {
        this.rootView.setVisibility(View.GONE);
        // The divider is found under rootView on each call. Nothing in this class makes it visible
        // again, so showMainState brings the bar back without it.
        this.rootView.findViewById(R.id.campus_order_detail_content_bottom_bar_divider).setVisibility(View.GONE);
    }

    private void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    private void hideViews(View... views) {
        // The null check covers only an explicitly null array; a null element still throws on
        // setVisibility.
        if (views != null) {
            for (View view : views) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private void showViews(View... views) {
        if (views != null) {
            for (View view : views) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The three state methods set rootView and emptyView together, so at most one of the two is
     * visible afterwards.
     */
    final void showEmptyState() {
        this.rootView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
    }

    final void showMainState() {
        this.rootView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
    }

    final void hideAllState() {
        hideBottomBar();
        this.emptyView.setVisibility(View.GONE);
    }

    // True when the comment button is the only visible action in the bar.
    final boolean isOnlyCommentShown() {
        // Each view must be GONE, not merely not VISIBLE: an INVISIBLE view makes this false.
        // followInfoView is not checked, so follow info may still show while the bar counts as
        // comment-only.
        return this.commentButton.getVisibility() == View.VISIBLE && this.messageButton.getVisibility() == View.GONE && this.groupChatButton.getVisibility() == View.GONE && this.callButton.getVisibility() == View.GONE && this.postAgainButton.getVisibility() == View.GONE && this.helpButton.getVisibility() == View.GONE && this.sentView.getVisibility() == View.GONE && this.gotButton.getVisibility() == View.GONE && this.evaluateButton.getVisibility() == View.GONE && this.followButton.getVisibility() == View.GONE && this.cancelFollowButton.getVisibility() == View.GONE && this.stopButton.getVisibility() == View.GONE;
    }
}
