/*
 * Around advice for methods annotated CheckNetwork: when NetworkReceiver reports a connection the
 * method runs, otherwise a toast asks the user to check the network.
 */
package com.ellafen.qnbusinesscollege.aspect;

import com.ellafen.annotation.aspect.CheckNetwork;
import com.ellafen.common.widget.RxToast;
import com.ellafen.qnbusinesscollege.receiver.NetworkReceiver;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class CheckNetworkAspect {
	@Around("execution(@com.ellafen.annotation.aspect.CheckNetwork * *(..)) && @annotation(checkNetwork)")
	public void aroundJoinPoint(ProceedingJoinPoint joinPoint, CheckNetwork checkNetwork) throws Throwable {
		if (NetworkReceiver.isConnect()) {
			joinPoint.proceed();
		}else{
			RxToast.info("请检查网络");
			// value() true blocks the method while offline; false only warns and still runs it.
			if (!checkNetwork.value()) {
				joinPoint.proceed();
			}
		}
	}

	// ajc compiled aspects
	public static CheckNetworkAspect aspectOf() {
		// Throws with the cause recorded by the static block if the singleton could not be
		// created.
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("com.ellafen.qnbusinesscollege.aspect.CheckNetworkAspect",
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
	public static CheckNetworkAspect ajc$perSingletonInstance;
	static {
		try {
			postClinit();
		} catch (Throwable __re) {
			initFailureCause = __re;
		}

	}

	// ajc compiled aspects
	private static void postClinit() {
		ajc$perSingletonInstance = new CheckNetworkAspect();
	}
}
