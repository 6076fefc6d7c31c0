/*
 * A full-screen PopupWindow that shows a one- or two-column picker. It is built from a list of
 * parent labels and a map from each parent label to its child labels. Callers pass the data to
 * init, then call create, then show the window; create builds the lists and calls updateFilterMap
 * to load the adapters and attach the click listeners. The package-level listener classes read and
 * write the fields here directly, so parentPosition, subPosition, the adapters and the data are
 * state shared with them. Touch and item-click handlers close the popup through dismiss, which
 * also informs the caller's OnFilterItemClickListener.
 */
package com.tencent.igame.widget.filter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IgameFilter extends PopupWindow {

    /**
     * Keys are the parent entries of filterList themselves, and values are Lists of child labels,
     * so every lookup needs a key equal to a list item.
     */
    Map filterMap = new HashMap();
    List filterList = new ArrayList();

    IgameFilterAdapter leftAdapter;
    IgameFilterAdapter rightAdapter;
    private ListView leftListView, rightListView;

    OnFilterItemClickListener listener;

    /**
     * The click listeners write these directly. Set before create, parentPosition seeds the
     * single-column highlight and subPosition seeds the right-column highlight in two-level mode.
     */
    int parentPosition, subPosition;

    /**
     * At 1, one column lists filterList; at 2 or more, parents sit on the left and children on the
     * right. A value below 1 still builds one column, but updateFilterMap leaves it empty.
     */
    private int showDeep = 1; //可显示的栏目深度

    public IgameFilter(Context context) {
        super(context);
        setHeight(LayoutParams.MATCH_PARENT);
        setWidth(LayoutParams.MATCH_PARENT);
    }

    /**
     * 设置二级菜单被选中的图标颜色
     * @param color
     */
    public void setSelected_ImageColor(int color) {
        // A null adapter is skipped, so calls before create change nothing. The bar colour is
        // baked into each row when it is first built, so rows that already exist keep the old
        // colour.
        if(showDeep>=2) {
            if (leftAdapter != null)
                leftAdapter.selected_ImageColor = color;
            if (rightAdapter != null)
                rightAdapter.selected_ImageColor = color;
        } else {
            if (rightAdapter != null)
                rightAdapter.selected_ImageColor = color;
        }
    }

    /**
     * 设置二级菜单分隔条的图标颜色
     * @param color
     */
    public void setDivider_ImageColor(int color) {
        // Like the bar colour, the divider colour reaches only rows built after this call.
        if(showDeep>=2) {
            if (leftAdapter != null)
                leftAdapter.divider_ImageColor = color;
            if (rightAdapter != null)
                rightAdapter.divider_ImageColor = color;
        } else {
            if (rightAdapter != null)
                rightAdapter.divider_ImageColor = color;
        }
    }

    /**
     * 设置二级菜单文本颜色
     * @param color
     */
    public void setTextColor(int color) {
        // Text colours are reapplied on every bind, so notifyDataSetChange repaints the visible
        // rows.
        if(showDeep>=2) {
            if (leftAdapter != null)
                leftAdapter.textColor = color;
            if (rightAdapter != null)
                rightAdapter.textColor = color;
        } else {
            if (rightAdapter != null)
                rightAdapter.textColor = color;
        }
    }

    /**
     * 设置二级菜单被选中文本颜色
     * @param color
     */
    public void setSelected_TextColor(int color) {
        if(showDeep>=2) {
            if (leftAdapter != null)
                leftAdapter.selected_TextColor = color;
            if (rightAdapter != null)
                rightAdapter.selected_TextColor = color;
        } else {
            if (rightAdapter != null)
                rightAdapter.selected_TextColor = color;
        }
    }

    /**
     * 初始化数据 与init(List,Map,int)相同，但默认仅显示一级菜单
     * @param list 一级数据
     * @param filterMap  Map<String,List>  其中String是一级栏目的名称，List是对应二级栏目名称列表
     */
    public void init(List list, Map filterMap) {
        init(list, filterMap, 1);
    }

    /**
     * 初始化数据
     * @param list 一级数据
     * @param filterMap Map<String,List> 其中String是一级栏目的名称，List是对应二级栏目列表
     * @param deep 可显示的深度 1 表示仅可显示一级菜单 2表示可显示二级菜单
     */
    public void init(List list, Map filterMap, int deep) {
        // Only stores references; create or a later updateFilterMap pushes them into the adapters,
        // so call this before create.
        filterList = list;
        this.filterMap = filterMap;
        this.showDeep = deep;
    }

    /**
     * top is the pixel padding above the lists. Views and adapters must exist before
     * updateFilterMap runs, because it skips null adapters and would load nothing and attach no
     * listeners.
     */
    public void create(Context context, int top) {
        LinearLayout parentLayout = createParentView(context, top);
        LinearLayout subParentLayout = createSubParentView(context); //列表视图

        if (showDeep>=2) {
            leftListView = createLeftListView(context);
            leftAdapter = new IgameFilterAdapter(context);
            leftAdapter.setLeftPadding((int) (20 * SystemUtils.getDensity(context)));
            // updateFilterMap below resets this to 0, so the left column always opens on the first
            // parent.
            leftAdapter.setSelectedItem(parentPosition);
            leftListView.setAdapter(leftAdapter);
            subParentLayout.addView(leftListView);
        }

        rightListView = createRightListView(context);

        // Two-level mode lists the children here. Single-level mode lists the parents themselves
        // with a 30dp indent (60px at density 2) and highlights parentPosition.
        if (showDeep>=2) {
            rightAdapter = new IgameFilterAdapter(context, false); /*右侧无被选中图标*/
            rightAdapter.setSelectedItem(subPosition);
        } else {
            rightAdapter = new IgameFilterAdapter(context);
            rightAdapter.setLeftPadding((int) (30 * SystemUtils.getDensity(context)));
            rightAdapter.setSelectedItem(parentPosition);
        }
        rightListView.setAdapter(rightAdapter);
        subParentLayout.addView(rightListView);
        parentLayout.addView(subParentLayout);
        setContentView(parentLayout);

        //初始化内容(添加OnClickListener)
        updateFilterMap(filterList, filterMap); //初始化列表
        // Relayouts after the content change; focusable plus outside-touchable lets an outside
        // touch or back press close the window.
        update();
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(android.R.style.Animation_Activity); //启用的动画
        // A zero colour int is fully transparent, so the top padding band of the background-less
        // root stays see-through.
        ColorDrawable cd = new ColorDrawable(0x0000);
        setBackgroundDrawable(cd); //背景
    }

    /**
     * Any touch that reaches the root, including its top padding band, dismisses the popup through
     * ParentTouchListener.
     */
    private LinearLayout createParentView(Context context, int top) {
        LinearLayout parentLayout;
        parentLayout = new LinearLayout(context);
        parentLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        parentLayout.setPadding(0, top, 0, 0); // 预留top高度可以让显示更友好
        parentLayout.setOnTouchListener(new ParentTouchListener(this));
        return parentLayout;
    }

    /**
     * Default horizontal orientation places the columns side by side; touches on it outside the
     * lists also dismiss.
     */
    private LinearLayout createSubParentView(Context context) {
        LinearLayout subParentLayout = new LinearLayout(context);
        subParentLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        subParentLayout.setBackgroundColor(context.getResources().getColor(R.color.popup_background_color));
        subParentLayout.setOnTouchListener(new SubParentTouchListener(this));
        return subParentLayout;
    }

    private ListView createLeftListView(Context context) {
        ListView listView = new ListView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Both columns ask for MATCH_PARENT width and the weights sum to 1.1. LinearLayout
        // therefore shares the negative leftover -W by weight: left gets W - 0.76W/1.1 ≈ 0.31W and
        // right W - 0.34W/1.1 ≈ 0.69W, about 310 and 690 px on a 1000 px row.
        lp.weight = 0.76f;
        // At density 2 this keeps 160px under the list, where touches fall to the sub-parent
        // layout and close the popup.
        lp.bottomMargin = (int) (80 * SystemUtils.getDensity(context));
        listView.setLayoutParams(lp);
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setBackgroundColor(0xffebebeb);
        return listView;
    }

    private ListView createRightListView(Context context) {
        ListView listView;
        listView = new ListView(context);
        // The two-level right column fills the height on white with 8dp side padding; the single
        // column wraps its height and spans the full width.
        if(showDeep>=2) {
            LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            rp.weight = 0.34f;
            rp.bottomMargin = (int) (80 * SystemUtils.getDensity(context));
            listView.setLayoutParams(rp);
            //设置左右Padding
            listView.setPadding((int) (8 * SystemUtils.getDensity(context)), 0, (int) (8 * SystemUtils.getDensity(context)), 0);
            listView.setBackgroundColor(0xFFFFFFFF);
        } else {
            LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            listView.setLayoutParams(cp);
            listView.setBackgroundColor(0xffebebeb);
        }
        listView.setDivider(null);
        listView.setScrollBarStyle(LinearLayout.SCROLLBARS_OUTSIDE_OVERLAY);
        return listView;
    }

    public Map getFilterMap() {
        return filterMap;
    }

    /**
     * Reloads the adapters for the current depth and re-attaches the click listeners. Before
     * create the adapters are null, so only the fields change.
     */
    public void updateFilterMap(List list, Map filterMap) {
        // Checks the stored fields, not the arguments, so once a null has been stored, later calls
        // skip this branch.
        if(this.filterList!=null && this.filterMap!=null) {
            this.filterList = list;
            this.filterMap = filterMap;

            if (showDeep >= 2 && leftAdapter != null) {
                leftAdapter.setList(list);
                leftAdapter.setTextSize(18);
                leftAdapter.setSelectedItem(0);
                leftAdapter.notifyDataSetChanged();
                // list needs at least one entry or get(0) throws. If the first parent has no map
                // entry, setList ignores the null and the right column keeps its old children.
                rightAdapter.setList((List) filterMap.get(leftAdapter.getList().get(0)));
                rightAdapter.notifyDataSetChanged();
                leftListView.setOnItemClickListener(new ParentItemClickListener(this));
                rightListView.setOnItemClickListener(new SubItemClickListener(this));
            }
        }

        if(this.filterList!=null) {
            this.filterList = list;
            if (showDeep == 1 && rightAdapter != null) {
                rightAdapter.setList(list);
                rightAdapter.notifyDataSetChanged();
                rightListView.setOnItemClickListener(new SingleItemClickListener(this));
            }
        }
    }

    public OnFilterItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnFilterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // The platform close runs first, then the caller is told, so item-click listeners deliver
        // onItemClick after this.
        super.dismiss();

        // 隐藏
        if (listener != null) {
            listener.dismiss();
        }
    }

    public int getParentPosition() {
        return parentPosition;
    }

    /**
     * Before create only the field changes. In two-level mode the left highlight moves and the
     * right column swaps children, but nothing is notified and the right selection stays, so call
     * notifyDataSetChange. parentPosition must index filterList.
     */
    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
        if(showDeep==1&&rightAdapter!=null) {
            rightAdapter.setSelectedItem(parentPosition);
        } else if(showDeep>=2&&leftAdapter!=null) {
            leftAdapter.setSelectedItem(parentPosition);
            leftListView.setSelection(parentPosition);
            rightAdapter.setList((List) filterMap.get(filterList.get(parentPosition)));
        }
    }

    public int getSubPosition() {
        return subPosition;
    }

    /**
     * Shown only in two-level mode, and only after a notify.
     */
    public void setSubPosition(int subPosition) {
        this.subPosition = subPosition;
        if(showDeep>=2&&rightAdapter!=null) {
            rightAdapter.setSelectedItem(subPosition);
            rightListView.setSelection(subPosition);
        }
    }

    public void notifyDataSetChange() {
        if (leftAdapter != null) {
            leftAdapter.notifyDataSetChanged();
        }
        if (rightAdapter != null) {
            rightAdapter.notifyDataSetChanged();
        }
    }

    public interface OnFilterItemClickListener {

        /**
         * Single-level picks pass 0 and "" for the right-hand values.
         */
        void onItemClick(int positionLeft, int positionRight,
                         String parentListLeft, String childListRight);


        void dismiss();
    }

}
