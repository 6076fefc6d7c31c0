/*
 * Shows one ordinary popo post as a header above its comment list, and lets the user react to it,
 * comment on it, report it or delete it. onCreateView must create the Glide manager and the header
 * holder before initData runs, because binding the header uses both. A reaction is applied to
 * mLocalPopoFeed and the button view first, then sent through mangerPoPoPresenter. A success
 * callback broadcasts the updated feed, and a failure callback reverses the local change. The
 * unsent input is saved as a draft when the fragment stops.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.RxBus;
import com.tencent.PmdCampus.adapter.PopoCommentAdapter;
import com.tencent.PmdCampus.busevent.PoPoDeleteEvent;
import com.tencent.PmdCampus.busevent.UpdateThumerEvent;
import com.tencent.PmdCampus.comm.pref.GuidePref;
import com.tencent.PmdCampus.comm.utils.AuthUtils;
import com.tencent.PmdCampus.comm.utils.BbsDbUtils;
import com.tencent.PmdCampus.comm.utils.ClipUtils;
import com.tencent.PmdCampus.comm.utils.Collects;
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.utils.StatUtils;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.comm.utils.TimeUtils;
import com.tencent.PmdCampus.comm.utils.UrlSpanUtils;
import com.tencent.PmdCampus.comm.widget.CampusLinkMovementMethod;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.igame.widget.face.FaceTools;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.Size;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserTags;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.ImageDetailActivity;
import com.tencent.PmdCampus.view.PoPoDetailActivity;
import com.tencent.PmdCampus.view.PopoButtonView;
import com.tencent.PmdCampus.view.dialog.ConfirmDialogFragment;
import com.tencent.PmdCampus.view.dialog.ReportBottomDialogFragment;
import com.tencent.PmdCampus.view.dialog.TipsDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Relies on state inherited from PoPoDetailBaseFragment, such as mLocalPopoFeed,
 * mPopoViewNormalHolder, mCbInput and mReplyTo, and handles clicks for every clickable view in the
 * header.
 */
