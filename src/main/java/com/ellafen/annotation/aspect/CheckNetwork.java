/*
 * Method annotation kept at runtime for a network check; value defaults to true, the setting that
 * skips the method when offline.
 */
package com.ellafen.annotation.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 网络检查：value 为 true 时无网络不执行方法
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CheckNetwork {
    boolean value() default true;
}
