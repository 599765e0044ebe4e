// Stand-in for com.bytedance.router.annotation.RouteUri (the maker's scheme router): declares the
// route paths ("//host" or "//host/path") a screen or route handler answers to.
package com.bytedance.router.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RouteUri {
    String[] value();
}
