/*
 * Method annotation kept at runtime and read by SysPermissionAspect before the method runs; value
 * has no default, so every use must list its permissions.
 */
package com.ellafen.annotation.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 运行时权限：value 为要申请的权限，isRequire 为 true 时拒绝后提示去设置中开启
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Permission {
    String[] value();

    boolean isRequire() default true;
}
