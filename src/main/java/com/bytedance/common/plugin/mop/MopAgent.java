package com.bytedance.common.plugin.mop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a proxy method that hands the call on to a plugin: the plugin's package and where the
 * call runs. Read at run time by MopAgentUtil.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface MopAgent {
    String packageName() default "";

    TargetType targetType() default TargetType.Plugin;
}
