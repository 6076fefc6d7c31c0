/*
 * Shows a friend list grouped by letter. setFriends wraps each FriendInfo in a UserSortModel with
 * sort letters and a first letter, then sorts the models with PinyinComparator. getView binds a
 * recycled FriendViewHolder row with avatar, gender, name, tags, school, college, origin and
 * follow state. The letter title appears only on the row at the position getPositionForSection
 * returns for that row's section. Each row gets a FriendClickListener that opens the friend's
 * homepage, and all reads go through sortedItems, so no rows appear until setFriends runs.
 */
package com.tencent.PmdCampus.view.profile.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.base.adapter.BaseAsyncAdapter;
import com.tencent.PmdCampus.module.friend.dao.FriendInfo;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.igame.tools.utils.CharacterParser;
import com.tencent.igame.widget.sidebar.PinyinComparator;
import com.tencent.igame.widget.sidebar.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FriendAdapter extends BaseAsyncAdapter {

    /**
     * Keeps the list last passed to setFriends as given; the count and the items come from
     * sortedItems instead.
     */
    List friends = new ArrayList();
    /**
     * Holds the UserSortModel wrappers, which each setFriends call rebuilds and sorts and which
     * every position-based method reads.
     */
    List sortedItems = new ArrayList();

    public void setFriends(List friends) {
        this.friends = friends;
        // Clearing first means a null or empty list leaves the adapter with zero rows.
        sortedItems.clear();
        if (friends != null && friends.size() > 0) {
            for (FriendInfo friend : (List<FriendInfo>) friends) {
                UserSortModel model = new UserSortModel();
                if (!TextUtils.isEmpty(friend.getUserName())) {
                    String pinyin = "";
                    try {
                        // Any Throwable from getSelling is swallowed and leaves pinyin empty. An
                        // empty value then falls through to the "#" group, just as an empty name
                        // does.
                        pinyin = CharacterParser.getInstance().getSelling(friend.getUserName());
                    } catch (Throwable e) {

                    }
                    if (!TextUtils.isEmpty(pinyin)) {

                        String sortString = "";
                        // sortString is the upper-cased first letter of the pinyin, even a
                        // one-letter one. Example: "zhangsan" gives sort letters
                        // "ZHANGSAN" and first letter "Z".
                        if (pinyin.length() >= 1) {
                            sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINA);
                        }

                        // Only a first letter in A to Z keeps the letters; a digit, symbol or
                        // other character puts the friend under "#". Example: "3ren" gives
                        // sortString "3", so both the sort letters and the first letter become
                        // "#".
                        if (sortString.matches("[A-Z]")) {
                            model.setSortLetters(pinyin.toUpperCase(Locale.CHINA));
                            model.setFirstLetter(pinyin.substring(0, 1).toUpperCase(Locale.CHINA));
                        } else {
                            model.setSortLetters("#");
                            model.setFirstLetter("#");
                        }
                    } else {
                        model.setSortLetters("#");
                        model.setFirstLetter("#");
                    }
                } else {
                    model.setSortLetters("#");
                    model.setFirstLetter("#");
                }

                model.setFriend(friend);
                sortedItems.add(model);
            }

            // Sorting once here keeps positions stable for the section lookups until the next
            // setFriends call.
            Collections.sort(sortedItems, new PinyinComparator());
        }

    }

    public FriendAdapter(AsyncActivity activity) {
        super(activity);
    }

    @Override
    public int getCount() {
        return sortedItems.size();
    }

    @Override
    public Object getItem(int position) {
        return sortedItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder;
        // A recycled row reuses the holder from its tag. A new row is inflated and has all its
        // views looked up once.
        if (convertView != null) {
            holder = (FriendViewHolder) convertView.getTag();
        } else {
            convertView = activity.getLayoutInflater().inflate(R.layout.campus_friend_item, null);
            holder = new FriendViewHolder(this);

            holder.itemView = convertView;
            holder.alphaTitle = convertView.findViewById(R.id.campus_friend_alphabeta_title);

            holder.icon = (ImageView) convertView.findViewById(R.id.campus_relation_friend_icon);
            holder.genderIcon = (ImageView) convertView.findViewById(R.id.campus_relation_friend_gender);

            holder.nameText = (TextView) convertView.findViewById(R.id.campus_relation_friend_name);
            holder.stuTagText = (TextView) convertView.findViewById(R.id.campus_relation_friend_stu_tag);
            holder.hotTagText = (TextView) convertView.findViewById(R.id.campus_relation_friend_hot_tag);
            holder.schoolNameText = (TextView) convertView.findViewById(R.id.campus_relation_friend_school_name);
            holder.collegeNameText = (TextView) convertView.findViewById(R.id.campus_relation_friend_college_name);
            holder.fromWhereText = (TextView) convertView.findViewById(R.id.campus_relation_friend_from_where);
            holder.nameOfWhereText = (TextView) convertView.findViewById(R.id.campus_relation_friend_name_of_where);

            holder.divider = (ImageView) convertView.findViewById(R.id.campus_relation_friend_divider);

            holder.followLayout = (LinearLayout) convertView.findViewById(R.id.campus_school_friends_item_follow);
            holder.followIcon = (ImageView) convertView.findViewById(R.id.campus_school_friends_item_follow_img);
            holder.followText = (TextView) convertView.findViewById(R.id.campus_school_friends_item_follow_text);

            convertView.setTag(holder);
        }

        // Content is bound before the click listener, and both read the model at the same
        // sortedItems position.
        bindView(position, holder);
        bindClickListener(position, holder);

        return convertView;
    }

    private void bindView(int position, FriendViewHolder holder) {
        FriendInfo info = ((UserSortModel) sortedItems.get(position)).getFriend();
        // A model with no friend leaves the row's views as they were.
        if (info == null) {
            return;
        }
        loadCircleImage(info.getIconUrl(), holder.icon, true);
        // Male is the default icon; only a non-null gender other than 1 shows the female icon.
        int iconRes = R.drawable.campus_order_item_male;
        if (info.getGender() != null) {
            iconRes = info.getGender() == 1 ? R.drawable.campus_order_item_male : R.drawable.campus_order_item_female;
        }
        holder.genderIcon.setImageResource(iconRes);

        holder.nameText.setText(info.getUserName());

        // The student tag shows only when stuTag is 1, while the hot tag is hidden on every row.
        if (info.getStuTag() != null && info.getStuTag() == 1) {
            holder.stuTagText.setVisibility(View.VISIBLE);
        } else {
            holder.stuTagText.setVisibility(View.GONE);
        }

        holder.hotTagText.setVisibility(View.GONE);

        holder.schoolNameText.setText(info.getSchoolName());
        holder.collegeNameText.setText(info.getCollegeName());
        if (!TextUtils.isEmpty(info.getFromWhere())) {
            holder.fromWhereText.setText(info.getFromWhere());
            holder.fromWhereText.setVisibility(View.VISIBLE);
        } else {
            holder.fromWhereText.setVisibility(View.GONE);
        }

        // A followRelation of 1 selects the mutual-follow icon and text. A null or any other value
        // selects the plain follow state.
        if (isMutualFriend(info)) {
            holder.followIcon.setImageResource(R.drawable.ic_school_friends_follow_xianghu);
            holder.followText.setText(R.string.campus_school_friends_relation_text_xianghu);
        } else {
            holder.followIcon.setImageResource(R.drawable.ic_school_friends_follow_before);
            holder.followText.setText(R.string.campus_school_friends_relation_text);
        }

        // Example: sorted sort letters "LI", "LIU", "WANG" give sections 'L', 'L', 'W'. If the
        // lookup returns 0 for 'L' and 2 for 'W', rows 0 and 2 show titles "L" and "W" with their
        // dividers hidden, and row 1 shows its divider.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            bindSectionTitle(holder.alphaTitle, ((UserSortModel) sortedItems.get(position)).getFirstLetter());
            holder.alphaTitle.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.alphaTitle.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    private boolean isMutualFriend(FriendInfo info) {
        return info != null && info.getFollowRelation() != null && info.getFollowRelation() == 1;
    }

    private void bindClickListener(int position, FriendViewHolder holder) {
        FriendInfo friend = ((UserSortModel) sortedItems.get(position)).getFriend();
        if (friend != null) {
            holder.itemView.setOnClickListener(new FriendClickListener(this, friend));
        }
    }

    /**
     * The parameter is the title container, not the whole row, and its TextView is looked up again
     * on each bind.
     */
    private void bindSectionTitle(View convertView, String sortLetters) {
        TextView title = (TextView) convertView.findViewById(R.id.campus_friend_title_item_tv);
        title.setText(sortLetters);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // SideBar.getPosition is tried first. Only when it returns -1 does a scan look for the
        // first model whose upper-cased first letter equals the section. The scan returns -1 when
        // none matches, including when the list is empty.
        if (SideBar.getPosition(section, getCount()) == -1) {
            for (int i = 0; i < getCount(); i++) {
                // 注意字母必须大写
                if (((UserSortModel) sortedItems.get(i)).getFirstLetter().toUpperCase(Locale.CHINA).charAt(0) == section) {
                    return i;
                }
            }
            return -1;
        } else {
            return SideBar.getPosition(section, getCount());
        }
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Uses the first char of the sort letters, which setFriends either upper-cases or sets to
        // "#". So the sections are 'A' to 'Z' or '#'.
        return ((UserSortModel) sortedItems.get(position)).getSortLetters().charAt(0);
    }
}
