/*
 * Stand-in for android-gpuimage-plus' CameraGLSurfaceView (org.wysaid, not served by any
 * registry). A plain surface that keeps the preset sizes, filter and clear colour; it has no
 * camera, so it reports its creation as failed.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraGLSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	/** createOver(success) once the surface exists. */
	public interface OnCreateCallback {
		void createOver(boolean success);
	}

	public interface ReleaseOKCallback {
		void releaseOK();
	}

	protected boolean cameraForward;
	protected int recordWidth = 480;
	protected int recordHeight = 640;
	protected int pictureWidth;
	protected int pictureHeight;
	protected boolean pictureCrop;
	protected boolean fitFullView;
	protected String filterConfig;
	protected float filterIntensity = 1.0f;
	protected float[] clearColor = new float[4];
	protected Bitmap maskBitmap;
	private OnCreateCallback onCreateCallback;

	public CameraGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public void presetCameraForward(boolean forward) {
		cameraForward = forward;
	}

	public void switchCamera() {
		cameraForward = !cameraForward;
	}

	/**
	 * useBitmapScale is ignored and the mask is only stored, never drawn, unlike the library,
	 * which draws it.
	 */
	public void setMaskBitmap(Bitmap bitmap, boolean useBitmapScale) {
		maskBitmap = bitmap;
	}

	public void presetRecordingSize(int width, int height) {
		recordWidth = width;
		recordHeight = height;
	}

	public void setPictureSize(int width, int height, boolean isBigger) {
		pictureWidth = width;
		pictureHeight = height;
		pictureCrop = isBigger;
	}

	public void setClearColor(float r, float g, float b, float alpha) {
		clearColor = new float[]{r, g, b, alpha};
	}

	/**
	 * The callback runs at once on the calling thread; the library releases on its GL thread and
	 * calls back from there.
	 */
	public void release(ReleaseOKCallback callback) {
		if (callback != null) {
			callback.releaseOK();
		}
	}

	public void setFitFullView(boolean fit) {
		fitFullView = fit;
	}

	public void setOnCreateCallback(OnCreateCallback callback) {
		onCreateCallback = callback;
	}

	public void setFilterWithConfig(String config) {
		filterConfig = config;
	}

	public void setFilterIntensity(float intensity) {
		filterIntensity = intensity;
	}

	/**
	 * Both are empty here; in the library they pause and resume its GLSurfaceView.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (onCreateCallback != null) {
			onCreateCallback.createOver(false);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
