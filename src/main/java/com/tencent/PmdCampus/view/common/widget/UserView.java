/*
 * Compound view showing a user's header card: avatar, sex or official icon, nickname with
 * expressions, school line, optional official label and a row of tag views. Both setUser overloads
 * end in bindUser; the UserInfo overload first converts the proto's fields into a User. When the
 * view's own tag is Boolean true, bindUser switches to an official mode with fixed label texts and
 * no user tags. A styleable boolean, read once at construction, decides whether one header element
 * is shown.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.edu.hust.cm.commons.CollectionUtils;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.GlideImageUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.common.utils.NumberUtils;
import com.tencent.PmdCampus.module.base.net.proto.Tag;
import com.tencent.PmdCampus.module.base.net.proto.UserInfo;
import com.tencent.PmdCampus.module.user.dataobject.School;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.igame.widget.face.FaceTools;
import com.tencent.igame.widget.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class UserView extends FrameLayout {

    private ImageView headIcon;
    private ImageView sexIcon;
    private TextView nickText;
    private TextView officialText;
    private TextView schoolText;
    private FlowLayout tagsLayout;
    /**
     * Kept from init so each bind can inflate new tag views.
     */
    private LayoutInflater inflater;

    /**
     * Recomputed from the view tag at the start of each bind.
     */
    private boolean official;

    /**
     * All three constructors route to init. This one passes null attributes, so the styleable
     * default applies.
     */
    public UserView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public UserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public UserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Index 0 of the UserView styleable is read with a default of true, so the element is
        // shown unless the layout attribute turns it off. The TypedArray is recycled straight
        // after reading, as Android requires.
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.UserView, defStyle, 0);
        final boolean showKoubei = typedArray.getBoolean(0, true);
        typedArray.recycle();
        inflater = LayoutInflater.from(context);
        // With attachToRoot true, the returned view is this FrameLayout itself, so the lookups
        // below search the freshly inflated children.
        final View view = inflater.inflate(R.layout.campus_order_detail_content_maker_info, this, true);
        // The time field of this header layout is always hidden in this view.
        view.findViewById(R.id.campus_topic_list_new_item_header_tv_ctime).setVisibility(View.GONE);
        headIcon = (ImageView) view.findViewById(R.id.campus_order_detail_content_header_headicon);
        sexIcon = (ImageView) view.findViewById(R.id.campus_order_detail_content_header_iv_sex_icon);
        nickText = (TextView) view.findViewById(R.id.campus_order_detail_content_header_tv_username);
        tagsLayout = (FlowLayout) view.findViewById(R.id.campus_order_detail_content_header_tags);
        officialText = (TextView) view.findViewById(R.id.campus_order_detail_content_header_tv_official);
        schoolText = (TextView) view.findViewById(R.id.campus_order_detail_content_header_tv_school);
        // Applies the styleable flag read above to the view whose id ends in tv_koubei.
        view.findViewById(R.id.campus_order_detail_content_header_tv_koubei).setVisibility(showKoubei ? VISIBLE : GONE);
    }

    public void setUser(User user) {

        bindUser(user);

    }

    /**
     * Gender, school id and auth are converted to ints with NumberUtils.toIntOrZero before
     * binding. A sex of 1 later selects the male icon and tag style; any other value selects the
     * female ones.
     */
    public void setUser(UserInfo userInfo) {
        User converter = new User();
        converter.setIcon(userInfo.head);
        converter.setSex(NumberUtils.toIntOrZero(userInfo.gender));
        converter.setNick(userInfo.nick);
        if (userInfo.school != null) {
            converter.setSchool(new School(NumberUtils.toIntOrZero(userInfo.school.id), userInfo.school.name));
        } else {
            converter.setSchool(new School(0, ""));
        }
        converter.setAuth(NumberUtils.toIntOrZero(userInfo.auth));

        // Only the text of each proto tag is kept, with both numbers set to 0. With no tags,
        // setTags is never called on the new User.
        if (!CollectionUtils.isEmpty(userInfo.tags)) {
            List<com.tencent.PmdCampus.module.order.dataobject.Tag> tagList = new ArrayList<>();
            for (Tag tag : userInfo.tags) {
                tagList.add(new com.tencent.PmdCampus.module.order.dataobject.Tag(0, tag.text, 0));
            }
            converter.setTags(tagList);
        }

        bindUser(converter);

    }

    public ImageView getHeadIcon() {
        return headIcon;
    }

    private void bindUser(User user) {

        // The view tag doubles as the official flag: null or Boolean false means a normal user. A
        // tag of any type other than Boolean makes this cast throw ClassCastException.
        official = getTag() != null && (Boolean) getTag();

        if (official) {
            loadIcon(ImageUrlUtils.resizeImageUrl(user.getIcon(), 1), headIcon, true);
            // Official mode swaps the sex icon for an official badge and shows fixed label and
            // school texts instead of the user's school.
            sexIcon.setImageDrawable(getResources().getDrawable(R.drawable.campus_order_item_official));
            nickText.setText(FaceTools.getInstace(getContext()).getExpressionString(getContext(), user.getNick(), 18));
            // Clears any auth badge left on the nickname by an earlier normal bind.
            nickText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            officialText.setText("官方活动");
            officialText.setVisibility(VISIBLE);
            schoolText.setText("同学我来了");
            // Keeps the first two children of the tag layout and drops any tags added by earlier
            // binds; official mode adds no new tags.
            if (tagsLayout.getChildCount() > 2) {
                tagsLayout.removeViews(2, tagsLayout.getChildCount() - 2);
            }
        } else {
            loadIcon(ImageUrlUtils.resizeImageUrl(user.getIcon(), 1), headIcon, true);
            // Sex 1 selects the male icon. Any other value, including 0 from missing input,
            // selects the female icon.
            sexIcon.setImageResource(user.getSex() == 1 ? R.drawable.campus_order_item_male : R.drawable.campus_order_item_female);
            nickText.setText(FaceTools.getInstace(getContext()).getExpressionString(getContext(), user.getNick(), 18));

            // The auth badge is set or cleared on every bind, so a reused view never keeps a stale
            // badge.
            if (user.isAuth()) {
                nickText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_authed_user, 0, 0, 0);
            } else {
                nickText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            officialText.setVisibility(GONE);

            // The tag layout follows the same sex rule as the icon, so the tag style matches it.
            int tagViewLayout = user.getSex() == 1 ? R.layout.campus_order_detail_tag_male : R.layout.campus_order_detail_tag_female;

            List<com.tencent.PmdCampus.module.order.dataobject.Tag> tagList = user.getTags();
            FlowLayout layout = tagsLayout;

            // Earlier tags are removed before appending, so repeated binds don't pile them up.
            // For example, 5 children means 3 removed, leaving indices 0 and 1. With an empty or
            // null tag list the tags from an earlier bind are only removed.
            if (layout != null && layout.getChildCount() > 2) {
                layout.removeViews(2, layout.getChildCount() - 2);
            }
            if (!CollectionUtils.isEmpty(tagList) && layout != null) {
                for (com.tencent.PmdCampus.module.order.dataobject.Tag tag : tagList) {
                    layout.addView(createTagView(tag.getText(), tagViewLayout));
                }

            }
            // A null school gives an empty line instead of a NullPointerException.
            schoolText.setText(user.getSchool() != null ? user.getSchool().getName() : "");

        }
    }

    /**
     * Inflated without a parent, so the FlowLayout's addView gives the tag view its layout params.
     */
    private TextView createTagView(String tag, int layout) {
        TextView textView = (TextView) inflater.inflate(layout, null);
        textView.setText(tag);
        return textView;
    }

    /**
     * Both branches load a circular image through GlideImageUtils, passing the default circle icon
     * drawable; border picks the bordered variant. bindUser always passes true.
     */
    private void loadIcon(String urlString, ImageView imageView, boolean border) {
        if (border) {
            new GlideImageUtils().loadCircleImageWithBorder(getContext(),0.5f,urlString, R.drawable.igame_user_icon_cicle_default, imageView);
        } else {
            new GlideImageUtils().loadCircleImage(getContext(),0.5f,urlString, R.drawable.igame_user_icon_cicle_default,imageView);
        }
    }
}