public class PoPoNormalFragment extends PoPoDetailBaseFragment implements
  View.OnClickListener {
  /**
   * Set with Glide.with(this) in onCreateView so that image requests follow this fragment's
   * lifecycle; it must be set before the header is bound.
   */
  private RequestManager mRequestManager;
  /**
   * Passed to the report sheet's hideShield; it is set only through the setter, not by either
   * factory method.
   */
  protected boolean isUserPopo;

  /**
   * Returns the items of the first tag group whose type equals the fixed literal, or an empty list
   * when the input is null or no group matches. For example, groups [other, matching(4 items)]
   * give those 4 items; whatever getItems returns is passed through, so the caller still checks
   * for null.
   */
  private List<String> extractTags(List<UserTags> userTags) {
    if (userTags != null) {
      for (int i = 0; i < userTags.size(); i++) {
        if (userTags.get(i).getType().equals("个性标签")) {
          return userTags.get(i).getItems();
        }
      }
      return Collections.emptyList();
    } else {
      return Collections.emptyList();
    }
  }

  /**
   * Called once from onCreateView, after the holder exists; it loads the current feed, then shows
   * the header, then shows the comments, in that order.
   */
  private void initData() {
    getCurrentPoPoFeed();
    showHeaderView();
    showComments();
  }

  private void initHeaderView(View view) {
    mPopoViewNormalHolder = new PopoViewNormalHolder(view);
    // Long-pressing the post text opens the copy dialog; the handler returns true so no further
    // long-click handling runs.
    mPopoViewNormalHolder.text_content.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // The tag holds the raw, unstyled post text set while binding; it is only set when the
        // text is shown, and a hidden view gets no long-press.
        ClipUtils.showClipDialog(v.getContext(), v.getTag().toString());
        return true;
      }
    });
  }

  /**
   * Factory for quick replies: the soft keyboard is always requested, and the user to reply to is
   * stored under FAST_REPLY_TO.
   */
  public static PoPoNormalFragment newInstance(PoPoFeed popofeed, User user) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("POPO_FEED", popofeed);
    bundle.putBoolean("SHOW_SOFT_INPUT", true);
    bundle.putParcelable("FAST_REPLY_TO", user);
    PoPoNormalFragment poPoNormalFragment = new PoPoNormalFragment();
    poPoNormalFragment.setArguments(bundle);
    return poPoNormalFragment;
  }

  public static PoPoNormalFragment newInstance(PoPoFeed popofeed, boolean isUserPopo) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("POPO_FEED", popofeed);
    // The boolean only decides whether the soft keyboard is requested; the isUserPopo field keeps
    // its default false.
    bundle.putBoolean("SHOW_SOFT_INPUT", isUserPopo);
    PoPoNormalFragment poPoNormalFragment = new PoPoNormalFragment();
    poPoNormalFragment.setArguments(bundle);
    return poPoNormalFragment;
  }

  /**
   * Undoes updateThumer: it clears the user's own reaction and decrements the matching count, and
   * any value other than love or like counts as pass. For love, it removes the entry at index 0,
   * where updateThumer inserted the current user.
   */
  private void removeThumer(PopoViewNormalHolder holder, String thumb) {
    mLocalPopoFeed.setMythumb("");
    if (TextUtils.equals(thumb, "love")) {
      mLocalPopoFeed.setLovenum(mLocalPopoFeed.getLovenum() - 1);
      mLocalPopoFeed.getLoveusers().remove(0);
      if (mLocalPopoFeed.getLovenum() != 0 && mLocalPopoFeed.getLoveusers() != null && mLocalPopoFeed.getLoveusers().size() != 0) {
        holder.score_user_container.setVisibility(View.VISIBLE);
        holder.score_user_container.setOnClickListener(this);
        holder.score_users.setUserList(mLocalPopoFeed.getLoveusers());
      } else {
        holder.score_user_container.setVisibility(View.GONE);
      }
      holder.score_num.setText(holder.score_num.getContext().getString(R.string.item_popo_feed_score_num, mLocalPopoFeed.getLovenum()));
    } else if (TextUtils.equals(thumb, "like")) {
      mLocalPopoFeed.setLikenum(mLocalPopoFeed.getLikenum() - 1);
    } else {
      mLocalPopoFeed.setPassnum(mLocalPopoFeed.getPassnum() - 1);
    }
  }

  /**
   * Applies a reaction locally before the server is asked, so the UI updates at once; it does
   * nothing when there is no local feed. Example: lovenum 3 with users [A,B,C] becomes 4 with
   * [me,A,B,C], and the avatar row is shown.
   */
  private void updateThumer(PopoViewNormalHolder holder, String thumb) {
    // add thumb
    if (mLocalPopoFeed != null) {
      mLocalPopoFeed.setMythumb(thumb);
      if (TextUtils.equals(thumb, "love")) {
        mLocalPopoFeed.setLovenum(mLocalPopoFeed.getLovenum() + 1);
        // The list is created on first use, so the insert at index 0 below cannot hit a null list.
        if (mLocalPopoFeed.getLoveusers() == null) {
          mLocalPopoFeed.setLoveusers(new ArrayList<User>());
        }
        mLocalPopoFeed.getLoveusers().add(0, CampusApplication.getCampusApplication().getCurrentUser());
        if (mLocalPopoFeed.getLovenum() != 0 && mLocalPopoFeed.getLoveusers() != null && mLocalPopoFeed.getLoveusers().size() != 0) {
          holder.score_user_container.setVisibility(View.VISIBLE);
          holder.score_user_container.setOnClickListener(this);
          holder.score_users.setUserList(mLocalPopoFeed.getLoveusers());
        } else {
          holder.score_user_container.setVisibility(View.GONE);
        }
        holder.score_num.setText(holder.score_num.getContext().getString(R.string.item_popo_feed_score_num, mLocalPopoFeed.getLovenum()));
      } else if (TextUtils.equals(thumb, "like")) {
        mLocalPopoFeed.setLikenum(mLocalPopoFeed.getLikenum() + 1);
      } else {
        mLocalPopoFeed.setPassnum(mLocalPopoFeed.getPassnum() + 1);
      }
    }
  }

  /**
   * Only delegates to the base implementation.
   */
  @Override
  protected void animationScore() {
    super.animationScore();
  }

  @Override
  protected void fillDataForPoPoHolder() {
    PopoViewNormalHolder holder = mPopoViewNormalHolder;
    final PoPoFeed popoFeed = mLocalPopoFeed;
    ImageLoader.loadCircleImage(mRequestManager, popoFeed.getCreater().getHead(), R.drawable.ic_default_head, holder.header);
    holder.name.setText(popoFeed.getCreater().getName());
    // Gender value 2 gets the female icon; every other value, including unknown ones, gets the
    // male icon.
    final int genderRes = popoFeed.getCreater().getGender() == 2 ? R.drawable.ic_female : R.drawable.ic_male;
    holder.gender.setImageResource(genderRes);
    holder.school_colleage_grade.setText(
      holder.school_colleage_grade.getContext().getString(
        R.string.item_popo_feed_school_info, popoFeed.getCreater()
          .getSchoolName(), popoFeed.getCreater().getCollegeName()));
    holder.score_num.setText(holder.score_num.getContext().getString(R.string.item_popo_feed_score_num, popoFeed.getLovenum()));
    holder.time.setText(TimeUtils.calTimesBefore(popoFeed.getCtime()));
    // All three tag views are hidden first, so a re-bind never keeps stale tags; up to three tags
    // are then shown, and a list of five shows only its first three through the default branch.
    if (holder.tag1 != null && holder.tag2 != null && holder.tag3 != null) {
      holder.tag1.setVisibility(View.GONE);
      holder.tag2.setVisibility(View.GONE);
      holder.tag3.setVisibility(View.GONE);
      List<String> tags = extractTags(popoFeed.getCreater().getTags());
      if (tags != null) {
        switch (tags.size()) {
          case 0:
            break;
          case 1:
            holder.tag1.setText(tags.get(0));
            holder.tag1.setVisibility(View.VISIBLE);
            break;
          case 2:
            holder.tag1.setText(tags.get(0));
            holder.tag1.setVisibility(View.VISIBLE);
            holder.tag2.setText(tags.get(1));
            holder.tag2.setVisibility(View.VISIBLE);
            break;
          default:
            holder.tag1.setText(tags.get(0));
            holder.tag1.setVisibility(View.VISIBLE);
            holder.tag2.setText(tags.get(1));
            holder.tag2.setVisibility(View.VISIBLE);
            holder.tag3.setText(tags.get(2));
            holder.tag3.setVisibility(View.VISIBLE);
            break;
        }
      }
    }
    // Text that is empty after trimming hides the view, but the untrimmed text is what gets
    // stored, styled and shown.
    if (TextUtils.isEmpty(popoFeed.getContent().getText().trim())) {
      holder.text_content.setVisibility(View.GONE);
    } else {
      holder.text_content.setVisibility(View.VISIBLE);
      holder.text_content.setTag(popoFeed.getContent().getText());
      // Replaces expression codes with images at size 20, then colours URLs in the same builder
      // before it is set, so both kinds of span end up in the text.
      SpannableStringBuilder builder = FaceTools.getInstace(holder.text_content.getContext()).getExpressionString(holder.text_content.getContext(),
        popoFeed.getContent().getText(), 20);
      UrlSpanUtils.dealWithUrls(builder, holder.text_content.getContext().getResources().getColor(R.color.b));
      holder.text_content.setText(builder);
      holder.text_content.setMovementMethod(CampusLinkMovementMethod
        .getInstance());
    }
    // The image is loaded only while no URL tag exists; the tags are set right after this block,
    // so later header refreshes reuse the image already loaded.
    if (holder.image_content.getTag(R.id.KEY_TAG_IMAGE_URL) == null) {
      int oriw = 0;
      int orih = 0;
      if (popoFeed.getContent() != null && !Collects.isEmpty(popoFeed.getContent().getSizes())) {
        oriw = popoFeed.getContent().getSizes().get(0).getW();
        orih = popoFeed.getContent().getSizes().get(0).getH();
      }

      // With both original dimensions known, the sized view computes the display size used to
      // request a resized image. Otherwise a square of 315 dp is requested; at density 2.0 that is
      // 630×630 pixels.
      if (oriw != 0 && orih != 0) {
        holder.image_content_2.setVisibility(View.GONE);
        holder.image_content.setVisibility(View.VISIBLE);
        Size newSize = holder.image_content.initSize(oriw, orih);
        String url = ImageUtils.getResizeUrl(popoFeed.getContent().getPics().get(0), newSize.getW(), newSize.getH());
        ImageLoader.loadImage(mRequestManager, url, 0, holder.image_content);
      } else {
        holder.image_content_2.setVisibility(View.VISIBLE);
        holder.image_content.setVisibility(View.GONE);
        String url = ImageUtils.getResizeUrl(popoFeed.getContent().getPics().get(0), (int) (315 * SystemUtils.getDensity(getActivity())), (int) (315 *
          SystemUtils.getDensity(getActivity())));
        ImageLoader.loadImage(mRequestManager, url, 0, holder.image_content_2);
      }

    }

    // Both image views get the URL tag and a click listener whichever one is visible; onClick
    // reads the tag to open the full-screen viewer.
    holder.image_content_2.setTag(R.id.KEY_TAG_IMAGE_URL, popoFeed.getContent().getPics().get(0));
    holder.image_content.setTag(R.id.KEY_TAG_IMAGE_URL, popoFeed.getContent().getPics().get(0));
    holder.image_content_2.setOnClickListener(this);
    holder.image_content.setOnClickListener(this);
    holder.comment.setOnClickListener(this);

    // The delete and more controls are complementary: the creator sees only delete, and everyone
    // else sees only more, which carries the feed as its tag for reporting.
    if (popoFeed.getCreater().getUid().equals(mCurrentUser.getUid())) {
      holder.delete.setOnClickListener(this);
      holder.delete.setTag(popoFeed);
      holder.delete.setVisibility(View.VISIBLE);
    } else {
      holder.delete.setVisibility(View.GONE);
    }

    if (popoFeed.getCreater().getUid().equals(mCurrentUser.getUid())) {
      holder.more.setVisibility(View.GONE);
    } else {
      holder.more.setOnClickListener(this);
      holder.more.setTag(popoFeed);
      holder.more.setVisibility(View.VISIBLE);
    }

    // The avatar row needs a nonzero love count and a non-empty user list; the list is handed to
    // score_users in both cases.
    if (popoFeed.getLovenum() != 0 && popoFeed.getLoveusers() != null && popoFeed.getLoveusers().size() != 0) {
      holder.score_user_container.setVisibility(View.VISIBLE);
      holder.score_user_container.setOnClickListener(this);
    } else {
      holder.score_user_container.setVisibility(View.GONE);
    }
    holder.header.setOnClickListener(this);
    holder.score_users.setUserList(popoFeed.getLoveusers());

    // A missing comments object counts as zero and hides the counter.
    int commentNum = popoFeed.getComments() == null ? 0 : popoFeed.getComments().getTotal();
    if (commentNum == 0) {
      holder.comment_num.setVisibility(View.GONE);
    } else {
      holder.comment_num.setVisibility(View.VISIBLE);
      holder.comment_num.setText(holder.comment_num.getContext().getString(R.string
          .activity_detail_popo_commen_num,
        commentNum));
    }

    holder.popo_button_view.initButton(popoFeed.getMythumb(), popoFeed.getLovenum(), popoFeed.getLikenum(), popoFeed.getPassnum());
    holder.popo_button_view.setOnPopoBtnClickListener(new PopoButtonView.OnPopoBtnClickListener() {
      @Override
      public void onClick(final View v, String thumb) {
        // When the auth check fails, or on the first ever reaction, the button is unchecked and
        // nothing is sent. The guide flag is stored only on confirm, so closing the tip another
        // way shows it again next time.
        if (AuthUtils.checkAuthState(getActivity())) {
          if (!GuidePref.isShowedFirstLoveLikePass(CampusApplication.getCampusApplicationContext())) {
            TipsDialogFragment tipsDialogFragment = TipsDialogFragment.getInstance(getActivity().getResources().getString(R.string
              .activity_popo_list_put_love_like_pass));
            tipsDialogFragment.setOnConfirmClickListener(new TipsDialogFragment.OnConfirmClickListener() {
              @Override
              public void onConfirmClick() {
                GuidePref.setShowFirstPutLoveLikePass(CampusApplication.getCampusApplicationContext(), true);
              }
            });
            tipsDialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            //取消之前State的选择状态
            holder.popo_button_view.setUnChecked();
          } else {
            // The local update happens before the presenter call, so a failure callback has a
            // change to reverse.
            updateThumer(holder, thumb);
            mangerPoPoPresenter.thumbPopo(popoFeed.getPopoid(), thumb);
            holder.popo_button_view.setChecked(thumb);
          }
        } else {
          holder.popo_button_view.setUnChecked();
        }
      }
    });
  }

  public void isUserPopo(boolean isUserPopo) {
    this.isUserPopo = isUserPopo;
  }

  public boolean isUserPopo() {
    return isUserPopo;
  }

  /**
   * Dispatches clicks on the header and input views by view id.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_comment:
        // Clearing the reply target makes the next message a plain comment instead of a reply.
        mReplyTo = null;
        mCbInput.setContentHintStr("评论一下吧");
        mCbInput.showSoftInput();
        break;
      case R.id.iv_header:
        HomepageActivity.launchMe(v.getContext(), mLocalPopoFeed.getCreater().getUid());
        StatUtils.trackCustomEvent(v.getContext(), "FIND_POPO_CLICK_POSTER_HEADER");
        break;
      case R.id.et_content:
      case R.id.ib_emoji:
        // When the input or the emoji button is tapped, the hint is restored to match the current
        // reply target.
        if (mReplyTo != null) {
          mCbInput.setContentHintStr("回复" + mReplyTo.getName() + ":");
        } else {
          mCbInput.setContentHintStr("评论一下吧");
        }
        break;
      case R.id.iv_content_image:
      case R.id.iv_content_image_2:
        ImageDetailActivity.launchMe(v.getContext(), v.getTag(R.id.KEY_TAG_IMAGE_URL).toString());
        break;
      case R.id.tv_more:
        // Only users whose getJobauth() equals 400 get the report sheet; everyone else is sent to
        // showNeedJobPass.
        if (mCurrentUser.getJobauth() == 400) {
          new ReportBottomDialogFragment.Builder().setContext(v.getContext()).setObject(v.getTag()).build().hideShield(isUserPopo).show();
        } else {
          showNeedJobPass();
        }
        break;
      case R.id.tv_delete:
        ConfirmDialogFragment confirmDialogUtil = ConfirmDialogFragment.getInstance("确认删除", "确认", "取消");
        confirmDialogUtil.setListener(new ConfirmDialogFragment.ConfirmDialogListener() {
          @Override
          public void onConfirm() {
            // The delete request always goes to the presenter; the activity finish and the delete
            // event broadcast happen only when the host is PoPoDetailActivity.
            mangerPoPoPresenter.deletePopo((PoPoFeed) v.getTag());
            if (getContext() instanceof PoPoDetailActivity) {
              ((PoPoDetailActivity) getContext()).finish();
              RxBus.getRxBusSingleton().send(new PoPoDeleteEvent((PoPoFeed) v.getTag()));
            }
          }

          @Override
          public void onCancel() {
          }
        });
        confirmDialogUtil.show(getChildFragmentManager(), "dialog");
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The Glide manager, the adapter and the header holder are all set up before initData, which
    // binds the header.
    View view = inflater.inflate(R.layout.fragment_popo_detail_page, container, false);
    mRequestManager = Glide.with(this);
    mRecyclerView = (XXRecyclerView) view.findViewById(R.id.recycle_view);
    View header = inflater.inflate(R.layout.activity_popo_detail_normal_header, container, false);
    mRecyclerView.addHeaderView(header);
    poPoCommentAdapter = new PopoCommentAdapter(this);
    mRecyclerView.setAdapter(poPoCommentAdapter);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    initHeaderView(header);
    initData();
    return view;
  }

  @Override
  public void onStop() {
    super.onStop();
    // The draft is saved under the current post id even when it is empty; with no reply target, an
    // empty User is stored in place of null.
    String msg = mCbInput.getMessage();
    if (mReplyTo != null) {
      BbsDbUtils.setDraft(mCurrentPoPoid, msg, mReplyTo);
    } else {
      BbsDbUtils.setDraft(mCurrentPoPoid, msg, new User());
    }
  }

  @Override
  public void onThumbFailed() {
  }

  @Override
  public void onThumbSuccess() {
    // Broadcasts the locally updated feed so other screens showing this post can sync their
    // reaction counts.
    RxBus.getRxBusSingleton().send(new UpdateThumerEvent(mLocalPopoFeed));
  }

  @Override
  public void onUnThumbFailed() {
  }

  @Override
  protected void updatePoPoHeader() {
    // Re-binds the header from the local feed; the image is not reloaded, because its URL tag is
    // already set.
    showHeaderView();
  }

  /**
   * Reverses the optimistic reaction after a server failure. Example: a failed love takes lovenum
   * from 4 to 3 and removes the current user from index 0. Unlike removeThumer, it also
   * re-initialises the button view from the restored counts.
   */
  @Override
  public void onThumbFailed(String popoId, String thumb) {
    showToast("操作失败");
    if (mLocalPopoFeed != null && mPopoViewNormalHolder != null) {
      mLocalPopoFeed.setMythumb("");
      if (TextUtils.equals(thumb, "love")) {
        mLocalPopoFeed.setLovenum(mLocalPopoFeed.getLovenum() - 1);
        mLocalPopoFeed.getLoveusers().remove(0);
      } else if (TextUtils.equals(thumb, "like")) {
        mLocalPopoFeed.setLikenum(mLocalPopoFeed.getLikenum() - 1);
      } else {
        mLocalPopoFeed.setPassnum(mLocalPopoFeed.getPassnum() - 1);
      }
      mPopoViewNormalHolder.popo_button_view.initButton(mLocalPopoFeed.getMythumb(), mLocalPopoFeed.getLovenum(), mLocalPopoFeed.getLikenum(), mLocalPopoFeed
        .getPassnum());
      // The avatar row and score text are recomputed from the rolled-back values, so the row hides
      // when the last lover is removed.
      if (mLocalPopoFeed.getLovenum() != 0 && mLocalPopoFeed.getLoveusers() != null && mLocalPopoFeed.getLoveusers().size() != 0) {
        mPopoViewNormalHolder.score_user_container.setVisibility(View.VISIBLE);
        mPopoViewNormalHolder.score_user_container.setOnClickListener(this);
        mPopoViewNormalHolder.score_users.setUserList(mLocalPopoFeed.getLoveusers());
      } else {
        mPopoViewNormalHolder.score_user_container.setVisibility(View.GONE);
      }
      mPopoViewNormalHolder.score_num.setText(mPopoViewNormalHolder.score_num.getContext().getString(R.string.item_popo_feed_score_num, mLocalPopoFeed
        .getLovenum()));
    }
  }
}
