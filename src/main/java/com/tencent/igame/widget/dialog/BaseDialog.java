/*
 * Builds a themed dialog from a fixed base layout that holds a title, a divider and a content
 * column, plus a separately inflated bar with two buttons. Subclasses put their body into the
 * column through setSubContentView, which also moves the button bar after it and hides it. The
 * button setters then show the bar and the chosen button. The bar joins the column only in
 * setSubContentView, so on a dialog that never calls it, buttons set through the setters do not
 * appear on screen.
 */
package com.tencent.igame.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.tencent.igame.widget.R;

@SuppressLint("InflateParams")
public class BaseDialog extends Dialog {
    /**
     * Column that receives each body view and then the button bar; setContentBackgroundResource
     * changes its background.
     */
    private LinearLayout llContent; // 根布局
    private TextView tvTitle; // 标题
    private ImageView ivDivider; // 标题下的分割线
    // 下面是按钮区域
    private View buttonBar; // 按钮根布局
    private Button btnLeft; // 左边的按钮
    private Button btnRight; // 右边的按钮

    public BaseDialog(Context context) {
        this(context, R.style.igame_theme_dialog);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.igame_widget_dialog_base);

        // 找到标题
        llContent = (LinearLayout) findViewById(R.id.dialog_base_ll_content);
        tvTitle = (TextView) findViewById(R.id.dialog_base_tv_title);
        ivDivider = (ImageView) findViewById(R.id.dialog_base_iv_divider);
        // The title size is fixed here in scale-independent pixels, so it follows the user's font
        // scale and overrides any size from the theme or layout.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // 找到按钮区域并设置布局
        buttonBar = getLayoutInflater().inflate(R.layout.igame_widget_dialog_buttonbar, null);
        btnLeft = (Button) buttonBar.findViewById(R.id.dialog_buttonbar_btn_left);
        btnRight = (Button) buttonBar.findViewById(R.id.dialog_buttonbar_btn_right);
        // The bar was inflated with no parent, so its root layout attributes were dropped; these
        // wrap-content, bottom-gravity params replace them before it joins the LinearLayout
        // column.
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        buttonBar.setLayoutParams(params);
        // 隐藏按钮
        btnLeft.setVisibility(View.GONE);
        // Both buttons start hidden, and each setter reveals only its own button, so one setter
        // call gives a dialog with a single button.
        btnRight.setVisibility(View.GONE);
    }

    /**
     * 给这个对话框设置自定义布局
     */
    protected void setSubContentView(int resId) {
        // Inflated with no parent; the overload below overwrites its layout params anyway.
        View view = getLayoutInflater().inflate(resId, null);
        setSubContentView(view);
    }

    /**
     * 给这个对话框设置自定义布局
     */
    protected void setSubContentView(View view) {
        // Full size with weight 1, so the body takes the space left in the column after title and
        // divider; any params the caller set are replaced. Each call adds another body, and
        // earlier ones stay.
        view.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1f));
        llContent.addView(view);
        // Removing and then adding moves the bar to the end of the column, under the body just
        // added; on the first call the bar is not yet a child, so this only attaches it.
        llContent.removeView(buttonBar);
        llContent.addView(buttonBar);
        // 隐藏按钮区域
        buttonBar.setVisibility(View.GONE);
    }

    protected void setContentBackgroundResource(int resId) {
        llContent.setBackgroundResource(resId);
    }

    /**
     * The listener must not be null, because the wrapper calls it directly on each click; a second
     * call replaces both the text and the handler.
     */
    public void setLeftButton(String text, final IgameDialogOnClickListener listener) {
        // The button setters make the whole bar visible.
        buttonBar.setVisibility(View.VISIBLE);
        btnLeft.setText(text);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    /**
     * Same as the String form, but the text comes from a string resource id.
     */
    public void setLeftButton(int resId, final IgameDialogOnClickListener listener) {
        buttonBar.setVisibility(View.VISIBLE);
        btnLeft.setText(resId);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void setRightButton(String text, final IgameDialogOnClickListener listener) {
        buttonBar.setVisibility(View.VISIBLE);
        btnRight.setText(text);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void setRightButton(int resId, final IgameDialogOnClickListener listener) {
        buttonBar.setVisibility(View.VISIBLE);
        btnRight.setText(resId);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        // 设置dialog的标题
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        // 设置dialog的标题
        if (tvTitle != null) {
            tvTitle.setText(titleId);
        }
    }

    /**
     * Gives the title and its divider the same visibility, so View.GONE also removes the line
     * under the title.
     */
    public void setTitleVisibility(int visibility) {
        if (tvTitle != null) {
            tvTitle.setVisibility(visibility);
        }
        if (ivDivider != null) {
            ivDivider.setVisibility(visibility);
        }
    }

    /**
     * Callback for both buttons; it receives the clicked Button view.
     */
    public interface IgameDialogOnClickListener {
        public void onClick(View v);
    }
}
