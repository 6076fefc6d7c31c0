/*
 * Lays out selectable tag views showing "#name#" text, inflated from tagItemRes. Selection is held
 * both as names in selectedTagSet and as each child's selected flag; tag creation, selectTags,
 * deselectTag and onTagClick keep the two in step. On release, onInterceptTouchEvent gathers the
 * selected children into tagViews. If the count has reached maxSelect and the release is not on
 * one of those tags, it keeps the event and shows a toast. setTagItemRes must be called before any
 * method that creates tags.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.tencent.PmdCampus.comm.utils.CharsetUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 一个含标签的布局
 * 1、按照TagItemRes可以设置标签的模板
 * 2、通过setCanNotSeletectMoreToast来设置当标签超过最大选中数字时的提示
 * 3、通过setMaxSelect来设置标签最大可选中的数字，默认是0，不可选中
 * 4、归系标签选中和不选中也全由该控件控制，外部用这个变量仅仅控制view的显示逻辑就行
 *
 */
public class TagLayout extends FlowLayout implements NewTagTextView.OnTagClickListener {
    /**
     * Notified after selectedTagSet has been updated.
     */
    private OnTagSelectListener tagClickListener;
    /**
     * Holds only the selected child views. getSelectedTags rebuilds it, and isTouchOnTag reads it.
     */
    @Deprecated
    private List<NewTagTextView> tagViews;
    /**
     * With the default of 0, every release not on a selected tag is intercepted, because any count
     * satisfies 0 >= 0.
     */
    private int maxSelect = 0;
    /**
     * Built once when the field is created, while maxSelect is 0. setMaxSelect rebuilds this text
     * unless a custom toast has been set.
     */
    private String canNotSelectMoreToast = "最多只能选择" + maxSelect + "个标签";
    /**
     * A value of 0 means unset, and createTag throws IllegalArgumentException.
     */
    private int tagItemRes = 0;
    /**
     * Can hold names that have no child view yet. createTag marks such tags selected when they are
     * created.
     */
    private Set<String> selectedTagSet = new HashSet<>();

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tagViews = new ArrayList<>();
        init();
    }

    private void init() {

    }

    /**
     * Compares screen coordinates with strict bounds. For example, a view with left 100 and width
     * 50 accepts x only strictly between 100 and 150, so x = 100 is outside.
     */
    public static boolean isPointInView(final float x, final float y, final View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + v.getWidth();
        int bottom = top + v.getHeight();
        if (x > left && x < right && y > top && y < bottom) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses raw screen coordinates to match getLocationOnScreen in isPointInView.
     */
    private boolean isTouchOnTag(MotionEvent ev) {
        if (tagViews == null || tagViews.size() <= 0) {
            return false;
        }
        for (int i = 0; i < tagViews.size(); i++) {
            if (isPointInView(ev.getRawX(), ev.getRawY(), tagViews.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * If CharsetUtil.highlightText returns false, the plain "#name#" text is set instead.
     */
    private NewTagTextView createTagView(String tagName, String matchedKeywords) {
        NewTagTextView tagView = createTag(tagName);
        String finalName = "#" + tagName + "#";
        if (!CharsetUtil.highlightText(tagView, finalName, matchedKeywords)) {
            tagView.setText(finalName);
        }
        return tagView;
    }

    /**
     * The view's tag holds the bare name, without the # signs, and every lookup by name compares
     * against it. The view is inflated unattached so the caller decides where to add it.
     */
    private NewTagTextView createTag(String name) {
        if (tagItemRes == 0) {
            throw new IllegalArgumentException("你忘记设置标签的布局了！");
        }
        NewTagTextView newTagTextView = (NewTagTextView) LayoutInflater.from(getContext()).inflate(tagItemRes, this, false);
        newTagTextView.setText(String.valueOf("#" + name + "#"));
        newTagTextView.setTag(name);
        newTagTextView.setTagClickListener(this);
        if (selectedTagSet.contains(name)) {
            newTagTextView.setSelected(true);
        }
        return newTagTextView;
    }

    /**
     * Removes the name from the set even when no child has it. The loop stops at the first
     * matching child, so any later duplicate keeps its state.
     */
    public void deselectTag(String tagName) {
        selectedTagSet.remove(tagName);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof NewTagTextView) {
                NewTagTextView childView = (NewTagTextView) getChildAt(i);
                if (TextUtils.equals((String) childView.getTag(), tagName)) {
                    childView.setSelected(false);
                    break;
                }
            } else {
                continue;
            }
        }
    }

    /**
     * NewTagTextView calls this with its new state. performClick fires this layout's own click
     * listener first.
     */
    @Override
    public void onTagClick(String tagName, boolean isSelected) {
        performClick();
        if (isSelected) {
            selectedTagSet.add(tagName);
        } else {
            selectedTagSet.remove(tagName);
        }
        if (tagClickListener != null) {
            tagClickListener.onTagSelectChanged(tagName, isSelected);
        }
    }

    /**
     * Names with no child are created as new selected tags at the end of the layout. This needs
     * tagItemRes to be set.
     */
    public void selectTags(List<String> name) {
        for (int i = 0; i < name.size(); i++) {
            selectedTagSet.add(name.get(i));
            boolean isExistedTag = false;
            for (int j = 0; j < getChildCount(); j++) {
                View child = getChildAt(j);
                if (child instanceof NewTagTextView) {
                    if (TextUtils.equals((String) child.getTag(), name.get(i))) {
                        child.setSelected(true);
                        isExistedTag = true;
                        break;
                    }
                } else {
                    continue;
                }
            }
            if (!isExistedTag) {
                NewTagTextView childView = createTag(name.get(i));
                childView.setSelected(true);
                addView(childView);
            }
        }
    }

    private void showMaxSelectToast() {
        Toast.makeText(getContext(), canNotSelectMoreToast, Toast.LENGTH_SHORT).show();
    }

    public void setCanNotSeletectMoreToast(String canNotSelectMoreToast) {
        this.canNotSelectMoreToast = canNotSelectMoreToast;
    }

    public void setMaxSelect(int max) {
        // Rebuilds the toast only while it still equals the default text for the old max. For
        // example, 0 to 3 turns the "0" text into "3", while text from setCanNotSeletectMoreToast
        // stays unchanged.
        if (TextUtils.equals(canNotSelectMoreToast, "最多只能选择" + maxSelect + "个标签")) {
            canNotSelectMoreToast = "最多只能选择" + max + "个标签";
        }
        this.maxSelect = max;
    }

    public void setTagClickListener(OnTagSelectListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public void setTagItemRes(int res) {
        this.tagItemRes = res;
    }

    /**
     * A null or empty list leaves the current children. Otherwise all children are replaced, and
     * names already in selectedTagSet come back selected.
     */
    public void setTags(List<String> tags) {
        if (tags != null && tags.size() > 0) {
            removeAllViews();
            for (int i = 0; i < tags.size(); i++) {
                addView(createTag(tags.get(i)));
            }
        }
    }

    public void setTagsWithKeyword(List<String> tags, String matchKeyword) {
        if (tags == null || tags.size() <= 0) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            addView(createTagView(tags.get(i), matchKeyword));
        }
    }

    /**
     * Order follows child order. As a side effect it rebuilds tagViews, which
     * onInterceptTouchEvent relies on.
     */
    public List<String> getSelectedTags() {
        ArrayList<String> selectedTags = new ArrayList<>();
        tagViews.clear();
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof NewTagTextView)) {
                continue;
            }
            if (getChildAt(i).isSelected()) {
                selectedTags.add((String) getChildAt(i).getTag());
                tagViews.add((NewTagTextView) getChildAt(i));
            }
        }
        return selectedTags;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean res = true;
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            getSelectedTags();
            // Example: maxSelect 3 with three selected and a release on an unselected tag means
            // the release is taken and the toast shown. A release on a selected tag passes through
            // so it can be deselected.
            if (selectedTagSet.size() >= maxSelect && !isTouchOnTag(ev)) {
                performClick();
                showMaxSelectToast();
            } else {
                res = false;
            }
        } else {
            res = super.onInterceptTouchEvent(ev);
        }
        return res;
    }

    public interface OnTagSelectListener {
        void onTagSelectChanged(String tag, boolean isSelected);
    }
}
