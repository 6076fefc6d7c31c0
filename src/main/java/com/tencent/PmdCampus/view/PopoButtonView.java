/*
 * Three check boxes tagged love, like and pass, each with its own count and a text label that
 * plays a bounce animation. A click goes to the listener with the box's tag and is then animated.
 * The view does not count the click itself: the owner calls setChecked, which raises one count and
 * disables all boxes. initButton loads counts and an earlier vote, and resetButtons makes the
 * boxes clickable again.
 */
package com.tencent.PmdCampus.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;

public class PopoButtonView extends RelativeLayout{

    private CheckBox loveBox;
    private CheckBox likeBox;
    private CheckBox passBox;

    private TextView loveText;
    private TextView likeText;
    private TextView passText;

    /**
     * Counts shown in the box texts through formatCount; initButton sets them and setChecked
     * raises them by one.
     */
    private int loveCount;
    private int likeCount;
    private int passCount;

    private OnPopoBtnClickListener listener;

    /**
     * With no listener set, a click neither notifies nor animates, though the CheckBox still
     * toggles its own checked state.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener!=null){
                String actionType = (String) v.getTag();
                listener.onClick(v,actionType);
                animateSelection(actionType);
            }
        }
    };

    public PopoButtonView(Context context) {
        this(context,null);
    }

    public PopoButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopoButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching and added by addView only after the tags and the reset are
        // done.
        View layout = inflater.inflate(R.layout.layout_popo_button,this,false);
        loveBox = (CheckBox) layout.findViewById(R.id.button_1);
        likeBox = (CheckBox) layout.findViewById(R.id.button_2);
        passBox = (CheckBox) layout.findViewById(R.id.button_3);

        loveText = (TextView) layout.findViewById(R.id.tv_1);
        likeText = (TextView) layout.findViewById(R.id.tv_2);
        passText = (TextView) layout.findViewById(R.id.tv_3);

        // These tags are the action strings passed to the listener and compared in
        // animateSelection and setChecked.
        loveBox.setTag("love");
        likeBox.setTag("like");
        passBox.setTag("pass");

        resetButtons();
        addView(layout);
    }

    /**
     * Any tag other than love or like, null included, animates the pass pair.
     */
    private void animateSelection(String actionType){
        if (TextUtils.equals(actionType,"love")){
            animateBounce(loveText,loveBox);

        }else if (TextUtils.equals(actionType,"like")){
            animateBounce(likeText,likeBox);
        }else {
            animateBounce(passText,passBox);
        }
    }

    /**
     * Also attaches the shared click listener again; called from initView and from initButton.
     */
    public void resetButtons(){
        loveBox.setOnClickListener(clickListener);
        likeBox.setOnClickListener(clickListener);
        passBox.setOnClickListener(clickListener);

        loveBox.setChecked(false);
        likeBox.setChecked(false);
        passBox.setChecked(false);

        loveBox.setEnabled(true);
        likeBox.setEnabled(true);
        passBox.setEnabled(true);
    }

    /**
     * Scales the label down from 1.5 and the box down from 1.2 to normal size, together, over 800
     * ms with a bounce. The label is shown at the start and hidden when the animation ends.
     */
    public void animateBounce(final View text,final View target){
        text.setVisibility(View.VISIBLE);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(text, "scaleX", 1.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(text, "scaleY", 1.5f, 1f);

        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(target, "scaleX", 1.2f, 1f);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(target, "scaleY", 1.2f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX,scaleY,scaleX2,scaleY2);
        set.setInterpolator(new BounceInterpolator());
        set.setDuration(800);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                text.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Any actionType other than love or like counts as pass. The boxes are disabled but their
     * checked state is left untouched.
     */
    public void setChecked(String actionType){
        if (TextUtils.equals(actionType,"love")){
            loveCount++;
            loveBox.setText(getContext().getString(R.string.popo_love,formatCount(loveCount)));
        }else if (TextUtils.equals(actionType,"like")){
            likeCount++;
            likeBox.setText(getContext().getString(R.string.popo_like,formatCount(likeCount)));
        }else {
            passCount++;
            passBox.setText(getContext().getString(R.string.popo_pass,formatCount(passCount)));
        }
        loveBox.setEnabled(false);
        likeBox.setEnabled(false);
        passBox.setEnabled(false);
    }

    /**
     * Shows the given counts. A non-empty thumb is the user's earlier vote: its box is checked and
     * all three are disabled, as after setChecked.
     */
    public void initButton(String thumb, int loveNum, int likeNum, int passNum){
        loveCount = loveNum;
        likeCount = likeNum;
        passCount = passNum;
        resetButtons();
        loveBox.setText(getContext().getString(R.string.popo_love,formatCount(loveCount)));
        likeBox.setText(getContext().getString(R.string.popo_like,formatCount(likeCount)));
        passBox.setText(getContext().getString(R.string.popo_pass,formatCount(passCount)));
        if (!TextUtils.isEmpty(thumb)){
            // A non-empty thumb other than love or like checks the pass box.
            CheckBox box = TextUtils.equals(thumb,"love") ? loveBox : TextUtils.equals(thumb,"like") ? likeBox : passBox;
            box.setChecked(true);
            loveBox.setEnabled(false);
            likeBox.setEnabled(false);
            passBox.setEnabled(false);
        }
    }

    /**
     * Clears the check a click left on a box, for a vote that was not taken.
     */
    public void setUnChecked(){
        loveBox.setChecked(false);
        likeBox.setChecked(false);
        passBox.setChecked(false);
    }

    public void setOnPopoBtnClickListener(OnPopoBtnClickListener l){
        this.listener = l;
    }

    /**
     * From 1000 up, integer division by 100 and then division by 10f keep one decimal: 1234 gives
     * 12, then "1.2k"; 1000 gives "1.0k"; 999 stays "999".
     */
    public static String formatCount(int value){
        if (value>=1000){
            long temp = value/100;
            return temp/10f+"k";
        }else {
            return String.valueOf(value);
        }
    }

    public interface OnPopoBtnClickListener{
        void onClick(View view,String actionType);
    }
}
