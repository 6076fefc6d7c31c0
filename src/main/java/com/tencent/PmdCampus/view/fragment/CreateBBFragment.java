/*
 * A dialog where the user types a BB text for the user whose uid was passed to newInstance. The
 * send button is enabled only while the trimmed text is non-empty, and the clear button empties
 * the field. Sending hands the BB to the presenter and posts a BBSubmitEvent on the event bus. It
 * then shows a toast and dismisses right away, without waiting for the server reply. The presenter
 * is created in onCreate and detached in onDestroy.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.BBSubmitEvent;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.view.ForceShowDialogFragment;
import com.tencent.PmdCampus.comm.widget.CheckedImageButton;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.model.BB;

import java.util.UUID;

public class CreateBBFragment extends ForceShowDialogFragment implements TextWatcher,
        View.OnClickListener,
        CreateBBPresenter.View {

    private static final String TAG = "CreateBBFragment";
    private static final String ARG_UID = "create_bb_uid";
    private CreateBBPresenter mCreateBBPresenter;
    private EditText mEtBB;
    private CheckedImageButton mIbClear;
    private Button mBtnSend;

    /**
     * Keeps the uid in the arguments Bundle, where doSend reads it back. If the uid is empty,
     * sending fails.
     */
    public static CreateBBFragment newInstance(String uid) {
        Bundle args = new Bundle();
        args.putString(ARG_UID, uid);
        CreateBBFragment fragment = new CreateBBFragment();
        fragment.setArguments(args);
        return fragment;
    }
    

    private void setupViews(View view) {
        mEtBB = (EditText) view.findViewById(R.id.et_bb_content);
        mIbClear = (CheckedImageButton) view.findViewById(R.id.ib_clear);
        // Gives the clear icon a tint taken from a color state list, so its color follows the
        // button's state.
        mIbClear.setImageTintList(ContextCompat.getColorStateList(getContext(), R.color.ic_image_button_selector));
        mBtnSend = (Button) view.findViewById(R.id.btn_send);
    }

    @Override
    public void onBBSent(int errCode, String errMsg, BB campusBB) {
        throw new UnsupportedOperationException();
    }

    private void bindListeners() {
        mEtBB.addTextChangedListener(this);
        mIbClear.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text made only of whitespace, such as "  ", trims to empty and keeps the button
        // disabled.
        mBtnSend.setEnabled(!s.toString().trim().isEmpty()); // 非空则可发送
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                doSend();
                break;
            case R.id.ib_clear:
                // Setting null empties the field. That fires afterTextChanged, which disables the
                // send button again.
                mEtBB.setText(null);
                break;
        }
    }

    /**
     * Here `success` means only that a non-empty uid was found and the request was started. The
     * server's answer does not affect the toast or the dismiss.
     */
    private void doSend() {
        boolean success = false;
        if (getArguments() != null) {
            String uid = getArguments().getString(ARG_UID);
            if (!TextUtils.isEmpty(uid)) {
                BB bb = new BB();
                bb.setContent(mEtBB.getText().toString().trim());
                // Each send gets a fresh random uniqid, so two sends of the same text carry
                // different ids.
                bb.setUniqid(UUID.randomUUID().toString());
                mCreateBBPresenter.addBB(uid, bb);
                // The event carries a BB built from bb, not the same object that was passed to the
                // presenter.
                EventBus.getInstance().post(new BBSubmitEvent(uid, new BB(bb)));
                success = true;
            }
        }
        if (!success) {
            LogUtils.logError(TAG, "bb not sent. Something wrong?");
            showToast(R.string.create_bb_fragment_add_failed);
        } else {
            showToast("发送成功");
        }
        // The dialog closes whether or not the send started.
        dismiss();
    }

    @Override
    public void showToast(int resId) {
        // getActivity() is null once the fragment is detached, for example after dismiss. In that
        // case the toast is skipped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToast(String prompt) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), prompt, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creating the presenter in onCreate makes it exist before any click can reach doSend. It
        // lives until onDestroy.
        mCreateBBPresenter = new CreateBBPresenterImpl();
        mCreateBBPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_create_bb, container, false);
        // The window may be null, so the transparent background is applied only when it exists.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_transparent);
        }
        setupViews(root);
        bindListeners();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCreateBBPresenter.detachView();
    }

}
