/*
 * Dialog fragment that shows a FaceView expression picker at the bottom of the screen in its own
 * dialog theme; a touch outside cancels it. Each selected expression goes straight to the hosting
 * activity, which must implement FaceView.OnExpressionSelectedListener. newInstance creates the
 * fragment with an empty argument bundle.
 */
package com.tencent.PmdCampus.view.order;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tencent.PmdCampus.R;
import com.tencent.igame.widget.face.FaceView;

public class FacePickerFragment extends DialogFragment {
	public static FacePickerFragment newInstance() {
		FacePickerFragment fragment = new FacePickerFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Rejects, with IllegalStateException, a host that does not implement the listener
		// interface.
		if ( !(getActivity() instanceof FaceView.OnExpressionSelectedListener) ) {
			throw new IllegalStateException();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(0, R.style.Theme_Igame_Dialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pmd_campus_post_order_face_fragment, container, false);
		FaceView faceView = (FaceView) view.findViewById(R.id.face_view);
		// The activity itself becomes the listener, so the fragment keeps no state and a recreated
		// view picks up the current activity.
		faceView.setOnExpressionSelectedListener((FaceView.OnExpressionSelectedListener) getActivity());
		return view;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Window placement matches BottomDialogFragment's: x 0, the same y offset and bottom
		// gravity, plus cancel on outside touch.
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

		params.x = 0;
		params.y = -1000;
		params.gravity = Gravity.BOTTOM;

		dialog.onWindowAttributesChanged(params);
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}
}
