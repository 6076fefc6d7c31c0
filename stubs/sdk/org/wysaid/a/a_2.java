/* Stand-in for android-gpuimage-plus' CameraInstance (org.wysaid, obfuscated names): one instance; no camera device to open or stop. */
package org.wysaid.a;

public class a_2 {
	private static a_2 instance;
	private boolean previewing;

	/** getInstance. */
	public static synchronized a_2 a() {
		if (instance == null) {
			instance = new a_2();
		}
		return instance;
	}

	/** stopCamera. */
	public void e() {
		previewing = false;
	}

	public boolean isPreviewing() {
		return previewing;
	}
}
