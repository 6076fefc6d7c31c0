/*
 * A three-option dialog fragment. Each of the tv_back, tv_report and tv_auth_card buttons calls
 * onUpClick, onMiddleClick or onDownClick, in that order, on an optional DiaglogInterFace and then
 * dismisses. It takes no arguments, shows the inflated layout on a transparent window background
 * and is set cancelable.
 */
package com.tencent.PmdCampus.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.ForceShowDialogFragment;

/*
    校园身份 认证失败
 */
public class MapAuthFailDialog extends ForceShowDialogFragment
        implements View.OnClickListener {
    /**
     * 按钮点击时，回调接口
     */
    public interface DiaglogInterFace {
        public void onUpClick();

        public void onMiddleClick();

        public void onDownClick();
    }


    /**
     * Optional listener. When it is null, any of the three buttons only dismisses the dialog.
     */
    private DiaglogInterFace mDiaglogInterFace;

    protected int getContentResourceId() {
        return R.layout.dialog_map_auth_fail;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentResourceId(), container, false);


        view.findViewById(R.id.tv_back).setOnClickListener(this);
        view.findViewById(R.id.tv_report).setOnClickListener(this);
        view.findViewById(R.id.tv_auth_card).setOnClickListener(this);


        // getDialog() is null when the fragment is not shown as a dialog, so the window background
        // is only changed when one exists.
        Dialog dialog = getDialog();

        if (dialog != null) {
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            }

        }


        setCancelable(true);
        return view;
    }


    @Override
    public void onClick(View v) {
        // Each button notifies the listener before dismissing. Any other id does nothing.
        switch (v.getId()) {

            case R.id.tv_back:
                if (mDiaglogInterFace != null) mDiaglogInterFace.onUpClick();
                MapAuthFailDialog.this.dismiss();
                break;
            case R.id.tv_report:
                if (mDiaglogInterFace != null) mDiaglogInterFace.onMiddleClick();
                MapAuthFailDialog.this.dismiss();
                break;

            case R.id.tv_auth_card:
                if (mDiaglogInterFace != null) mDiaglogInterFace.onDownClick();
                MapAuthFailDialog.this.dismiss();
                break;

            default:
                break;
        }
    }


    /**
     * Returns this for chaining. The listener is only read at click time.
     */
    public MapAuthFailDialog setmDiaglogInterFace(DiaglogInterFace mDiaglogInterFace) {
        this.mDiaglogInterFace = mDiaglogInterFace;
        return this;
    }
}
