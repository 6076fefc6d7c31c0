/*
 * Lists schoolmates who can be asked to verify the current user, each row showing a circular
 * avatar, name, gender icon, school info, an optional remark and an auth button. Tapping the row
 * opens that user's homepage, while tapping the button passes the view and position to the
 * listener given to the constructor. setAuthButton sets the button's label and enabled state from
 * the row user's flags and the current user's jobauth value. Methods keyed by uid update the
 * matching User in place, then refresh one row by notifying its index plus OFFSET.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.HomepageActivity;

import java.util.List;

public class StudentHelpAuthAdapter extends RecyclerView.Adapter<StudentHelpAuthAdapter.ViewHolder> {
  private List<User> users;
  private User mCurrentUser;
  private RequestManager mRequestManager;
  private OnItemClickListener mItemClickListener;

  /**
   * Added to a list index when notifying, so the user at index 0 refreshes adapter position 2.
   */
  private static final int OFFSET = 2;

  public StudentHelpAuthAdapter(Context context, User user, OnItemClickListener listener) {
    mRequestManager = Glide.with(context);
    this.mItemClickListener = listener;
    mCurrentUser = user;
    // When the caller passes no user, the current user is read from saved preferences.
    if (mCurrentUser == null) {
      mCurrentUser = UserPref
          .getRemoteUserInfo(CampusApplication.getCampusApplicationContext());
    }
  }

  public void addUsers(List<User> users) {
    if (this.users == null) {
      // The first list is kept as is, not copied, so later calls append to that same list object;
      // no notify is sent here.
      this.users = users;
    } else {
      this.users.addAll(users);
    }
  }

  @Override
  public int getItemCount() {
    return users == null ? 0 : users.size();
  }

  public List<User> getUsers() {
    return users;
  }

  @Override
  public void onBindViewHolder(StudentHelpAuthAdapter.ViewHolder holder, final int position) {
    final User user = users.get(position);
    if (user != null) {
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Captures the user bound at this point, so a recycled row opens the homepage of whoever
          // it last showed.
          HomepageActivity.launchMe(v.getContext(), user.getUid());
        }
      });
      // Avatars are requested resized to 104 by 104.
      int size = 104;
      String url = ImageUtils.getResizeUrl(user.getHead(), size, size);
      ImageLoader.loadCircleImage(mRequestManager, url, R.drawable.ic_default_head, holder.ivHeader);
      holder.tvName.setText(user.getName());
      int res = R.drawable.ic_female;
      // Only gender 1 shows the male icon; any other value shows the female one.
      if (user.getGender() == 1) {
        res = R.drawable.ic_male;
      }
      holder.gender.setImageResource(res);
      holder.tvSchoolInfo.setText(holder.tvSchoolInfo.getResources()
          .getString(R.string.item_most_match_school_info, user.getSchoolName(),
              user.getCollegeName(), String.valueOf(user.getGrade())));
      holder.btAuth.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // position is the value at bind time; after updates, rows are rebound through
          // notifyItemChanged.
          mItemClickListener.onClick(v, position);
        }
      });
      setAuthButton(holder, user);

      if (!TextUtils.isEmpty(user.getRemark())) {
        holder.tvIdentity.setText(user.getRemark());
        holder.tvIdentity.setVisibility(View.VISIBLE);
      } else {
        holder.tvIdentity.setVisibility(View.GONE);
      }
    }
  }

  private void setAuthButton(ViewHolder holder, User user) {
    // Checked in order: first a user who cannot verify others, then one already invited (nonzero
    // invitetime), otherwise an enabled request button.
    if (!user.isCanAuthOther()) {
      holder.btAuth.setText("Ta无认证资格");
      holder.btAuth.setEnabled(false);
    } else if (user.getInvitetime() != 0) {
      holder.btAuth.setText("已邀请");
      holder.btAuth.setEnabled(false);
    } else {
      holder.btAuth.setText("请Ta认证");
      holder.btAuth.setEnabled(true);
    }

    // Overrides the state set above: when the current user's jobauth is 400, every button is
    // disabled, even for an eligible user who has not been invited.
    if (mCurrentUser.getJobauth() == 400) {
      holder.btAuth.setEnabled(false);
    }
  }

  @Override
  public StudentHelpAuthAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_auth_schoolmate, parent, false));
  }

  public void setAlreayInvated(String uid) {
    if (users != null) {
      for (int i = 0; i < users.size(); i++) {
        if (TextUtils.equals(users.get(i).getUid(), uid)) {
          // Marks the invite with the current time in seconds, so setAuthButton shows the invited
          // state on rebind.
          users.get(i).setInvitetime(System.currentTimeMillis() / 1000);
          // The payload 1 reaches the default bind, which runs the full onBindViewHolder here;
          // only the first matching uid is updated.
          notifyItemChanged(i + OFFSET, 1);
          return;
        }
      }
    }
  }

  public void setAuthDisable(String uid) {
    if (users != null) {
      for (int i = 0; i < users.size(); i++) {
        if (TextUtils.equals(users.get(i).getUid(), uid)) {
          users.get(i).setCanAuthOther(false);
          notifyItemChanged(i + OFFSET, 1);
          return;
        }
      }
    }
  }

  /**
   * Reloads the current user from preferences and rebinds every row, so the jobauth check in
   * setAuthButton is applied again.
   */
  public void setAuthDisableAll() {
    mCurrentUser = UserPref
        .getRemoteUserInfo(CampusApplication.getCampusApplicationContext());
    notifyDataSetChanged();
  }

  /**
   * Replaces the list without notifying.
   */
  public void setUsers(List<User> users) {
    this.users = users;
  }

  public void setmCurrentUser(User user) {
    this.mCurrentUser = user;
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    private ImageView ivHeader, gender;
    private TextView tvName, tvSchoolInfo, btAuth, tvIdentity;

    public ViewHolder(View itemView) {
      super(itemView);
      ivHeader = (ImageView) itemView.findViewById(R.id.iv_header);
      tvName = (TextView) itemView.findViewById(R.id.tv_name);
      gender = (ImageView) itemView.findViewById(R.id.gender);
      tvSchoolInfo = (TextView) itemView.findViewById(R.id.tv_school_info);
      btAuth = (TextView) itemView.findViewById(R.id.bt_auth);
      tvIdentity = (TextView) itemView.findViewById(R.id.tv_identity);
    }
  }

  /**
   * Has the same effect as setAlreayInvated: a null or empty list returns at once, otherwise the
   * first matching uid gets the current time and its row is refreshed.
   */
  public void updateSuccssAuth(String uid) {
    if (users == null || users.size() == 0) {
      return;
    } else {
      for (int i = 0; i < users.size(); i++) {
        if (TextUtils.equals(users.get(i).getUid(), uid)) {
          users.get(i).setInvitetime(System.currentTimeMillis() / 1000);
          notifyItemChanged(i + OFFSET, 1);
          return;
        }
      }
    }
  }

  public interface OnItemClickListener {
    void onClick(View v, int position);
  }
}
