/*
 * Lets the user pick one of two pay styles and fill it in: style 1 shows the cost input, and style
 * 2 shows the flipper of thanks tags, a single-choice tag list with an add button and a custom-tag
 * dialog. The style changes by tapping either option or by dragging a knob image between the pixel
 * margins left and right. OneDragTouchListener moves the knob, and settlePayStyle snaps it using a
 * threshold of one eighth of the track. updatePayMode fixes the style and locks every control that
 * could change it. Drag state lives in package-visible fields shared with the touch listeners.
 */
package com.tencent.PmdCampus.view.order.cost;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.order.OrderFacade;
import com.tencent.PmdCampus.view.BaseFragment;
import com.tencent.PmdCampus.view.order.PostOrderActivity;
import com.tencent.PmdCampus.view.order.PriceUtils;
import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.flowlayout.FlowLayout;
import com.tencent.uaf.async.AsyncResult;

import cn.edu.hust.cm.commons.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class OneCostFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holds the last non-empty list from onGetThanks. updatePayMode(2, ...) copies it, so it must
     * be set before that call.
     */
    private List thanksList;
    RelativeLayout payStyleLayout;
    /**
     * Drag state written by OneDragTouchListener. dragStartX/Y is the finger's raw position minus
     * the knob margins at touch down, and dragX is the unclamped knob position. dragOffset is one
     * eighth of right - left, and dragFlag marks a move that is not yet settled. left and right
     * are the knob's outermost left margins in pixels.
     */
    int dragStartX;
    int dragStartY;
    int dragX;
    int right;
    int left;
    int dragOffset;
    boolean dragFlag = false;
    /**
     * 1 shows the cost input and 2 shows the tags; switchPayStyle, settlePayStyle and
     * updatePayMode set it.
     */
    private int payStyle = 1;
    private EditText costEdit;
    private ImageView moneyAnimaImage;
    private RelativeLayout moneyLayout;
    private RelativeLayout workLayout;
    private TextView moneyCheckText;
    private TextView workCheckText;
    private RelativeLayout costLayout;
    private ViewFlipper huizengFlipper;
    private FlowLayout flowLayout;
    private TextView addTagButton;
    private boolean userTagAdded = false;
    private ScrollView scrollView;

    AlertDialog dialog;
    EditText tagInput;
    CheckBox selectedBox, userTagBox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.campus_post_order_one_cost_fragment, container, false);
        bindViews(view);
        initData();
        return view;
    }

    private void bindViews(View view) {
        payStyleLayout = (RelativeLayout) view.findViewById(R.id.campus_post_order_activity_pay_style_rl);
        flowLayout = (FlowLayout) view.findViewById(R.id.campus_post_order_activity_flowlayout);
        moneyAnimaImage = (ImageView) view.findViewById(R.id.campus_post_order_activity_pay_style_money_anima);
        moneyLayout = (RelativeLayout) view.findViewById(R.id.campus_post_order_activity_pay_style_money_rl);
        workLayout = (RelativeLayout) view.findViewById(R.id.campus_post_order_activity_pay_style_work_rl);
        moneyCheckText = (TextView) view.findViewById(R.id.campus_post_order_activity_pay_style_money_cb);
        workCheckText = (TextView) view.findViewById(R.id.campus_post_order_activity_pay_style_work_cb);
        costLayout = (RelativeLayout) view.findViewById(R.id.campus_post_order_activity_cost_rl);
        huizengFlipper = (ViewFlipper) view.findViewById(R.id.campus_post_order_activity_huizeng_rl);
        costEdit = (EditText) view.findViewById(R.id.campus_post_order_activity_et_cost);

        // Taps on either option and on the load-failed layout go to onClick; only the knob gets
        // the drag listener.
        moneyAnimaImage.setOnTouchListener(dragListener);
        moneyLayout.setOnClickListener(this);
        workLayout.setOnClickListener(this);
        view.findViewById(R.id.post_order_act_load_failed_rl_mutil).setOnClickListener(this);

        // Looked up in the activity, not the fragment view, so the host layout must contain this
        // id when the view is created. Its listener settles a drag whose finger is released over
        // the scroll view.
        scrollView = (ScrollView) getActivity().findViewById(R.id.common_index_activity_rl_fragmentlayout);
        scrollView.setOnTouchListener(new OneScrollTouchListener(this));
    }


    public int getPayStyle() {
        return payStyle;
    }

    public EditText getCostEdit() {
        return costEdit;
    }

    public CheckBox getSelectedBox() {
        // Before tags load, selectedBox is null, so a throwaway unchecked box is returned instead.
        return selectedBox == null ? new CheckBox(getActivity()) : selectedBox;
    }

    /**
     * With type 2, adds text as an extra, pre-selected tag to a copy of thanksList and shows all
     * tags disabled, without the add button. Any other type selects style 1 and, if price is above
     * 0, shows the price read-only; otherwise it clears the input and leaves it editable.
     */
    public void updatePayMode(int type, String text, int price) {
        this.payStyle = type;

        //更新支付模式后，无论如何都禁用支付方式车座
        moneyAnimaImage.setOnTouchListener(null);
        scrollView.setOnTouchListener(null);
        moneyLayout.setClickable(false);
        workLayout.setClickable(false);

        //按照切换支付方式
        if (type == 2) {
            switchPayStyle(2);
            // Copied so the stored thanksList keeps its original items. For example, [a, b] plus c
            // gives three disabled tags with c checked.
            List list = new ArrayList(thanksList);
            list.add(text);
            populateTags(list, false);
        } else {
            switchPayStyle(1);
            if (price > 0) {
                PriceUtils.setPriceTextRes(costEdit, R.string.pay2, price);
                setViewEnabled(costEdit, false);
            } else {
                costEdit.setText(null);
                setViewEnabled(costEdit, true);
            }
        }
    }

    /**
     * Created at field initialization, before onCreateView attaches it to the knob.
     */
    private View.OnTouchListener dragListener = new OneDragTouchListener(this);

    private void initData() {
        // Knob travel in pixels: at density 2, left = 98 and right = 520.
        left = (int) (49 * SystemUtils.getDensity(getActivity()));
        right = (int) (260 * SystemUtils.getDensity(getActivity()));

        initTagDialog();
        loadThanks();
    }

    private void loadThanks() {
        // Child 1 stays shown until onGetThanks or onAsyncCallback changes it.
        huizengFlipper.setDisplayedChild(1);
        OrderFacade.loadOrdersByPage(getActivity(), this, 0);
    }

    @Override
    public void onGetThanks(List thanksList, int inited) {
        super.onGetThanks(thanksList, inited);
        // Skips all work when the fragment is detached or the list is null or empty, which leaves
        // the flipper on its current child.
        if (getActivity() == null || CollectionUtils.isEmpty(thanksList)) {
            return;
        }

        // Stored only for non-empty lists, so updatePayMode(2) uses the last good list.
        this.thanksList = thanksList;

        huizengFlipper.setDisplayedChild(0);
        populateTags(thanksList, true);
    }

    private void populateTags(List thanksList, boolean enabled) {
        if (flowLayout.getChildCount() > 0) {
            flowLayout.removeAllViews();
        }

        // A fresh placeholder must exist before any tag listener runs, since they call
        // selectedBox.setChecked(false).
        selectedBox = new CheckBox(getActivity());
        for (int i = 0, size = thanksList.size(); i < size; i++) {
            String item = (String) thanksList.get(i);
            CheckBox checkBox = createTagBox(item);
            checkBox.setOnClickListener(new OneCheckBoxClickListener(this));
            setViewEnabled(checkBox, enabled);
            // When the list is disabled, its last item is checked and becomes selectedBox; this is
            // the entry updatePayMode appended.
            if (!enabled && i == size - 1) {
                checkBox.setChecked(true);
                selectedBox = checkBox;
            }
            flowLayout.addView(checkBox);
        }

        // Only an enabled list gets the add button as its last child, which setUserTag later
        // replaces.
        if (enabled) {
            addTagButton = (TextView) getActivity().getLayoutInflater().inflate(R.layout.campus_post_order_add_act, null, false);
            addTagButton.setOnClickListener(new OneAddTagClickListener(this));
            flowLayout.addView(addTagButton);
        }
    }

    /**
     * Focuses the input now and opens the keyboard about 200 ms later: OneKeyboardThread posts to
     * a handler created here on the calling thread.
     */
    final void showTagDialog() {
        tagInput.setFocusable(true);
        tagInput.setFocusableInTouchMode(true);
        tagInput.requestFocus();
        Handler handler = new OneKeyboardHandler(this);
        new OneKeyboardThread(this, handler).start();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tagInput.getWindowToken(), 0);
    }

    private void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setClickable(enabled);
    }

    private CheckBox createTagBox(String item) {
        CheckBox checkBox = (CheckBox) getActivity().getLayoutInflater().inflate(R.layout.campus_post_order_act_backgroup, null, false);
        checkBox.setText(item);
        return checkBox;
    }

    private void initTagDialog() {
        View tagDialog = getActivity().getLayoutInflater().inflate(R.layout.campus_order_evaluate_edit_new_tag_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        tagDialog.findViewById(R.id.popup_window_cancel).setOnClickListener(this);
        tagDialog.findViewById(R.id.popup_window_confirm).setOnClickListener(this);
        tagInput = (EditText) tagDialog.findViewById(R.id.popup_window_et);
        TextView leftNum = (TextView) tagDialog.findViewById(R.id.campus_order_evaluate_tv_left_num);
        leftNum.setText(getString(R.string.campus_order_evaluate_add_tag_left, 0));
        tagInput.requestFocus();
        tagInput.setHint(R.string.post_order_activity_add_thanks_dialog_hint);
        tagInput.addTextChangedListener(new OneTagTextWatcher(this, leftNum));
        builder.setView(tagDialog);
        // The dialog is created once and reused, so tagInput keeps its text between openings.
        dialog = builder.create();
    }

    /**
     * Snaps the knob after a drag. From style 1 it flips to style 2 when dragX reached left +
     * dragOffset. From style 2 it flips to style 1 when dragX fell below right - dragOffset.
     * Otherwise it returns to its own side. For example, with left 98, right 520 and offset 52,
     * style 1 flips at dragX 150 or more, and style 2 flips below 468.
     */
    final void settlePayStyle() {

        RelativeLayout.LayoutParams paramsL = (RelativeLayout.LayoutParams) moneyAnimaImage.getLayoutParams();
        if (payStyle == 1) {
            if (dragX >= dragOffset + left) {
                // Unlike switchPayStyle, only leftMargin changes here; the top margin is kept.
                paramsL.leftMargin = right;
                moneyAnimaImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_order_pay_style_work_pressl));
                workCheckText.setTextColor(getResources().getColor(R.color.campus_order_content));
                moneyCheckText.setTextColor(getResources().getColor(R.color.campus_order_fee_color));
                payStyle = 2;
                updatePayVisibility();
            } else {
                paramsL.leftMargin = left;
                moneyAnimaImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_order_pay_style_money_press));
                moneyCheckText.setTextColor(getResources().getColor(R.color.campus_order_content));
                workCheckText.setTextColor(getResources().getColor(R.color.campus_order_fee_color));
                payStyle = 1;
                updatePayVisibility();
            }
        } else if (payStyle == 2) {
            if (dragX < (right - dragOffset)) {
                paramsL.leftMargin = left;
                moneyAnimaImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_order_pay_style_money_press));
                moneyCheckText.setTextColor(getResources().getColor(R.color.campus_order_content));
                workCheckText.setTextColor(getResources().getColor(R.color.campus_order_fee_color));
                payStyle = 1;
                updatePayVisibility();
            } else {
                paramsL.leftMargin = right;
                moneyAnimaImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_order_pay_style_work_pressl));
                workCheckText.setTextColor(getResources().getColor(R.color.campus_order_content));
                moneyCheckText.setTextColor(getResources().getColor(R.color.campus_order_fee_color));
                payStyle = 2;
                updatePayVisibility();
            }
        }
        moneyAnimaImage.setLayoutParams(paramsL);
        // Clearing dragFlag stops the scroll view listener from settling the same drag again.
        dragFlag = false;
    }

    private void updatePayVisibility() {
        // For style 1 only the cost area shows, and for style 2 only the tag flipper.
        costLayout.setVisibility(payStyle == 1 ? View.VISIBLE : View.GONE);
        huizengFlipper.setVisibility(payStyle == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_window_cancel:
                hideKeyboard();
                dialog.dismiss();
                if (userTagBox != null) {
                    // Cancel resets the input to the confirmed custom tag's text, so the next
                    // opening starts from it. Without a custom tag, the typed text stays.
                    tagInput.setText(userTagBox.getText().toString());
                }
                break;
            //点击确定按钮时，用用户自定义的标签替换添加按钮，并选中该标签。
            case R.id.popup_window_confirm:
                hideKeyboard();
                // The text is trimmed, so whitespace-only input counts as empty and only closes
                // the dialog.
                String content = tagInput.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    dialog.dismiss();
                    break;
                }

                setUserTag(content);
                break;
            case R.id.post_order_act_load_failed_rl_mutil:
                loadThanks();
                break;
            case R.id.campus_post_order_activity_pay_style_money_rl:
                switchPayStyle(1);
                break;
            case R.id.campus_post_order_activity_pay_style_work_rl:
                // The host must be a PostOrderActivity; the stat event name depends on its
                // isMultiHelper flag.
                if(((PostOrderActivity)getActivity()).isMultiHelper()){
                    StatUtils.trackEvent(getActivity(), "campus_post_order_mutil_help_click_feedback");
                }else{
                    StatUtils.trackEvent(getActivity(), "campus_post_order_click_feedback");
                }

                switchPayStyle(2);
                break;
        }
    }

    /**
     * Places the knob at left or right with a 6 dp top margin, then updates colors, payStyle and
     * visibility. Values other than 1 or 2 do nothing.
     */
    private void switchPayStyle(int currentPayStyle) {
        if (currentPayStyle == 1) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) moneyAnimaImage.getLayoutParams();
            params.setMargins(left, (int) (6 * SystemUtils.getDensity(getActivity())), 0, 0);
            moneyAnimaImage.setLayoutParams(params);
            moneyAnimaImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_order_pay_style_money_press));
            moneyCheckText.setTextColor(getResources().getColor(R.color.campus_order_content));
            workCheckText.setTextColor(getResources().getColor(R.color.campus_order_fee_color));
            payStyle = 1;
            updatePayVisibility();
        } else if (currentPayStyle == 2) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) moneyAnimaImage.getLayoutParams();
            params.setMargins(right, (int) (6 * SystemUtils.getDensity(getActivity())), 0, 0);
            moneyAnimaImage.setLayoutParams(params);
            moneyAnimaImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_order_pay_style_work_pressl));
            workCheckText.setTextColor(getResources().getColor(R.color.campus_order_content));
            moneyCheckText.setTextColor(getResources().getColor(R.color.campus_order_fee_color));
            payStyle = 2;
            updatePayVisibility();
        }
    }

    private void setUserTag(String content) {
        // On the first confirm the last child, the add button, is swapped for the custom tag, so
        // only one custom tag exists. Later confirms only rename it.
        if(!userTagAdded){
            userTagBox = (CheckBox) getActivity().getLayoutInflater().inflate(R.layout.campus_post_order_user_act_backgroup, null, false);
            userTagBox.setText(content);
            userTagBox.setOnClickListener(new OrderTypeClickListener(this));

            flowLayout.removeViewAt(flowLayout.getChildCount() - 1);
            flowLayout.addView(userTagBox);
            userTagAdded = true;
        }else{
            userTagBox.setText(content);
        }

        // Unchecking the old selection first keeps one tag checked. If the custom tag was already
        // selected, it is unchecked and then rechecked.
        selectedBox.setChecked(false);
        userTagBox.setChecked(true);
        selectedBox = userTagBox;

        dialog.dismiss();
    }

    @Override
    public void onAsyncCallback(int callbackId, AsyncResult result) {
        super.onAsyncCallback(callbackId, result);
        // Any async callback, whatever its id, switches the flipper to child 2.
        huizengFlipper.setDisplayedChild(2);
    }
}
