/*
 * A bottom input bar with a button that switches between the soft keyboard and an expression
 * panel. The constructors build the panel container, its FaceView and the button once. Button
 * clicks go to FaceBarToggleListener and chosen expressions go to FaceExpressionListener, and both
 * are given this view. showFacePanel hides the keyboard and grows the bar and its root to 190 dp,
 * while showKeyboard and hideFacePanel collapse the panel to zero height and shrink both back to
 * 40 dp.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.PmdCampus.R;
import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.face.FaceView;

public class FaceBarView extends RelativeLayout {
    Context mContext;
    EditText mEtContent;
    private ImageView faceButton;
    private RelativeLayout rootLayout;
    private FaceView faceView;
    RelativeLayout mRlFaceView;

    /**
     * Must be called before showFacePanel or showKeyboard, which use this EditText with the input
     * method.
     */
    public void setmEtContent(EditText mEtContent) {
        this.mEtContent = mEtContent;
    }

    public FaceBarView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public FaceBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public FaceBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    /**
     * setupView must run first, because initFace adds the FaceView to mRlFaceView, which setupView
     * looks up.
     */
    private void init() {
        setupView();
        initData();
    }

    protected void setupView() {
        LayoutInflater.from(getContext()).inflate(R.layout.campus_common_face_banner, this, true);
        mRlFaceView = (RelativeLayout) findViewById(R.id.campus_chat_activity_rl_face_view);
        rootLayout = (RelativeLayout) findViewById(R.id.campus_common_face_banner_root);
        faceButton = (ImageView) findViewById(R.id.campus_chat_activity_iv_face);
        faceButton.setOnClickListener(new FaceBarToggleListener(this));
    }

    protected void initData() {
        initFace();
    }

    /**
     * VISIBLE after showFacePanel and INVISIBLE after hideFacePanel or showKeyboard; before any of
     * these it is whatever the layout declares.
     */
    public boolean isFaceViewVisible() {
        return mRlFaceView.getVisibility() == View.VISIBLE;
    }

    final void showFacePanel() {
        InputMethodManager systemService = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        systemService.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (150 * SystemUtils.getDensity(mContext)));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRlFaceView.setLayoutParams(params);
        mRlFaceView.setVisibility(View.VISIBLE);
        faceButton.setImageResource(R.drawable.campus_topic_posttopic_activity_keyboard);
        // The parents of this view and of rootLayout must give them RelativeLayout.LayoutParams,
        // or these casts throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) this.getLayoutParams();
        // 190 dp is the 40 dp collapsed bar plus the 150 dp panel; at density 2 this is 380 px.
        layoutParams.height = (int) (190 * SystemUtils.getDensity(mContext));
        this.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams rootParams = (LayoutParams) rootLayout.getLayoutParams();
        rootParams.height = (int) (190 * SystemUtils.getDensity(mContext));
        rootLayout.setLayoutParams(rootParams);
    }

    protected void showKeyboard() {
        InputMethodManager systemService;
        systemService = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Zero height together with INVISIBLE collapses the panel, so only the 40 dp button row
        // keeps space.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRlFaceView.setLayoutParams(params);
        mRlFaceView.setVisibility(View.INVISIBLE);
        systemService.showSoftInput(mEtContent, 0);
        faceButton.setImageResource(R.drawable.campus_topic_posttopic_activity_face_black);

        RelativeLayout.LayoutParams layoutParams = (LayoutParams) this.getLayoutParams();
        layoutParams.height = (int) (40 * SystemUtils.getDensity(mContext));
        this.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams rootParams = (LayoutParams) rootLayout.getLayoutParams();
        rootParams.height = (int) (40 * SystemUtils.getDensity(mContext));
        rootLayout.setLayoutParams(rootParams);
    }

    private void initFace() {
        // The FaceView is 200 dp tall and bottom-aligned inside a container that showFacePanel
        // sets to 150 dp.
        faceView = new FaceView(mContext);
        faceView.setOnExpressionSelectedListener(new FaceExpressionListener(this));
        LayoutParams faceParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (200 * SystemUtils.getDensity(mContext)));
        faceParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        faceView.setLayoutParams(faceParams);
        mRlFaceView.addView(faceView);
    }

    /**
     * Makes the same layout changes as showKeyboard but does not touch the keyboard.
     */
    public void hideFacePanel() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRlFaceView.setLayoutParams(params);
        mRlFaceView.setVisibility(View.INVISIBLE);
        faceButton.setImageResource(R.drawable.campus_topic_posttopic_activity_face_black);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) this.getLayoutParams();
        layoutParams.height = (int) (40 * SystemUtils.getDensity(mContext));
        this.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams rootParams = (LayoutParams) rootLayout.getLayoutParams();
        rootParams.height = (int) (40 * SystemUtils.getDensity(mContext));
        rootLayout.setLayoutParams(rootParams);
    }

    /**
     * Puts the caret after the last character, e.g. text "abc" → selection 3.
     */
    final void moveCursorToEnd(EditText et) {
        Editable text = et.getText();
        int length = text.length();
        et.setSelection(length);
    }
}
