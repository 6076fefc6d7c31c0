/*
 * Stand-in for android-gpuimage-plus' CameraGLSurfaceView (org.wysaid, not served by any
 * registry; the app calls it under obfuscated names). A plain surface that keeps the preset
 * sizes, filter and clear colour; it has no camera, so it reports its creation as failed.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class a_2 extends SurfaceView implements SurfaceHolder.Callback {

	/** OnCreateCallback: a(success) once the surface exists. */
	public interface b_2 {
		void a(boolean success);
	}

	/** ReleaseOKCallback. */
	public interface c_2 {
		void a();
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
	private b_2 onCreateCallback;

	public a_2(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	/** presetCameraForward. */
	public void a(boolean forward) {
		cameraForward = forward;
	}

	/** switchCamera. */
	public void b() {
		cameraForward = !cameraForward;
	}

	/** setMaskBitmap. */
	public void a(Bitmap bitmap, boolean useBitmapScale) {
		maskBitmap = bitmap;
	}

	/** presetRecordingSize. */
	public void a(int width, int height) {
		recordWidth = width;
		recordHeight = height;
	}

	/** setPictureSize. */
	public void a(int width, int height, boolean isBigger) {
		pictureWidth = width;
		pictureHeight = height;
		pictureCrop = isBigger;
	}

	/** setClearColor. */
	public void a(float r, float g, float b, float alpha) {
		clearColor = new float[]{r, g, b, alpha};
	}

	/** release. */
	public void a(c_2 callback) {
		if (callback != null) {
			callback.a();
		}
	}

	public void setFitFullView(boolean fit) {
		fitFullView = fit;
	}

	public void setOnCreateCallback(b_2 callback) {
		onCreateCallback = callback;
	}

	public void setFilterWithConfig(String config) {
		filterConfig = config;
	}

	public void setFilterIntensity(float intensity) {
		filterIntensity = intensity;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (onCreateCallback != null) {
			onCreateCallback.a(false);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
