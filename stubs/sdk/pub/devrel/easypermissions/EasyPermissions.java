/*
 * Stand-in for EasyPermissions' pre-AndroidX API (pub.devrel.easypermissions on the support
 * library; the served 3.x needs AndroidX): checks and requests runtime permissions and routes the
 * result to PermissionCallbacks and @AfterPermissionGranted methods.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class EasyPermissions {

	public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
		void onPermissionsGranted(int requestCode, List<String> perms);

		void onPermissionsDenied(int requestCode, List<String> perms);
	}

	private EasyPermissions() {
	}

	public static boolean hasPermissions(Context context, String... perms) {
		for (String perm : perms) {
			if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/** The rationale is what the library shows before asking again; here the system dialog is asked at once. */
	public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
		if (hasPermissions(activity, perms)) {
			int[] granted = new int[perms.length];
			onRequestPermissionsResult(requestCode, perms, granted, activity);
			return;
		}
		ActivityCompat.requestPermissions(activity, perms, requestCode);
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
			Object... receivers) {
		List<String> granted = new ArrayList<String>();
		List<String> denied = new ArrayList<String>();
		for (int i = 0; i < permissions.length; i++) {
			if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
				granted.add(permissions[i]);
			} else {
				denied.add(permissions[i]);
			}
		}
		for (Object receiver : receivers) {
			if (receiver instanceof PermissionCallbacks) {
				if (!granted.isEmpty()) {
					((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
				}
				if (!denied.isEmpty()) {
					((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
				}
			}
			if (!granted.isEmpty() && denied.isEmpty()) {
				runAnnotatedMethods(receiver, requestCode);
			}
		}
	}

	private static void runAnnotatedMethods(Object receiver, int requestCode) {
		for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Method method : c.getDeclaredMethods()) {
				AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
				// Annotated methods that take parameters are passed over here, while
				// EasyPermissions throws a RuntimeException for such a method once its request
				// code matches.
				if (ann != null && ann.value() == requestCode && method.getParameterTypes().length == 0) {
					try {
						method.setAccessible(true);
						method.invoke(receiver);
					} catch (Exception e) {
						// A failing call is rethrown here as a RuntimeException, while the library
						// logs the access or invocation failure and goes on.
						throw new RuntimeException("cannot run " + method, e);
					}
				}
			}
		}
	}
}
