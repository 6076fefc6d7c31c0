/*
 * Shows a notice dialog with an optional icon, a title, a subtitle, a confirm button and a cancel
 * icon. It is configured through Builder, which packs every value into fragment arguments that
 * onCreateView reads back. A DismissListener is told when the dialog goes away; the
 * disableDismissResponse flag decides whether that happens on every dismissal or only after
 * confirm.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.SafeExtras;

public class InfoDialog extends
        DialogFragment implements View.OnClickListener {
    ImageView iconView;

    TextView titleView;

    TextView subtitleView;

    TextView confirmButton;
    ImageView cancelButton;
    /**
     * Copied from the arguments in onCreateView. When false, onDismiss notifies the listener; when
     * true, only the confirm button does.
     */
    private boolean disableDismissResponse = false;

    /**
     * Only the title resource, title string, subtitle resource and confirm text have setters. The
     * icon, subtitle color, subtitle string and dismiss flag always go out with their defaults of
     * 0, 0, empty and false.
     */
    public static class Builder {
        private int iconRes = 0;
        private int titleRes = R.string.notice;
        private String titleStr = "";
        private int subtitleRes = 0;
      private int confirmTextRes = R.string.btn_confirm_text;
      private int subtitleColorRes = 0;
      private String subtitleStr = "";

      private boolean disableDismissResponse = false;

      public Builder setTitleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setTitleStr(String title) {
            this.titleStr = title;
            return this;
        }

        public InfoDialog build() {
            InfoDialog fragment = new InfoDialog();

            Bundle data = new Bundle();
            data.putInt("icon", iconRes);
            data.putInt("titleRes", titleRes);
            data.putString("titleStr", titleStr);
            data.putInt("subtitleRes", subtitleRes);
            data.putInt("confirmText", confirmTextRes);
            data.putInt("subtitlecolor", subtitleColorRes);
            data.putString("subtitlestr", subtitleStr);
            data.putBoolean("disableDismissResponse", disableDismissResponse);

            fragment.setArguments(data);

            return fragment;
        }

        public Builder setSubtitleRes(int subtitleRes) {
            this.subtitleRes = subtitleRes;
            return this;
        }

        public Builder setConfirmText(int confirmText) {
            this.confirmTextRes = confirmText;
            return this;
        }

    }

    /**
     * The listener is kept only in this field, not in the arguments, so it must be set again on a
     * recreated fragment.
     */
    private InfoDialog.DismissListener listener;
    public void setListener(InfoDialog.DismissListener listener) {
      this.listener = listener;
    }

    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.bt_confirm:
          // When dismiss responses are disabled, the confirm tap notifies the listener itself
          // before dismiss. When they are enabled, notification is left to onDismiss, so the
          // listener is called once either way.
          if (listener != null && disableDismissResponse) {
            listener.onDismissed();
          }
          dismiss();
          break;
        case R.id.bt_cancel:
          dismiss();
          break;
      }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      final Dialog dialog = super.onCreateDialog(savedInstanceState);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

      return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_info_dialog, container, false);

        // 绑定
        iconView = (ImageView) rootView.findViewById(R.id.icon);
        titleView = (TextView) rootView.findViewById(R.id.titleRes);
        subtitleView = (TextView) rootView.findViewById(R.id.sub_title);
        confirmButton = (TextView) rootView.findViewById(R.id.bt_confirm);
        cancelButton = (ImageView) rootView.findViewById(R.id.bt_cancel);

        // 设置响应
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        disableDismissResponse = SafeExtras.safeGetBoolean(getArguments(), "disableDismissResponse");

        // 设置数据
        if (SafeExtras.safeGetIntOrZero(getArguments(), "icon") == 0) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageResource(SafeExtras.safeGetIntOrZero(getArguments(), "icon"));
        }

      // The title resource is set first and is overridden by a non-empty title string; with the
      // Builder defaults, the title shows R.string.notice.
      titleView.setText(SafeExtras.safeGetIntOrZero(getArguments(), "titleRes"));
      if (!TextUtils.isEmpty(SafeExtras.safeGetString(getArguments(), "titleStr"))) {
        titleView.setText(SafeExtras.safeGetString(getArguments(), "titleStr"));
      }

      // A subtitle resource of 0 keeps the layout's subtitle text, and a non-empty subtitle string
      // set below wins over either.
      if (SafeExtras.safeGetIntOrZero(getArguments(), "subtitleRes") != 0) {
        subtitleView.setText(SafeExtras.safeGetIntOrZero(getArguments(), "subtitleRes"));
      }

      if(SafeExtras.safeGetIntOrZero(getArguments(), "subtitlecolor") != 0 ){
        // The stored value is a color resource id, resolved through the dialog's context.
        subtitleView.setTextColor(getDialog().getContext().getResources().getColor(SafeExtras.safeGetIntOrZero(getArguments(), "subtitlecolor")));
      }

      if (!TextUtils.isEmpty(SafeExtras.safeGetString(getArguments(), "subtitlestr"))) {
        subtitleView.setText(SafeExtras.safeGetString(getArguments(), "subtitlestr"));
      }

      // confirmText is a string resource id; the Builder default is R.string.btn_confirm_text.
      confirmButton.setText(SafeExtras.safeGetIntOrZero(getArguments(), "confirmText"));

      if (getDialog().getWindow() != null) {
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_info_dialog_fragment);
      }

      return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);

      if (listener != null) {
        // This runs for every dismissal, including cancel and back, unless the flag is set.
        if (!disableDismissResponse) {
          listener.onDismissed();
        }
      }
    }

    public interface DismissListener {
      void onDismissed();
    }
}
