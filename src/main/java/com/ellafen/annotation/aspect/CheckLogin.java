/*
 * Method annotation kept at runtime for a login interceptor; the default value {-1} means every
 * view, and isAuth defaults to false.
 */
package com.ellafen.annotation.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 登录拦截：value 为要拦截的 View id，-1 表示全部拦截
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CheckLogin {
    int[] value() default {-1};

    boolean isAuth() default false;
}
