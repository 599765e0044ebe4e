package com.bytedance.article.common.setting;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a settings field that is kept in preferences and filled from the server settings. The
 * value is the key; empty means the field name without its "m" prefix, in snake case.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SettingKey {
    String value() default "";
}
