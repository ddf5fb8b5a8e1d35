/*
 * A runtime-permission helper tied to one FragmentActivity. Each request is queued as a callback
 * plus its permission group. next() walks the queue, answering already-granted groups at once and
 * stopping at the first group that needs a dialog. The dialog is raised through a headless
 * RequestFragment, whose result callback pops the queue head, reports granted or lost, and resumes
 * the queue. The static instance and the asking flag are the state the two classes share.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.adapter;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.LinkedList;

/**
 * 运行时权限：已有则直接回调 onPermissionGet，否则向用户申请（一次一组，依次进行），按结果回调
 */
public class PermissionAdapter {
	public interface PermissionVerifyCallBack {
		void onPermissionGet();

		void onPermissionLost();
	}

	/**
	 * Read by RequestFragment, which has no other way back to the queue.
	 */
	private static PermissionAdapter instance;
	private final FragmentActivity activity;
	/**
	 * Each entry is {callback, String[] permissions}. The head stays in place while its dialog is
	 * open.
	 */
	private final LinkedList<Object[]> queue = new LinkedList<Object[]>();
	/**
	 * True while a dialog is open; it keeps next() from starting a second one.
	 */
	private boolean asking;

	private PermissionAdapter(FragmentActivity activity) {
		this.activity = activity;
	}

	public static PermissionAdapter getInstance(FragmentActivity activity) {
		// A different activity gets a fresh helper with an empty queue.
		if (instance == null || instance.activity != activity) {
			instance = new PermissionAdapter(activity);
		}
		return instance;
	}

	public void requestLocationPermission(PermissionVerifyCallBack callBack) {
		request(callBack, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	public void requestStoragePermission(PermissionVerifyCallBack callBack) {
		request(callBack, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	public void requestPhonePermission(PermissionVerifyCallBack callBack) {
		request(callBack, Manifest.permission.READ_PHONE_STATE);
	}

	private void request(PermissionVerifyCallBack callBack, String... permissions) {
		queue.add(new Object[] { callBack, permissions });
		next();
	}

	private void next() {
		// Loops so that several already-granted entries are answered in one call.
		while (!asking && !queue.isEmpty()) {
			String[] permissions = (String[]) queue.peek()[1];
			if (granted(permissions)) {
				((PermissionVerifyCallBack) queue.poll()[0]).onPermissionGet();
			} else if (!activity.isFinishing()) {
				asking = true;
				RequestFragment fragment = new RequestFragment();
				// commitNow attaches the fragment at once, so it has a host when
				// requestPermissions is called on it.
				activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitNow();
				// The request code is not read back; the result always belongs to the queue head.
				fragment.requestPermissions(permissions, 1);
			} else {
				// A finishing activity leaves the remaining entries queued and unanswered.
				return;
			}
		}
	}

	private boolean granted(String[] permissions) {
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/** 接收申请结果的无界面 Fragment */
	public static class RequestFragment extends Fragment {
		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			// State loss is allowed, since the result can arrive after the activity has saved its
			// state.
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
			// Cleared and polled before the callback runs, so a request made inside the callback
			// is served by next() straight away.
			instance.asking = false;
			PermissionVerifyCallBack callBack = (PermissionVerifyCallBack) instance.queue.poll()[0];
			// Re-checks the returned permissions rather than reading grantResults; every one must
			// be granted for onPermissionGet.
			if (instance.granted(permissions)) {
				callBack.onPermissionGet();
			} else {
				callBack.onPermissionLost();
			}
			instance.next();
		}
	}
}
