/*
 * Lists users in rows that show an avatar, name, gender icon, school line, optional remark and an
 * auth button. The button's text and enabled state come from the user's auth flags and the current
 * user's jobauth. Tapping a row opens that user's homepage, and tapping the button goes to
 * OnAuthClickListener together with the position. Data arrives through setUsers or addUsers;
 * markInvited, markInvitedTime and disableAuth change one user in place and ask for a row refresh
 * so that bindAuthState runs again. currentUser comes from UserPrefs when the constructor gets
 * null, and refreshCurrentUser reloads it.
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
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.HomepageActivity;

import java.util.List;

public class SchoolmateAuthAdapter extends RecyclerView.Adapter {

    public interface OnAuthClickListener {
        void onClick(View view, int position);
    }

    /**
     * Null until setUsers or addUsers is called; getItemCount treats null as zero rows. addUsers
     * appends into this same list object, so the first list passed in must be modifiable, or
     * addAll throws UnsupportedOperationException.
     */
    private List<User> users;
    private RequestManager imageManager;
    private OnAuthClickListener listener;

    public static class SchoolmateViewHolder extends RecyclerView.ViewHolder {
        private ImageView headerView;
        private TextView nameView;
        private ImageView genderView;
        private TextView schoolInfoView;
        private TextView authButton;
        private TextView identityView;

        public SchoolmateViewHolder(View itemView) {
            super(itemView);
            headerView = (ImageView) itemView.findViewById(R.id.iv_header);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            genderView = (ImageView) itemView.findViewById(R.id.gender);
            schoolInfoView = (TextView) itemView.findViewById(R.id.tv_school_info);
            authButton = (TextView) itemView.findViewById(R.id.bt_auth);
            identityView = (TextView) itemView.findViewById(R.id.tv_identity);
        }
    }

    /**
     * A null currentUser falls back to the user stored in UserPrefs, so bindAuthState has a user
     * whose jobauth it can read.
     */
    public SchoolmateAuthAdapter(Context context, User currentUser,  OnAuthClickListener listener) {
        this.imageManager = Glide.with(context);
        this.listener = listener;
        this.currentUser = currentUser;
        if (currentUser == null) {
            this.currentUser = UserPrefs.getUserInfo(CampusApplication.getAppContext());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SchoolmateViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auth_schoolmate, parent,
                false);
        return new SchoolmateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SchoolmateViewHolder) holder, position);
    }

    public List<User> getUsers() {
        return users;
    }

    private User currentUser;

    public void bindItem(SchoolmateViewHolder holder, final int position) {
        // For a null entry the method returns before touching any view, so a recycled row keeps
        // its previous content and listeners.
        final User user = users.get(position);
        if (user == null) {
            return;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomepageActivity.launchMe(v.getContext(), user.getUid());
            }
        });

        // Requests a 104x104 crop of the head image, with ic_default_head passed as the
        // placeholder.
        String url = ImageUrlUtils.toCropUrl(user.getHead(), 104, 104);
        GlideUtils.loadRoundedBitmapWithPlaceholder(imageManager, url, R.drawable.ic_default_head,
                holder.headerView);

        holder.nameView.setText(user.getName());

        // Any gender value other than 1, including 0, shows the female icon.
        int genderResId = user.getGender() == 1 ? R.drawable.ic_male
                : R.drawable.ic_female;
        holder.genderView.setImageResource(genderResId);

        final String schoolInfo = holder.schoolInfoView.getResources().getString(
                R.string.item_most_match_school_info, user.getSchoolName(), user.getCollegeName(), String.valueOf(user.getGrade()));
        holder.schoolInfoView.setText(schoolInfo);

        holder.authButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, not a position read again at click
                // time.
                listener.onClick(v, position);
            }
        });

        bindAuthState(holder, user);

        if (!TextUtils.isEmpty(user.getRemark())) {
            holder.identityView.setText(user.getRemark());
            holder.identityView.setVisibility(View.VISIBLE);
        } else {
            holder.identityView.setVisibility(View.GONE);
        }
    }

    /**
     * Able to authenticate and invitetime 0 gives an
     * enabled "请Ta认证". Unable to authenticate reads "Ta无认证资格", and other cases read "已邀请";
     * both are disabled. The jobauth check runs last, so it
     * disables the button in every case.
     */
    private void bindAuthState(SchoolmateViewHolder holder, User user) {
        if (!user.isCanAuthOther()) {
            holder.authButton.setText("Ta无认证资格");
            holder.authButton.setEnabled(false);

        } else if (user.isCanAuthOther() && user.getInvitetime() == 0) {  //可认证
            holder.authButton.setText("请Ta认证");
            holder.authButton.setEnabled(true);
        } else { //已邀请
            holder.authButton.setText("已邀请");
            holder.authButton.setEnabled(false);
        }

        // Runs after the branch above, so when the current user's jobauth is 400 the button is
        // disabled whatever text it shows; "请Ta认证" then appears disabled. Other jobauth values
        // keep the enabled state set above.
        if (currentUser.getJobauth() == 400) {  //当前用户 jobauth 为 400 时禁用认证按钮
            holder.authButton.setEnabled(false);
        }

    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    /**
     * Reloads from UserPrefs and rebinds every row, so every button reflects a changed jobauth.
     */
    public void refreshCurrentUser() {
        currentUser = UserPrefs.getUserInfo(CampusApplication.getAppContext());
        notifyDataSetChanged();
    }

    /**
     * Stamps the first user whose uid matches with the current time in seconds. Because invitetime
     * is then non-zero, a user who can authenticate rebinds as "已邀请". Nothing happens when the
     * list is null or empty or holds no such uid.
     */
    public void markInvited(String uid) {
        if (users == null || users.size() == 0) {
            return;
        }

        for (int i = 0; i < users.size(); i++) {
            User user = users.get(i);
            if (TextUtils.equals(user.getUid(), uid)) {
                user.setInvitetime(System.currentTimeMillis() / 1000);
                notifyItemChanged(i + 2, 1);
                return;
            }
        }
    }

    /**
     * Sends no RecyclerView notification, so new rows appear only after a notify call. When no
     * list is held yet, the given list itself is stored, and later calls append into it.
     */
    public void addUsers(List<User> users) {
        if (this.users == null) {
            this.users = users;
        } else {
            this.users.addAll(users);
        }
    }

    /**
     * Clears canAuthOther on the first user with this uid, so on rebind its button reads "Ta无认证资格"
     * and is disabled.
     */
    public void disableAuth(String uid) {
        if (users == null) {
            return;
        }

        for (int i = 0; i < users.size(); i++) {
            User user = users.get(i);
            if (TextUtils.equals(user.getUid(), uid)) {
                user.setCanAuthOther(false);
                notifyItemChanged(i + 2, 1);
                return;
            }
        }
    }

    /**
     * Makes the same update as markInvited; the empty-list check is left out, and the loop handles
     * that case anyway.
     */
    public void markInvitedTime(String uid) {
        if (users == null) {
            return;
        }

        for (int i = 0; i < users.size(); i++) {
            User user = users.get(i);
            if (TextUtils.equals(user.getUid(), uid)) {
                user.setInvitetime(System.currentTimeMillis() / 1000);
                notifyItemChanged(i + 2, 1);
                return;
            }
        }
    }
}
