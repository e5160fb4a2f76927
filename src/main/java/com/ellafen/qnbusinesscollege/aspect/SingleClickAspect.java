/*
 * Around advice that suppresses repeat calls to SingleClick methods by storing each View's last
 * click time as a view tag and running the method only when more than 600 ms have passed since
 * then.
 */
package com.ellafen.qnbusinesscollege.aspect;

import android.view.View;

import com.ellafen.annotation.LogUtils;
import com.ellafen.qnbusinesscollege.R;

import java.util.Calendar;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * View 双击 拦截
 */
@Aspect
public class SingleClickAspect {

	public static final int DOUBLE_CLICK_DELAY = 600;

	/**
	 * Tag key under which the last click time, in epoch milliseconds, is kept on the view.
	 */
	static int TIME_TAG = R.id.click_time;

	/**
	 * 切点：所有被SingleClick注解的方法
	 */
	@Pointcut("execution(@com.ellafen.annotation.aspect.SingleClick * *(..))")
	public void methodAnnotated() {
	}

	@Around("methodAnnotated()")
	public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
		Object [] args = joinPoint.getArgs();
		View view=null;
		// No break, so the last View argument wins; with none, the method is never run.
		for (Object tag : args) {
			if (tag instanceof View) {
				view=(View)tag;
			}
		}
		if (view!=null){
			Object tag = view.getTag(TIME_TAG);
			// The first click has no tag, so 0 is used and the gap is large enough to run.
			long lastClickTime = tag==null?0:(long) tag;
			LogUtils.showLog("SingleClickAspect","lastClickTime:"+lastClickTime);
			//当前点击时间
			long currentTime = Calendar.getInstance().getTimeInMillis();
			if (currentTime - lastClickTime > DOUBLE_CLICK_DELAY) {
				LogUtils.showLog("SingleClickAspect","currentTime:"+currentTime);
				//执行原方法
				joinPoint.proceed();
			}
			// Stored even for suppressed clicks, so steady tapping stays blocked: taps at 0, 400
			// and 800 ms run only the first, since each later gap is 400.
			view.setTag(TIME_TAG, currentTime);
		}
	}

	// ajc compiled aspects
	public static int ajc$inlineAccessFieldGet$com_ellafen_qnbusinesscollege_aspect_SingleClickAspect$com_ellafen_qnbusinesscollege_aspect_SingleClickAspect$TIME_TAG() {
		return TIME_TAG;
	}

	// ajc compiled aspects
	public static SingleClickAspect aspectOf() {
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("com.ellafen.qnbusinesscollege.aspect.SingleClickAspect",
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
	public static SingleClickAspect ajc$perSingletonInstance;
	static {
		try {
			postClinit();
		} catch (Throwable __re) {
			initFailureCause = __re;
		}

	}

	// ajc compiled aspects
	private static void postClinit() {
		ajc$perSingletonInstance = new SingleClickAspect();
	}
}
