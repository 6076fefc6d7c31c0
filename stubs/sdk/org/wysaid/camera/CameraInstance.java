/* Stand-in for android-gpuimage-plus' CameraInstance (org.wysaid): one instance; no camera device to open or stop. */
package org.wysaid.camera;

public class CameraInstance {
	private static CameraInstance instance;
	private boolean previewing;

	public static synchronized CameraInstance getInstance() {
		if (instance == null) {
			instance = new CameraInstance();
		}
		return instance;
	}

	public void stopCamera() {
		previewing = false;
	}

	public boolean isPreviewing() {
		return previewing;
	}
}
