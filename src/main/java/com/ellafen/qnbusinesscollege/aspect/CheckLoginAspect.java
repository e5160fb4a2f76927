/*
 * Around advice for methods annotated CheckLogin that skips the method when it is judged
 * login-protected and no user is stored. A call is protected when it has no arguments, when the
 * annotation's first id is -1, or when its first View argument's id is in the annotation's list;
 * otherwise it always proceeds.
 */
package com.ellafen.qnbusinesscollege.aspect;

import android.view.View;

import com.ellafen.annotation.LogUtils;
import com.ellafen.annotation.aspect.CheckLogin;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.utils.UserUtils;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
* @Description:登陆拦截
*/
@Aspect
public class CheckLoginAspect {

	@Around("execution(@com.ellafen.annotation.aspect.CheckLogin * *(..)) && @annotation(checkLogin)")
	public void aroundJoinPoint(ProceedingJoinPoint joinPoint, CheckLogin checkLogin) throws Throwable {
		boolean needInterceptor = false;//默认不拦截
		Object[] args = joinPoint.getArgs();//获取执行方法的参数
		if (args == null || args.length == 0)
			needInterceptor = true;//如果参数为0，拦截
		
		if (!needInterceptor) {
			// value() must have at least one element, or indexing [0] throws.
			needInterceptor = checkLogin.value()[0] == -1;//如果没有指定id 默认拦截
			LogUtils.d("NO_ID = ",String.valueOf(needInterceptor));
		}
		
		if (!needInterceptor)//如果没有值拦截，则通过比较view的Id 决定是否拦截
			for (int i = 0; i < args.length; i++) {
				if (args[i] instanceof View) {
					int viewId = ((View) args[i]).getId();
					// Example: with value {a, b} and a View argument whose id is b, the second
					// comparison matches and needInterceptor becomes true.
					for (int j = 0; j < checkLogin.value().length; j++) {
						LogUtils.d("args = ", (checkLogin.value()[j]+""));
						if (checkLogin.value()[j] == viewId) {
							needInterceptor = true;
							break;
						}
					}
					// Only the first View argument is compared; later ones are ignored.
					break;
				}
			}

		//获取用户信息
		UserInfo userInfo = UserUtils.getInstance().getUserInfo();
		if (needInterceptor) {
			App.getAppContext().getCurActivity();
			//未登录时不执行方法
			if (userInfo == null) {
				// The advised method is skipped silently; the caller is not told.
				return;
			}
			checkLogin.isAuth();
		}
		//执行方法
		joinPoint.proceed();
	}

	// ajc compiled aspects
	public static CheckLoginAspect aspectOf() {
		// Returns the singleton made during static init, or throws NoAspectBoundException carrying
		// the recorded cause if creating it failed.
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("com.ellafen.qnbusinesscollege.aspect.CheckLoginAspect",
					initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	// ajc compiled aspects
	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}

	// ajc compiled aspects
	private static Throwable initFailureCause;
	public static CheckLoginAspect ajc$perSingletonInstance;
	static {
		try {
			postClinit();
		} catch (Throwable __re) {
			initFailureCause = __re;
		}

	}

	// ajc compiled aspects
	private static void postClinit() {
		ajc$perSingletonInstance = new CheckLoginAspect();
	}
}
