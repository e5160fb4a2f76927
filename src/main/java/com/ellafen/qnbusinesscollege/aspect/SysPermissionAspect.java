/*
 * Wraps every method annotated with Permission. aroundJoinPoint checks the listed permissions and
 * runs the method at once if all are granted. Otherwise it attaches a headless PermissionFragment,
 * holding the join point and annotation, to the current FragmentActivity and asks for the missing
 * ones. The fragment's result callback removes it, rechecks every permission and runs the method
 * only if none is still denied.
 */
package com.ellafen.qnbusinesscollege.aspect;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ellafen.annotation.aspect.Permission;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * 运行时权限申请：权限都已授予时直接执行方法，否则向当前界面申请，全部授予后再执行
 */
@Aspect
public class SysPermissionAspect {

	/**
	 * Checked in onRequestPermissionsResult so that only this request's result resumes the method.
	 */
	private static final int REQUEST_CODE = 0x101;

	@Around("execution(@com.ellafen.annotation.aspect.Permission * *(..)) && @annotation(permission)")
	public void aroundJoinPoint(ProceedingJoinPoint joinPoint, Permission permission) throws Throwable {
		List<String> denied = getDenied(permission.value());
		if (denied.isEmpty()) {
			joinPoint.proceed();
			return;
		}
		Activity activity = App.getAppContext().getCurActivity();
		// Without a live FragmentActivity there is nowhere to ask, so the method is dropped: it
		// neither runs nor prompts.
		if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
			return;
		}
		PermissionFragment fragment = new PermissionFragment();
		fragment.joinPoint = joinPoint;
		fragment.permission = permission;
		((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
				.add(fragment, "SysPermissionAspect").commitNowAllowingStateLoss();
		// The fragment was committed with commitNow just before, so it is attached when it asks;
		// only the denied subset is requested.
		fragment.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
	}

	private static List<String> getDenied(String[] permissions) {
		List<String> denied = new ArrayList<>();
		for (String p : permissions) {
			if (ContextCompat.checkSelfPermission(App.getAppContext(), p) != PackageManager.PERMISSION_GRANTED) {
				denied.add(p);
			}
		}
		return denied;
	}

	/**
	 * 无界面的 Fragment，只用来接收权限申请的结果
	 */
	public static class PermissionFragment extends Fragment {
		ProceedingJoinPoint joinPoint;
		Permission permission;

		@Override
		public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
			// The fragment removes itself first, so it leaves the activity whatever the outcome.
			getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
			if (requestCode != REQUEST_CODE || joinPoint == null) {
				return;
			}
			// Rechecks all annotated permissions instead of reading grantResults, so the method
			// runs only if every one is now granted.
			if (!getDenied(permission.value()).isEmpty()) {
				if (permission.isRequire()) {
					ToastUtils.showToast("权限被拒绝，请在设置中开启相关权限");
				}
				return;
			}
			try {
				joinPoint.proceed();
			} catch (Throwable throwable) {
				// rethrow itself throws the original throwable unchanged, checked or not; the
				// outer throw only marks that this path ends here.
				throw SysPermissionAspect.<RuntimeException>rethrow(throwable);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	// ajc compiled aspects
	public static SysPermissionAspect aspectOf() {
		// The instance comes from the static initializer; if its creation threw, the saved cause
		// goes out with NoAspectBoundException.
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("com.ellafen.qnbusinesscollege.aspect.SysPermissionAspect",
					initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	// ajc compiled aspects
	private static Throwable initFailureCause;
	public static SysPermissionAspect ajc$perSingletonInstance;
	static {
		try {
			postClinit();
		} catch (Throwable __re) {
			initFailureCause = __re;
		}

	}

	// ajc compiled aspects
	private static void postClinit() {
		ajc$perSingletonInstance = new SysPermissionAspect();
	}
}
