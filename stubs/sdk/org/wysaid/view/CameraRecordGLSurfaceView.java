/*
 * Stand-in for android-gpuimage-plus' CameraRecordGLSurfaceView (org.wysaid, not served by any
 * registry). Without a camera, a recording is an empty file at the given path.
 */
package org.wysaid.view;

import android.content.Context;
import android.util.AttributeSet;

import java.io.File;
import java.io.IOException;

public class CameraRecordGLSurfaceView extends CameraGLSurfaceView {

	public interface StartRecordingCallback {
		void startRecordingOver(boolean success);
	}

	public interface EndRecordingCallback {
		void endRecordingOK();
	}

	private String recordingFile;

	public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startRecording(String filename, StartRecordingCallback callback, boolean unused) {
		boolean ok;
		try {
			File f = new File(filename);
			ok = f.exists() || f.createNewFile();
		} catch (IOException e) {
			ok = false;
		}
		recordingFile = ok ? filename : null;
		if (callback != null) {
			callback.startRecordingOver(ok);
		}
	}

	public boolean isRecording() {
		return recordingFile != null;
	}

	public void endRecording(EndRecordingCallback callback) {
		recordingFile = null;
		if (callback != null) {
			callback.endRecordingOK();
		}
	}
}
