/*
 * Shows a bottom dialog built from the dialog_edit_header layout, with two text buttons, a row the
 * code calls dynamichead, and a dismiss button, and passes each tap to an
 * OnBottomItemClickListener. init() inflates the layout and binds the views and their click
 * handlers. The hide, show and text setters then adjust those views and return the dialog, so
 * calls can be chained. The setters act on fields that init() assigns, so calling them before
 * init() has run leaves the dialog unchanged. Only the constructor that takes a listener stores
 * one, so dialogs built through the other constructors just close on every tap.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;

/**
 * Bottom sheet with four actions. Each handler dismisses the dialog first and then calls the
 * matching listener method, if a listener was given.
 */
public class ChooseBottomDialog extends BottomDialog {

    private OnBottomItemClickListener mOnBottomItemClickListener;
    private TextView                  mTvFirstBtn;
    private TextView                  mTvSecondBtn;
    private View                      mViewLine;
    private RelativeLayout            mTvdynamicheadBtn;

    public ChooseBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ChooseBottomDialog(Context context, OnBottomItemClickListener listener) {
        super(context);
        mOnBottomItemClickListener = listener;
    }

    public ChooseBottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * This can only hide the button. Passing false leaves its current visibility as it is, so a
     * hidden button is not shown again.
     */
    public ChooseBottomDialog hideFirstBtn(boolean isHide) {
        if (isHide && mTvFirstBtn != null) {
            mTvFirstBtn.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * The second button and the divider line are hidden together so no stray separator remains. If
     * either view is null, neither is hidden.
     */
    public ChooseBottomDialog hideSaveBtn(boolean isHide) {
        if (isHide && mTvSecondBtn != null && mViewLine != null) {
            mTvSecondBtn.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.dialog_edit_header);
        mTvFirstBtn = (TextView) findViewById(R.id.tv_edit_header);
        mTvSecondBtn = (TextView) findViewById(R.id.tv_save_header);
        mViewLine = findViewById(R.id.view_line);
        // The dynamichead row is bound as a RelativeLayout, and its tap reports onCameraClick.
        mTvdynamicheadBtn = (RelativeLayout) findViewById(R.id.tv_edit_dynamichead_header);
        mTvdynamicheadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseBottomDialog.this.dismiss();
                if (mOnBottomItemClickListener != null) {
                    mOnBottomItemClickListener.onCameraClick();
                }
            }
        });
        mTvFirstBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseBottomDialog.this.dismiss();
                if (mOnBottomItemClickListener != null) {
                    mOnBottomItemClickListener.onFirstBtnClick();
                }
            }
        });
        mTvSecondBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseBottomDialog.this.dismiss();
                if (mOnBottomItemClickListener != null) {
                    mOnBottomItemClickListener.onSecondBtnClick();
                }
            }
        });
        findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseBottomDialog.this.dismiss();
                if (mOnBottomItemClickListener != null) {
                    mOnBottomItemClickListener.onCancelClick();
                }
            }
        });

    }

    /**
     * Setting text does not change visibility, so a button hidden with hideFirstBtn stays hidden.
     */
    public ChooseBottomDialog setFirstBtnText(String text) {
        if (mTvFirstBtn != null) {
            mTvFirstBtn.setText(text);
        }
        return this;
    }

    public ChooseBottomDialog setSecondBtnText(String text) {
        if (mTvSecondBtn != null) {
            mTvSecondBtn.setText(text);
        }
        return this;
    }

    /**
     * This can only make the row visible. Passing false does nothing, so the row's starting
     * visibility comes from the layout.
     */
    public ChooseBottomDialog showDynamicheadBtn(boolean isShow) {
        if (isShow && mTvdynamicheadBtn != null) {
            mTvdynamicheadBtn.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public interface OnBottomItemClickListener {

        void onFirstBtnClick();

        void onSecondBtnClick();

        void onCancelClick();

        void onCameraClick();

    }

}
