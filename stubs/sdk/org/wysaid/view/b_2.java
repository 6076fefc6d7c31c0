/*
 * Stand-in for android-gpuimage-plus' CameraRecordGLSurfaceView (org.wysaid, not served by any
 * registry; obfuscated names). Without a camera, a recording is an empty file at the given path.
 */
package org.wysaid.view;

import android.content.Context;
import android.util.AttributeSet;

import java.io.File;
import java.io.IOException;

public class b_2 extends a_2 {

	/** StartRecordingCallback. */
	public interface c_2 {
		void a(boolean success);
	}

	/** EndRecordingCallback. */
	public interface b_3 {
		void a();
	}

	private String recordingFile;

	public b_2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** startRecording(filename, callback, ...). */
	public void a(String filename, c_2 callback, boolean unused) {
		boolean ok;
		try {
			File f = new File(filename);
			ok = f.exists() || f.createNewFile();
		} catch (IOException e) {
			ok = false;
		}
		recordingFile = ok ? filename : null;
		if (callback != null) {
			callback.a(ok);
		}
	}

	public boolean isRecording() {
		return recordingFile != null;
	}

	/** endRecording(callback). */
	public void a(b_3 callback) {
		recordingFile = null;
		if (callback != null) {
			callback.a();
		}
	}
}
